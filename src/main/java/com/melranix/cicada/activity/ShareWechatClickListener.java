/*
 * Handles the popup's WeChat icon by sharing a text invitation that embeds the current user's
 * stored family ID, then dismissing the popup.
 */
package com.melranix.cicada.activity;

import android.view.View;

import com.melranix.cicada.dao.bean.UserInformationBean;

import app.listener.SafeClickListener;
import app.wechat.WechatHelper;
import app.storage.prefs.SpUtils;

class ShareWechatClickListener extends SafeClickListener {
    
    private final SharePopupHelper helper;
    
    ShareWechatClickListener(SharePopupHelper helper) {this.helper = helper;}
    
    @Override
    public void onSafeClick(View v) {
        WechatHelper wechatHelper = WechatHelper.getInstance();
        // Passes 0, the family ID as text, a long message with joining steps and a short one-line
        // message; each argument reads the family ID afresh from stored user information.
        wechatHelper.shareText(0, SpUtils.get("USER_INFORMATION", new UserInformationBean()).getFamily_id() + "",
                "Hi~快来成为我的知了小禅家庭成员（家庭ID:" + SpUtils.get("USER_INFORMATION", new UserInformationBean()).getFamily_id() + "）吧，一起共享会员！\n" +
                "操作流程：\n打开知了小禅APP--我的--我的家庭--加入已有家庭--输入家庭ID--申请加入\nAPP下载链接：\nhttps://a.app.qq.com/o/simple.jsp?pkgname=com.melranix.cicada",
                "Hi~快来成为我的知了小禅家庭成员（家庭ID：" + SpUtils.get("USER_INFORMATION", new UserInformationBean()).getFamily_id() + "）吧，一起共享会员！");
        helper.popup.dismiss();
    }
}
