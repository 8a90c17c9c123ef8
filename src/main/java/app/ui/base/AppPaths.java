package app.ui.base;

import android.content.Context;

import com.melranix.cicada.application.ZenApplication;

import java.io.File;

/**
 * Folders the app writes to, under its external files folder (its internal files folder when
 * there is no external storage). Each path ends with a separator, so a file name can be appended.
 * The folders are made when this class is first used.
 */
public class AppPaths {

    /**
     * Static fields are set in order, so basePath must stay above the folders built on it; any
     * field read needs ZenApplication.app to be set.
     */
    public static final String basePath = dir(root(), "");

    public static final String baseDir = basePath;

    /**
     * Downloaded installers of app updates.
     */
    public static final String APK_DIR = dir(basePath, "apk");

    public static final String downloadDir = APK_DIR;

    /**
     * Background music for meditation and sleep.
     */
    public static final String MUSIC_DIR = dir(basePath, "music");

    public static final String MUSIC_PATH = MUSIC_DIR;

    public static final String audioDir = MUSIC_DIR;

    /**
     * Videos for the lab tools.
     */
    public static final String videoDir = dir(basePath, "video");

    /**
     * Photos taken for avatars.
     */
    public static final String IMAGE_DIR = dir(basePath, "image");

    /**
     * Recorded headband data files.
     */
    public static final String DATA_PATH = dir(basePath, "data");

    /**
     * Connection logs.
     */
    public static final String LOG_PATH = dir(basePath, "log");

    public static final String logDir = LOG_PATH;

    public static String root() {
        Context context = ZenApplication.app;
        File files = context.getExternalFilesDir(null);
        // getExternalFilesDir returns null when shared storage is not mounted.
        if (files == null) {
            files = context.getFilesDir();
        }
        return files.getAbsolutePath();
    }

    public static String dir(String parent, String name) {
        // An empty name makes the parent itself the folder, as for basePath.
        File folder = name.isEmpty() ? new File(parent) : new File(parent, name);
        // Also makes missing parents; does nothing when the folder already exists.
        folder.mkdirs();
        // e.g. "music" under basePath gives ".../files/music/".
        return folder.getAbsolutePath() + File.separator;
    }
}
