/*
 * Shares a text invitation through WechatHelper from the invite sheet, then dismisses the sheet.
 * The family id is read from the stored USER_INFORMATION bean three times: as the second argument,
 * inside the full message, which also lists the joining steps and a download link, and inside the
 * shorter fourth argument.
 */
package app.family;

import android.view.View;

import com.melranix.cicada.dao.bean.UserInformationBean;

import app.listener.SafeClickListener;
import app.wechat.WechatHelper;
import app.storage.prefs.SpUtils;

public class WechatShareClickListener extends SafeClickListener {

    public final InvitePopupListener listener;

    public WechatShareClickListener(InvitePopupListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSafeClick(View v) {
        WechatHelper.getInstance().shareText(0, SpUtils.get("USER_INFORMATION",
                        new UserInformationBean()).getFamily_id() + "",
                "Hi~快来成为我的知了小禅家庭成员（家庭ID:" + SpUtils.get("USER_INFORMATION",
                        new UserInformationBean()).getFamily_id() + "）吧，一起共享会员！\n" +
                        "操作流程：\n" +
                        "打开知了小禅APP--我的--我的家庭--加入已有家庭--输入家庭ID--申请加入\n" +
                        "APP下载链接：\n" +
                        "https://a.app.qq.com/o/simple.jsp?pkgname=com.melranix.cicada", "Hi~快来成为我的知了小禅家庭成员（家庭ID：" + SpUtils.get("USER_INFORMATION",
                        new UserInformationBean()).getFamily_id() + "）吧，一起共享会员！");

        listener.popup.dismiss();
    }
}
