// Stand-in for the Baidu TTS SDK (com.baidu.tts): only the members this app calls.
package com.baidu.tts.chainofresponsibility.logger;

import android.util.Log;

public class LoggerProxy {
    private static boolean printable = false;

    /** Turns the SDK's log lines in Logcat on or off. */
    public static void printable(boolean enable) {
        printable = enable;
    }

    public static void d(String tag, String message) {
        if (printable) {
            Log.d(tag, message);
        }
    }
}
