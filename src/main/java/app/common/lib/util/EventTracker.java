package app.common.lib.util;

import android.util.Log;

/**
 * Analytics tracker stand-in: it only writes each event to the log and sends nothing over the
 * network.
 */
public class EventTracker {

    private static final String TAG = "EventTracker";

    /**
     * Events go to logcat at debug level under the EventTracker tag.
     */
    public static void track(String event) {
        Log.d(TAG, event);
    }

    public static void track(String event, String value) {
        Log.d(TAG, event + ": " + value);
    }

    /**
     * Writes the same line as track(event, value).
     */
    public static void trackEvent(String event, String value) {
        Log.d(TAG, event + ": " + value);
    }

    public static void log(String message) {
        Log.d(TAG, message);
    }

    public static void log(String key, String value) {
        Log.d(TAG, key + ": " + value);
    }

    /**
     * Writes the same line as log(key, value).
     */
    public static void logKeyValue(String key, String value) {
        Log.d(TAG, key + ": " + value);
    }
}
