/*
 * Keeps http and https navigation inside the WebView and hands any other scheme to an external
 * activity through an ACTION_VIEW intent. Returning true tells the WebView the request was handled
 * here, so it does not load the URL itself; a request with no URL falls back to the default
 * handling.
 */
package app.webview;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.blankj.utilcode.util.ActivityUtils;

public class LinkWebViewClient extends WebViewClient {
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        Uri url = request.getUrl();
        if (url != null) {
            String scheme = url.getScheme();
            // http(s) links stay in this WebView, any other scheme is handed to an external app
            if (scheme != null && ("http".equals(scheme.toLowerCase()) || "https".equals(scheme.toLowerCase()))) {
                // The page is loaded explicitly and true is returned afterwards, rather than
                // returning false to let the WebView proceed.
                view.loadUrl(url.toString());
            } else {
                Intent intent = new Intent(Intent.ACTION_VIEW, url);
                // CATEGORY_BROWSABLE limits matches to activities that declare they can be opened
                // from a link.
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                ActivityUtils.startActivity(intent);
            }
        } else {
            return super.shouldOverrideUrlLoading(view, request);
        }
        return true;
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
    }
}
