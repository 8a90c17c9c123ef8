package support.zen.app.web;

import android.content.Context;

import app.listener.NetworkUtils2;

/**
 * Which Sonic mode to use: 0 (local mode, no cache, page from the app) without a network, 1 with one.
 */
public class SonicSupport {

    public static int checkSupport(Context context) {
        // The check runs on each call, so the mode follows the network at the moment the page
        // opens.
        return NetworkUtils2.isNetworkAvailable(context) ? 1 : 0;
    }
}
