/*
 * Shows the user's bound phone number from the saved user info. Changing it requires network
 * access and a confirmation dialog before SecondaryConfirmationActivity opens. The dialog is built
 * once, kept in a field and shown again on later taps.
 */
package com.melranix.cicada.activity;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;

import com.ixravia.zenlibrary.base.BaseActivity;
import com.melranix.cicada.R;
import com.melranix.cicada.dao.bean.UserInformationBean;
import com.gyf.immersionbar.ImmersionBar;

import app.storage.prefs.SpUtils;
import app.core.DisplayUtils;
import app.dialog.QuickDialog;
import app.listener.NetworkUtils2;
import app.listener.SafeClickListener;
import app.ui.binding2.ActivityChangePhoneNumberBinding;

public class ChangePhoneNumberActivity extends BaseActivity{

    public ActivityChangePhoneNumberBinding binding;
    /**
     * Built lazily by openConfirmDialog and reused afterwards.
     */
    public AlertDialog confirmDialog;

    @Override
    public void loadData() {

    }

    @Override
    public void initView() {

        binding=ActivityChangePhoneNumberBinding.inflate(LayoutInflater.from(this));

        setContentView(binding.getRoot());

        ImmersionBar.with(this)
                .navigationBarColor(R.color.white)
                .navigationBarDarkIcon(true)
                .statusBarDarkFont(true)
                .titleBar(binding.titleBar.titleBar)
                .init();

        binding.titleBar.rightIcon.setVisibility(View.INVISIBLE);

        binding.titleBar.titleText.setText("手机绑定");

        // Falls back to an empty UserInformationBean when nothing is saved.
        binding.userPhoneText.setText("您的手机号："+ SpUtils.get("USER_INFORMATION",new UserInformationBean()).getContactinformation());

    }

    @Override
    public void setListeners() {

        binding.titleBar.leftIcon.setOnClickListener(this::onBackClicked);
        binding.changePhoneNumberText.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {

                // Without a network connection, no flag is stored and no dialog opens; a message
                // is posted instead.
                if (NetworkUtils2.isNetworkAvailable(ChangePhoneNumberActivity.this)){

                    // Stores the verification type under this key before the dialog appears.
                    SpUtils.put("SECONDARY_CONFIMATION_TYPE","SAFETY_VERIFICATION");

                    openConfirmDialog();

                }else {

                    ChangePhoneNumberActivity.this.postMessage("暂无网络连接");

                }

            }
        });

    }

    private void onBackClicked(View view) {

        finish();

    }

    @Override
    public void initIntentData() {

    }

    @Override
    public void initPresenter() {

        setNetworkTip("手机绑定",true);

    }

    public final void openConfirmDialog(){

        // Only the first call builds the dialog: scaled width 680, title, prompt, confirm and
        // cancel labels, and a confirm handler.
        if (confirmDialog==null){

            QuickDialog quickDialog = QuickDialog.create(this);

            quickDialog.setWidth(DisplayUtils.scaleWidth(this,680));

            quickDialog.setTitle(getResources().getString(R.string.set_password));

            quickDialog.setContent("确定要更换绑定的手机号？");

            quickDialog.setPositiveText(getResources().getString(R.string.confirm));

            quickDialog.setPassiveText(getResources().getString(R.string.cancel));

            quickDialog.setPositiveListener(this::onConfirmClicked);

            confirmDialog =quickDialog.build();

        }

        // The isShowing check stops a quick second tap from calling show on a dialog that is
        // already open.
        if (!confirmDialog.isShowing()){

            confirmDialog.show();

        }

        // Applies the zoom transition on every call, even when the dialog was already showing.
        overridePendingTransition(R.anim.zoom_bigger_enter, R.anim.zoom_bigger_exit);

    }

    private void onConfirmClicked(View view) {

        // Confirm opens the secondary confirmation screen. This activity stays in place.
        openActivity(SecondaryConfirmationActivity.class);

    }

}
