package app.common.lib.util;

import com.melranix.cicada.application.ZenApplication;

/**
 * Small helpers for text and string resources of the application.
 */
public class ResUtils {

    public static boolean isEmpty(CharSequence text) {
        // Null counts as empty, so callers need no separate null check.
        return text == null || text.length() == 0;
    }

    public static String getString(int resId) {
        // Reads from ZenApplication.app, which must be set before this is called.
        return ZenApplication.app.getString(resId);
    }
}
