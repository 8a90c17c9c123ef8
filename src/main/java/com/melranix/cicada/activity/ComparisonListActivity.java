/*
 * Screen with a transparent status bar, hidden navigation bar and a "报告对比" title. Its only action
 * is closing.
 */
package com.melranix.cicada.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.ixravia.zenlibrary.base.BaseActivity;
import com.melranix.cicada.R;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;

import app.ui.binding2.ActivityComparisonBinding;

public class ComparisonListActivity extends BaseActivity{

    public ActivityComparisonBinding binding;

    @Override
    public void loadData() {

    }

    @Override
    public void initView() {

        binding= ActivityComparisonBinding.inflate(LayoutInflater.from(this));

        setContentView(binding.getRoot());

        // Status bar icons go dark over the transparent bar, and the system navigation bar is
        // hidden.
        ImmersionBar.with(this)
                .transparentStatusBar()
                .statusBarDarkFont(true)
                .titleBar(binding.includedTitleBar.titleBar)
                .hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
                .init();

        // INVISIBLE keeps the right icon's space, so the title stays where it is in the bar.
        binding.includedTitleBar.rightIcon.setVisibility(View.INVISIBLE);

        ((TextView)binding.getRoot().findViewById(R.id.tv_title)).setText("报告对比");

    }

    @Override
    public void setListeners() {

        binding.includedTitleBar.leftIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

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
