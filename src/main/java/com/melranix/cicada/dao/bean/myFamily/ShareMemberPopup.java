/*
 * Full-screen XPopup view with no behaviour of its own; getImplLayoutId supplies
 * layout_share_popup as the content the library inflates.
 */
package com.melranix.cicada.dao.bean.myFamily;

import android.content.Context;

import com.melranix.cicada.R;
import com.lxj.xpopup.impl.FullScreenPopupView;

public class ShareMemberPopup extends FullScreenPopupView {
    public ShareMemberPopup(Context context) {
        super(context);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.layout_share_popup;
    }
}
