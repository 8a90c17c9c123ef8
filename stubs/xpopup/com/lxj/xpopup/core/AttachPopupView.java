// Stand-in for the XPopup library (com.lxj.xpopup): only the members this app calls.
package com.lxj.xpopup.core;

import android.content.Context;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;

/**
 * Popup placed under the builder's atView (above it when there is no room below), lined up with the
 * atView's left edge, or its right edge when the atView is in the right half; shifted by offsetX/offsetY.
 */
public class AttachPopupView extends BasePopupView {
    public AttachPopupView(Context context) {
        super(context);
    }

    @Override
    protected void applyContentParams(LayoutParams params) {
        params.gravity = Gravity.TOP | Gravity.START;
    }

    @Override
    protected void placeContent(View content) {
        Rect rect = atViewRect();
        if (rect == null) {
            return;
        }
        int width = content.getMeasuredWidth();
        int height = content.getMeasuredHeight();
        float x = rect.centerX() < getWidth() / 2 ? rect.left + popupInfo.offsetX : rect.right - width + popupInfo.offsetX;
        float y = rect.bottom + popupInfo.offsetY;
        if (y + height > getHeight()) {
            y = rect.top - height - popupInfo.offsetY;
        }
        content.setTranslationX(Math.max(0, Math.min(x, getWidth() - width)));
        content.setTranslationY(Math.max(0, y));
    }
}
