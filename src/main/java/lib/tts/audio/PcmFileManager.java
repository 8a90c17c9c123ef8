package lib.tts.audio;

import java.io.File;

/**
 * Prepares the place a PCM file is written to.
 */
public class PcmFileManager {
    public static final PcmFileManager instance = new PcmFileManager();

    public static PcmFileManager getInstance() {
        return instance;
    }

    /**
     * Makes the folder of the given file when it is missing, so the file can be written.
     */
    public void handleFile(String path) {
        File parent = new File(path).getParentFile();
        // A path without a folder part has no parent and is left as it is. The file itself is not
        // created.
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
    }
}
