// Stand-in for the XPopup library (com.lxj.xpopup): only the members this app calls.
package com.lxj.xpopup.core;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

/**
 * Attach popup placed beside the atView: to its left when the atView is in the right half of the
 * window, else to its right; vertically centred on it; shifted by offsetX/offsetY.
 */
public class HorizontalAttachPopupView extends AttachPopupView {
    public HorizontalAttachPopupView(Context context) {
        super(context);
    }

    @Override
    protected void placeContent(View content) {
        Rect rect = atViewRect();
        if (rect == null) {
            return;
        }
        int width = content.getMeasuredWidth();
        int height = content.getMeasuredHeight();
        float x = rect.centerX() > getWidth() / 2 ? rect.left - width - popupInfo.offsetX : rect.right + popupInfo.offsetX;
        float y = rect.top + (rect.height() - height) / 2f + popupInfo.offsetY;
        content.setTranslationX(Math.max(0, Math.min(x, getWidth() - width)));
        content.setTranslationY(Math.max(0, Math.min(y, getHeight() - height)));
    }
}
