// Stand-in for the XPopup library (com.lxj.xpopup): only the members this app calls.
package com.lxj.xpopup.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;

import com.lxj.xpopup.util.XPopupUtils;

/**
 * Attach popup drawn as a white bubble (corner radius bubbleRadius) with an arrow (arrowWidth x
 * arrowHeight, tip rounded by arrowRadius) pointing at the atView's centre. The bubble sits under the
 * atView, or above it when there is no room below, shifted by offsetX/offsetY.
 */
public class BubbleAttachPopupView extends BasePopupView {
    private int arrowWidth;
    private int arrowHeight;
    private int arrowRadius;
    private int bubbleRadius;
    private final Paint bubblePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Rect atRect;
    private boolean showUp;

    public BubbleAttachPopupView(Context context) {
        super(context);
        arrowWidth = XPopupUtils.dp2px(context, 12);
        arrowHeight = XPopupUtils.dp2px(context, 6);
        arrowRadius = XPopupUtils.dp2px(context, 1);
        bubbleRadius = XPopupUtils.dp2px(context, 6);
        bubblePaint.setColor(Color.WHITE);
    }

    public BubbleAttachPopupView setArrowWidth(int width) {
        arrowWidth = width;
        invalidate();
        return this;
    }

    public BubbleAttachPopupView setArrowHeight(int height) {
        arrowHeight = height;
        invalidate();
        return this;
    }

    public BubbleAttachPopupView setArrowRadius(int radius) {
        arrowRadius = radius;
        invalidate();
        return this;
    }

    public BubbleAttachPopupView setBubbleRadius(int radius) {
        bubbleRadius = radius;
        invalidate();
        return this;
    }

    @Override
    protected void applyContentParams(LayoutParams params) {
        params.gravity = Gravity.TOP | Gravity.START;
    }

    @Override
    protected void placeContent(View content) {
        atRect = atViewRect();
        if (atRect == null) {
            return;
        }
        int width = content.getMeasuredWidth();
        int height = content.getMeasuredHeight();
        float x = atRect.centerX() < getWidth() / 2 ? atRect.left + popupInfo.offsetX : atRect.right - width + popupInfo.offsetX;
        float y = atRect.bottom + arrowHeight + popupInfo.offsetY;
        showUp = y + height > getHeight();
        if (showUp) {
            y = atRect.top - arrowHeight - height - popupInfo.offsetY;
        }
        content.setTranslationX(Math.max(0, Math.min(x, getWidth() - width)));
        content.setTranslationY(Math.max(0, y));
    }

    @Override
    protected void drawBehindContent(Canvas canvas) {
        if (contentView == null || atRect == null) {
            return;
        }
        float left = contentView.getX();
        float top = contentView.getY();
        float right = left + contentView.getWidth();
        float bottom = top + contentView.getHeight();
        bubblePaint.setPathEffect(null);
        canvas.drawRoundRect(left, top, right, bottom, bubbleRadius, bubbleRadius, bubblePaint);
        float half = arrowWidth / 2f;
        float tipX = Math.max(left + bubbleRadius + half, Math.min(atRect.centerX(), right - bubbleRadius - half));
        float baseY = showUp ? bottom : top;
        float tipY = showUp ? bottom + arrowHeight : top - arrowHeight;
        Path arrow = new Path();
        arrow.moveTo(tipX - half, baseY);
        arrow.lineTo(tipX, tipY);
        arrow.lineTo(tipX + half, baseY);
        arrow.close();
        bubblePaint.setPathEffect(new CornerPathEffect(arrowRadius));
        canvas.drawPath(arrow, bubblePaint);
    }
}
