/*
 * A side-attached popup with one action: lifting the challenge-invite block on a player. Tapping
 * that action closes the popup and opens a confirmation dialog that names targetName. Confirming
 * sends a removal request built from two stored preference values. The caller's loadingView shows
 * while the request is in flight and is hidden on either outcome. A toast reports the result, and
 * only a successful reply passes true to listener, so listener must be set before the request can
 * succeed.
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

import app.core.DisplayUtils;
import app.dialog.CancelChallengeDialogBuilder;
import app.callback.OnBoolCallback;
import api.CicadaServiceFactory;
import app.storage.prefs.SpUtils;

import retrofit2.Call;
import retrofit2.Response;

/**
 * description:屏蔽对象选择列表气泡
 */
public class ShieldPlayerCancelPopupView extends HorizontalAttachPopupView {

    public OnBoolCallback listener;
    public String targetName;
    public SpinKitView loadingView;
    // 公用气泡上下文
    public Context popupContext;
    /**
     * Kept across taps so that a confirmation still on screen can be closed before a new one is
     * built and assigned here.
     */
    public AlertDialog cancelDialog;

    /**
     * The spinner belongs to the screen that creates this popup; the popup only switches its
     * visibility.
     */
    public ShieldPlayerCancelPopupView(Context context,SpinKitView loadingView) {
        super(context);
        this.popupContext = context;
        this.loadingView = loadingView;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.item_popup_shield_player;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The action row in the inflated layout is the only entry point into the unblock flow.
        findViewById(R.id.ll_shield_player_cancel).setOnClickListener(v->{
            showCancelConfirm(v);
        });

    }

    /**
     * 显示取消屏蔽确认弹窗
     */
    private void showCancelConfirm(View view) {
        // 先隐藏菜单
        dismiss();
        // Closing an older confirmation first means two confirmations never stack when the action
        // is tapped again.
        if(cancelDialog!= null && cancelDialog.isShowing()){
            cancelDialog.dismiss();
        }
        CancelChallengeDialogBuilder builder = CancelChallengeDialogBuilder.create(popupContext);
        builder.setWidth(DisplayUtils.scaleWidth(popupContext, 680));
        builder.setMessage("是否取消对玩家【"+getTargetName()+"】挑战邀请的屏蔽？");
        builder.setHint("您可以再次接收到对方的挑战邀请！");
        builder.setCancelText("返回");
        builder.setConfirmText("取消屏蔽");
        builder.setConfirmListener(v->{
            onReturnClick(v);
        });
        // The isShowing check below guards show() so an already visible dialog is not shown a
        // second time.
        cancelDialog = builder.build();
        if(!cancelDialog.isShowing()){
            cancelDialog.show();
        }
    }
    
    /**
     * 确认取消屏蔽
     */
    private void onReturnClick(View v) {
        // Confirming runs the request directly, so each confirm tap sends a new request.
        postRemoveFromBlacklist();
    }

    /**
     * 取消屏蔽指定用户
     */
    public final void postRemoveFromBlacklist(){
        // The spinner is shown before the call, and each of the two callbacks below hides it
        // again.
        loadingView.setVisibility(View.VISIBLE);
        ShieldPlayerUidBean bean = new ShieldPlayerUidBean();
        // The caller's uid comes from the cached USER_INFORMATION object. The blocked player's id
        // is read from BLACK_BLOCKED with 0 as fallback, not derived from targetName, so that
        // preference must already hold the id of the player named in the dialog.
        bean.setUid(((UserInformationBean)SpUtils.get("USER_INFORMATION")).getUid());
        bean.setPb_uid(SpUtils.getOrDefault("BLACK_BLOCKED",0).intValue());
        // The stored token is sent with a "Bearer " prefix. Retrofit's enqueue returns at once,
        // and the outcome arrives later in one of the two overrides below.
        CicadaServiceFactory.createCicadaProtocol().postRemoveUserFromBlackList("Bearer " + SpUtils.getOrDefault("USER_INFORMATION", new UserInformationBean()).getToken(),bean).enqueue(new CicadaCallBack<CicadaResponse<String>>() {
            @Override
            public void onFail(Throwable t) {
                // On failure the listener is not called, so the caller keeps its current state;
                // only the throwable's message is toasted.
                loadingView.setVisibility(View.GONE);
                Toast.makeText(popupContext,t.getMessage(),Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(Call<CicadaResponse<String>> call, Response<CicadaResponse<String>> res) {
                loadingView.setVisibility(View.GONE);
                // The server's response message is toasted before listener receives true.
                Toast.makeText(popupContext,res.body().getResponsemessage(),Toast.LENGTH_SHORT).show();
                listener.onResult(true);
            }
        });
    }

    public String getTargetName() {
        return targetName;
    }

    public void setTargetName(String targetName) {
        this.targetName = targetName;
    }

    public void setListener(OnBoolCallback listener) {
        this.listener = listener;
    }
}
