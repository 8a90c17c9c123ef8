/*
 * Finds media files on local storage and returns lists of File objects. The video and audio scans
 * look only at the direct children of one directory, creating it if absent, and match by
 * extension. The full scan walks a whole tree but keeps only files ending in .v, and it deletes
 * any that fail its size or naming checks. Every synchronous scan appends to the caller's list and
 * returns that same list, while the async variants fill a fresh list on a new thread and hand it
 * to a callback.
 */
package app.media;

import app.core.TraceLogger;

import java.io.File;
import java.util.ArrayList;

public class MediaFileScanner {

    public static boolean isVideoFile(File file) {
        // Lower-casing makes the extension match case-insensitive. The test looks at the name
        // alone, so a directory with a matching name also qualifies.
        String fileName = file.getName().toLowerCase();
        return fileName.endsWith(".mp4") || fileName.endsWith(".m4a")
                || fileName.endsWith(".webm") || fileName.endsWith(".wav")
                || fileName.endsWith(".flv") || fileName.endsWith(".mov");
    }

    public static ArrayList<File> collectVideoFiles(File dir, ArrayList<File> fileList) {
        if (!dir.exists()) {
            dir.mkdirs(); // 如果目录不存在，创建它
        }

        // Only direct children are listed, so subdirectories are not searched. A null result from
        // an unreadable directory leaves the list unchanged.
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                if (isVideoFile(file)) {
                    fileList.add(file);
                }
            }
        }
        return fileList;
    }

    public static ArrayList<File> scanVideoFiles(File dir, ArrayList<File> fileList) {
        return collectVideoFiles(dir, fileList);
    }

    public static boolean isAudioFile(File file) {
        String fileName = file.getName().toLowerCase();
        return fileName.endsWith(".mp3") || fileName.endsWith(".aac")
                || fileName.endsWith(".flac") || fileName.endsWith(".midi");
    }

    public static ArrayList<File> collectAudioFiles(File dir, ArrayList<File> fileList) {
        if (!dir.exists()) {
            dir.mkdirs(); // 如果目录不存在，创建它
        }

        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                if (isAudioFile(file)) {
                    fileList.add(file);
                }
            }
        }
        return fileList;
    }

    public static ArrayList<File> scanAudioFiles(File dir, ArrayList<File> fileList) {
        return collectAudioFiles(dir, fileList);
    }

    public static ArrayList<File> scanAllMediaFiles(File dir, ArrayList<File> fileList) {
        return collectFilesRecursively(dir, fileList);
    }

    /**
     * Walks the tree depth-first; listFiles returns null on an unreadable directory, which is
     * skipped.
     */
    public static ArrayList<File> collectFilesRecursively(File dir, ArrayList<File> fileList) {
        // 检查输入是否为目录
        if (dir.isDirectory()) {
            File[] files = dir.listFiles();
            if (files == null) {
                return fileList;
            }
            for (File file : files) {
                if (file.isDirectory()) {
                    collectFilesRecursively(file, fileList); // 递归
                } else {
                    validateAndCollect(file, fileList);     // 执行校验和收集
                }
            }
        } else {
            // A path that is not a directory, including one that does not exist, goes straight to
            // validation.
            validateAndCollect(dir, fileList); // 如果直接传入的是文件
        }
        return fileList;
    }

    public static void validateAndCollect(File file, ArrayList<File> fileList) {
        // This suffix check is case-sensitive, unlike the video and audio tests. Files without the
        // suffix are ignored and never deleted.
        if (file.getName().endsWith(".v")) {
            // Size is tested first, so an undersized file is deleted whatever its name.
            if (!isLargeEnough(file)) {
                // 删除大小不足的文件
                TraceLogger.log("删除大小不符合要求的文件:length:" + file.length() + ":" + file.getName());
                file.delete();
            } else if (file.getName().split("_").length < 4) {
                // 删除命名不完整的文件
                TraceLogger.log("删除不全文件:length:" + file.length() + ":" + file.getName() + "");
                // Parts are split on underscores: "a_b_c.v" has 3 and is deleted, while
                // "a_b_c_d.v" (4) and "a_b_c_d_e.v" (5) are collected, and six or more are
                // deleted. Doubled underscores produce empty parts, and these count too.
                file.delete();
            } else if (file.getName().split("_").length <= 5) {
                // 收集符合条件的文件
                fileList.add(file);
            } else {
                // 删除命名规则错误的文件
                TraceLogger.log("删除命名错误文件:length:" + file.length() + ":" + file.getName() + "");
                file.delete();
            }
        }
    }

    public static boolean isLargeEnough(File file) {
        // The threshold is 524288 bytes and the comparison is strict, so a file of exactly that
        // size fails. length() returns 0 for a missing file.
        return file.length() > 0.5 * 1024 * 1024; // 大于 0.5MB
    }

    /**
     * Implementations are invoked on the worker thread started by the async methods, not on the
     * caller's thread.
     */
    public interface ScanCallback {
        void onScanComplete(ArrayList<File> fileList);
    }

    public static void scanAudioAsync(final String path, final ScanCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                File dir = new File(path);
                ArrayList<File> result = new ArrayList<>();
                scanAudioFiles(dir, result);
                callback.onScanComplete(result);
            }
        }).start();
    }

    public static void scanVideoAsync(final String path, final ScanCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                File dir = new File(path);
                ArrayList<File> result = new ArrayList<>();
                scanVideoFiles(dir, result);
                callback.onScanComplete(result);
            }
        }).start();
    }

    /**
     * Unlike the other two async scans, this walk can delete files, and it does so from the
     * background thread.
     */
    public static void scanAllAsync(final String path, final ScanCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                File dir = new File(path);
                ArrayList<File> result = new ArrayList<>();
                scanAllMediaFiles(dir, result);
                callback.onScanComplete(result);
            }
        }).start();
    }
}
