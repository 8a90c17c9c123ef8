/*
 * WebView subclass that turns on JavaScript and DOM storage, registers an H5JsApi for page scripts
 * under the name jsApi, and routes page callbacks through its inner WebClient. The client gives
 * NavigationInterceptor first say on each navigation, then the WebViewListener, then WebView's
 * default. setLifecycleOwner adds the same H5JsApi as a lifecycle observer, and destroy tears it
 * down before the WebView itself.
 */
package com.melranix.cicada.xpfweb;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.lifecycle.LifecycleOwner;

import app.webview.NavigationInterceptor;

/**
 * WebView for the app's H5 pages: script and DOM storage on, the H5 JS api attached, and page
 * events passed to a {@link WebViewListener}.
 */
public class H5WebView extends WebView {

    public interface WebViewListener {
        void onPageFinished(WebView view);

        boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request);

        void onPageError(WebView view);
    }

    private WebViewListener webViewListener;
    private final H5JsApi h5JsApi;

    public H5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        setWebViewClient(new WebClient());
        h5JsApi = new H5JsApi(this);
        // Page scripts reach this object by the name jsApi; it is the same instance getH5JsApi
        // returns and destroy tears down.
        addJavascriptInterface(h5JsApi, "jsApi");
    }

    public void setWebViewListener(WebViewListener listener) {
        this.webViewListener = listener;
    }

    public H5JsApi getH5JsApi() {
        return h5JsApi;
    }

    public void setLifecycleOwner(LifecycleOwner owner) {
        // From here on the api receives the owner's lifecycle events.
        owner.getLifecycle().addObserver(h5JsApi);
    }

    public void runJavascript(String script) {
        evaluateJavascript(script, null);
    }

    public void loadHtml(String html) {
        // A null base URL loads the HTML as a standalone page, decoded as UTF-8.
        loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
    }

    @Override
    public void destroy() {
        // The api is destroyed first, while the WebView it was built with still exists.
        h5JsApi.destroy();
        super.destroy();
    }

    /**
     * Passes navigation, page finish and main-frame errors to the listener.
     */
    public class WebClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // A true result from the interceptor consumes the navigation before the listener sees
            // it.
            if (NavigationInterceptor.interceptUrl(this, view, request)) {
                return true;
            }
            if (webViewListener != null) {
                return webViewListener.shouldOverrideUrlLoading(view, request);
            }
            // With no listener set, WebViewClient's default decides.
            return super.shouldOverrideUrlLoading(view, request);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if (webViewListener != null) {
                webViewListener.onPageFinished(view);
            }
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            // Failures of subresources are ignored; only a failed main-frame load reports
            // onPageError.
            if (request.isForMainFrame() && webViewListener != null) {
                webViewListener.onPageError(view);
            }
        }
    }
}
