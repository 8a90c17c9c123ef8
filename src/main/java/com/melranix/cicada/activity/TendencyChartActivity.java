/*
 * Shows the same layout as the Tencent binding screen but with none of its text, listeners or
 * data, because every lifecycle hook besides initView is empty.
 */
package com.melranix.cicada.activity;

import android.view.LayoutInflater;

import com.ixravia.zenlibrary.base.BaseActivity;

import app.ui.binding2.ActivityTencentBinding;

public class TendencyChartActivity extends BaseActivity {

    public ActivityTencentBinding binding;

    @Override
    public void initView() {
        binding = ActivityTencentBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initIntentData() {

    }

    @Override
    public void loadData() {

    }

    @Override
    public void setListeners() {

    }
}
