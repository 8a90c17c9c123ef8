package app.core;

import android.util.Log;

/**
 * Debug trace of the app: every message goes to logcat under one tag.
 */
public class TraceLogger {

    public static final String TAG = "Cicada";

    public static void log(Object message) {
        // String.valueOf lets null and any object be logged without a check.
        Log.d(TAG, String.valueOf(message));
    }
}
