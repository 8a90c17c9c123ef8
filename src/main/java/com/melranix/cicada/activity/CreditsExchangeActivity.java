/*
 * Shows the user's exchangeable credits and a vertical welfare list with a placeholder for when it
 * is empty, plus a button that opens the redeem-code page. initPresenter creates the list, and
 * loadData binds an adapter to that same list. initView reads the stored USER_INFORMATION, whose
 * family_id chooses between the family and personal coin labels.
 */
package com.melranix.cicada.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixravia.zenlibrary.base.BaseActivity;
import com.melranix.cicada.R;
import com.melranix.cicada.dao.bean.UserInformationBean;
import com.melranix.cicada.dao.bean.WelfareBean;
import com.gyf.immersionbar.ImmersionBar;

import app.ui.binding2.CreditsExchangeBinding;
import app.adapter2.WelfareAdapter;
import app.storage.prefs.SpUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class CreditsExchangeActivity extends BaseActivity {

    public CreditsExchangeBinding binding;
    /**
     * Shared with the adapter. It is created in initPresenter, so loadData relies on that step
     * having run first.
     */
    public ArrayList<WelfareBean> welfareList;
    public WelfareAdapter adapter;

    @Override
    public void loadData() {
        // The adapter gets this list object itself, so changes made to welfareList show up after a
        // notify call.
        adapter = new WelfareAdapter(R.layout.item_rv_welfare, welfareList);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        //设置布局管理器
        mLayoutManager.setOrientation(RecyclerView.VERTICAL);
        binding.rvWelfare.setLayoutManager(mLayoutManager);
        //设置adapter
        binding.rvWelfare.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        // Inflated without a parent and registered as the adapter's empty view, with its own text
        // and image.
        View emptyView = LayoutInflater.from(this).inflate(R.layout.item_null_data, null, false);
        ImageView ivNullData = emptyView.findViewById(R.id.iv_null_data);
        TextView tvNullData = emptyView.findViewById(R.id.tv_null_data);
        tvNullData.setText("兑换活动暂时是空的~");
        ivNullData.setImageResource(R.mipmap.bg_fire_log_null);
        adapter.setEmptyView(emptyView);
    }

    @Override
    public void initView() {
        binding = CreditsExchangeBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
        ImmersionBar.with(this)
                .navigationBarColor(R.color.white)
                .navigationBarDarkIcon(true)
                .transparentStatusBar()
                .statusBarDarkFont(true)
                .fullScreen(false)
                .titleBar(binding.llTitle)
                .init();

        // A fresh UserInformationBean is the fallback when nothing is stored, and it supplies both
        // the family_id and the credits.
        UserInformationBean userInformationBean = SpUtils.get("USER_INFORMATION", new UserInformationBean());

        // "#.#" keeps at most one decimal and drops a trailing zero, so 12.0 prints as "12" and
        // 12.34 as "12.3".
        DecimalFormat format = new DecimalFormat("#.#");

        // family_id is refreshed by CreateMyFamilyActivity's status request, and any nonzero value
        // selects the family coin label.
        if (userInformationBean.getFamily_id() != 0){ //家庭账户
            binding.tvCredites.setText(getResources().getString(R.string.family_zen_coin) + ":" + format.format(userInformationBean.getExchangeable_credits()));
        }else { //个人账户
            binding.tvCredites.setText(getResources().getString(R.string.zen_coin) + ":" + format.format(userInformationBean.getExchangeable_credits()));
        }
    }

    @Override
    public void setListeners() {
        binding.ivLeft.setOnClickListener(this::onBackClicked);
        binding.tvRedeemCode.setOnClickListener(this::onRedeemClicked);
    }

    @Override
    public void initIntentData() {

    }

    @Override
    public void initPresenter() {
        welfareList = new ArrayList<>();
    }

    private void onBackClicked(View view) {
        finish();
    }

    private void onRedeemClicked(View view) {
        // Opens the redeem-code page with request code 1.
        openActivityForResult(RedeemCodeActivity.class, 1);
    }
}
