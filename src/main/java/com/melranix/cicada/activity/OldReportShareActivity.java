/*
 * Loads one report by the name passed in the intent and shows it as the only row of a
 * RecyclerView. The report can then be shared to WeChat as a mini-program card with a bitmap of
 * that list. showLoading shows a spinner and blocks taps on the container while the request runs.
 * Both callbacks clear the spinner and blocking again.
 */
package com.melranix.cicada.activity;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.ixravia.zenlibrary.base.BaseActivity;
import com.melranix.cicada.R;
import com.melranix.cicada.dao.bean.CicadaResponse;
import com.melranix.cicada.dao.bean.ThirdReport.ShareOneReportBean;
import com.melranix.cicada.dao.retrofit.CicadaCallBack;
import com.gyf.immersionbar.ImmersionBar;

import app.listener.BitmapUtils;
import app.listener.SafeClickListener;
import app.report.adapter.ShareReportAdapter;
import app.ui.binding2.ActivityOldReportShareBinding;
import api.CicadaServiceFactory;
import app.wechat.WechatHelper;
import app.toast.ToastUtils2;

import java.util.ArrayList;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Response;

public class OldReportShareActivity extends BaseActivity {
    public ActivityOldReportShareBinding binding;
    /**
     * Taken from the intent extra "name"; it is used both as the request parameter and as the name
     * passed along when sharing.
     */
    public String reportName;
    @Override
    public void loadData() {
        reportName = getIntent().getStringExtra("name");
        loadShareReport(reportName);
    }

    /**
     * Loading is switched on before the asynchronous request and off in both callbacks, so the
     * screen never stays blocked after a reply.
     */
    public final void loadShareReport(String name){
        showLoading(true);
        CicadaServiceFactory.createCicadaProtocol().getShareOneReport(name).enqueue(new CicadaCallBack<CicadaResponse<ShareOneReportBean>>() {
            @Override
            public void onFail(Throwable e) {
                showLoading(false);
                // Objects.equals accepts a null message, so a failure without text goes to the
                // warning toast.
                if(Objects.equals(e.getMessage(), "LOGGED_ON_OTHER_DEVICE")){
                    showLoginDialog(LoginActivity.class);
                }else{
                    ToastUtils2.showWarning(e.getMessage());
                }
            }

            @Override
            public void onSuccess(Call<CicadaResponse<ShareOneReportBean>> call, Response<CicadaResponse<ShareOneReportBean>> response) {
                showLoading(false);
                ShareOneReportBean result =
                        response.body().getResponsedata();
                //分享每一个报告-结果展示
                ArrayList<ShareOneReportBean> shareReport = new ArrayList<>();
                // The adapter takes a list, so the single report is wrapped in a list of one.
                shareReport.add(result);
                // A fresh adapter and layout manager are created on each successful load.
                ShareReportAdapter shareReportAdapter = new ShareReportAdapter(R.layout.item_rv_report_item_nine,shareReport);
                LinearLayoutManager manager1 = new LinearLayoutManager(OldReportShareActivity.this);
                manager1.setOrientation(LinearLayoutManager.VERTICAL);

                binding.rvSynthesize.setLayoutManager(manager1);
                binding.rvSynthesize.setAdapter(shareReportAdapter);

            }
        });
    }

    public final void showLoading(boolean isLoading) {
        binding.svProgress.setVisibility(isLoading ? View.VISIBLE : View.GONE);
        // While loading, taps on ccll's children are disabled; they are enabled again when loading
        // ends.
        binding.ccll.setChildClickable(!isLoading);
    }

    @Override
    public void initView() {
        binding = ActivityOldReportShareBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());

        binding.titleBar.titleText.setText("报告分享");

        ImmersionBar.with(this)
                .navigationBarColor(R.color.white)
                .navigationBarDarkIcon(true)
                .statusBarDarkFont(true)
                .titleBar(binding.titleBar.titleBar)
                .init();

    }

    @Override
    public void setListeners() {
        binding.titleBar.leftIcon.setOnClickListener(this::onBackClicked);
        binding.titleBar.rightIcon.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                // With zero width or height the list has not been laid out, so there is nothing to
                // capture and the tap does nothing.
                if(binding.rvSynthesize.getHeight() > 0 && binding.rvSynthesize.getWidth() > 0){
                    //截取recyclerview长截图
                    Bitmap myBitmap = BitmapUtils.fromView(binding.rvSynthesize);
                    // The share only goes ahead when the WeChat app is reported as installed;
                    // otherwise a toast says it is missing.
                    if(WechatHelper.getInstance().getApi().isWXAppInstalled()){
                        WechatHelper.getInstance().shareMiniProgramReport(reportName,myBitmap);
                    }else{
                        ToastUtils2.showToast("您还没有安装微信");
                    }
                }
            }
        });
    }

    @Override
    public void initIntentData() {

    }

    @Override
    public void initPresenter() {
        setNetworkTip(getResources().getString(R.string.report_share),true);
    }

    private void onBackClicked(View view) {
        finish();
    }
}
