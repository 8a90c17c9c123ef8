// Stand-in for the GuideView library (com.binioter.guideview): only the members this app calls.
package com.binioter.guideview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;

/**
 * The overlay: a dark mask over the whole window with the target's rounded rectangle left clear,
 * laying each component out beside the target by its anchor, fit position and offsets.
 */
class MaskView extends ViewGroup {
    static final int ANCHOR_LEFT = 0x01;
    static final int ANCHOR_TOP = 0x02;
    static final int ANCHOR_RIGHT = 0x03;
    static final int ANCHOR_BOTTOM = 0x04;
    static final int ANCHOR_OVER = 0x05;
    static final int PARENT_START = 0x10;
    static final int PARENT_CENTER = 0x20;
    static final int PARENT_END = 0x30;

    private final Paint fullingPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF targetRect = new RectF();
    private int corner;
    private boolean overlayTarget;

    MaskView(Context context) {
        super(context);
        setWillNotDraw(false);
        fullingPaint.setColor(Color.BLACK);
    }

    void setFullingAlpha(int alpha) {
        fullingPaint.setAlpha(alpha);
    }

    void setHighTargetCorner(int corner) {
        this.corner = corner;
    }

    void setOverlayTarget(boolean overlayTarget) {
        this.overlayTarget = overlayTarget;
    }

    void setTargetRect(Rect rect) {
        targetRect.set(rect);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
        int childSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            ViewGroup.LayoutParams lp = child.getLayoutParams();
            int wSpec = lp.width > 0 ? MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST);
            child.measure(wSpec, childSpec);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        float density = getResources().getDisplayMetrics().density;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            float left;
            float top;
            switch (lp.anchor) {
                case ANCHOR_LEFT:
                    left = targetRect.left - w;
                    top = alongVertical(lp.fit, h);
                    break;
                case ANCHOR_TOP:
                    left = alongHorizontal(lp.fit, w);
                    top = targetRect.top - h;
                    break;
                case ANCHOR_RIGHT:
                    left = targetRect.right;
                    top = alongVertical(lp.fit, h);
                    break;
                case ANCHOR_OVER:
                    left = targetRect.centerX() - w / 2f;
                    top = targetRect.centerY() - h / 2f;
                    break;
                default:
                    left = alongHorizontal(lp.fit, w);
                    top = targetRect.bottom;
                    break;
            }
            int x = (int) (left + lp.offsetX * density);
            int y = (int) (top + lp.offsetY * density);
            child.layout(x, y, x + w, y + h);
        }
    }

    private float alongHorizontal(int fit, int w) {
        if (fit == PARENT_START) {
            return targetRect.left;
        }
        if (fit == PARENT_END) {
            return targetRect.right - w;
        }
        return targetRect.centerX() - w / 2f;
    }

    private float alongVertical(int fit, int h) {
        if (fit == PARENT_START) {
            return targetRect.top;
        }
        if (fit == PARENT_END) {
            return targetRect.bottom - h;
        }
        return targetRect.centerY() - h / 2f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (overlayTarget) {
            canvas.drawRect(0, 0, getWidth(), getHeight(), fullingPaint);
            return;
        }
        Path mask = new Path();
        mask.setFillType(Path.FillType.EVEN_ODD);
        mask.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        mask.addRoundRect(targetRect, corner, corner, Path.Direction.CW);
        canvas.drawPath(mask, fullingPaint);
    }

    static class LayoutParams extends ViewGroup.LayoutParams {
        final int anchor;
        final int fit;
        final int offsetX;
        final int offsetY;

        LayoutParams(int anchor, int fit, int offsetX, int offsetY) {
            super(WRAP_CONTENT, WRAP_CONTENT);
            this.anchor = anchor;
            this.fit = fit;
            this.offsetX = offsetX;
            this.offsetY = offsetY;
        }
    }
}
