/*
 * Full-screen XPopup view whose only override, getImplLayoutId, returns layout_gift_bag_popup for
 * the library to inflate as its content.
 */
package com.melranix.cicada.dao.bean.newgiftbag;

import android.content.Context;

import com.melranix.cicada.R;
import com.lxj.xpopup.impl.FullScreenPopupView;

public class NewMeldeLorPopup extends FullScreenPopupView {
    public NewMeldeLorPopup(Context context) {
        super(context);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.layout_gift_bag_popup;
    }
}
