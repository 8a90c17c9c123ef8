package app.module.main.web;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

/**
 * Navigation rule for the H5 pages: http(s) and file pages load in the WebView, any other scheme
 * (tel:, mailto:, an app's own scheme) is handed to the app that handles it.
 */
public class UrlInterceptor {

    public static boolean shouldOverrideUrl(Activity activity, WebView view, WebResourceRequest request) {
        Uri url = request.getUrl();
        String scheme = url == null ? null : url.getScheme();
        if (scheme == null) {
            // False lets the WebView load the address itself.
            return false;
        }
        // Lower case so "HTTP" and "http" are treated alike.
        scheme = scheme.toLowerCase();
        if ("http".equals(scheme) || "https".equals(scheme) || "file".equals(scheme)) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, url);
        // Only activities that accept links opened from a browser can take the intent.
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // no app for this scheme: the page stays as it is
        }
        // True even when no app took it, so the WebView never tries to load this scheme.
        return true;
    }
}
