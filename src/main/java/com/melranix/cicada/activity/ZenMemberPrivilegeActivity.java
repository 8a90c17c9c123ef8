/*
 * Shows the membership privilege screen: tabbed detail pages built from a server icon list, plus a
 * buy button that requests a purchase result and opens a credits payment popup. initIntentData
 * creates the view binding and initPresenter reads the stored user and creates the pay manager;
 * the other methods read binding and currentUser, so both must run first. loadData reads the
 * selected price from preferences and loads the icons. Each resume re-fetches user info, which
 * labels the buy button and binds its click to purchase. setLoadingState is shared by the
 * requests: it shows the progress view and blocks content clicks while a call is in flight.
 */
package com.melranix.cicada.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.ixravia.zenlibrary.base.BaseActivity;
import com.melranix.cicada.R;
import com.melranix.cicada.dao.bean.CicadaResponse;
import com.melranix.cicada.dao.bean.UserInformationBean;
import com.melranix.cicada.dao.bean.member.VipPriceBean;
import com.melranix.cicada.dao.bean.member.VipPrivilegesIconBean;
import com.melranix.cicada.dao.bean.member.VipResultBean;
import com.melranix.cicada.dao.retrofit.CicadaCallBack;
import com.gyf.immersionbar.ImmersionBar;

import app.ui.binding2.ZenMemberPrivilegeBinding;
import app.family.VipPrivilegeDetailFragment;
import api.CicadaServiceFactory;
import ui.vip.adapter.MemberPagerAdapter;
import app.member.pay.MemberPayManager;
import shared.common.util.LogUtil;
import app.listener.SafeClickListener;
import app.storage.prefs.SpUtils;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Response;

public class ZenMemberPrivilegeActivity extends BaseActivity {
    public ZenMemberPrivilegeBinding binding;
    /**
     * Read from preferences in loadData; the buy button always purchases this price, and the popup
     * also receives it.
     */
    public VipPriceBean vipPrice;
    /**
     * The stored login record, read once in initPresenter; it supplies the token and uid for the
     * purchase and user-info calls.
     */
    public UserInformationBean currentUser;
    /**
     * The server's copy of the user, replaced on every resume; it stays null until the first fetch
     * succeeds.
     */
    public UserInformationBean userInfo;
    public VipResultBean vipResult;
    public MemberPayManager payHelper;

    /**
     * Always returns the fixed label "开通", whatever the user's VIP data holds.
     */
    public final String getVipActionLabel() {
        userInfo.getVipinfos();
        return "开通";
    }

    /**
     * Does nothing until fetchUserInfo has filled userInfo, so the button has no click handler
     * before the first successful fetch.
     */
    public final void updateUserInfoView() {
        if (userInfo == null) {
            return;
        }
        userInfo.getVipinfos();
        binding.tvZenMemberOpen.setText("立即购买大脑测量包");
        bindBuyButton(0);
    }
    public ArrayList<Fragment> fragments;
    public ArrayList<String> titles;

    public final void loadPrivilegeIcons() {
        // 0 is View.VISIBLE; passing false stops the content from taking clicks while the request
        // runs.
        setLoadingState(0, false);
        // The token is re-read from preferences on each call, with an empty bean as fallback.
        CicadaServiceFactory.createCicadaProtocol().getVipPrivilegesIco("Bearer " + SpUtils.getOrDefault(
                "USER_INFORMATION", new UserInformationBean()).getToken(),11).enqueue(new CicadaCallBack<CicadaResponse<ArrayList<VipPrivilegesIconBean>>>() {
            @Override
            public void onFail(Throwable e) {
                setLoadingState(View.GONE, true);
                // These comparisons call equals on the constant; for a failure with a null message
                // the toast handler shows nothing.
                if ("LOGGED_ON_OTHER_DEVICE".equals(e.getMessage())) {
                    showLoginDialog(LoginActivity.class);
                } else if ("暂无网络连接".equals(e.getMessage())) {
                    postMessage(getResources().getString(R.string.net));
                } else {
                    postMessage(e.getMessage());
                }
            }

            @Override
            public void onSuccess(Call<CicadaResponse<ArrayList<VipPrivilegesIconBean>>> call, Response<CicadaResponse<ArrayList<VipPrivilegesIconBean>>> response) {
                setLoadingState(View.GONE, true);
                // Only the response body's data list is used; no status field is checked here.
                ArrayList<VipPrivilegesIconBean> responsedata = response.body().getResponsedata();

                titles = new ArrayList<>();
                fragments = new ArrayList<>();
                ArrayList<VipPrivilegesIconBean> enabledItems = new ArrayList<>();
                // Only icons flagged 1 become pages; for flags 1, 0, 1 the pager gets two pages.
                for (VipPrivilegesIconBean icon : responsedata) {
                    if (icon.getIsenabled() == 1) {
                        enabledItems.add(icon);
                    }
                }
                // Titles and fragments are filled at the same index, so tab i shows the title of
                // page i.
                for (int i = 0; i < enabledItems.size(); i++) {
                    Bundle bundle = new Bundle();
                    // These three argument keys are what each detail fragment is given to show its
                    // page.
                    bundle.putInt("id", enabledItems.get(i).getId());
                    bundle.putString("title", enabledItems.get(i).getTitle());
                    bundle.putString("url", enabledItems.get(i).getUrl());
                    VipPrivilegeDetailFragment fragment = new VipPrivilegeDetailFragment();
                    fragment.setArguments(bundle);
                    fragments.add(fragment);
                    titles.add(enabledItems.get(i).getTitle());
                }
                MemberPagerAdapter pagerAdapter = new MemberPagerAdapter(getSupportFragmentManager(), fragments, titles);
                binding.vpZenMemberPrivilege.setAdapter(pagerAdapter);

                // Keeps up to three pages on each side of the current one alive instead of
                // rebuilding them on swipe.
                binding.vpZenMemberPrivilege.setOffscreenPageLimit(3);
                //将TabLayout和ViewPager进行关联，让两者联动起来
                binding.tlZenMemberPrivilege.setupWithViewPager(binding.vpZenMemberPrivilege);
                binding.bgFragmentMemberMenuIndicator.setViewPager(binding.vpZenMemberPrivilege);
                binding.bgFragmentMemberMenuIndicator.setSelectedColor(getResources().getColor(R.color.zen_member_service_terms));
                // getTabAt returns null for an index out of range, so a stored 5 with three tabs
                // selects nothing and the first tab stays selected.
                int tabPosition = SpUtils.getOrDefault("ICON_POSITION_ZEN", 0);
                if (binding.tlZenMemberPrivilege.getTabAt(tabPosition) != null) {
                    binding.tlZenMemberPrivilege.getTabAt(tabPosition).select();
                }
            }
        });
    }

    public void purchase(VipPriceBean item) {
        setLoadingState(0, false);
        // Sends the chosen price id and the stored user's uid; the result is needed before the
        // popup can open.
        CicadaServiceFactory.createCicadaProtocol().getVIPStatusWithResult("Bearer " + SpUtils.getOrDefault(
                "USER_INFORMATION", new UserInformationBean()).getToken(), item.getId(), currentUser.getUid()).enqueue(new CicadaCallBack<CicadaResponse<VipResultBean>>() {
            @Override
            public void onFail(Throwable e) {
                setLoadingState(View.GONE, true);
                if ("LOGGED_ON_OTHER_DEVICE".equals(e.getMessage())) {
                    showLoginDialog(LoginActivity.class);
                } else if ("暂无网络连接".equals(e.getMessage())) {
                    postMessage(getResources().getString(R.string.net));
                } else {
                    postMessage(e.getMessage());
                }
            }

            @Override
            public void onSuccess(Call<CicadaResponse<VipResultBean>> call, Response<CicadaResponse<VipResultBean>> response) {
                setLoadingState(View.GONE, true);
                // Kept in a field as well as passed on to the popup.
                vipResult = response.body().getResponsedata();
                LogUtil.log(helper.toJson(vipResult));
                // The progress view and content layout are handed over so the popup can manage the
                // same loading state.
                payHelper.showCreditsPayPopup(ZenMemberPrivilegeActivity.this, 0, vipResult, getVipActionLabel(), vipPrice, userInfo, binding.progressView, binding.contentLayout);
            }
        });
    }

    public void fetchUserInfo() {
        // Unlike the other calls, the token comes from the record cached in initPresenter, not a
        // fresh preferences read.
        CicadaServiceFactory.createCicadaProtocol().getVipUserInfo("Bearer " + currentUser.getToken(), currentUser.getUid()).enqueue(new CicadaCallBack<CicadaResponse<UserInformationBean>>() {
            @Override
            public void onFail(Throwable e) {
                // No loading state is reset here because this request never shows the progress
                // view.
                if ("LOGGED_ON_OTHER_DEVICE".equals(e.getMessage())) {
                    showLoginDialog(LoginActivity.class);
                } else if ("暂无网络连接".equals(e.getMessage())) {
                    postMessage(getResources().getString(R.string.net));
                } else {
                    postMessage(e.getMessage());
                }
            }

            @Override
            public void onSuccess(Call<CicadaResponse<UserInformationBean>> call, Response<CicadaResponse<UserInformationBean>> response) {
                userInfo = response.body().getResponsedata();
                // Refreshing the view also re-binds the buy button.
                updateUserInfoView();
            }
        });

    }

    public final void bindBuyButton(int position) {
        // A view holds one click listener, so each refresh replaces the previous one instead of
        // adding another.
        binding.tvZenMemberOpen.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View view) {
                // Uses the vipPrice field, which loadData read from preferences.
                purchase(vipPrice);
            }
        });

    }

    public void setLoadingState(int visibility, boolean state) {
        // Guarded because callbacks or onRestart can arrive when the binding has not been created.
        if (binding != null) {
            binding.contentLayout.setChildClickable(state);
            binding.progressView.setVisibility(visibility);
        }
    }

    @Override
    public void initView() {

    }

    @Override
    public void loadData() {
        // Whatever object is stored under this key is cast to a price bean.
        vipPrice = (VipPriceBean) SpUtils.get("SELECT_PRICE_ZEN");
        loadPrivilegeIcons();
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void setListeners() {
        binding.ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initIntentData() {
        // Created here; later methods depend on the binding existing.
        binding = ZenMemberPrivilegeBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
        // Records in preferences that the ZEN VIP detail screen is the active screen type.
        SpUtils.put("ACTIVITY_TYPE", "ZEN_VIP_DETAIL");
        ImmersionBar.with(this).navigationBarColor(R.color.white)
                .navigationBarDarkIcon(true).titleBar(binding.rlTitle).init();
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // On return from another screen, such as the payment flow, clears any loading overlay
        // still showing.
        setLoadingState(View.GONE, true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the first, so user info follows changes made on other
        // screens.
        fetchUserInfo();
    }

    @Override
    public void initPresenter() {
        // Falls back to an empty bean when no user is stored.
        currentUser = SpUtils.getOrDefault("USER_INFORMATION", new UserInformationBean());
        payHelper = new MemberPayManager();
    }
}
