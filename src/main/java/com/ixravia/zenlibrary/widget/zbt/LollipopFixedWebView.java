/*
 * Every constructor hands the WebView a context that createConfigurationContext builds from a new,
 * empty Configuration, while the caller's attributes and style still pass through.
 */
package com.ixravia.zenlibrary.widget.zbt;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.webkit.WebView;

public class LollipopFixedWebView extends WebView {
	public LollipopFixedWebView(Context context) {
		super(withDefaultConfiguration(context));
	}

	public LollipopFixedWebView(Context context, AttributeSet attrs) {
		super(withDefaultConfiguration(context), attrs);
	}

	public LollipopFixedWebView(Context context, AttributeSet attrs, int defStyle) {
		super(withDefaultConfiguration(context), attrs, defStyle);
	}

	public static Context withDefaultConfiguration(Context context) {
		return context.createConfigurationContext(new Configuration());
	}
}
