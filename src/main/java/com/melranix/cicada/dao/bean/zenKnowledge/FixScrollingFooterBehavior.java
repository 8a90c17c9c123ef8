/*
 * Keeps a CoordinatorLayout child's bottom padding equal to the app bar's remaining scroll offset.
 * On each dependency change it lets the parent behavior position the child first. It then computes
 * the offset from the cached AppBarLayout and repads only when the value differs.
 */
package com.melranix.cicada.dao.bean.zenKnowledge;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

public class FixScrollingFooterBehavior extends AppBarLayout.ScrollingViewBehavior {

    public AppBarLayout appBarLayout;

    public FixScrollingFooterBehavior() {
    }

    public FixScrollingFooterBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Adds the bar's top to its total scroll range. With range 200 and top -50 this gives 150, and
     * a fully collapsed bar at top -200 gives 0.
     */
    public final int getAppBarScrollOffset(AppBarLayout appBarLayout) {
        return appBarLayout.getTotalScrollRange() + appBarLayout.getTop();
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        if(appBarLayout == null) {
            this.appBarLayout = (AppBarLayout) dependency;
        }

        boolean handled = super.onDependentViewChanged(parent, child, dependency);
        int scrollOffset = getAppBarScrollOffset(appBarLayout);

        // Pad the bottom by the visible part of the app bar so the footer stays on screen
        boolean contentScrolled = scrollOffset != child.getPaddingBottom();
        if(contentScrolled) {
            child.setPadding(child.getPaddingLeft(), child.getPaddingTop(),
                    child.getPaddingRight(), scrollOffset);

            child.requestLayout();
        }
        return contentScrolled || handled;
    }
}
