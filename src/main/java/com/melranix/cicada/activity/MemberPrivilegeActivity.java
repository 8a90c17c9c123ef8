/*
 * Shows the member privilege pages and starts a VIP purchase from them. loadData reads the
 * selected price from preferences and fetches the privilege list. Each enabled entry becomes a
 * VipPrivilegeDetailFragment in a tabbed pager. Each onResume fetches the user's VIP info into
 * vipUserInfo, which sets the action button text and only then attaches the click that calls
 * purchaseVip. purchaseVip requests a purchase result and hands it to MemberPayManager together
 * with a label from computeVipStatusLabel. setLoadingState toggles the progress view and the
 * clickability of the layout around each request.
 */
package com.melranix.cicada.activity;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.ixravia.zenlibrary.base.BaseActivity;
import com.melranix.cicada.R;
import com.melranix.cicada.dao.bean.CicadaResponse;
import com.melranix.cicada.dao.bean.UserInformationBean;
import com.melranix.cicada.dao.bean.member.VipInfos;
import com.melranix.cicada.dao.bean.member.VipPriceBean;
import com.melranix.cicada.dao.bean.member.VipPrivilegesIconBean;
import com.melranix.cicada.dao.bean.member.VipResultBean;
import com.melranix.cicada.dao.retrofit.CicadaCallBack;
import com.gyf.immersionbar.ImmersionBar;

import app.listener.SafeClickListener;
import app.ui.binding2.MemberPrivilegeBinding;
import app.family.VipPrivilegeDetailFragment;
import app.member.pay.MemberPayManager;
import app.core.TraceLogger;
import api.CicadaServiceFactory;
import ui.vip.adapter.MemberPagerAdapter;
import app.storage.prefs.SpUtils;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Member privilege brief introduction page:
 * Introduces each privilege of members
 */
public class MemberPrivilegeActivity extends BaseActivity {

    public MemberPrivilegeBinding binding;
    /**
     * Read from preferences in loadData. purchaseVip calls getId on it, so it must be non-null
     * once the button is tapped.
     */
    public VipPriceBean selectedPrice;
    public VipResultBean vipResult;
    public UserInformationBean userInfo;
    /**
     * Null until the first loadUserInfo response arrives. Both status methods read its vipinfos
     * list.
     */
    public UserInformationBean vipUserInfo;
    public ArrayList<Fragment> fragments;
    public ArrayList<String> titles;
    public MemberPayManager payHelper;

    /**
     * Derives the status label passed to the pay popup from the user's VIP entries. With no
     * entries, or a single non-svip entry, it returns the first label. Otherwise the svip entry
     * decides: zero vip days picks one label and any other value picks the other. With several
     * entries, the last svip entry in the list wins. If none of several entries is svip, the
     * result is null. It is only reached through the button click, which is attached after
     * vipUserInfo is set.
     */
    public final String computeVipStatusLabel() {
        ArrayList<VipInfos> vipinfos = this.vipUserInfo.getVipinfos();
        switch (vipinfos.size()) {
            case 0:
                return "\u5f00\u901a";
            case 1:
                if ("svip".equals(vipinfos.get(0).getVip_bm())) {
                    return vipinfos.get(0).getVip_days() == 0 ? "\u6fc0\u6d3b" : "\u7eed\u8d39";
                } else {
                    return "\u5f00\u901a";
                }
            default:
                String str = null;
                for (VipInfos vipInfos : vipinfos) {
                    if ("svip".equals(vipInfos.getVip_bm())) {
                        str = vipInfos.getVip_days() == 0 ?
                                "\u6fc0\u6d3b" : "\u7eed\u8d39";
                    }
                }
                return str;
        }
    }

    /**
     * Shows the progress view and blocks clicks until a response arrives. The auth header is
     * "Bearer " followed by the token stored under USER_INFORMATION, or the token of an empty bean
     * if none is stored.
     */
    public final void loadVipPrivileges() {
        this.setLoadingState(View.VISIBLE, false);
        CicadaServiceFactory.createCicadaProtocol().getVipPrivilegesIco(
                "Bearer " + SpUtils.get("USER_INFORMATION", new UserInformationBean()).getToken(), 10).enqueue(new CicadaCallBack<CicadaResponse<ArrayList<VipPrivilegesIconBean>>>() {
            @Override
            public void onSuccess(Call<CicadaResponse<ArrayList<VipPrivilegesIconBean>>> call, Response<CicadaResponse<ArrayList<VipPrivilegesIconBean>>> response) {
                MemberPrivilegeActivity.this.setLoadingState(View.GONE, true);
                ArrayList<VipPrivilegesIconBean> json = response.body().getResponsedata();

                TraceLogger.log("time\uff1a" + MemberPrivilegeActivity.this.helper.toJson(json));
                MemberPrivilegeActivity.this.fragments = new ArrayList<>();
                MemberPrivilegeActivity.this.titles = new ArrayList<>();
                ArrayList<VipPrivilegesIconBean> uiData = new ArrayList();

                // Determine whether the option is viewable according to isenabled,
                // 1 means viewable
                for (VipPrivilegesIconBean item : json) {
                    if (item.getIsenabled() == 1) {
                        uiData.add(item);
                    }
                }

                // fragments and titles are filled in the same order, so tab i shows the title of
                // page i. Each fragment receives that entry's id, title and url as arguments.
                for (int i = 0; i < uiData.size(); i++) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("id", uiData.get(i).getId());
                    bundle.putString("title", uiData.get(i).getTitle());
                    bundle.putString("url", uiData.get(i).getUrl());
                    Fragment fragment = new VipPrivilegeDetailFragment();
                    fragment.setArguments(bundle);
                    MemberPrivilegeActivity.this.fragments.add(fragment);//Page Show
                    MemberPrivilegeActivity.this.titles.add(uiData.get(i).getTitle());//Title
                }
                MemberPagerAdapter adapter = new MemberPagerAdapter(MemberPrivilegeActivity.this.getSupportFragmentManager(), MemberPrivilegeActivity.this.fragments, MemberPrivilegeActivity.this.titles);
                MemberPrivilegeActivity.this.binding.viewPager.setAdapter(adapter);
                // Keeps up to three pages on each side of the current one alive instead of
                // recreating them while swiping.
                MemberPrivilegeActivity.this.binding.viewPager.setOffscreenPageLimit(3);
                // Link the tabs and the indicator to the pager
                MemberPrivilegeActivity.this.binding.tabLayout.setupWithViewPager(MemberPrivilegeActivity.this.binding.viewPager);
                MemberPrivilegeActivity.this.binding.pageIndicator.setViewPager(MemberPrivilegeActivity.this.binding.viewPager);
                MemberPrivilegeActivity.this.binding.pageIndicator.setSelectedColor(MemberPrivilegeActivity.this.getResources().getColor(R.color.member_vip_open));
                // Reopens the tab index stored under ICON_POSITION_FAMILY, or 0 if none is stored.
                // The index must be smaller than the number of enabled entries, because select is
                // called on the tab that is returned.
                MemberPrivilegeActivity.this.binding.tabLayout.getTabAt((int) SpUtils.get("ICON_POSITION_FAMILY", 0)).select();
            }

            @Override
            public void onFail(Throwable th) {
                MemberPrivilegeActivity.this.setLoadingState(View.GONE, true);
                // The message must be non-null because equals is called on it. A session taken
                // over by another device leads to the login dialog; every other failure text is
                // shown to the user.
                if (th.getMessage().equals("LOGGED_ON_OTHER_DEVICE")) {
                    MemberPrivilegeActivity.this.showLoginDialog(LoginActivity.class);
                } else {
                    MemberPrivilegeActivity.this.postMessage(th.getMessage());
                }
            }
        });
    }

    /**
     * The request uses the id of the passed price, while the pay popup receives the selectedPrice
     * field. They match because the only caller passes that field. userInfo must be loaded for its
     * uid.
     */
    public void purchaseVip(VipPriceBean vipPriceBean) {
        setLoadingState(View.VISIBLE, false);
        CicadaServiceFactory.createCicadaProtocol().getVIPStatusWithResult(
                "Bearer " + SpUtils.get("USER_INFORMATION", new UserInformationBean()).getToken(), vipPriceBean.getId(), this.userInfo.getUid()).enqueue(new CicadaCallBack<CicadaResponse<VipResultBean>>() {
            @Override
            public void onSuccess(Call<CicadaResponse<VipResultBean>> call, Response<CicadaResponse<VipResultBean>> response) {
                MemberPrivilegeActivity.this.setLoadingState(View.GONE, true);
                MemberPrivilegeActivity.this.vipResult = response.body().getResponsedata();
                TraceLogger.log(MemberPrivilegeActivity.this.helper.toJson(MemberPrivilegeActivity.this.vipResult));
                // The progress view and the clickable layout are passed along so the payment flow
                // can drive the same loading state this activity uses.
                MemberPrivilegeActivity.this.payHelper.showCreditsPayPopup(MemberPrivilegeActivity.this, 1, MemberPrivilegeActivity.this.vipResult, MemberPrivilegeActivity.this.computeVipStatusLabel(),
                        MemberPrivilegeActivity.this.selectedPrice, MemberPrivilegeActivity.this.vipUserInfo, MemberPrivilegeActivity.this.binding.progress, MemberPrivilegeActivity.this.binding.clickableLayout);
            }

            @Override
            public void onFail(Throwable th) {
                MemberPrivilegeActivity.this.setLoadingState(View.GONE, true);
                if (th.getMessage().equals("LOGGED_ON_OTHER_DEVICE")) {
                    MemberPrivilegeActivity.this.showLoginDialog(LoginActivity.class);
                } else {
                    MemberPrivilegeActivity.this.postMessage(th.getMessage());
                }
            }
        });
    }

    /**
     * Sets the button text with the same branching as computeVipStatusLabel. With several entries
     * and none of them svip, the current text is kept. The early return leaves the button without
     * a purchase click until VIP info has loaded.
     */
    public final void updateVipButtonText() {
        if (this.vipUserInfo == null) {
            return;
        }
        ArrayList<VipInfos> vipinfos = this.vipUserInfo.getVipinfos();
        switch (vipinfos.size()) {
            case 0:
                this.binding.openText.setText("\u7acb\u5373\u5f00\u901a\u5c0f\u7985\u5bb6\u5ead\u4f1a\u5458");
                break;
            case 1:
                VipInfos vipInfos = vipinfos.get(0);
                if (!"svip".equals(vipInfos.getVip_bm())) {
                    this.binding.openText.setText("\u7acb\u5373\u5f00\u901a\u5c0f\u7985\u5bb6\u5ead\u4f1a\u5458");
                    break;
                } else if (vipInfos.getVip_days() != 0) {
                    this.binding.openText.setText("\u7acb\u5373\u7eed\u8d39\u5c0f\u7985\u5bb6\u5ead\u4f1a\u5458");
                    break;
                } else {
                    this.binding.openText.setText("\u7acb\u5373\u6fc0\u6d3b\u5c0f\u7985\u5bb6\u5ead\u4f1a\u5458");
                    break;
                }
            default:
                for (VipInfos vipInfos2 : vipinfos) {
                    if ("svip".equals(vipInfos2.getVip_bm())) {
                        if (vipInfos2.getVip_days() != 0) {
                            this.binding.openText.setText("\u7acb\u5373\u7eed\u8d39\u5c0f\u7985\u5bb6\u5ead\u4f1a\u5458");
                        } else {
                            this.binding.openText.setText("\u7acb\u5373\u6fc0\u6d3b\u5c0f\u7985\u5bb6\u5ead\u4f1a\u5458");
                        }
                    }
                }
                break;
        }
        // Runs on every refresh of VIP info, which replaces the earlier listener. The purchase
        // click therefore only exists after vipUserInfo is set.
        setupPurchaseClick();
    }

    public void loadUserInfo() {
        // Unlike the other requests, this one does not show the progress view or block clicks. It
        // reads the stored user twice: once for the token and once for the uid.
        CicadaServiceFactory.createCicadaProtocol().getVipUserInfo("Bearer " + SpUtils.get("USER_INFORMATION", new UserInformationBean()).getToken(), SpUtils.get("USER_INFORMATION", new UserInformationBean()).getUid()).enqueue(new CicadaCallBack<CicadaResponse<UserInformationBean>>() {
            @Override
            public void onSuccess(Call<CicadaResponse<UserInformationBean>> call, Response<CicadaResponse<UserInformationBean>> response) {
                //Modify member information view
                MemberPrivilegeActivity.this.vipUserInfo = response.body().getResponsedata();
                MemberPrivilegeActivity.this.updateVipButtonText();
            }

            @Override
            public void onFail(Throwable th) {
                if (th.getMessage().equals("LOGGED_ON_OTHER_DEVICE")) {
                    MemberPrivilegeActivity.this.showLoginDialog(LoginActivity.class);
                } else {
                    MemberPrivilegeActivity.this.postMessage(th.getMessage());
                }
            }
        });
    }

    @Override
    public void loadData() {
        this.selectedPrice = (VipPriceBean) SpUtils.getObject("SELECT_PRICE_FAMILY");
        this.loadVipPrivileges();
    }

    public final void setupPurchaseClick() {
        this.binding.openText.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                MemberPrivilegeActivity.this.purchaseVip(MemberPrivilegeActivity.this.selectedPrice);
            }
        });
    }

    @Override
    public void initView() {
        this.binding = MemberPrivilegeBinding.inflate(LayoutInflater.from(this));
        setContentView(this.binding.getRoot());
        // Records a marker for the current page type in preferences before the page content is set
        // up.
        SpUtils.put("ACTIVITY_TYPE", "SVIP_DETIAL");
        // The immersion bar sets a white navigation bar with dark icons and adjusts the custom
        // title bar to sit below the status bar.
        ImmersionBar.with(this).navigationBarColor(R.color.white).navigationBarDarkIcon(true).titleBar(binding.titleBar.titleBar).init();
        binding.titleBar.titleText.setText(getResources().getString(R.string.member_svip_privilege));
        binding.titleBar.titleText.setTextColor(Color.WHITE);
        binding.titleBar.leftIcon.setImageResource(R.drawable.ic_svg_left_white);
        binding.titleBar.rightIcon.setVisibility(View.INVISIBLE);
        binding.titleBar.titleBar.setBackground(null);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void setListeners() {
        this.binding.titleBar.leftIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MemberPrivilegeActivity.this.finish();
            }
        });
    }

    @Override
    public void initPresenter() {
        this.userInfo = (UserInformationBean) SpUtils.getObject("USER_INFORMATION");
        this.payHelper = new MemberPayManager();
    }

    @Override
    public void initIntentData() {

    }

    @Override
    public void onRestart() {
        super.onRestart();
        // Coming back to this activity always hides the progress view and re-enables clicks,
        // whether or not a request is still pending.
        setLoadingState(View.GONE,true);
    }

    public void setLoadingState(int loadingState, boolean clickable) {
        // The null check lets this run before initView has inflated the binding.
        if (this.binding != null) {
            this.binding.clickableLayout.setChildClickable(clickable);
            this.binding.progress.setVisibility(loadingState);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The VIP info is fetched again each time the page becomes visible, so the button text and
        // the status label reflect any change made while the user was away.
        this.loadUserInfo();
    }
}
