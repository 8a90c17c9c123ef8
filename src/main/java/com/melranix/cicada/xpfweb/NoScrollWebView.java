package com.melranix.cicada.xpfweb;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * WebView whose page stays put: no scrolling, scroll bars or over-scroll glow (used for
 * animated page backgrounds).
 */
public class NoScrollWebView extends WebView {

    public NoScrollWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVerticalScrollBarEnabled(false);
        setHorizontalScrollBarEnabled(false);
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    @Override
    protected boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX,
                                   int scrollRangeY, int maxOverScrollX, int maxOverScrollY,
                                   boolean isTouchEvent) {
        // Skipping super keeps drags from reaching onOverScrolled, so they move nothing.
        return false;
    }

    @Override
    public void scrollTo(int x, int y) {
        // Every scroll request, from code or touch, pins the page to the origin.
        super.scrollTo(0, 0);
    }
}
