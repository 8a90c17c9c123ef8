package support.common.app.util;

import java.io.File;

/**
 * Size of a file, or of a folder with everything in it, in the unit asked for.
 */
public class FileSizeUtils {

    public static final int SIZE_TYPE_B = 1;
    public static final int SIZE_TYPE_KB = 2;
    public static final int SIZE_TYPE_MB = 3;
    public static final int SIZE_TYPE_GB = 4;

    /**
     * The size of path in bytes (1), KB (2), MB (3) or GB (4); 0 when nothing is there.
     */
    public static double getFileSize(String path, int sizeType) {
        long bytes = sizeOf(new File(path));
        switch (sizeType) {
            case SIZE_TYPE_KB:
                // Units are powers of 1024: 1536 bytes give 1.5 KB.
                return bytes / 1024d;
            case SIZE_TYPE_MB:
                return bytes / 1048576d;
            case SIZE_TYPE_GB:
                return bytes / 1073741824d;
            default:
                // SIZE_TYPE_B and any unknown type give bytes.
                return bytes;
        }
    }

    private static long sizeOf(File file) {
        if (!file.isDirectory()) {
            // length() is 0 for a missing path, so a missing file or folder counts as 0.
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        // listFiles gives null for a folder it cannot read; such a folder counts as empty.
        if (children != null) {
            for (File child : children) {
                size += sizeOf(child);
            }
        }
        return size;
    }
}
