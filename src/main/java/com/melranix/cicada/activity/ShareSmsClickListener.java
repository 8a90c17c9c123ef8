/*
 * Handles the popup's SMS icon: type "0" asks the activity to send an invite SMS, any other type
 * sends a validation code, and either way the popup is dismissed.
 */
package com.melranix.cicada.activity;

import android.view.View;

import app.listener.SafeClickListener;

class ShareSmsClickListener extends SafeClickListener {
    
    private final SharePopupHelper helper;
    
    ShareSmsClickListener(SharePopupHelper helper) {this.helper = helper;}
    
    @Override
    public void onSafeClick(View v) {
        if ("0".equals(helper.type)) {
            //未注册，发送邀请短信
            
            helper.activity.sendInviteSms(helper.phone);
            
        } else {
            //已注册，发送邀请码短信
            helper.activity.sendValidationCode(helper.phone);
            
        }
        helper.popup.dismiss();
    }
}
