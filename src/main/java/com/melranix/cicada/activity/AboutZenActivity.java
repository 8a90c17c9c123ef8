/*
 * Shows the installed version name, a "check new version" row and two links to the service terms
 * screen. initIntentData inflates the binding, initView styles the title bar and the version row,
 * and setListeners wires the clicks. checkNewVersion sends an asynchronous request for the
 * server's latest version info. It then either shows an "up to date" toast or opens an
 * UpdateManager dialog that carries the download link.
 */
package com.melranix.cicada.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.ixravia.zenlibrary.base.BaseActivity;
import com.melranix.cicada.R;
import com.melranix.cicada.dao.bean.APKNewVersionBean;
import com.melranix.cicada.dao.bean.CicadaResponse;
import com.melranix.cicada.dao.retrofit.CicadaCallBack;
import com.gyf.immersionbar.ImmersionBar;

import app.core.DisplayUtils;
import app.core.TraceLogger;
import app.listener.UpdateManager;
import api.CicadaServiceFactory;
import app.ui.binding2.AboutZenBinding;

import app.widget.toast.core.util.ToastUtils;


import retrofit2.Call;
import retrofit2.Response;

/**
 * @describe：关于知了
 */

public class AboutZenActivity extends BaseActivity  {
    public AboutZenBinding binding;
    public UpdateManager updateDialog;


    @Override
    public void initIntentData() {
        // initView and setListeners read binding, so they depend on this inflation having run
        // first.
        binding = AboutZenBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        // titleBar(...) tells ImmersionBar which view to pad for the status bar. The status bar
        // gets dark icons because the background is white.
        ImmersionBar.with(this).navigationBarColor(R.color.white).navigationBarDarkIcon(true).statusBarDarkFont(true).titleBar(binding.titleBar.titleBar).init();
        binding.titleBar.rightIcon.setVisibility(View.INVISIBLE);
        binding.titleBar.titleText.setText("关于知了");
        binding.tvAppVersionNum.setText(UpdateManager.getVersionName(this));
        binding.checkVersionItem.ivSettingLeft.setVisibility(View.GONE);
        binding.checkVersionItem.ivRight.setVisibility(View.GONE);
        // The row's left icon is set to GONE above, so the title gets a fixed 30dp start margin,
        // converted to pixels, to keep it indented.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) binding.checkVersionItem.tvSettingTitle.getLayoutParams();
        layoutParams.setMarginStart(DisplayUtils.dpToPx(30.0F));
        binding.checkVersionItem.tvSettingTitle.setLayoutParams(layoutParams);
        binding.checkVersionItem.tvSettingTitle.setText("检查新版本");

    }

    @Override
    public void setListeners() {
        binding.titleBar.leftIcon.setOnClickListener(v->{
            onBackClick(v);
        });
        binding.checkVersionItem.llTitleBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TraceLogger.log("00000000");
                checkNewVersion();
            }
        });


        binding.tvPrivacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both links open ServiceTermsActivity. The "TAG" extra is 1 for tvPrivacy and 2
                // for tvPrivacy1, which is the only thing that tells the two screens apart.
                openActivityWithExtra(ServiceTermsActivity.class,"TAG",1);
            }
        });

        binding.tvPrivacy1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openActivityWithExtra(ServiceTermsActivity.class,"TAG",2);
            }
        });
    }

    @Override
    public void loadData() {

    }

    /**
     * Runs asynchronously through enqueue, so the result is handled in the callbacks. A failure
     * only shows the throwable's message as a toast.
     */
    public final void checkNewVersion(){

        CicadaServiceFactory.createCicadaProtocol().getNewVersionInfo().enqueue(new CicadaCallBack<CicadaResponse<APKNewVersionBean>>() {
            @Override
            public void onFail(Throwable throwable) {
                ToastUtils.show(throwable.getMessage());
            }

            @Override
            public void onSuccess(Call<CicadaResponse<APKNewVersionBean>> call, Response<CicadaResponse<APKNewVersionBean>> response) {
                // The response body and its data are dereferenced with no null check.
                APKNewVersionBean beaninfo = response.body().getResponsedata();

                TraceLogger.log(beaninfo.getDownloadlink());

                String currentVersion = UpdateManager.getVersionName(AboutZenActivity.this);
                TraceLogger.log(currentVersion);


                int cmp = UpdateManager.compareVersions(currentVersion, beaninfo.getVersion());


                // Equal strings, or a local version equal to or higher than the server's, count as
                // up to date.
                if (beaninfo.getVersion().equals(currentVersion) || cmp >= 0) {
                    ToastUtils.show("当前是最新版本");
                    return;
                } else {

                    // A new UpdateManager is built on each check and kept in the field so that the
                    // lambdas below can dismiss this same instance.
                    updateDialog = new UpdateManager(AboutZenActivity.this, beaninfo.getDownloadlink());


                    // The dialog is shown only while no download is running. The decision listener
                    // and the dismiss callback both just close it.
                    if (!updateDialog.isDownloading()) {
                        updateDialog.showMessageDialog(beaninfo.getVersion(), beaninfo.getVersiondescription(), 1);
                    }
                    updateDialog.setDecisionListener(r -> {
                        updateDialog.dismissDialog();
                    });
                    updateDialog.setDismissCallback(() -> {
                        updateDialog.dismissDialog();
                    });



                }
            }
        });

    }

    private void onBackClick(View v){
        finish();
    }


}
