/*
 * Static helpers that test for, read and delete a file by its path.
 */
package d.c.a.h.filesystem;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class FileUtils extends Thread {
    /**
     * Any exception during the check, such as the NullPointerException from a null path, yields
     * false.
     */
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

    /**
     * The text of the file, or "" when it is missing or cannot be read.
     */
    public static String read(String filePath) {
        try {
            // The whole file is loaded into memory and decoded as UTF-8.
            return new String(Files.readAllBytes(new File(filePath).toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return "";
        }
    }

    /**
     * Returns false when the file is missing or cannot be removed, including a non-empty
     * directory.
     */
    public static boolean delete(String filePath) {
        return new File(filePath).delete();
    }
}
