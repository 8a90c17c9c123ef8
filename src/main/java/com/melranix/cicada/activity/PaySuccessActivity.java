/*
 * Shown after a successful payment; it returns on its own after a countdown or when the finish
 * button is tapped. loadData subscribes to a one-second interval observed on the main thread, and
 * each tick shows the seconds left. Once the count goes negative, it disposes the subscription and
 * closes the screen. Both exits first open BrainTestActivity when the stored ACTIVITY_TYPE is
 * BRAIN_TEST. onDestroy disposes the subscription, so it needs loadData to have run.
 */
package com.melranix.cicada.activity;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.ixravia.zenlibrary.base.BaseActivity;
import com.melranix.cicada.R;
import com.gyf.immersionbar.ImmersionBar;

import app.storage.prefs.SpUtils;
import app.ui.binding2.PaySuccessBinding;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class PaySuccessActivity extends BaseActivity {
    public PaySuccessBinding binding;
    /**
     * interval emits 0, 1, 2 and so on, the first after one second. Ticks 0 to 3 display 3, 2, 1
     * and 0; tick 4 arrives about five seconds after subscribing, gives -1 and closes the screen.
     */
    public long countdownSeconds = 3;
    /**
     * Captured in onSubscribe, then disposed when the countdown ends and again in onDestroy.
     */
    public Disposable countdownSubscription;
    /**
     * Read in initView with an empty default, so the BrainTestActivity branch runs only for the
     * exact value BRAIN_TEST.
     */
    public String activityType;

    @Override
    public void loadData() {
        // interval emits on a background scheduler by default; observeOn moves onNext to the main
        // thread so it can update views.
        Observable.interval(1000, TimeUnit.MILLISECONDS)
                //发送Long类型的时间
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable s) {
                        countdownSubscription = s;
                    }

                    @Override
                    public void onNext(Long aLong) {
                        // Seconds remaining: countdownSeconds minus the number of ticks so far.
                        long millisUntilFinished = countdownSeconds - aLong;
                        if(millisUntilFinished>=0){
                            binding.cutDown.setText(millisUntilFinished + "秒后自动返回");
                        }else{
                            //取消订阅
                            countdownSubscription.dispose();
                            // The subscription is disposed first so that no further tick reaches
                            // onNext while the screen closes.
                            if("BRAIN_TEST".equals(activityType)){
                                openActivity(BrainTestActivity.class);
                                finish();
                            }
                            finish();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void initView() {
        binding = PaySuccessBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());

        ImmersionBar.with(this)
                .navigationBarColor(R.color.white)
                .navigationBarDarkIcon(true)
                .transparentStatusBar()
                .statusBarDarkFont(true)
                .fullScreen(false)
                .titleBar(binding.payTitleBar.settingLayout)
                .init();

        activityType = SpUtils.get("ACTIVITY_TYPE","");


        String info = getIntent().getStringExtra("info");
        if (!TextUtils.isEmpty(info)) {
            // TextUtils.isEmpty treats null as empty, so without an "info" extra the text view
            // keeps its layout text.
            binding.tvCreditsInfo.setText("投资积分+" + info);
        }
    }

    @Override
    public void setListeners() {
        binding.payTitleBar.payLeftIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.btnPayFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if("BRAIN_TEST".equals(activityType)){
                    openActivity(BrainTestActivity.class);
                    finish();
                }
                finish();
            }
        });
    }

    @Override
    public void initIntentData() {

    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the ticks when the screen is destroyed early, so onNext no longer updates views or
        // opens screens.
        countdownSubscription.dispose();
    }
}
