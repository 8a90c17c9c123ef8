package shared.common.util;

import android.util.Log;

/**
 * Writes debug messages to the log.
 */
public class LogUtil {

    private static final String TAG = "LogUtil";

    public static void log(String message) {
        // Everything goes to debug level under one tag, so a single filter shows it all.
        Log.d(TAG, message);
    }
}
