/*
 * Keeps the default SharedPreferences in a static cache on first use, then reads and writes long,
 * int and string values through it. Writes go through commit(), so they run synchronously on the
 * calling thread.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * 读写默认 SharedPreferences，键名经 PrefKeyHelper 转换
 */
public class PrefsUtils {
    public static SharedPreferences prefs;

    /**
     * Synchronized so concurrent first calls create the cache only once; after that the context
     * passed in is not used to pick the instance.
     */
    public static synchronized SharedPreferences getPrefs(Context context) {
        if (prefs == null) {
            prefs = PreferenceManager.getDefaultSharedPreferences(context);
        }
        return prefs;
    }

    /**
     * getLong methods
     */
    public static long getLong2(Context context, String key, long defValue) {
        // Appending an empty string turns a null key into the text "null" before PrefKeyHelper
        // maps it.
        key = PrefKeyHelper.getKey(context, key + "");
        return getPrefs(context).getLong(key, defValue);
    }

    /**
     * getInt methods
     */
    public static int getInt2(Context context, String key, int defValue) {
        key = PrefKeyHelper.getKey(context, key + "");
        return getPrefs(context).getInt(key, defValue);
    }

    /**
     * putLong methods
     */
    public static void putLong(Context context, String key, long value) {
        key = PrefKeyHelper.getKey(context, key + "");
        SharedPreferences.Editor editor = getPrefs(context).edit();
        editor.putLong(key, value);
        // commit() blocks until the value is saved, unlike apply().
        editor.commit();
    }

    /**
     * putInt methods
     */
    public static void putInt(Context context, String key, int value) {
        key = PrefKeyHelper.getKey(context, key + "");
        SharedPreferences.Editor editor = getPrefs(context).edit();
        editor.putInt(key, value);
        editor.commit();
    }

    public static String getString2(Context context, String key, String defValue) {
        key = PrefKeyHelper.getKey(context, key + "");
        return getPrefs(context).getString(key, defValue);
    }

}
