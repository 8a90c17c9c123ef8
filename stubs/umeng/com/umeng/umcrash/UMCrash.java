// Stand-in for the Umeng crash SDK (com.umeng.umcrash): only the members this app calls.
// It uploads nothing; the custom log goes to Logcat.
package com.umeng.umcrash;

import android.util.Log;

public class UMCrash {
    private static final String TAG = "UMCrash";

    public static void generateCustomLog(Throwable e, String type) {
        Log.w(TAG, type, e);
    }
}
