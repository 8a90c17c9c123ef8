package d.c.a.h.filesystem;

import java.io.File;

public class FileUtils extends Thread {
    public static boolean fileExists(String filePath) {
        try {
            if (new File(filePath).exists()) {
                return true;
            }
            return false;
        } catch (Exception e) {
            return false;
        }
    }
}
