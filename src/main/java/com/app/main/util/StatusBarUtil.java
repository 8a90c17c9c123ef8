package com.app.main.util;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.BarUtils;

/**
 * Status bar helpers for screens that draw under a transparent status bar.
 */
public class StatusBarUtil {

    /**
     * Pads the top of the screen's content by the status bar's height, so the content starts
     * below the status bar.
     */
    public static void setStatusBarPadding(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The first child of android.R.id.content is the view given to setContentView. It must
        // exist before this is called.
        View root = content.getChildAt(0);
        // Sets the top padding rather than adding to it, so a second call leaves the same padding.
        root.setPadding(root.getPaddingLeft(), BarUtils.getStatusBarHeight(),
                root.getPaddingRight(), root.getPaddingBottom());
    }
}
