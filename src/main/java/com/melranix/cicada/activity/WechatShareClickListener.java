/*
 * When tapped, shares an invitation to the current family through WechatHelper, builds the title
 * and texts from the family id in the saved user information, and then closes the invite popup.
 */
package com.melranix.cicada.activity;

import android.view.View;

import com.melranix.cicada.dao.bean.UserInformationBean;

import app.wechat.WechatHelper;
import app.storage.prefs.SpUtils;
import app.listener.SafeClickListener;

//分享微信点击
public class WechatShareClickListener extends SafeClickListener {
    public final SharePopupHandler handler;


    public  WechatShareClickListener(SharePopupHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onSafeClick(View v) {
        // String concatenation turns the family id into text, so the title is just the bare id.
        String title = "" + SpUtils.get("USER_INFORMATION", new UserInformationBean()).getFamily_id();
        // The longer description also holds the join steps and a download link; the shorter text
        // carries only the invitation and the id.
        String desc = "Hi~快来成为我的知了小禅家庭成员（家庭ID:" + SpUtils.get("USER_INFORMATION", new UserInformationBean()).getFamily_id() + "）吧，一起共享会员！\n操作流程：\n打开知了小禅APP--我的--我的家庭--加入已有家庭--输入家庭ID--申请加入\nAPP下载链接：\nhttps://a.app.qq.com/o/simple.jsp?pkgname=com.melranix.cicada";
        String text = "Hi~快来成为我的知了小禅家庭成员（家庭ID：" + SpUtils.get("USER_INFORMATION", new UserInformationBean()).getFamily_id() + "）吧，一起共享会员！";
        WechatHelper.getInstance().shareText(0, title, desc, text);
        handler.popup.dismiss();
    }
}
