// Stand-in for the XPopup library (com.lxj.xpopup): only the members this app calls.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.lxj.xpopup.core.BasePopupView;

/**
 * Drop-down popup: its content spans the window's width right under the atView (shifted by
 * offsetX/offsetY), and only the part of the window below the atView is dimmed.
 */
public class PartShadowPopupView extends BasePopupView {
    private int shadowTop;

    public PartShadowPopupView(Context context) {
        super(context);
    }

    @Override
    protected void applyContentParams(FrameLayout.LayoutParams params) {
        params.width = FrameLayout.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.TOP;
    }

    @Override
    protected void placeContent(View content) {
        Rect rect = atViewRect();
        if (rect == null) {
            return;
        }
        shadowTop = rect.bottom + popupInfo.offsetY;
        content.setTranslationX(popupInfo.offsetX);
        content.setTranslationY(shadowTop);
    }

    @Override
    protected int shadowTop() {
        return shadowTop;
    }
}
