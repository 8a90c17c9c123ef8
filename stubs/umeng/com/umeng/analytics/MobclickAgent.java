// Stand-in for the Umeng analytics SDK (com.umeng): only the members this app calls.
// It sends nothing; each call is written to Logcat when UMConfigure's logging is on.
package com.umeng.analytics;

import android.content.Context;

import com.umeng.commonsdk.UMConfigure;

import java.util.Map;

public class MobclickAgent {
    private static final String TAG = "MobclickAgent";

    public enum PageMode {
        AUTO
    }

    private static PageMode pageMode = PageMode.AUTO;
    private static String profileId;

    public static void setPageCollectionMode(PageMode mode) {
        pageMode = mode;
        UMConfigure.log(TAG, "setPageCollectionMode " + mode);
    }

    public static void onEvent(Context context, String eventId) {
        UMConfigure.log(TAG, "onEvent " + eventId);
    }

    public static void onEvent(Context context, String eventId, Map<String, String> map) {
        UMConfigure.log(TAG, "onEvent " + eventId + " " + map);
    }

    /** Events after this are counted for the signed-in user. */
    public static void onProfileSignIn(String id) {
        profileId = id;
        UMConfigure.log(TAG, "onProfileSignIn " + id);
    }

    public static void onProfileSignOff() {
        UMConfigure.log(TAG, "onProfileSignOff " + profileId);
        profileId = null;
    }
}
