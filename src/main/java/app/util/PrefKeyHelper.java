package app.util;

import android.content.Context;

/**
 * Turns a caller's key into the key stored in the default preferences: the app's package name,
 * a dot, then the key, so these values stay apart from other keys there.
 */
public class PrefKeyHelper {

    public static String getKey(Context context, String key) {
        // Example: package com.example and key token give com.example.token.
        return context.getPackageName() + "." + key;
    }
}
