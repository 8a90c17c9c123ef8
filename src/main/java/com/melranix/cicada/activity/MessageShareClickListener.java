/*
 * Handles the message-share icon in the invite popup. It opens AddFamilyMembersActivity with the
 * "TAG" extra and then closes the popup, reaching both through the shared SharePopupHandler.
 */
package com.melranix.cicada.activity;

import android.view.View;

import app.listener.SafeClickListener;

//分享信息点击
public class MessageShareClickListener extends SafeClickListener {
    public final SharePopupHandler handler;

    public  MessageShareClickListener(SharePopupHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onSafeClick(View v) {
        handler.activity.openActivityWithData(AddFamilyMembersActivity.class, "TAG", 0, 1);
        handler.popup.dismiss();
    }
}
