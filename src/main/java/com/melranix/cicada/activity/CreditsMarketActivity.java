/*
 * Shows a points-store screen with a blue title bar, a vertical list and a link to the
 * exchange-record page. All setup happens in initView and setListeners, and the other lifecycle
 * hooks have empty bodies. The list is filled with three default CreditsMarketBean objects, so its
 * rows come from the beans' default values, not from loaded data.
 */
package com.melranix.cicada.activity;

import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixravia.zenlibrary.base.BaseActivity;
import com.melranix.cicada.R;
import com.melranix.cicada.actionCreditsMarket.CreditsMarketBean;
import com.gyf.immersionbar.ImmersionBar;

import app.adapter.CreditsMarketAdapter;
import app.ui.binding2.CreditsMarketBinding;

import java.util.ArrayList;

public class CreditsMarketActivity extends BaseActivity {

    public CreditsMarketBinding binding;

    @Override
    public void loadData() {

    }

    @Override
    public void initView() {
        binding = CreditsMarketBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
        // The title bar is handed to ImmersionBar so it is placed to fit below the status bar.
        ImmersionBar.with(this)
                .navigationBarColor(R.color.white)
                .navigationBarDarkIcon(true)
                .statusBarDarkFont(true)
                .titleBar(binding.titleBar.titleBar)
                .init();
        // The included title bar is recoloured to white text on blue with a white back arrow. The
        // right icon is made INVISIBLE, which keeps its space in the layout.
        binding.titleBar.titleText.setText("积分商城");
        binding.titleBar.titleText.setTextColor(getResources().getColor(R.color.white));
        binding.titleBar.titleBar.setBackgroundColor(getResources().getColor(R.color.blue_title_bar));
        binding.titleBar.leftIcon.setImageResource(R.drawable.ic_svg_left_white);
        binding.titleBar.rightIcon.setVisibility(View.INVISIBLE);

        ArrayList<CreditsMarketBean> listData = new ArrayList<>();
        // Three default beans give the list three rows, whatever their fields contain.
        for (int i = 0; i < 3; i++) {
            listData.add(new CreditsMarketBean());
        }
        CreditsMarketAdapter adapter = new CreditsMarketAdapter(R.layout.item_rv_credits_market, listData);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        //设置布局管理器
        mLayoutManager.setOrientation(RecyclerView.VERTICAL);
        binding.rvCreditsMarket.setLayoutManager(mLayoutManager);
        //设置adapter
        binding.rvCreditsMarket.setAdapter(adapter);
    }

    @Override
    public void setListeners() {
        // The white back arrow closes this screen.
        binding.titleBar.leftIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.tvForRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the exchange-record page and keeps this screen on the back stack.
                openActivity(ConvertRecordActivity.class);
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
