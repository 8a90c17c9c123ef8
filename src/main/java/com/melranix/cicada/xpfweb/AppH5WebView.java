/*
 * An H5WebView subclass: the one-argument constructor passes a null attribute set to the
 * two-argument one, which calls the parent constructor and then the empty initWebView hook.
 */
package com.melranix.cicada.xpfweb;

import android.content.Context;
import android.util.AttributeSet;

public class AppH5WebView extends H5WebView {

    public AppH5WebView(Context context) {
        this(context, null);
    }

    public AppH5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initWebView();
    }

    public final void initWebView() {
    }

}
