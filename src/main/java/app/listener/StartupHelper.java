package app.listener;

import android.content.Context;

import app.core.TraceLogger;

/**
 * Called when a session screen starts. Its one caller (the meditation screen) asks for nothing
 * back, so it only traces which screen started.
 */
public class StartupHelper {

    public static void start(Context context) {
        // Traces "start:" plus the screen's simple class name; nothing else happens.
        TraceLogger.log("start:" + context.getClass().getSimpleName());
    }
}
