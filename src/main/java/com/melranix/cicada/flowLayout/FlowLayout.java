/*
 * Arranges an Android view group's children in wrapped rows. onMeasure splits the visible children
 * into rows by their widths plus margins. It stores each row and its tallest height in two
 * parallel lists, then sizes the view from the widest row and the sum of the row heights. onLayout
 * places children purely from those lists, so it depends on the most recent measure pass. The
 * layout params overrides give every child margins, which both passes cast to.
 */
package com.melranix.cicada.flowLayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Lays its children out left to right in rows, starting a new row when the next child does not
 * fit. While limited, only the first LIMIT_LINE_COUNT rows are shown; isOverFlow tells whether
 * there were more.
 */
public class FlowLayout extends ViewGroup {
    /**
     * Caps the rows kept while limited, and is also the threshold for isOverFlow, which is
     * computed whether or not the limit is on.
     */
    private static final int LIMIT_LINE_COUNT = 2;

    private boolean isLimit = false;
    /**
     * Recomputed on every onMeasure, so it reflects the last measure pass, not the current
     * children.
     */
    private boolean isOverFlow = false;
    /** Rows of children from the last measure, only those shown. */
    private final List<List<View>> lines = new ArrayList<>();
    /**
     * Tallest child height per row, margins included, at the same index as lines.
     */
    private final List<Integer> lineHeights = new ArrayList<>();

    public FlowLayout(Context context) {
        this(context, null);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public boolean isLimit() {
        return isLimit;
    }

    public void setLimit(boolean limit) {
        isLimit = limit;
        // Triggers a new measure so rows are trimmed or restored.
        requestLayout();
    }

    public boolean isOverFlow() {
        return isOverFlow;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // With no width bound, every child fits on one row; e.g. width 300 with padding 10 each
        // side gives 280 per row.
        int maxLineWidth = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : widthSize - getPaddingLeft() - getPaddingRight();

        lines.clear();
        lineHeights.clear();
        List<View> line = new ArrayList<>();
        int lineWidth = 0;
        int lineHeight = 0;
        int lineCount = 0;
        int usedWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == View.GONE) {
                continue;
            }
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // The non-empty check lets a child wider than the row still sit alone on a row; e.g.
            // row at 200, child 100, limit 280 wraps since 300 > 280.
            if (!line.isEmpty() && lineWidth + childWidth > maxLineWidth) {
                lines.add(line);
                lineHeights.add(lineHeight);
                usedWidth = Math.max(usedWidth, lineWidth);
                lineCount++;
                line = new ArrayList<>();
                lineWidth = 0;
                lineHeight = 0;
            }
            line.add(child);
            lineWidth += childWidth;
            lineHeight = Math.max(lineHeight, childHeight);
        }
        if (!line.isEmpty()) {
            lines.add(line);
            lineHeights.add(lineHeight);
            usedWidth = Math.max(usedWidth, lineWidth);
            lineCount++;
        }

        // Counts rows before trimming, so three rows give true even when the limit is off.
        isOverFlow = lineCount > LIMIT_LINE_COUNT;
        if (isLimit) {
            // Removing from the end of both lists together keeps them index-aligned for onLayout.
            while (lines.size() > LIMIT_LINE_COUNT) {
                lines.remove(lines.size() - 1);
                lineHeights.remove(lineHeights.size() - 1);
            }
        }
        int height = getPaddingTop() + getPaddingBottom();
        for (int lh : lineHeights) {
            height += lh;
        }
        int width = usedWidth + getPaddingLeft() + getPaddingRight();
        // resolveSize uses an exact spec as given and caps an at-most spec at its size.
        setMeasuredDimension(resolveSize(width, widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        List<View> shown = new ArrayList<>();
        int top = getPaddingTop();
        for (int i = 0; i < lines.size(); i++) {
            int left = getPaddingLeft();
            for (View child : lines.get(i)) {
                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                int childLeft = left + lp.leftMargin;
                int childTop = top + lp.topMargin;
                child.layout(childLeft, childTop, childLeft + child.getMeasuredWidth(),
                        childTop + child.getMeasuredHeight());
                // Advances by the same margin-inclusive width summed in onMeasure.
                left += child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
                shown.add(child);
            }
            // Rows stack by their tallest child, so shorter children sit at the row's top.
            top += lineHeights.get(i);
        }
        // Children in rows cut off by the limit get no room.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (!shown.contains(child)) {
                // Gone children also land here, since onMeasure never put them in a row.
                child.layout(0, 0, 0, 0);
            }
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        // Params failing this check are passed to the copy constructor above by the framework.
        return p instanceof MarginLayoutParams;
    }
}
