/*
 * Small menu attached beside a challenge log entry that offers to block that entry's player.
 * Tapping the menu item closes the menu and opens a confirm dialog naming targetName. Confirming
 * calls blockPlayer, which posts the block request and shows either the server's message or the
 * error text in a toast. The spinner handed in by the host is shown for the request and hidden in
 * both callbacks, and blockPlayer needs onCreate to have run first, since userInfo is loaded
 * there.
 */
package com.melranix.cicada.dao.bean.challenge;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.melranix.cicada.R;
import com.melranix.cicada.dao.bean.CicadaResponse;
import com.melranix.cicada.dao.bean.UserInformationBean;
import com.melranix.cicada.dao.bean.gambling.ShieldPlayerUidBean;
import com.melranix.cicada.dao.retrofit.CicadaCallBack;
import com.github.ybq.android.spinkit.SpinKitView;
import com.lxj.xpopup.core.HorizontalAttachPopupView;

import api.CicadaServiceFactory;
import app.storage.prefs.SpUtils;
import app.core.DisplayUtils;
import app.dialog.CancelChallengeDialogBuilder;

import retrofit2.Call;
import retrofit2.Response;

public class MyChallengeLogMorePopupView extends HorizontalAttachPopupView {

    private Context context;
    private SpinKitView progressView;

    /**
     * Used only in the dialog text; the uid that is actually blocked is read from preferences in
     * blockPlayer.
     */
    private String targetName;

    private UserInformationBean userInfo;

    public String getTargetName() {
        return targetName;
    }

    public void setTargetName(String targetName) {
        this.targetName = targetName;
    }

    /**
     * Kept so that a dialog still on screen from an earlier tap is closed before a new one is
     * built.
     */
    private AlertDialog dialog;

    public MyChallengeLogMorePopupView(Context context, SpinKitView progressView) {
        super(context);
        this.context = context;
        this.progressView = progressView;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.item_popup_mychallenge_log;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Read once per creation; blockPlayer takes the caller's uid from it.
        userInfo = (UserInformationBean) SpUtils.get("USER_INFORMATION");

        findViewById(R.id.ll_mychallenge_log_more).setOnClickListener(this::showShieldDialog);
    }

    private void showShieldDialog(View view) {
        // The attached menu is closed first so that only the dialog stays on screen.
        dismiss();
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        CancelChallengeDialogBuilder builder =
                CancelChallengeDialogBuilder
                        .create(context);
        builder.setWidth(DisplayUtils.scaleWidth(context, 680));
        builder.setMessage("是否屏蔽玩家【" + getTargetName() + "】对您发出挑战邀请？");
        builder.setHint("您将无法接收到对方的挑战邀请！");
        builder.setCancelText("再考虑一下");
        builder.setConfirmText("确定屏蔽");
        builder.setConfirmListener(this::onShieldConfirm);
        dialog = builder.build();
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    private void onShieldConfirm(View view){
        blockPlayer();
    }

    /**
     * 屏蔽玩家
     */
    public final void blockPlayer() {
        progressView.setVisibility(VISIBLE);
        ShieldPlayerUidBean bean = new ShieldPlayerUidBean();
        bean.setUid(userInfo.getUid());
        // The blocked player's uid comes from the BLACK_BLOCKED preference, or 0 if unset, so the
        // host must store it before the user confirms.
        bean.setPb_uid(SpUtils.getOrDefault("BLACK_BLOCKED", 0));
        CicadaServiceFactory.createCicadaProtocol()
                .postAddUser2BlackList("Bearer " + SpUtils.getOrDefault("USER_INFORMATION", new UserInformationBean()).getToken(), bean)
                .enqueue(new CicadaCallBack<CicadaResponse<String>>() {
                    @Override
                    public void onSuccess(Call<CicadaResponse<String>> call, Response<CicadaResponse<String>> response) {
                        progressView.setVisibility(GONE);
                        Toast.makeText(context, response.body().getResponsemessage(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onFail(Throwable t) {
                        progressView.setVisibility(GONE);
                        Toast.makeText(context, t.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
    }
}
