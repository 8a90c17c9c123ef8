package support.multidex;

import android.content.Context;

/**
 * Called from Application.attachBaseContext to load secondary dex files. On this host all classes
 * are on one class path, so there is nothing to load.
 */
public class MultiDexHelper {

    public static void install(Context context) {
        // Nothing to load here.
    }
}
