/*
 * Builds the account ("my") screen: a header with the signed-in user's profile, VIP status and
 * several grids and lists of menu entries, each of which opens another screen. initPresenter fills
 * the menu lists from the stored app type, initView binds them to adapters and prebuilds the quit
 * and complete-profile dialogs, and setListeners maps each tapped position to a target screen.
 * loadData, and every return from a started screen, calls loadUserInfo. It fetches the profile
 * over the network, writes it back to the "USER_INFORMATION" preference, refreshes the views,
 * rebuilds the separate-account dialog and then chains loadFamilyInfo, whose result feeds the
 * family menu's branching. The fields userInfo, familyInfo and leader are shared between these
 * network callbacks and the click handlers.
 */
package com.melranix.cicada.activity;

import app.config.AppConfig;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.ixravia.zenlibrary.base.BaseActivity;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.melranix.cicada.R;
import com.melranix.cicada.activity.userManage.CreateMemberActivity;
import com.melranix.cicada.activity.userManage.SelectUserActivity;
import com.melranix.cicada.activity.userManage.UserInfoDetailActivity;
import com.melranix.cicada.dao.bean.CicadaResponse;
import com.melranix.cicada.dao.bean.UserInformationBean;
import com.melranix.cicada.dao.bean.dict.DictBean;
import com.melranix.cicada.dao.bean.member.VipInfos;
import com.melranix.cicada.dao.bean.myFamily.FamilyInfo;
import com.melranix.cicada.dao.bean.myFamily.FamilyNameBean;
import com.melranix.cicada.dao.bean.myFamily.Memberinfos;
import com.melranix.cicada.dao.bean.userManage.UserGroupMembersAsync;
import com.melranix.cicada.dao.retrofit.CicadaCallBack;
import com.melranix.cicada.menu.CommonToolsBean;
import com.melranix.cicada.menu.MyIntegralBean;
import com.melranix.cicada.xpfweb.WebViewActivity;
import com.gyf.immersionbar.ImmersionBar;
import com.umeng.analytics.MobclickAgent;

import app.core.DisplayUtils;
import app.core.TraceLogger;
import app.dialog.QuickDialog;
import app.dialog.ZenDialogBuilder;
import app.listener.DecimalFormatter;
import app.listener.SafeClickListener;
import app.adapter3.CommonToolsAdapter;
import app.adapter3.MyIntegralAdapter;
import app.report.DataCache;
import app.ui.binding2.MyBinding;
import app.media.DebouncedItemClickListener;
import api.CicadaServiceFactory;
import app.dict.DictLookup;
import app.storage.prefs.SpUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Fields are public and filled in phases: the lists and appType in initPresenter, the adapters and
 * two dialogs in initView, and userInfo, familyInfo, leader and separateAccountDialog only after
 * network callbacks succeed, so click handlers may see them still null or false.
 */
public class MyActivity extends BaseActivity {

    /**
     * View binding inflated in initView; every view access in this class goes through it.
     */
    public MyBinding binding;
    /**
     * Backing data for the three-column points grid; starts with three zero placeholders and is
     * replaced by loadUserInfo.
     */
    public ArrayList<MyIntegralBean> integralList;
    public ArrayList<CommonToolsBean> toolList;
    public ArrayList<CommonToolsBean> orderList;
    public ArrayList<CommonToolsBean> familyList;
    public ArrayList<CommonToolsBean> accountList;
    public ArrayList<CommonToolsBean> otherList;
    public MyIntegralAdapter integralAdapter;
    public CommonToolsAdapter toolAdapter;
    /**
     * The four row-style lists use the CommonToolsAdapter from app.integral, while the tools grid
     * above uses the one from app.adapter3.
     */
    public app.integral.CommonToolsAdapter orderAdapter;
    public app.integral.CommonToolsAdapter familyAdapter;
    public app.integral.CommonToolsAdapter accountAdapter;
    public app.integral.CommonToolsAdapter otherAdapter;
    public AlertDialog userInfoDialog;
    public AlertDialog quitDialog;
    /**
     * Built anew on each successful loadUserInfo, so it is null until the first profile load
     * completes; the family and account-security handlers check for null before showing it.
     */
    public AlertDialog separateAccountDialog;
    /**
     * Address dictionary read from the "DICT_ALL" preference on each profile refresh; used to turn
     * the province code into a display name.
     */
    public DictBean dictBean;
    /**
     * Read from the "APP_TYPE" preference with "TYPE_ZEN" as default; decides which menu entries
     * exist, which VIP views are hidden and where some entries lead.
     */
    public String appType;
    /**
     * True only when the last family load found a member marked both as self and as leader; passed
     * on as "1" or "0" in FamilyNameBean.
     */
    public boolean leader =false;
    /**
     * Last family fetched by loadFamilyInfo; stays null until that request succeeds, which the
     * family menu uses to decide whether to fetch first.
     */
    public FamilyInfo familyInfo;
    /**
     * Latest profile from the server; null until loadUserInfo succeeds, and the profile click
     * handlers read it without a null check.
     */
    public UserInformationBean userInfo;



    /**
     * The only initial data load is the profile; the family request is chained from its success
     * callback.
     */
    @Override
    public void loadData() {
        loadUserInfo();
    }

    /**
     * Depends on appType and all menu lists already being set by initPresenter, since the adapters
     * are constructed with those lists and appType is compared directly.
     */
    @Override
    public void initView() {
        binding = MyBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
        ImmersionBar.with(this)
                .navigationBarColor(R.color.white)
                .navigationBarDarkIcon(true)
                .statusBarDarkFont(true)//默认状态栏字体颜色为黑色
                .titleBar(binding.rlTitle)//解决状态栏和布局重叠问题
                .init();
        //消息弹框
        ZenDialogBuilder zenDialogBuilder = ZenDialogBuilder.create(MyActivity.this);
        // Dialog width is 680 units scaled to the screen width by DisplayUtils.
        zenDialogBuilder.setWidth(DisplayUtils.scaleWidth(this, 680));
        zenDialogBuilder.setTitle(getResources().getString(R.string.hint));
        zenDialogBuilder.setLayout(R.layout.dialog_item_quit);
        zenDialogBuilder.setContent(getResources().getString(R.string.confirm));
        // The button set with setPositiveText carries the cancel string, but its listener is the
        // one that runs onQuitConfirmed, so pressing it signs the user out.
        zenDialogBuilder.setPositiveText(getResources().getString(R.string.cancel));

        zenDialogBuilder.setPositiveListener(v -> {
            onQuitConfirmed(v);
        });
        // Built once here and reused; the account menu shows it only when it is not already
        // showing.
        quitDialog = zenDialogBuilder.build();


        //消息弹框
        ZenDialogBuilder zenDialogBuilder1 = ZenDialogBuilder.create(MyActivity.this);
        zenDialogBuilder1.setWidth(DisplayUtils.scaleWidth(this, 680));
        zenDialogBuilder1.setTitle(getResources().getString(R.string.hint));
        // Same setup as the quit dialog, but with the missing-profile layout; its positive button
        // opens the create-member screen through onCompleteInfoClick.
        zenDialogBuilder1.setLayout(R.layout.dialog_item_lack_user_info);
        zenDialogBuilder1.setContent(getResources().getString(R.string.confirm));
        zenDialogBuilder1.setPositiveText(getResources().getString(R.string.cancel));
        zenDialogBuilder1.setPositiveListener(v -> {
            onCompleteInfoClick(v);
        });
        // Shown by loadUserInfo whenever the returned nickname is empty.
        userInfoDialog = zenDialogBuilder1.build();


        //我的积分
        integralAdapter = new MyIntegralAdapter(R.layout.item_rv_myintegral, integralList);
        // GridLayoutManager extends LinearLayoutManager, so it can be held in this variable; three
        // columns lay the three points entries out in one row.
        LinearLayoutManager linearLayoutManager2 = new GridLayoutManager(this, 3);
        linearLayoutManager2.setOrientation(LinearLayoutManager.VERTICAL);
        binding.rvMyIntegral.setLayoutManager(linearLayoutManager2);
        binding.rvMyIntegral.setAdapter(integralAdapter);
        // The points grid is not scrollable on its own and does not take part in nested scrolling,
        // so it scrolls with the enclosing layout.
        binding.rvMyIntegral.setEnabled(false);
        binding.rvMyIntegral.setNestedScrollingEnabled(false);


        //我的常用工具
        toolAdapter = new CommonToolsAdapter(R.layout.item_rv_my_common_tools, toolList);
        // Three columns match the up to three tool entries that initPresenter adds.
        LinearLayoutManager linearLayoutManager3 = new GridLayoutManager(this, 3);
        linearLayoutManager3.setOrientation(LinearLayoutManager.VERTICAL);
        binding.rvMyCommonTools.setLayoutManager(linearLayoutManager3);
        binding.rvMyCommonTools.setAdapter(toolAdapter);

        //我的订单等菜单
        orderAdapter = new app.integral.CommonToolsAdapter(R.layout.item_rv_myintegral_item2, orderList);
        // The order, family, account and invite sections each use a vertical single-column list
        // with the same row layout.
        LinearLayoutManager linearLayoutManager4 = new LinearLayoutManager(this);
        linearLayoutManager4.setOrientation(LinearLayoutManager.VERTICAL);
        binding.rvMyMenu.setLayoutManager(linearLayoutManager4);
        binding.rvMyMenu.setAdapter(orderAdapter);

        //我的家庭
        familyAdapter = new app.integral.CommonToolsAdapter(R.layout.item_rv_myintegral_item2, familyList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.rvMyFamily.setLayoutManager(linearLayoutManager);
        binding.rvMyFamily.setAdapter(familyAdapter);

        //账号安全和退出登录
        accountAdapter = new app.integral.CommonToolsAdapter(R.layout.item_rv_myintegral_item2, accountList);
        LinearLayoutManager linearLayoutManager5 = new LinearLayoutManager(this);
        linearLayoutManager5.setOrientation(LinearLayoutManager.VERTICAL);
        binding.rvMyExit.setLayoutManager(linearLayoutManager5);
        binding.rvMyExit.setAdapter(accountAdapter);

        //隐藏VIP
        if (appType.equals("TYPE_301") || appType.equals("TYPE_SAFETY")){
            // INVISIBLE, not GONE, so the hidden points grid and VIP texts still take up their
            // space in the layout for these two app types.
            binding.rvMyIntegral.setVisibility(View.INVISIBLE);
            binding.myVipText.setVisibility(View.INVISIBLE);
            binding.vipDaysText.setVisibility(View.INVISIBLE);
        }


        //邀请好友和产品反馈
        otherAdapter = new app.integral.CommonToolsAdapter(R.layout.item_rv_myintegral_item2, otherList);
        // otherList is created empty in initPresenter, so this section has no rows unless entries
        // are added elsewhere.
        LinearLayoutManager linearLayoutManager6 = new LinearLayoutManager(this);
        linearLayoutManager6.setOrientation(LinearLayoutManager.VERTICAL);
        binding.rvInvite.setLayoutManager(linearLayoutManager6);
        binding.rvInvite.setAdapter(otherAdapter);
    }

    /**
     * Each item handler switches on the adapter position, so the case numbers must match the order
     * in which initPresenter adds entries to the matching list.
     */
    @Override
    public void setListeners() {
        binding.llCutUser.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View view) {
                // Every screen is started with request code 1; onActivityResult ignores the code
                // and reloads the profile after any return.
                openActivityForResult(SelectUserActivity.class,1);
            }
        });
        // Builds the member record for the detail screen from the live userInfo, so it relies on a
        // profile load having succeeded before the tap.
        binding.llUserInfo.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View view) {
                TraceLogger.log("gson:" + helper.toJson(userInfo));
                UserGroupMembersAsync infobean = new UserGroupMembersAsync();
                infobean.setUid(userInfo.getUid());
                infobean.setRelation_uid(userInfo.getRelation_id());
                infobean.setId(userInfo.getMid());
                infobean.setHead_img(userInfo.getHeader_img());
                infobean.setBirthday(userInfo.getBirthday());
                infobean.setUser_name(userInfo.getNickname());
                infobean.setGender(userInfo.getGender());
                infobean.setAddress(userInfo.getProvince());
                infobean.setHy_bm(userInfo.getHy_bm());
                infobean.setJg_bm(userInfo.getJg_bm());
                infobean.setHeight(userInfo.getHeight());
                infobean.setWeight(userInfo.getWeight());
                infobean.setGroup_id(userInfo.getGroup_id());
                infobean.setGroup_name(userInfo.getGroup_name());
                infobean.setRemark(userInfo.getRemarkname());
                infobean.setHide_tab(1);
                // Tag rule shared by all builders in this class: relation id non-zero with mid
                // non-zero gives 1, relation id non-zero with mid 0 gives 3, and relation id 0
                // gives 2; for example relation_id 5 and mid 0 gives tag 3.
                if (userInfo.getRelation_id() != 0){
                    if (userInfo.getMid() != 0){
                        infobean.setTag(1);
                    }else{
                        infobean.setTag(3);
                    }
                }else {
                    infobean.setTag(2);
                }
                TraceLogger.log("infobean："+helper.toJson(infobean));
                // Sent under the key "infobean" with request code 1, so the profile reloads when
                // the detail screen returns.
                openActivityWithData(UserInfoDetailActivity.class,"infobean", infobean,1);

            }
        });
        // Same record and target as the header tap; loadUserInfo shows either this icon or the
        // switch-user row, depending on auth_group.
        binding.ivAddress.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View view) {
                TraceLogger.log("gson:" + helper.toJson(userInfo));
                UserGroupMembersAsync infobean = new UserGroupMembersAsync();
                infobean.setUid(userInfo.getUid());
                infobean.setRelation_uid(userInfo.getRelation_id());
                infobean.setId(userInfo.getMid());
                infobean.setHead_img(userInfo.getHeader_img());
                infobean.setBirthday(userInfo.getBirthday());
                infobean.setUser_name(userInfo.getNickname());
                infobean.setGender(userInfo.getGender());
                infobean.setAddress(userInfo.getProvince());
                infobean.setHy_bm(userInfo.getHy_bm());
                infobean.setJg_bm(userInfo.getJg_bm());
                infobean.setHeight(userInfo.getHeight());
                infobean.setWeight(userInfo.getWeight());
                infobean.setGroup_id(userInfo.getGroup_id());
                infobean.setGroup_name(userInfo.getGroup_name());
                infobean.setRemark(userInfo.getRemarkname());
                infobean.setHide_tab(1);
                if (userInfo.getRelation_id() != 0){
                    if (userInfo.getMid() != 0){
                        infobean.setTag(1);
                    }else{
                        infobean.setTag(3);
                    }
                }else {
                    infobean.setTag(2);
                }
                TraceLogger.log("infobean："+helper.toJson(infobean));
                openActivityWithData(UserInfoDetailActivity.class,"infobean", infobean,1);

            }
        });
        // The back icon, the VIP label and the VIP days label reuse the same handlers as the
        // system back key and the member screen.
        binding.ivHeadMargin.setOnClickListener(this::onBackClick22);
        binding.myVipText.setOnClickListener(this::onFamilyMemberClick);
        binding.vipDaysText.setOnClickListener(this::onMemberListClick);
        //我的积分
        integralAdapter.setOnItemClickListener(new DebouncedItemClickListener() {
            @Override
            public void onDebouncedClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Only the first points entry reacts, opening the member screen with id 0; taps on
                // the other two entries do nothing.
                switch (position) {
                    case 0:
                        openActivityWithData(MemberActivity.class, "id", 0, 1);
                        break;
                }
            }
        });
        //我的常用工具
        toolAdapter.setOnItemClickListener(new DebouncedItemClickListener() {
            @Override
            public void onDebouncedClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Positions 1 and 2 exist only for TYPE_ZEN and TYPE_TAIWAN, because initPresenter
                // adds those two tools only for these app types; otherwise the grid has just the
                // device entry.
                switch (position) {
                    case 0://我的设备
                        openActivityForResult(EEGDeviceFoundingActivity.class, 1);
                        break;
                    case 1:
                        openActivityForResult(IntegralDetailActivity.class, 1);
                        break;
                    case 2://续费充值
                        openActivityForResult(MemberActivity.class, 1);
                        break;
                }
            }
        });
        orderAdapter.setOnItemClickListener(new DebouncedItemClickListener() {
            @Override
            public void onDebouncedClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Rows come from orderList: TYPE_ZEN has four rows, TYPE_TAIWAN the first three,
                // so position 3 only occurs for TYPE_ZEN.
                switch (position) {
                    case 0://我的订单
                        if (appType.equals("TYPE_ZEN") || appType.equals("TYPE_TAIWAN")) {
                            openActivityForResult(MyOrderInquiryActivity.class, 1);
                        } else {
                            openActivityForResult(KnowledgeSchoolActivity.class, 1);
                        }
                        break;
                    case 1://积分兑换
                        openActivityForResult(CreditsExchangeActivity.class, 1);
                        break;
                    case 2://搜索帮助
                        if (appType.equals("TYPE_ZEN") || appType.equals("TYPE_TAIWAN")) {
                            openActivityForResult(KnowledgeSchoolActivity.class, 1);
                        } else {
                            openActivityForResult(AboutZenActivity.class, 1);
                        }
                        break;
                    case 3://关于知了
                        openActivityForResult(AboutZenActivity.class, 1);
                        break;
                }
            }
        });
        //家庭
        familyAdapter.setOnItemClickListener(new DebouncedItemClickListener() {
            @Override
            public void onDebouncedClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The only family entry branches on the profile. With mid 0 and a family id, a
                // missing familyInfo triggers a fetch and the tap ends there, so the user has to
                // tap again once it arrives. A family with is_expaired 0 opens FamilyActivity; any
                // other value opens the create screen with tag 2 and the current family. With no
                // family the create screen opens with tag 1. With mid non-zero the
                // separate-account dialog is shown instead.
                switch (position) {
                    case 0://我的家庭
                        if (userInfo.getMid() == 0){
                            if (userInfo.getFamily_id()!=0){
                                if (familyInfo == null){
                                    loadFamilyInfo(userInfo.getFamily_id());
                                    break;
                                }
                                //家庭已经过期可创建新家庭
                                if (familyInfo.getIs_expaired()==0){
                                    openActivityForResult(FamilyActivity.class, 1);
                                }else {
                                    FamilyNameBean familyNameBean = new FamilyNameBean();
                                    familyNameBean.setFamilyName(familyInfo.getFamily_name());
                                    // The leader flag comes from the last loadFamilyInfo and is
                                    // sent as the string "1" or "0".
                                    familyNameBean.setIsLeader(leader?"1":"0");
                                    familyNameBean.setTag(2);
                                    familyNameBean.setFamilyInfo(familyInfo);
                                    TraceLogger.log("isjia"+helper.toJson(familyNameBean));
                                    openActivityWithData(CreateMyFamilyActivity.class, "TAG", familyNameBean, 1);
                                }
                            }else{
                                FamilyNameBean familyNameBean = new FamilyNameBean();
                                familyNameBean.setIsLeader(leader?"1":"0");
                                familyNameBean.setTag(1);
                                openActivityWithData(CreateMyFamilyActivity.class, "TAG", familyNameBean, 1);
                            }
                        }else {
                            // The dialog exists only after a successful profile load and is not
                            // shown twice.
                            if (separateAccountDialog != null && !separateAccountDialog.isShowing()){
                                separateAccountDialog.show();
                            }
                        }
                        break;
                }
            }
        });
        //账号安全和退出登录
        accountAdapter.setOnItemClickListener((adapter, view, position) -> {
            switch (position) {
                case 0://账号安全
                    // Account security opens only for a profile with mid 0; other profiles get the
                    // separate-account dialog, same as the family entry.
                    if (userInfo.getMid() == 0){
                        openActivityForResult(AccountSecurityActivity.class, 1);
                    }else {
                        if (separateAccountDialog != null && !separateAccountDialog.isShowing()){
                            separateAccountDialog.show();
                        }
                    }
                    break;
                case 1://退出登录
                    if (quitDialog != null && !quitDialog.isShowing()) {
                        quitDialog.show();
                    }
                    break;
            }
        });
        //邀请好友和产品反馈
        otherAdapter.setOnItemClickListener((adapter, view, position) -> {
            switch (position) {
                case 0://邀请好友
                    Intent intent = new Intent(MyActivity.this, WebViewActivity.class);
                    // Passes the configured server setting to the web view under "msg", falling
                    // back to a fixed address literal when AppConfig returns null.
                    intent.putExtra("msg", AppConfig.getServerSetting() != null ? AppConfig.getServerSetting() : "http://203.0.113.10:8080/");
                    startActivity(intent);
                    break;
                case 1://产品反馈
                    ToastUtils.showLong("开发中...");
                    break;
            }
        });

        // The card's tap is handed straight to DataCache.shareReportDemo; no state of this screen
        // is used.
        binding.cvKf.setOnClickListener(v -> DataCache.shareReportDemo());

    }

    @Override
    public void initIntentData() {

    }


    /**
     * Any returning screen triggers a full profile refresh, and with it a new separate-account
     * dialog and a family reload, so edits made elsewhere show up here.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        loadUserInfo();
    }


    /**
     * Closes through finish with the zoom-out animation instead of calling the super method; the
     * back icon handler below does the same.
     */
    @Override
    public void onBackPressed() {
        finish();
        overridePendingTransition(R.anim.zoom_smaller_enter_bottom, R.anim.zoom_smaller_exit_bottom);
    }
    //返回
    private void onBackClick22(View view) {
        finish();
        overridePendingTransition(R.anim.zoom_smaller_enter_bottom,R.anim.zoom_smaller_exit_bottom);
    }

    /**
     * Both VIP labels open the member screen with id 1, while the points grid's first entry opens
     * it with id 0.
     */
    private void onFamilyMemberClick(View view) {
        openActivityWithData(MemberActivity.class, "id", 1, 1);
    }

    private void onMemberListClick(View view) {
        openActivityWithData(MemberActivity.class, "id", 1, 1);
    }

    //退出登录
    private void onQuitConfirmed(View view) {
        // Starts the login screen before clearing the session with logout, then ends the
        // MobclickAgent profile.
        startActivityWithAnim(LoginActivity.class);
        logout();
        MobclickAgent.onProfileSignOff();
    }

    //补全详细信息
    private void onCompleteInfoClick(View view){
        // buildMemberRequest runs twice here, once for the log and once for the intent; each call
        // reads the stored profile again.
        TraceLogger.log("infobean："+helper.toJson(buildMemberRequest()));
        openActivityWithData(CreateMemberActivity.class,"infobean",buildMemberRequest(),1);
    }


    /**
     * 加载用户信息到控件
     */
    public final void loadUserInfo() {
        // Shows the progress view and disables clicks in the content layout until one of the
        // callbacks restores them.
        updateLoadingState(View.VISIBLE, false);
        // Requires a stored "USER_INFORMATION" bean, since its token and uid are read right away;
        // the same instance is updated and saved again in the success path.
        UserInformationBean dataBean = SpUtils.get("USER_INFORMATION", null);
        // The token goes into a "Bearer " authorization value and the uid selects whose VIP
        // profile is returned.
        CicadaServiceFactory.createCicadaProtocol().getVipUserInfo("Bearer " + dataBean.getToken(), dataBean.getUid()).enqueue(new CicadaCallBack<CicadaResponse<UserInformationBean>>() {

            @Override
            public void onFail(Throwable e) {
                updateLoadingState(View.GONE, true);
                // A failure message of "LOGGED_ON_OTHER_DEVICE" leads to the login dialog; any
                // other message is shown through postMessage.
                if ("LOGGED_ON_OTHER_DEVICE".equals(e.getMessage())){
                    showLoginDialog(LoginActivity.class);
                }else {
                    postMessage(e.getMessage());
                }
            }

            @Override
            public void onSuccess(Call<CicadaResponse<UserInformationBean>> call, Response<CicadaResponse<UserInformationBean>> response) {
                // The loading state is restored before the body is checked, so a null payload
                // leaves the views as they were but usable again.
                updateLoadingState(View.GONE, true);
                if (response.body().getResponsedata() != null) {
                    userInfo = response.body().getResponsedata();
                    TraceLogger.log(helper.toJson(userInfo));
                    // The adapter's own list is cleared and refilled in place, then one
                    // notifyDataSetChanged redraws the grid.
                    List<MyIntegralBean> data = integralAdapter.getData();
                    data.clear();
                    ArrayList<MyIntegralBean> list = new ArrayList<>();
                    userInfo.getCreatetime();
                    // The three points figures keep the same order, but isshared2family switches
                    // the second and third labels to the family wording whenever it is not 0.
                    if (userInfo.getIsshared2family() == 0){
                        list.add(new MyIntegralBean("剩余测量次数", new BigDecimal(userInfo.getServicetimes())));
                        // Credits pass through DecimalFormatter.roundToOneDecimal and then
                        // stripTrailingZeros before being wrapped in a BigDecimal for display.
                        list.add(new MyIntegralBean("投资积分", new BigDecimal(DecimalFormatter.stripTrailingZeros(DecimalFormatter.roundToOneDecimal(userInfo.getCredits())))));
                        list.add(new MyIntegralBean(getResources().getString(R.string.zen_coin), new BigDecimal(DecimalFormatter.stripTrailingZeros(DecimalFormatter.roundToOneDecimal(userInfo.getExchangeable_credits())))));
                    }else {
                        list.add(new MyIntegralBean("剩余测量次数", new BigDecimal(userInfo.getServicetimes())));
                        list.add(new MyIntegralBean("家庭投资积分", new BigDecimal(DecimalFormatter.stripTrailingZeros(DecimalFormatter.roundToOneDecimal(userInfo.getCredits())))));
                        list.add(new MyIntegralBean(getResources().getString(R.string.family_zen_coin), new BigDecimal(DecimalFormatter.stripTrailingZeros(DecimalFormatter.roundToOneDecimal(userInfo.getExchangeable_credits())))));
                    }

                    data.addAll(list);
                    integralAdapter.notifyDataSetChanged();

                    // Copies the server fields onto the stored bean instead of replacing it, so
                    // values not copied here, such as the token, stay as they were before saving.
                    dataBean.setUid(userInfo.getUid());
                    dataBean.setNickname(userInfo.getNickname());
                    // The contact information field is stored as tel, which is what the id label
                    // shows further down.
                    dataBean.setTel(userInfo.getContactinformation());
                    dataBean.setBirthday(userInfo.getBirthday());
                    dataBean.setGender(userInfo.getGender());
                    dataBean.setJg_bm(userInfo.getJg_bm());
                    dataBean.setHy_bm(userInfo.getHy_bm());
                    dataBean.setProvince(userInfo.getProvince());
                    dataBean.setFamily_id(userInfo.getFamily_id());
                    dataBean.setVip_level(userInfo.getVip_level());
                    dataBean.setTicketscount(userInfo.getTicketscount());
                    dataBean.setCreatetime(userInfo.getCreatetime());
                    dataBean.setCredits(userInfo.getCredits());
                    dataBean.setExchangeable_credits(userInfo.getExchangeable_credits());
                    dataBean.setRecharge_total(userInfo.getRecharge_total());
                    dataBean.setHeader_img(userInfo.getHeader_img());
                    dataBean.setHeight(userInfo.getHeight());
                    dataBean.setWeight(userInfo.getWeight());
                    dataBean.setMid(userInfo.getMid());
                    dataBean.setIsshowsimulationreport(userInfo.getIsshowsimulationreport());
                    dataBean.setIsshared2family(userInfo.getIsshared2family());
                    dataBean.setServicetimes(userInfo.getServicetimes());
                    dataBean.setAuth_group(userInfo.getAuth_group());
                    dataBean.setVipinfos(userInfo.getVipinfos());
                    dataBean.setRelation_id(userInfo.getRelation_id());
                    dataBean.setGroup_id(userInfo.getGroup_id());
                    dataBean.setGroup_name(userInfo.getGroup_name());
                    dataBean.setRemarkname(userInfo.getRemarkname());
                    SpUtils.put("USER_INFORMATION", dataBean);
                    TraceLogger.log("gson:" + helper.toJson(dataBean));
                    // The edit icon is shown only when mid is 0.
                    if (userInfo.getMid() == 0){
                        binding.ivCompile.setVisibility(View.VISIBLE);
                    }else {
                        binding.ivCompile.setVisibility(View.GONE);
                    }
                    // auth_group 0 shows the switch-user row and hides the address icon; any other
                    // value does the reverse.
                    binding.llCutUser.setVisibility(dataBean.getAuth_group()==0?View.VISIBLE:View.GONE);
                    binding.ivAddress.setVisibility(dataBean.getAuth_group()==0?View.GONE:View.VISIBLE);
                    String title = null;
                    String positiveText = "";
                    String passiveText = "";
                    // A non-zero relation id shows the separate-accounts message with only a
                    // confirm button; 0 shows the no-separate-accounts message with create-account
                    // and cancel buttons.
                    if (dataBean.getRelation_id()!=0){
                        title = getString(R.string.separate_accounts);
                        positiveText = getResources().getString(R.string.confirm);
                        passiveText = "";
                    }else {
                        title = getString(R.string.no_separate_accounts);
                        positiveText = getResources().getString(R.string.create_an_account);
                        passiveText = getResources().getString(R.string.cancel);
                    }

                    // A fresh dialog is built on every successful load and replaces the previous
                    // one in separateAccountDialog.
                    QuickDialog quickDialog = QuickDialog.create(MyActivity.this);
                    quickDialog.setWidth(DisplayUtils.scaleWidth(MyActivity.this, 680));
                    quickDialog.setTitle(getResources().getString(R.string.hint));
                    quickDialog.setContent(title);
                    quickDialog.setPositiveText(positiveText);
                    quickDialog.setPassiveText(passiveText);
                    quickDialog.setPositiveListener(view -> {
                        // The positive button does something only in the relation id 0 case, the
                        // create-account variant; it opens the detail screen, and by the tag rule
                        // that record always gets tag 2.
                        if (dataBean.getRelation_id()==0){
                            TraceLogger.log("gson:"+helper.toJson(userInfo));
                            UserGroupMembersAsync infobean = new UserGroupMembersAsync();
                            infobean.setUid(userInfo.getUid());
                            infobean.setRelation_uid(userInfo.getRelation_id());
                            infobean.setId(userInfo.getMid());
                            infobean.setHead_img(userInfo.getHeader_img());
                            infobean.setBirthday(userInfo.getBirthday());
                            infobean.setUser_name(userInfo.getNickname());
                            infobean.setGender(userInfo.getGender());
                            infobean.setAddress(userInfo.getProvince());
                            infobean.setHy_bm(userInfo.getHy_bm());
                            infobean.setJg_bm(userInfo.getJg_bm());
                            infobean.setHeight(userInfo.getHeight());
                            infobean.setWeight(userInfo.getWeight());
                            infobean.setGroup_id(userInfo.getGroup_id());
                            infobean.setGroup_name(userInfo.getGroup_name());
                            infobean.setRemark(userInfo.getRemarkname());
                            infobean.setHide_tab(1);
                            if (userInfo.getRelation_id() != 0){
                                if (userInfo.getMid() != 0){
                                    infobean.setTag(1);
                                }else{
                                    infobean.setTag(3);
                                }
                            }else {
                                infobean.setTag(2);
                            }
                            TraceLogger.log("infobean："+helper.toJson(infobean));
                            openActivityWithData(UserInfoDetailActivity.class,"infobean", infobean,1);

                        }
                    });
                    quickDialog.setPassiveListener(view -> {

                    });
                    separateAccountDialog = quickDialog.build();


                    // Any exception during the view updates is caught and printed, which also
                    // skips the remaining steps in this block, including the family load at the
                    // end.
                    try {
                        // With no header image and a nickname of at least one character, the
                        // avatar image is hidden and the nickname's first character is shown in
                        // its place; if the nickname is also empty, both views keep their previous
                        // visibility.
                        if (TextUtils.isEmpty(userInfo.getHeader_img())){
                            if (userInfo.getNickname()!=null && userInfo.getNickname().length()>=1){
                                binding.ivLeft.setVisibility(View.GONE);
                                binding.myAvatarText.setVisibility(View.VISIBLE);
                                binding.myAvatarText.setText(userInfo.getNickname().substring(0, 1));
                            }
                        }else {
                            binding.ivLeft.setVisibility(View.VISIBLE);
                            binding.myAvatarText.setVisibility(View.GONE);
                            // Glide loads the header image cropped into a circle.
                            Glide.with(MyActivity.this).load(userInfo.getHeader_img()).apply(com.bumptech.glide.request.RequestOptions.circleCropTransform()).into(binding.ivLeft);
                        }
                        // An empty nickname is treated as an incomplete profile and opens the
                        // complete-profile dialog, once per refresh if it is not already open.
                        if (TextUtils.isEmpty(userInfo.getNickname())){
                            //弹出继续完善资料的弹框
                            if (!userInfoDialog.isShowing()){
                                userInfoDialog.show();
                            }
                        }else {
                            binding.myNameText.setText(userInfo.getNickname());
                        }
                        binding.myIdText.setText(dataBean.getTel());
                        if (!TextUtils.isEmpty(userInfo.getGender())) {
                            String gender = userInfo.getGender();
                            // Any gender text containing "男" gets the man icon and every other
                            // non-empty value gets the woman icon; an empty gender leaves both the
                            // icon and the text unchanged.
                            if (gender.contains("男")){
                                binding.ivMyAvatar.setBackgroundResource(R.mipmap.ic_my_man);
                            }else {
                                binding.ivMyAvatar.setBackgroundResource(R.mipmap.ic_my_woman);
                            }
                            binding.sexText.setText(gender);
                        }
                        dictBean = SpUtils.get("DICT_ALL", null);
                        // The province code is looked up in the cached address dictionary; an
                        // empty name, or no stored dictionary, falls back to "未知".
                        String dz_mc = dictBean == null ? null : DictLookup.findDzByCode(dataBean.getProvince(), dictBean.getDictaddress()).getDz_mc();
                        if (TextUtils.isEmpty(dz_mc)) {
                            dz_mc = "未知";
                        }
                        // Shows the dictionary name, or "未知" when none is found.
                        binding.addressText.setText(dz_mc);

                        //会员状态
                        showVipStatus(userInfo);
                        // Chained after the profile so familyInfo and leader follow the latest
                        // family id; it starts its own loading state, which the family callbacks
                        // clear.
                        loadFamilyInfo(userInfo.getFamily_id());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * isShow is a View visibility constant and isClick controls whether the content layout's
     * children accept clicks; callers pair VISIBLE with false before a request and GONE with true
     * in both callbacks.
     */
    public final void updateLoadingState(int isShow, boolean isClick) {
        binding.progressView.setVisibility(isShow);//加载视图显隐
        binding.ccllMy.setChildClickable(isClick);
    }

    /**
     * Called inside loadUserInfo's try block, so an exception here is caught there. With no
     * entries the label reads not opened. With one entry, an "svip" with 0 days is shown as
     * expired and with, say, 30 days as "SVIP" and "<name> 剩余30天"; any other code is shown
     * uppercased and the days label is left alone. With several entries only "svip" ones change
     * the texts, and the last such entry wins.
     */
    @SuppressLint("SetTextI18n")
    public final void showVipStatus(UserInformationBean userInfo) {
        //设置VIP状态信息
        ArrayList<VipInfos> vipinfos = userInfo.getVipinfos();
        switch (vipinfos.size()) {
            case 0:
                binding.myVipText.setText("VIP未开通");
                break;
            case 1:
                VipInfos vipInfo = vipinfos.get(0);
                if ("svip".equals(vipInfo.getVip_bm())) {
                    if (vipInfo.getVip_days() == 0) {
                        binding.myVipText.setText("VIP未开通");
                        binding.vipDaysText.setText(vipInfo.getVip_bm_name() + " 已过期");
                    } else {
                        binding.myVipText.setText(vipInfo.getVip_bm().toUpperCase());
                        binding.vipDaysText.setText(vipInfo.getVip_bm_name() + " 剩余" + vipInfo.getVip_days()+"天");
                    }
                } else {
                    binding.myVipText.setText(vipInfo.getVip_bm().toUpperCase());
                }
                break;
            default:
                for (VipInfos bean : vipinfos) {
                    if ("svip".equals(bean.getVip_bm())) {
                        if (bean.getVip_days() == 0) {
                            binding.myVipText.setText("VIP");
                            binding.vipDaysText.setText(bean.getVip_bm_name() + " 已过期");
                        } else {
                            binding.myVipText.setText(bean.getVip_bm().toUpperCase());
                            binding.vipDaysText.setText(bean.getVip_bm_name() + " 剩余" + bean.getVip_days()+"天");
                        }
                    }
                }
        }
    }

    @Override
    public void initPresenter() {
        // The stored profile read here, with an empty bean as default, is not used by the rest of
        // this method.
        UserInformationBean dataBean = SpUtils.get("USER_INFORMATION",new UserInformationBean());

        //我的积分
        integralList = new ArrayList<MyIntegralBean>();
        // appType must be set before the lists below, and before initView, because both branch on
        // it.
        appType = SpUtils.get("APP_TYPE", "TYPE_ZEN");
        // Zero placeholders that are shown until the first profile load; loadUserInfo replaces all
        // three, using different labels for the second entry.
        integralList.add(new MyIntegralBean("剩余测量次数", new BigDecimal("0")));
        integralList.add(new MyIntegralBean("健康积分", new BigDecimal("0")));
        integralList.add(new MyIntegralBean(getResources().getString(R.string.zen_coin), new BigDecimal("0")));
        //我的常用工具
        toolList = new ArrayList<CommonToolsBean>();
        // The device entry is always first; the points and renewal entries follow only for
        // TYPE_ZEN and TYPE_TAIWAN, matching positions 1 and 2 of the tools handler.
        toolList.add(new CommonToolsBean(R.drawable.ic_svg_my_device, 0, "我的设备", ""));
        if (appType.equals("TYPE_ZEN") || appType.equals("TYPE_TAIWAN")) {
            toolList.add(new CommonToolsBean(R.mipmap.bg_my_integral, 0, getResources().getString(R.string.zen_coin), ""));
            toolList.add(new CommonToolsBean(R.drawable.ic_svg_myintegral_market, 0, "续费充值", ""));
        }
        //我的订单集合
        orderList = new ArrayList<CommonToolsBean>();
        // TYPE_ZEN gets four rows, TYPE_TAIWAN the first three, and any other type gets none.
        if (appType.equals("TYPE_ZEN")){
            orderList.add(new CommonToolsBean(R.mipmap.ic_my_order_inquiry, 0, "我的订单", ""));
            orderList.add(new CommonToolsBean(R.mipmap.bg_my_change, 0, "积分兑换", ""));
            orderList.add(new CommonToolsBean(R.drawable.ic_bg_my_help, 0, "搜索帮助", ""));
            orderList.add(new CommonToolsBean(R.drawable.ic_svg_about_zen, 0, "关于知了", ""));
        }else if (appType.equals("TYPE_TAIWAN")) {
            orderList.add(new CommonToolsBean(R.mipmap.ic_my_order_inquiry, 0, "我的订单", ""));
            orderList.add(new CommonToolsBean(R.mipmap.bg_my_change, 0, "积分兑换", ""));
            orderList.add(new CommonToolsBean(R.drawable.ic_bg_my_help, 0, "搜索帮助", ""));
        }

        //我的家庭集合
        familyList = new ArrayList<CommonToolsBean>();
        // The family list gets its single entry only for TYPE_ZEN and TYPE_TAIWAN, so the family
        // section is empty for other app types.
        if (appType.equals("TYPE_ZEN") || appType.equals("TYPE_TAIWAN")) {
            familyList.add(new CommonToolsBean(R.drawable.ic_svg_my_family, 0, "我的家庭","共享会员"));
        }


        //账号安全和退出登录集合
        accountList = new ArrayList<CommonToolsBean>();
        // Order matters: position 0 is account security and position 1 is sign-out in the account
        // handler.
        accountList.add(new CommonToolsBean(R.mipmap.bg_my_general, 0, "账号安全", ""));
        accountList.add(new CommonToolsBean(R.mipmap.bg_my_exit, 0, "退出登录", ""));

        //邀请好友和产品反馈集合
        otherList = new ArrayList<CommonToolsBean>();
    }


    /**
     * Builds the member record from the stored profile, not from userInfo, so it works before any
     * network load; an empty default bean is used when nothing is stored. Unlike the inline
     * builders in this class, it sets no remark and no hide_tab.
     */
    public final UserGroupMembersAsync buildMemberRequest() {
        UserGroupMembersAsync infobean = new UserGroupMembersAsync();
        UserInformationBean userInformationBean = SpUtils.get("USER_INFORMATION", new UserInformationBean());
        infobean.setUid(userInformationBean.getUid());
        infobean.setRelation_uid(userInformationBean.getRelation_id());
        infobean.setId(userInformationBean.getMid());
        infobean.setHead_img(userInformationBean.getHeader_img());
        infobean.setBirthday(userInformationBean.getBirthday());
        infobean.setUser_name(userInformationBean.getNickname());
        infobean.setGender(userInformationBean.getGender());
        infobean.setAddress(userInformationBean.getProvince());
        infobean.setHy_bm(userInformationBean.getHy_bm());
        infobean.setJg_bm(userInformationBean.getJg_bm());
        infobean.setHeight(userInformationBean.getHeight());
        infobean.setWeight(userInformationBean.getWeight());
        infobean.setGroup_id(userInformationBean.getGroup_id());
        infobean.setGroup_name(userInformationBean.getGroup_name());
        // Same tag rule as elsewhere: relation and mid both non-zero gives 1, relation only gives
        // 3, and no relation gives 2.
        if (userInformationBean.getRelation_id() != 0) {
            if (userInformationBean.getMid() != 0) {
                infobean.setTag(1);
            } else {
                infobean.setTag(3);
            }
        } else {
            infobean.setTag(2);
        }
        TraceLogger.log("gson:" + helper.toJson(userInformationBean));
        return infobean;
    }


    /**
     * 获取家庭信息
     */
    public final void loadFamilyInfo(int family_id) {
        // Shares the progress view and click lock with loadUserInfo, so whichever callback
        // finishes last sets the final visible state.
        updateLoadingState(View.VISIBLE, false);//显示加载视图
        // Needs a stored profile for its token; the family id comes from the caller, not from this
        // bean.
        UserInformationBean userInfo = SpUtils.get("USER_INFORMATION", null);
        CicadaServiceFactory.createCicadaProtocol().getFamilyInfo("Bearer " +
                userInfo.getToken(), family_id).enqueue(new CicadaCallBack<CicadaResponse<FamilyInfo>>() {
            @Override
            public void onFail(Throwable e) {
                // Same failure handling as the profile request: a login dialog for
                // "LOGGED_ON_OTHER_DEVICE", otherwise the message is posted.
                updateLoadingState(View.GONE, true);//隐藏加载视图
                if ("LOGGED_ON_OTHER_DEVICE".equals(e.getMessage())){
                    showLoginDialog(LoginActivity.class);
                }else {
                    postMessage(e.getMessage());
                }
            }

            @Override
            public void onSuccess(Call<CicadaResponse<FamilyInfo>> call, Response<CicadaResponse<FamilyInfo>> response) {
                updateLoadingState(View.GONE, true);//隐藏加载视图
                // A null payload keeps the previous familyInfo and leader values.
                if (response.body().getResponsedata() != null) {
                    // Saved for the family menu, which fetches only while this is null and
                    // otherwise branches on its expiry flag.
                    familyInfo = response.body().getResponsedata();
                    ArrayList<Memberinfos> memberinfos = familyInfo.getMemberinfos();
                    // The leader flag is reset on each load and set to true only when the user
                    // is leader.
                    leader = false;
                    // Every member is checked without stopping early, and leader ends true if any
                    // entry is both the current user and a leader.
                    for (int i = 0; i < memberinfos.size(); i++) {
                        if (memberinfos.get(i).getIs_self() == 1 &&
                                memberinfos.get(i).getIs_leader() == 1) {
                            leader = true;
                        }
                    }
                }
            }
        });
    }


}
