/*
 * Popup callback that wires the invite popup's two share icons once XPopup has created it. It
 * loads an image into the message icon with Glide and gives each icon a click listener that holds
 * this handler. The listeners use the handler to reach the activity and to close the popup.
 */
package com.melranix.cicada.activity;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.melranix.cicada.R;
import com.melranix.cicada.dao.bean.myFamily.BottomPopup;
import com.lxj.xpopup.core.BasePopupView;

import com.lxj.xpopup.interfaces.SimpleCallback;

//分享点击
public class SharePopupHandler extends SimpleCallback {
    public final ManageFamilyMembersActivity activity;
    public final BottomPopup popup;


    public  SharePopupHandler(ManageFamilyMembersActivity activity, BottomPopup popup) {
        this.activity = activity;
        this.popup = popup;
    }

    @Override
    public void onCreated(BasePopupView popupView) {
        super.onCreated(popupView);
        ImageView ivMessageShare = popup.findViewById(R.id.ivMessageShare);
        ImageView ivWechatShare = popup.findViewById(R.id.ivWechatShare);
        // Glide is bound to the activity, so the image load follows that activity's lifecycle.
        Glide.with(activity).load(R.drawable.ic_iv_find).into(ivMessageShare);
        ivWechatShare.setOnClickListener(new WechatShareClickListener(this));
        ivMessageShare.setOnClickListener(new MessageShareClickListener(this));
    }
}
