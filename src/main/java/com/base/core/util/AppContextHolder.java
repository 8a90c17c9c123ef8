package com.base.core.util;

import android.app.Application;

/**
 * Holds the application that AppConfig.init hands over, for code that has no context of its own.
 */
public class AppContextHolder {

    private static Application application;

    public static void init(Application app) {
        application = app;
    }

    public static Application getApplication() {
        // Null until init is called. Nothing here checks for that.
        return application;
    }
}
