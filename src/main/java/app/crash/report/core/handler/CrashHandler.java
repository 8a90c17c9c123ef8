package app.crash.report.core.handler;

import android.content.Context;
import android.util.Log;

/**
 * Logs an uncaught exception and then hands it on to the handler that was installed before, so
 * the usual crash handling still happens.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    public static final String TAG = "CrashHandler";

    /**
     * The handler installed by init; null until init runs.
     */
    public static CrashHandler instance;

    public final Thread.UncaughtExceptionHandler previous;

    public CrashHandler(Thread.UncaughtExceptionHandler previous) {
        this.previous = previous;
    }

    /**
     * Installs the handler once per process.
     */
    public static synchronized void init(Context context) {
        // Later calls keep the first handler, so it never wraps itself.
        if (instance == null) {
            // The earlier default is kept so the crash handling that was in place still runs.
            instance = new CrashHandler(Thread.getDefaultUncaughtExceptionHandler());
            Thread.setDefaultUncaughtExceptionHandler(instance);
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        Log.e(TAG, "Uncaught exception in thread " + thread.getName(), throwable);
        // With no earlier handler, only the log line is written.
        if (previous != null) {
            previous.uncaughtException(thread, throwable);
        }
    }
}
