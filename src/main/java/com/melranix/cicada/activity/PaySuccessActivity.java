package com.melranix.cicada.activity;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.ixravia.zenlibrary.base.BaseActivity;
import com.melranix.cicada.R;
import com.gyf.immersionbar.ImmersionBar;

import d.b0.a.g_2;
import app.ui.binding2.PaySuccessBinding;

import e.b.a.a.b.b_2;
import e.b.a.b.e_2;
import e.b.a.b.i_2;
import e.b.a.c.c_2;

import java.util.concurrent.TimeUnit;

/**
 * Payment success screen that counts down and then closes itself, or goes back to the brain test
 * when the purchase began there.
 */
public class PaySuccessActivity extends BaseActivity {
    public PaySuccessBinding binding;
    /**
     * Seconds shown before the screen closes automatically.
     */
    public long countdownSeconds = 3;
    public c_2 countdownSubscription;
    public String activityType;

    @Override
    public void loadData() {
        // Emits 0, 1, 2, … once a second. With a start of 3 the label reads 3, 2, 1, 0, and the
        // screen leaves on the fifth tick (value 4), when the remaining count goes negative.
        e_2.e(1000, TimeUnit.MILLISECONDS)
                //发送Long类型的时间
                .f(b_2.b())
                .a(new i_2<Long>() {
                    @Override
                    public void onSubscribe(c_2 s) {
                        // The handle is stored so the timer can be stopped both here and in
                        // onDestroy.
                        countdownSubscription = s;
                    }

                    @Override
                    public void onNext(Long aLong) {
                        // In spite of the name this counts seconds, not milliseconds.
                        long millisUntilFinished = countdownSeconds - aLong;
                        if(millisUntilFinished>=0){
                            binding.cutDownText.setText(millisUntilFinished + "秒后自动返回");
                        }else{
                            //取消订阅
                            countdownSubscription.dispose();
                            if("BRAIN_TEST".equals(activityType)){
                                openActivity(BrainTestActivity.class);
                                finish();
                            }
                            // Runs on both branches; when the activity type is a brain test,
                            // finish is called a second time, which changes nothing.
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
                .titleBar(binding.titleBar.titleBarLayout)
                .init();

        // Reads the stored type of the flow that led to this purchase, falling back to an empty
        // string; only "BRAIN_TEST" changes where the screen goes next.
        activityType = g_2.d("ACTIVITY_TYPE","");


        String info = getIntent().getStringExtra("info");
        // The credits line is only updated when the caller passed a non-empty "info" extra.
        if (!TextUtils.isEmpty(info)) {
            binding.creditsInfoText.setText("投资积分+" + info);
        }
    }

    @Override
    public void setListeners() {
        binding.titleBar.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.payFinishButton.setOnClickListener(new View.OnClickListener() {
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
        // Stops the timer so it can't fire into a closed screen. This assumes onSubscribe has
        // already run; if it hasn't, countdownSubscription is still null.
        countdownSubscription.dispose();
    }
}
