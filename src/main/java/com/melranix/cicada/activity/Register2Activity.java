/*
 * Shows the inflated Register2 layout and does nothing else: every lifecycle hook except initView
 * is empty, so there are no listeners, no data loading and no intent handling.
 */
package com.melranix.cicada.activity;

import android.view.LayoutInflater;

import com.ixravia.zenlibrary.base.BaseActivity;

import app.ui.binding2.Register2Binding;

public class Register2Activity extends BaseActivity {

    public Register2Binding binding;
    @Override public void initView() {
        binding = Register2Binding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
    }

    @Override public void loadData() {

    }


    @Override public void setListeners() {

    }

    @Override public void initIntentData() {

    }

    @Override public void initPresenter() {

    }
}
