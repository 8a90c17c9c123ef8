/*
 * Shows a two-tab membership purchase screen built on a ViewPager2 with two price fragments, and
 * labels its buy button from the user's VIP records. initPresenter builds the fragment list and
 * reads the starting tab from the intent's "id" extra, and initView then attaches pager and tabs
 * and styles the page for that tab. Each resume refetches user info, merges it into the stored
 * user object, notifies registered callbacks and relabels the button. A click checks network and
 * the saved agreement flag, then purchaseVip requests a result for selectedPrice and opens the
 * payment popup. memberType, selectedPrice and fetchedUserInfo are shared between the tab, price
 * and label logic.
 */
package com.melranix.cicada.activity;

import android.annotation.SuppressLint;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.ixravia.zenlibrary.base.BaseActivity;
import com.melranix.cicada.R;
import com.melranix.cicada.dao.bean.CicadaResponse;
import com.melranix.cicada.dao.bean.UserInformationBean;
import com.melranix.cicada.dao.bean.member.VipInfos;
import com.melranix.cicada.dao.bean.member.VipPriceBean;
import com.melranix.cicada.dao.bean.member.VipResultBean;
import com.melranix.cicada.dao.bean.zenKnowledge.KnowledgeSchoolIndexBean;
import com.melranix.cicada.dao.retrofit.CicadaCallBack;
import com.google.android.material.tabs.TabLayoutMediator;
import com.gyf.immersionbar.ImmersionBar;

import app.core.DisplayUtils;
import app.core.TraceLogger;
import app.listener.NetworkUtils2;
import app.listener.SafeClickListener;
import app.ui.binding2.MemberBinding;
import app.family.MemberVipFragment;
import app.family.VipMemberFragment;
import api.CicadaServiceFactory;
import ui.vip.adapter.MemberFragmentStateAdapter;
import app.member.pay.MemberPayManager;
import app.member.pay.UserInformationCallback;
import app.storage.prefs.SpUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class MemberActivity extends BaseActivity {
    /**
     * View binding for the layout. It stays null until initView inflates it, which is why
     * setLoadingState checks it.
     */
    private MemberBinding binding;
    /**
     * Page list in adapter order: index 0 is the VipMemberFragment and index 1 is the
     * MemberVipFragment. The casts in setListeners and onPageSelected depend on this order.
     */
    private ArrayList<Fragment> fragments;
    /**
     * Tab titles indexed by pager position, one per fragment in fragments.
     */
    private static final String[] productNames = {"\u5927\u8111\u6d4b\u91cf\u5305", "\u5c0f\u7985\u5bb6\u5ead\u4f1a\u5458"};
    /**
     * Index of the tab currently shown, 0 or 1. It starts from the intent extra and is updated in
     * onPageSelected before the button is relabelled.
     */
    private int memberType;
    /**
     * User read from preferences, then overwritten field by field with server data. Fields the
     * response copy skips, such as the token, keep their stored values.
     */
    private UserInformationBean userInfo;
    /**
     * Raw server copy of the user. It stays null until the first successful fetch, so
     * refreshBuyButton does nothing before then.
     */
    private UserInformationBean fetchedUserInfo;
    private UserInformationCallback userInfoCallback;
    private UserInformationCallback priceCallback;
    /**
     * Price the buy button will purchase. It is null until a fragment reports a selection or a
     * page change reads one from the current fragment.
     */
    private VipPriceBean selectedPrice;
    private VipResultBean vipResult;
    /**
     * Created in loadData; purchaseVip dereferences it on success, so loadData must have run
     * before any purchase.
     */
    private MemberPayManager paymentHelper;


    @Override
    public void initIntentData() {

    }

    /**
     * 重写初始化Presenter
     */
    @Override
    public void initPresenter() {
        // Second argument presumably enables the base class's network tip; the string is the
        // screen's member title resource.
        setNetworkTip(getResources().getString(R.string.member_svip), true);
        //获取用户信息
        userInfo = (UserInformationBean) SpUtils.get("USER_INFORMATION");
        // Both fragments are created here, before initView builds the adapter from this list, so
        // initPresenter has to run first.
        fragments = new ArrayList<>();
        MemberVipFragment vipFragment = new MemberVipFragment();
        VipMemberFragment memberFragment = new VipMemberFragment();
        fragments.add(memberFragment);
        fragments.add(vipFragment);
        // Defaults to 0, the first tab, when the extra is absent. initView reads the same extra
        // again to select the starting page.
        int id = getIntent().getIntExtra("id", 0);
        memberType = id;
        // The current tab is persisted under "POSITION" here and again on every page change, so
        // the stored value tracks the visible tab.
        SpUtils.put("POSITION", memberType);
        TraceLogger.log(memberType);


    }

    @Override//view处于onResume的时候就重新加载数据
    public void onResume() {
        super.onResume();
        // The fetch runs on every resume, so returning from the payment or login screens refreshes
        // the VIP state and the button label.
        if (NetworkUtils2.isConnected(MemberActivity.this)) {
            loadUserInfo();
        } else {
            postMessage("\u6682\u65e0\u7f51\u7edc\u8fde\u63a5");
            // Hides the progress view and re-enables the child views, since no request will arrive
            // to do it.
            setLoadingState(View.GONE, true);
        }
    }

    //加载数据
    public void loadUserInfo() {
        // The stored user is read twice, once for the bearer token and once for the uid. An empty
        // UserInformationBean stands in when nothing is stored.
        CicadaServiceFactory.createCicadaProtocol()
                .getVipUserInfo("Bearer " +
                                SpUtils.getOrDefault("USER_INFORMATION", new UserInformationBean()).getToken(),
                        SpUtils.getOrDefault("USER_INFORMATION", new UserInformationBean()).getUid())
                .enqueue(new CicadaCallBack<CicadaResponse<UserInformationBean>>() {
                    @Override
                    public void onSuccess(Call<CicadaResponse<UserInformationBean>> call, Response<CicadaResponse<UserInformationBean>> response) {
                        // Server values are copied onto the existing userInfo object rather than
                        // replacing it, so anything already holding that reference sees the
                        // update.
                        fetchedUserInfo = response.body().getResponsedata();
                        if (userInfo == null)
                            userInfo = new UserInformationBean();
                        userInfo.setUid(fetchedUserInfo.getUid());
                        userInfo.setNickname(fetchedUserInfo.getNickname());
                        // The phone field is filled from the response's contact information field,
                        // not from a tel field.
                        userInfo.setTel(fetchedUserInfo.getContactinformation());
                        userInfo.setBirthday(fetchedUserInfo.getBirthday());
                        userInfo.setGender(fetchedUserInfo.getGender());
                        userInfo.setJg_bm(fetchedUserInfo.getJg_bm());
                        userInfo.setHy_bm(fetchedUserInfo.getHy_bm());
                        userInfo.setProvince(fetchedUserInfo.getProvince());
                        userInfo.setFamily_id(fetchedUserInfo.getFamily_id());
                        userInfo.setVip_level(fetchedUserInfo.getVip_level());
                        userInfo.setTicketscount(fetchedUserInfo.getTicketscount());
                        userInfo.setCreatetime(fetchedUserInfo.getCreatetime());
                        userInfo.setCredits(fetchedUserInfo.getCredits());
                        userInfo.setExchangeable_credits(fetchedUserInfo.getExchangeable_credits());
                        userInfo.setRecharge_total(fetchedUserInfo.getRecharge_total());
                        userInfo.setHeader_img(fetchedUserInfo.getHeader_img());
                        userInfo.setHeight(fetchedUserInfo.getHeight());
                        userInfo.setWeight(fetchedUserInfo.getWeight());
                        userInfo.setMid(fetchedUserInfo.getMid());
                        userInfo.setIsshowsimulationreport(fetchedUserInfo.getIsshowsimulationreport());
                        userInfo.setIsshared2family(fetchedUserInfo.getIsshared2family());
                        userInfo.setVipinfos(fetchedUserInfo.getVipinfos());
                        userInfo.setRelation_id(fetchedUserInfo.getRelation_id());
                        userInfo.setGroup_id(fetchedUserInfo.getGroup_id());
                        userInfo.setGroup_name(fetchedUserInfo.getGroup_name());
                        userInfo.setRemarkname(fetchedUserInfo.getRemarkname());
                        // Both optional callbacks, typically registered by the fragments through
                        // the setters below, receive the merged userInfo before the button is
                        // relabelled.
                        if (userInfoCallback != null)
                            userInfoCallback.onUserInformation(userInfo);
                        if (priceCallback != null)
                            priceCallback.onUserInformation(userInfo);
                        refreshBuyButton();
                    }

                    @Override
                    public void onFail(Throwable throwable) {
                        //已在其他设备登录,需要重新登录
                        if (throwable.getMessage().equals("LOGGED_ON_OTHER_DEVICE")) {
                            showLoginDialog(LoginActivity.class);
                            //其他错误,提示信息
                        } else {
                            postMessage(throwable.getMessage());
                        }

                    }
                });
    }

    //刷新“立即购买”按钮文字
    private void refreshBuyButton() {
        // Nothing is labelled until a fetch has succeeded, so the button keeps its layout text
        // before that.
        if (fetchedUserInfo == null)
            return;
        ArrayList<VipInfos> infoList = fetchedUserInfo.getVipinfos();
        int size = infoList.size();
        // The label depends on how many VIP records exist and on the current tab. With no records,
        // tab 0 gets one fixed text and tab 1 gets another.
        switch (size) {
            case 0:
                if (memberType != 0)
                    binding.memberOpenText.setText("\u7acb\u5373\u5f00\u901a\u5c0f\u7985\u5bb6\u5ead\u4f1a\u5458");
                else
                    binding.memberOpenText.setText("\u7acb\u5373\u8d2d\u4e70");
                break;
            case 1:
                // With exactly one record, tab 1 checks whether it is an "svip" record. A record
                // with zero vip days and one with remaining days get different texts, and a
                // non-svip record falls back to the no-membership text for tab 1.
                String bm = infoList.get(0).getVip_bm();
                if (memberType == 0) {
                    binding.memberOpenText.setText("\u7acb\u5373\u8d2d\u4e70");
                } else {
                    if ("svip".equals(bm)) {
                        if (infoList.get(0).getVip_days() == 0)
                            binding.memberOpenText.setText("\u7acb\u5373\u6fc0\u6d3b\u5c0f\u7985\u5bb6\u5ead\u4f1a\u5458");
                        else
                            binding.memberOpenText.setText("\u7acb\u5373\u7eed\u8d39\u5c0f\u7985\u5bb6\u5ead\u4f1a\u5458");
                    } else {
                        binding.memberOpenText.setText("\u7acb\u5373\u5f00\u901a\u5c0f\u7985\u5bb6\u5ead\u4f1a\u5458");
                    }
                }
                break;

            default:

                // Each record overwrites the label, so the last "svip" record decides. Example:
                // records [svip, 0 days] then [svip, 30 days] end with the 30-day text. On tab 1
                // with no svip record, the label is left as it was.
                for (VipInfos vipInfos : infoList) {
                    if (memberType == 0) {
                        binding.memberOpenText.setText("\u7acb\u5373\u8d2d\u4e70");
                    } else {//vip会员
                        if ("svip".equals(vipInfos.getVip_bm())) {
                            if (vipInfos.getVip_days() == 0)
                                binding.memberOpenText.setText("\u7acb\u5373\u6fc0\u6d3b\u5c0f\u7985\u5bb6\u5ead\u4f1a\u5458");
                            else
                                binding.memberOpenText.setText("\u7acb\u5373\u7eed\u8d39\u5c0f\u7985\u5bb6\u5ead\u4f1a\u5458");

                        }
                    }
                }
                break;
        }
        // The click listener is rebound after every relabel, replacing any previous one.
        bindBuyButtonClick();

    }

    //绑定“立即购买”按钮
    private void bindBuyButtonClick() {
        binding.memberOpenText.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                if (NetworkUtils2.isConnected(MemberActivity.this)) {
                    // Consent comes from the saved preference, which the checkbox listener writes,
                    // not from the checkbox's live state.
                    boolean checked = SpUtils.getOrDefault("IS_SELECTED_VIP_AGREEMENT", false);
                    if (checked) {
                        purchaseVip(selectedPrice);
                    } else {
                        // Splits the agreement text on the delimiter character that both agreement
                        // strings in initView contain once, and quotes the part after it in the
                        // prompt.
                        String[] subArray = binding.agreeText.getText().toString().split("\u300a");
                        MemberActivity.this.postMessage("\u8bf7\u52fe\u9009\u300a" + subArray[1].toString());
                    }
                } else {
                    MemberActivity.this.postMessage("\u8bf7\u68c0\u67e5\u7f51\u7edc\u8fde\u63a5\uff0c\u7136\u540e\u91cd\u8bd5");
                }
            }
        });
    }

    //注册会员
    public void purchaseVip(final VipPriceBean vipPriceBean) {
        // Shows progress and blocks child clicks before the request. The null-price branch undoes
        // this at once, with INVISIBLE rather than GONE.
        setLoadingState(View.VISIBLE, false);
        if (vipPriceBean == null) {
            setLoadingState(View.INVISIBLE, true);
            return;
        }
        // Requests the purchase result for the chosen price id and the merged userInfo uid.
        // userInfo is non-null only if preferences held a user or a fetch has succeeded.
        Call<CicadaResponse<VipResultBean>> vipNo = CicadaServiceFactory.createCicadaProtocol()
                .getVIPStatusWithResult("Bearer " + SpUtils.getOrDefault("USER_INFORMATION", new UserInformationBean()).getToken(),
                vipPriceBean.getId(), userInfo.getUid());
        vipNo.enqueue(new CicadaCallBack<CicadaResponse<VipResultBean>>() {
            @Override
            public void onSuccess(Call<CicadaResponse<VipResultBean>> call, Response<CicadaResponse<VipResultBean>> response) {
                setLoadingState(View.GONE, true);
                // If the response has no data, loading is cleared and nothing further happens.
                if (response.body().getResponsedata() != null) {
                    vipResult = response.body().getResponsedata();
                    TraceLogger.log(helper.toJson(vipResult));
                    // Hands the result, the current tab, the status text and both the fetched user
                    // and the selected price to the payment helper. It also gets the progress view
                    // and clickable layout so it can control loading during payment.
                    paymentHelper.showCreditsPayPopup(
                            MemberActivity.this,
                            memberType,
                            vipResult,
                            buildVipStatusText(),
                            selectedPrice,
                            fetchedUserInfo,
                            binding.progressView,
                            binding.childClickableLayout
                    );
                }
            }

            @Override
            public void onFail(Throwable throwable) {
                setLoadingState(View.GONE, true);
                // Same error split as loadUserInfo: a login-elsewhere message opens login and
                // anything else is shown.
                if (throwable.getMessage().equals("LOGGED_ON_OTHER_DEVICE")) {
                    showLoginDialog(LoginActivity.class);
                } else {
                    postMessage(throwable.getMessage());
                }
            }
        });
    }

    //根据会员状态返回对应的操作文字
    private String buildVipStatusText() {
        // Returns null if no branch assigns it. This happens with several records on tab 0 when
        // none of them is "svip".
        String text = null;
        // Called only from purchaseVip's success path. That path dereferences fetchedUserInfo
        // without a null check, so a fetch must have succeeded first.
        ArrayList<VipInfos> vipInforsList = fetchedUserInfo.getVipinfos();
        int size = vipInforsList.size();
        switch (size) {
            case 0:
                text = "\u5f00\u901a";
                break;
            case 1:
                String bm = vipInforsList.get(0).getVip_bm();
                // With one record, tab 1 and any non-svip record get the purchase word. Only tab 0
                // with an svip record chooses between the renewal word (days left) and the
                // activation word (zero days).
                if (memberType != 0 || !"svip".equals(bm)) {
                    text = "\u8d2d\u4e70";
                } else {
                    if (vipInforsList.get(0).getVip_days() != 0) {
                        text = "\u7eed\u8d39";
                    } else {
                        text = "\u6fc0\u6d3b";
                    }
                }
                break;
            default:
                // As in refreshBuyButton, each record overwrites the text. On tab 1 the result is
                // always the purchase word; on tab 0 the last svip record decides.
                for (VipInfos vipInfors : vipInforsList) {
                    if (memberType != 0) {
                        text = "\u8d2d\u4e70";
                    } else {
                        if ("svip".equals(vipInfors.getVip_bm())) {
                            if (vipInfors.getVip_days() == 0) {
                                text = "\u6fc0\u6d3b";
                            } else {
                                text = "\u7eed\u8d39";
                            }
                        }
                    }
                }
                break;
        }
        return text;
    }

    //改变加载View的可见性，并控制子View是否可点击
    public void setLoadingState(int state, boolean resumeChild) {
        // The guard makes calls before initView inflates the binding harmless no-ops.
        if (binding != null) {
            binding.progressView.setVisibility(state);
            // Passing false blocks clicks on the layout's children while loading, and true
            // restores them.
            binding.childClickableLayout.setChildClickable(resumeChild);
        }
    }

    /**
     * Set the callback for user information
     *
     * @param callback callback for user information
     */
    public void setUserInfoCallback(UserInformationCallback callback) {
        // Replaces any earlier callback. It is invoked with the merged user after each successful
        // fetch.
        userInfoCallback = callback;
    }

    /**
     * Set the second callback for user information
     *
     * @param callback callback for user information
     */
    public void setPriceCallback(UserInformationCallback callback) {
        // Second independent slot, invoked right after the first one with the same user object.
        priceCallback = callback;
    }

    @Override
    public void loadData() {
        // Every call creates a new helper, and purchaseVip uses whichever instance is current.
        paymentHelper = new MemberPayManager();
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void initView() {
        // The binding is inflated here, so every method that touches binding needs initView to
        // have run.
        binding = MemberBinding.inflate(LayoutInflater.from(this));
        View rootView = binding.getRoot();
        setContentView(rootView);
        ImmersionBar.with(this).navigationBarColor(R.color.white)
                .navigationBarDarkIcon(true)
                .titleBar(binding.titleLayout).init();
        binding.viewPager.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
        //关闭滑动功能
        binding.viewPager.setUserInputEnabled(false);
        // Uses the fragments list from initPresenter.
        MemberFragmentStateAdapter myAdapter = new MemberFragmentStateAdapter(this, fragments);
        binding.viewPager.setAdapter(myAdapter);
        //显示当前“tab”
        int id = getIntent().getIntExtra("id", 0);
        // Opens on the page named by the intent extra, matching memberType from initPresenter.
        binding.viewPager.setCurrentItem(id);
        //设置缓存数目
        binding.viewPager.setOffscreenPageLimit(1);
        //tabLayout和ViewPager2绑定
        TabLayoutMediator tabToViewBinder = new TabLayoutMediator(binding.tabLayout, binding.viewPager, (tab, position) -> {
            // position is 0 or 1 here, matching the two titles.
            tab.setText(productNames[position]);
        });
        tabToViewBinder.attach();
        // Initial styling for the starting tab. onPageSelected applies the same per-tab styles on
        // later switches and also sets the text colours that this branch leaves out.
        if (memberType == 0) {
            binding.memberOpenText.setBackgroundResource(R.drawable.bg_fragment_zen_member_open);
            binding.memberOpenText.setTextColor(getResources().getColor(R.color.white));
            Drawable gdCheckBox = getResources().getDrawable(R.drawable.zen_member_check);
            gdCheckBox.setBounds(0, 0, DisplayUtils.dp2px(18), DisplayUtils.dp2px(18));
            binding.agreeCheckBox.setCompoundDrawables(gdCheckBox, null, null, null);
            binding.titleText.setText("\u5927\u8111\u6d4b\u91cf\u5305");
            binding.agreeText.setText("\u6211\u5df2\u9605\u8bfb\u5e76\u540c\u610f\u300a\u5927\u8111\u6d4b\u91cf\u5305\u534f\u8bae\u300b");
            binding.tabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.zen_member_service_terms));
        } else {
            binding.memberOpenText.setBackgroundResource(R.drawable.bg_fragment_member_open);
            binding.memberOpenText.setTextColor(getResources().getColor(R.color.member_vip_open));
            Drawable gdCheckBox = getResources().getDrawable(R.drawable.member_check);
            gdCheckBox.setBounds(0, 0, DisplayUtils.dp2px(18), DisplayUtils.dp2px(18));
            binding.agreeCheckBox.setCompoundDrawables(gdCheckBox, null, null, null);
            binding.titleText.setText("\u5c0f\u7985\u5bb6\u5ead\u4f1a\u5458");
            binding.agreeText.setText("\u6211\u5df2\u9605\u8bfb\u5e76\u540c\u610f\u300a\u4f1a\u5458\u670d\u52a1\u534f\u8bae\u300b");
            binding.tabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.member_vip_open));

        }
        binding.viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @SuppressLint("RestrictedApi")
            @Override
            public void onPageSelected(int position) {
                String sta = "";
                super.onPageSelected(position);
                // memberType is updated before refreshBuyButton so the label is computed for the
                // new tab.
                memberType = position;
                refreshBuyButton();
                SpUtils.put("POSITION", position);
                if (position == 0) {
                    binding.memberOpenText.setBackgroundResource(R.drawable.bg_fragment_zen_member_open);
                    binding.memberOpenText.setTextColor(getResources().getColor(R.color.white));
                    binding.contactServiceText.setTextColor(getResources().getColor(R.color.zen_member_service_terms));
                    binding.agreeText.setText("\u6211\u5df2\u9605\u8bfb\u5e76\u540c\u610f\u300a\u5927\u8111\u6d4b\u91cf\u5305\u534f\u8bae\u300b");
                    binding.agreeText.setTextColor(getResources().getColor(R.color.zen_member_service_terms));
                    binding.titleText.setText("\u5927\u8111\u6d4b\u91cf\u5305");
                    binding.tabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.zen_member_service_terms));
                    Drawable gdCheckBox = getResources().getDrawable(R.drawable.zen_member_check);
                    gdCheckBox.setBounds(0, 0, DisplayUtils.dp2px(18), DisplayUtils.dp2px(18));
                    binding.agreeCheckBox.setCompoundDrawables(gdCheckBox, null, null, null);
                    VipMemberFragment vmf = (VipMemberFragment) fragments.get(0);
                    // On tab 0 the price is taken from the fragment's own selected item, so
                    // switching tabs does not keep the other tab's price.
                    selectedPrice = vmf.findSelectedPrice();
                    sta = "currentSelectPriceBean\uff1a" + helper.toJson(selectedPrice);
                } else {
                    binding.memberOpenText.setBackgroundResource(R.drawable.bg_fragment_member_open);
                    binding.memberOpenText.setTextColor(getResources().getColor(R.color.member_vip_open));
                    binding.contactServiceText.setTextColor(getResources().getColor(R.color.member_service_terms));
                    binding.agreeText.setTextColor(getResources().getColor(R.color.member_service_terms));
                    binding.titleText.setText("\u5c0f\u7985\u5bb6\u5ead\u4f1a\u5458");
                    binding.agreeText.setText("\u6211\u5df2\u9605\u8bfb\u5e76\u540c\u610f\u300a\u4f1a\u5458\u670d\u52a1\u534f\u8bae\u300b");
                    binding.tabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.member_vip_open));
                    Drawable gdCheckBox = getResources().getDrawable(R.drawable.member_check);
                    gdCheckBox.setBounds(0, 0, DisplayUtils.dp2px(18), DisplayUtils.dp2px(18));
                    binding.agreeCheckBox.setCompoundDrawables(gdCheckBox, null, null, null);
                    MemberVipFragment mvf = (MemberVipFragment) fragments.get(1);
                    // On tab 1 the price comes from this fragment's currentPrice.
                    selectedPrice = mvf.currentPrice();
                    sta = "currentSelectPriceBean\uff1a" + helper.toJson(selectedPrice) + "position:" + position;
                }
                TraceLogger.log(sta);
            }
        });
        // Restores the saved agreement state. If setListeners attaches the checkbox listener after
        // this, the restore does not write back to preferences.
        Boolean checked = SpUtils.getOrDefault("IS_SELECTED_VIP_AGREEMENT", false);
        binding.agreeCheckBox.setChecked(checked);

    }

    /**
     * Find the index of the selected price in the list
     */
    public int findSelectedIndex(List<VipPriceBean> list) {
        // Returns the first selected entry's index, or -1 for an empty list or no selection.
        // Example: flags [false, true, true] give 1.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).isSelect()) {
                return i;
            }
        }
        return -1;
    }

    //这是监听器
    @Override
    public void setListeners() {
        ((MemberVipFragment) fragments.get(1)).setListener(new MemberVipFragment.VipPriceSelectListener() {
            @Override
            public void onPriceSelected(VipPriceBean priceBean) {
                // Selections from the tab-1 fragment are ignored unless tab 1 is showing, so an
                // off-screen fragment cannot change the price.
                if (memberType == 1) {
                    selectedPrice = priceBean;
                }
            }
        });


        ((VipMemberFragment) fragments.get(0)).setSelectListener(new VipMemberFragment.OnPriceSelectListener() {
            @Override
            public void onSelect(VipPriceBean priceBean) {
                // Same guard for the tab-0 fragment.
                if (memberType == 0)
                    selectedPrice = priceBean;
            }
        });


        binding.leftIcon.setOnClickListener(this::onBackClick18);
        //设置售后服务，会员服务点击
        binding.agreeText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        binding.contactServiceText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        binding.agreeText.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                if (memberType == 0) {
                    // Opens the terms screen with tag 3 on tab 0 and tag 0 on tab 1.
                    MemberActivity.this.openActivityWithExtra(ServiceTermsActivity.class, "TAG", 3);

                } else {
                    MemberActivity.this.openActivityWithExtra(ServiceTermsActivity.class, "TAG", 0);

                }
            }
        });
        binding.contactServiceText.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                MemberActivity.this.openActivityWithExtra(ZenKnowledgeFeedbackActivity.class, "COME_FROM", MemberActivity.class.getSimpleName());
            }
        });
        binding.agreeCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                TraceLogger.log(isChecked);
                // This preference is what the buy button checks before purchasing.
                SpUtils.put("IS_SELECTED_VIP_AGREEMENT", isChecked);
            }
        });

        binding.explainText.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                // The explanation item is chosen by tab and passed to the next screen through the
                // "KNOWLEAGE_ITEM_INFO" preference, which is written before the activity is
                // opened.
                KnowledgeSchoolIndexBean bean = new KnowledgeSchoolIndexBean();
                bean.setId(memberType == 0 ? 43 : 66);
                bean.setIs_end(0);
                bean.setType(0);
                SpUtils.put("KNOWLEAGE_ITEM_INFO", bean);
                MemberActivity.this.openActivity(ZenKnowledgeExplainActivity.class);
            }
        });


    }

    private void onBackClick18(View view) {
        finish();
    }
}
