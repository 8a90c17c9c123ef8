/*
 * Keeps the activity that a host screen assigns through setActivity and exposes several methods to
 * page scripts through @JavascriptInterface. Of those script methods only showToast and finis do
 * anything; getNetWorkType returns null and the others have empty bodies.
 */
package com.melranix.cicada.xpfweb;

import android.app.Activity;
import android.webkit.JavascriptInterface;

import androidx.annotation.Keep;
import androidx.lifecycle.LifecycleObserver;

import com.blankj.utilcode.util.ToastUtils;

import app.webview.Destroyable;

public class H5JsApi implements Destroyable, LifecycleObserver {
    public Activity activity;

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    @JavascriptInterface
    @Keep
    public Object getNetWorkType(Object param) {
        return null;
    }

    @JavascriptInterface
    @Keep
    public void showLoading(Object param) {
    }

    @JavascriptInterface
    @Keep
    public void showToast(String param) {
        ToastUtils.showLong(param);
    }

    @JavascriptInterface
    @Keep
    public void hideToast(Object param) {

    }

    @Override
    public void destroy() {
    }

    @JavascriptInterface
    @Keep
    public void finis() {
        // The null check lets a page call finis before any activity has been assigned without a
        // crash.
        if (null != activity) {
            activity.finish();
        }
    }

    public H5JsApi(H5WebView h5WebView) {
    }
}
