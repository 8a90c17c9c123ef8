/*
 * Bottom popup that only inflates layout_bottom_share. onCreate just calls the superclass, so this
 * class gives the inflated views no click handling.
 */
package com.melranix.cicada.dao.bean.myFamily;

import android.content.Context;

import com.melranix.cicada.R;
import com.lxj.xpopup.core.BottomPopupView;

public class BottomPopup extends BottomPopupView{

    public BottomPopup(Context context) {
        super(context);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.layout_bottom_share;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }
}
