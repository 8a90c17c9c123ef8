package support.zen.app.web;

import android.os.Bundle;
import android.webkit.WebView;

import com.tencent.sonic.sdk.SonicSessionClient;

/**
 * Session client bound to a web view: loads what the Sonic session hands it.
 */
public class SonicSessionCallback extends SonicSessionClient {
    private WebView webView;

    public void bindWebView(WebView webView) {
        this.webView = webView;
    }

    @Override
    public void loadUrl(String url, Bundle extraData) {
        // A load asked for before a web view is bound is dropped, not queued.
        if (webView != null) {
            webView.loadUrl(url);
        }
    }
}
