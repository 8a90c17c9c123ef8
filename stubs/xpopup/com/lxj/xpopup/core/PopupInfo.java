// Stand-in for the XPopup library (com.lxj.xpopup): only the members this app calls.
package com.lxj.xpopup.core;

import android.view.View;

import com.lxj.xpopup.interfaces.XPopupCallback;

/** The options an XPopup.Builder collects and hands to the popup it builds. */
public class PopupInfo {
    public View atView;
    public boolean hasShadowBg = true;
    public boolean isDismissOnTouchOutside = true;
    public boolean autoDismiss = true;
    public boolean isMoveUpToKeyboard = true;
    public boolean enableDrag = true;
    public boolean hasNavigationBar = true;
    public boolean isClickThrough = false;
    public boolean isDestroyOnDismiss = false;
    public int maxHeight;
    public int offsetX;
    public int offsetY;
    public XPopupCallback xPopupCallback;
}
