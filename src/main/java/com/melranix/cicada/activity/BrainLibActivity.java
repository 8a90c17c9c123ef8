/*
 * Lab menu screen that shows a three-column grid of tool entries; its one entry opens
 * LibBrightnessControlActivity. loadData creates the adapter that setListeners attaches its click
 * listener to. The title-bar back arrow and the system back key both close the screen with a zoom
 * transition.
 */
package com.melranix.cicada.activity;

import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.ixravia.zenlibrary.base.BaseActivity;
import com.melranix.cicada.R;
import com.melranix.cicada.menu.CommonToolsBean;
import com.gyf.immersionbar.ImmersionBar;

import app.adapter3.CommonToolsAdapter;
import app.media.DebouncedItemClickListener;
import app.ui.binding2.ActivityBrainLibBinding;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;

public class BrainLibActivity extends BaseActivity {
    public ActivityBrainLibBinding binding;
    public CommonToolsAdapter adapter;

    @Override
    public void loadData() {
        ArrayList<CommonToolsBean> list = new ArrayList<>();
        // The only entry, so it sits at position 0, which the click listener checks.
        list.add(new CommonToolsBean(R.drawable.ic_svg_light_screen, 0, "视频实验室", ""));

        adapter = new CommonToolsAdapter(R.layout.item_rv_my_common_tools, list);
        // GridLayoutManager is a LinearLayoutManager, so vertical orientation here means three
        // items per row, filled downward.
        LinearLayoutManager layoutManager = new GridLayoutManager(this, 3);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.rvLib.setLayoutManager(layoutManager);
        binding.rvLib.setAdapter(adapter);
    }

    @Override
    public void initView() {
        binding = ActivityBrainLibBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());

        ImmersionBar.with(this)
                .navigationBarColor(R.color.white)
                .navigationBarDarkIcon(true)
                .statusBarDarkFont(true)
                .titleBar(binding.titleBar.titleBar)
                .init();

        binding.titleBar.titleText.setText("脑科学实验室");
        binding.titleBar.rightIcon.setVisibility(View.INVISIBLE);
    }

    @Override
    public void setListeners() {
        binding.titleBar.leftIcon.setOnClickListener((new View.OnClickListener() {
            @Override
            public void onClick(View it) {
                finishWithAnimation();
            }
        }));
        adapter.setOnItemClickListener(new DebouncedItemClickListener() {
            @Override
            public void onDebouncedClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int position) {
                // Only position 0 has a target; taps on any other position do nothing.
                if(position==0)
                    openActivity(LibBrightnessControlActivity.class);
            }
        });
    }

    @Override
    public void initIntentData() {

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // finishWithAnimation follows the default handling so that the zoom exit transition is
        // applied.
        finishWithAnimation();
    }

    @Override
    public void initPresenter() {

    }

    public final void finishWithAnimation() {
        finish();
        // Called right after finish, this replaces the default exit transition with the zoom
        // animations.
        overridePendingTransition(R.anim.zoom_smaller_enter, R.anim.zoom_smaller_exit);
    }
}
