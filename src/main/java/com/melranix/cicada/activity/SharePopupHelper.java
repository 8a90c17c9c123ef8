/*
 * Acts as the share popup's callback: once the popup's views exist, it hides the SMS icon for
 * unregistered numbers. It wires the WeChat and SMS icons to listeners that read the activity,
 * type, phone and popup back from this helper.
 */
package com.melranix.cicada.activity;

import android.view.View;
import android.widget.ImageView;

import com.melranix.cicada.R;
import com.melranix.cicada.dao.bean.myFamily.BottomPopup;
import com.lxj.xpopup.core.BasePopupView;

import com.lxj.xpopup.interfaces.SimpleCallback;

class SharePopupHelper extends SimpleCallback {
    
    final AddFamilyMembersActivity activity;
    final String type;
    final String phone;
    final BottomPopup popup;
    
    SharePopupHelper(AddFamilyMembersActivity activity, BottomPopup popup, String type, String phone) {
        this.activity = activity;
        this.popup = popup;
        this.type = type;
        this.phone = phone;
    }
    
    @Override
    public void onCreated(BasePopupView basePopupView) {
        super.onCreated( basePopupView);
        ImageView ivMessageShare = popup.findViewById(R.id.ivMessageShare);
        ImageView ivWechat = popup.findViewById(R.id.ivWechatShare);
        // Type "0" (unregistered) hides the SMS icon, leaving only the WeChat share.
        ivMessageShare.setVisibility("0".equals(type)?View.GONE:View.VISIBLE);
        
        ivWechat.setOnClickListener(new ShareWechatClickListener(this));
        ivMessageShare.setOnClickListener(new ShareSmsClickListener(this));
        
    }
}
