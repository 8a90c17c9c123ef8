/*
 * Shown after a failed payment. The back arrow and the back button both just close the screen. The
 * order button opens MyOrderInquiryActivity and then closes this screen, so going back from the
 * order list skips it. The data, intent and presenter hooks are empty.
 */
package com.melranix.cicada.activity;

import android.view.LayoutInflater;
import android.view.View;

import com.ixravia.zenlibrary.base.BaseActivity;
import com.melranix.cicada.R;
import com.gyf.immersionbar.ImmersionBar;

import app.listener.SafeClickListener;
import app.ui.binding2.PayFailBinding;

public class PayFailActivity extends BaseActivity {
    public PayFailBinding binding;
    @Override
    public void loadData() {

    }

    @Override
    public void initView() {
        binding = PayFailBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());

        // Uses a transparent status bar with dark icons; titleBar makes the settingLayout header
        // sit below the status bar.
        ImmersionBar.with(this)
                .navigationBarColor(R.color.white)
                .navigationBarDarkIcon(true)
                .transparentStatusBar()
                .statusBarDarkFont(true)
                .fullScreen(false)
                .titleBar(binding.payTitleBar.settingLayout)
                .init();
    }

    @Override
    public void setListeners() {
        binding.payTitleBar.payLeftIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.btnPayBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.btnToOrder.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                openActivity(MyOrderInquiryActivity.class);
                // Finishing after the launch removes this screen from the back stack.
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
}
