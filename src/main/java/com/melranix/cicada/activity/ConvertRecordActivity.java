/*
 * Record screen whose title bar uses a drawable background, a white back arrow and white title
 * text.
 */
package com.melranix.cicada.activity;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;

import com.ixravia.zenlibrary.base.BaseActivity;
import com.melranix.cicada.R;
import com.gyf.immersionbar.ImmersionBar;

import app.ui.binding2.ActivityConvertRecordBinding;

public class ConvertRecordActivity extends BaseActivity {
    public ActivityConvertRecordBinding binding;

    @Override
    public void loadData() {

    }

    @Override
    public void initView() {

        binding= ActivityConvertRecordBinding.inflate(LayoutInflater.from(this));

        setContentView(binding.getRoot());

        ImmersionBar.with(this).navigationBarColor(R.color.white)
                .navigationBarDarkIcon(true)
                .statusBarDarkFont(true)
                .titleBar(binding.titleBar.titleBar)
                .init();

        // The white arrow and white title go with the drawable background set on the bar.
        binding.titleBar.leftIcon.setImageResource(R.drawable.ic_svg_left_white);

        binding.titleBar.titleBar.setBackground(getResources().getDrawable(R.drawable.bg_title_bar));

        binding.titleBar.titleText.setText(getResources().getString(R.string.for_record));

        binding.titleBar.titleText.setTextColor(Color.WHITE);

        // INVISIBLE keeps the title centred by holding the right icon's space.
        binding.titleBar.rightIcon.setVisibility(View.INVISIBLE);

    }

    @Override
    public void setListeners() {

        // The listener is on the whole title bar, so a tap anywhere on it closes the screen.
        binding.titleBar.titleBar.setOnClickListener(this::onBackClicked);

    }

    private void onBackClicked(View view) {

        finish();

    }

    @Override
    public void initIntentData() {

    }

    @Override
    public void initPresenter() {

    }
}
