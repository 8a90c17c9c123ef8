/*
 * Lists the user's orders under four tabs. initPresenter creates one TradeOrderFragment per entry
 * in TAB_TITLES and passes each its index under the key "position". initView hosts these fragments
 * in a ViewPager2 tied to a TabLayout, and a header text opens the feedback screen. Swiping is
 * turned off, so the page changes only when a tab is tapped.
 */
package com.melranix.cicada.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.ixravia.zenlibrary.base.BaseActivity;
import com.melranix.cicada.R;
import com.gyf.immersionbar.ImmersionBar;

import app.listener.SafeClickListener;
import com.google.android.material.tabs.TabLayoutMediator;
import app.ui.binding2.ActivityMyOrderInquiryBinding;
import app.family.TradeOrderFragment;
import ui.vip.adapter.MemberFragmentStateAdapter;

import java.util.ArrayList;

public class MyOrderInquiryActivity extends BaseActivity {
    public ActivityMyOrderInquiryBinding binding;
    /**
     * The length of this array sets the fragment count, and each index is both a tab's label and
     * the "position" its fragment receives.
     */
    public static final String[] TAB_TITLES = {"全部","待收货","已完成","已取消"};
    public ArrayList<Fragment> fragments;

    @Override
    public void loadData() {

    }

    @Override
    public void initView() {
        binding = ActivityMyOrderInquiryBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());

        ImmersionBar.with(this)
                .navigationBarColor(R.color.white)
                .navigationBarDarkIcon(true)
                .statusBarDarkFont(true)
                .titleBar(binding.llTitleBar)
                .init();

        binding.ivRight.setVisibility(View.GONE);
        binding.tvQuestion.setVisibility(View.VISIBLE);
        binding.tvTitle.setText("我的订单");
        binding.tvQuestion.setText("问题反馈");
        binding.tvQuestion.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                openActivity(ZenKnowledgeFeedbackActivity.class);
            }
        });
        binding.viewPager2.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
        // Swiping between pages is disabled; tapping a tab still switches pages through the
        // mediator.
        binding.viewPager2.setUserInputEnabled(false);

        // Uses the fragments from initPresenter, which must run before this, or the adapter
        // receives null.
        MemberFragmentStateAdapter fragmentStateAdapter = new MemberFragmentStateAdapter(this, fragments);
        binding.viewPager2.setAdapter(fragmentStateAdapter);
        // attach throws if the ViewPager2 has no adapter, so it follows setAdapter. Tab labels
        // line up with pages because both come from TAB_TITLES in the same order.
        new TabLayoutMediator(binding.tabOrderType, binding.viewPager2, (tab, position) -> tab.setText(TAB_TITLES[position])
        ).attach();
    }

    @Override
    public void setListeners() {
        binding.ivLeft.setOnClickListener(this::onBackClicked);
    }

    @Override
    public void initIntentData() {

    }

    @Override
    public void initPresenter() {
        setNetworkTip("我的订单", true);
        fragments = new ArrayList<>();
        for (int i = 0; i < TAB_TITLES.length; i++) {
            Fragment fragment = new TradeOrderFragment();
            Bundle bundle = new Bundle();
            // The third tab's fragment, for example, receives position 2.
            bundle.putInt("position", i);
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }
    }

    private void onBackClicked(View view) {
        finish();
    }
}
