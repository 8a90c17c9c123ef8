/*
 * Runs the family-membership entry screen, whose texts and buttons change when the intent's
 * FamilyNameBean has tag 2 (an expired family), depending on whether the user is the leader.
 * initPresenter reads that bean and builds two dialogs, one offering to buy a membership and one
 * confirming leaving the family. loadData fetches a banner image, and every onResume refreshes the
 * family status. Both buttons go through checkFamilyStatus into loadFamilyStatus with mode 1 or 2.
 * The reply's family_id is first written back into the stored user information, and then the mode
 * picks the next screen or dialog; mode 0, used on resume, stops after that write-back.
 */
package com.melranix.cicada.activity;

import android.app.AlertDialog;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;

import com.ixravia.zenlibrary.base.BaseActivity;
import com.bumptech.glide.Glide;
import com.melranix.cicada.R;
import com.melranix.cicada.dao.bean.CicadaResponse;
import com.melranix.cicada.dao.bean.UserInformationBean;
import com.melranix.cicada.dao.bean.member.VipInfos;
import com.melranix.cicada.dao.bean.member.VipPrivilegesIconBean;
import com.melranix.cicada.dao.bean.myFamily.FamilyNameBean;
import com.melranix.cicada.dao.bean.myFamily.FamilyRemoveMemberBean;
import com.melranix.cicada.dao.retrofit.CicadaCallBack;
import com.gyf.immersionbar.ImmersionBar;

import app.core.DisplayUtils;
import app.dialog.QuickDialog;
import app.listener.SafeClickListener;
import app.ui.binding2.CreateMyFamilyBinding;
import api.CicadaServiceFactory;
import app.storage.prefs.SpUtils;
import app.toast.ToastUtils2;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Response;

public class CreateMyFamilyActivity extends BaseActivity {

    /**
     * Created in initView and read by the callbacks through the static getBinding accessor.
     */
    public CreateMyFamilyBinding binding;
    /**
     * Assigned at the end of initView, so it holds the activity whose view was built most
     * recently.
     */
    public static CreateMyFamilyActivity instance;
    /**
     * Built in initPresenter; its positive button runs onOpenClicked, and mode 1 shows it when the
     * user has no family and no active svip membership.
     */
    public AlertDialog openDialog; //去开通dialog
    /**
     * Built in initPresenter and shown only to a non-leader of an expired family in mode 2; its
     * positive button runs onExitClicked.
     */
    public AlertDialog exitDialog; //退出家庭dialog
    /**
     * Set from the "TAG" intent extra; tag 2 marks an expired family and isLeader "1" marks the
     * leader, and both values steer initView and loadFamilyStatus.
     */
    public  FamilyNameBean familyName;

    @Override
    public void loadData() {
        // Asks the privileges-icon endpoint for number 6; the first URL returned replaces the
        // family image.
        loadVipIcon(6);
    }

    @Override
    public void initView() {
        binding = CreateMyFamilyBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
        binding.addExistingFamilyText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);//下划线
        ImmersionBar.with(this)
                .navigationBarColor(R.color.white)
                .navigationBarDarkIcon(true)
                .statusBarDarkFont(true)
                .init();

        // Only tag 2 rewrites the layout, and any other tag keeps the layout's default texts. A
        // leader sees "renew now" and a settings link, while a member sees only a notice and a
        // leave link.
        if (familyName.getTag() == 2){
            if ("1".equals(familyName.getIsLeader())){
                binding.addExistingFamilyText.setText("家庭设置");
                binding.titleText.setText("您的家庭会员已到期");
                binding.memberText.setVisibility(View.GONE);
                binding.createFamilyText.setText("立即续费");
            }else {
                binding.createFamilyText.setVisibility(View.GONE);
                binding.titleText.setVisibility(View.GONE);
                binding.memberText.setVisibility(View.VISIBLE);
                binding.memberText.setText("家长的家庭会员已到期，如继续\n使用，请告知家长续费");
                binding.addExistingFamilyText.setText("退出家庭");
            }
        }
        instance = this;
    }

    @Override
    public void setListeners() {
        binding.leftImage.setOnClickListener(this::onBackClicked);
        binding.createFamilyText.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View view) {
                 // Mode 1 fetches the status first, and the reply decides between the member page,
                 // the sharing-instructions page, the open dialog and the family page.
                 checkFamilyStatus(CreateMyFamilyActivity.this,1);
            }
        });
        binding.addExistingFamilyText.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View view) {
                // Mode 2 fetches the status first; it then either joins an existing family or, for
                // an expired family, opens family settings or the exit dialog.
                checkFamilyStatus(CreateMyFamilyActivity.this,2);
            }
        });
    }

    @Override
    public void initIntentData() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Mode 0 matches no case in loadFamilyStatus, so returning to this screen only refreshes
        // the stored family_id.
        loadFamilyStatus(0);
    }

    @Override
    public void initPresenter() {
        // Callers must put a FamilyNameBean under "TAG", because initView and loadFamilyStatus
        // read its tag without a null check.
        familyName = (FamilyNameBean) getIntent().getSerializableExtra("TAG");
        //去开通家庭会员
        QuickDialog openBuilder = QuickDialog.create(this);
        // Both dialogs use the same scaled width, so they look alike.
        openBuilder.setWidth(DisplayUtils.scaleWidth(this, 580));
        openBuilder.setTitle(getResources().getString(R.string.hint));
        openBuilder.setContent(getString(R.string.familyHint));
        openBuilder.setPositiveText(getResources().getString(R.string.to_open));
        openBuilder.setPassiveText(getResources().getString(R.string.temporarily_not_opened));
        openBuilder.setPositiveListener(this::onOpenClicked);
        openDialog = openBuilder.build();

        //退出家庭
        QuickDialog exitBuilder = QuickDialog.create(this);
        exitBuilder.setWidth(DisplayUtils.scaleWidth(this, 580));
        exitBuilder.setTitle("退出家庭警告");
        exitBuilder.setContent("退出家庭后您将无法享受家庭相关服务，确定要退出吗？");
        exitBuilder.setPositiveText("确认退出");
        exitBuilder.setPassiveText("取消");
        exitBuilder.setPositiveListener(this::onExitClicked);
        exitDialog = exitBuilder.build();
    }

    private void onOpenClicked(View view) {  //去开通
        // Opens the member page with "id" set to 1, the same call mode 1 makes when the intent tag
        // is not 1.
        openActivityWithData(MemberActivity.class,"id",1,1);
    }

    private void onExitClicked(View view) {  //退出家庭
        FamilyRemoveMemberBean exitFamily = new FamilyRemoveMemberBean();
        // Tag 3 is passed under "TAG" to the sharing-instructions page, while mode 1 passes tag 0
        // there, so the two routes differ only by this value.
        exitFamily.setTag(3);
        openActivityWithExtra(FamilySharingInstructionsActivity.class, "TAG", exitFamily);
    }

    private void onBackClicked(View view) {
        finish();
    }

    private void loadVipIcon(int iconNumber) {  //加载权益背景图
        // The overlay is shown and the content stops taking clicks until one of the callbacks
        // calls setLoadingState with GONE and true.
        setLoadingState(View.VISIBLE, false);
        // The token and the token prefix "Bearer " come from the stored USER_INFORMATION, and a
        // fresh bean is used when none is stored.
        Call<CicadaResponse<ArrayList<VipPrivilegesIconBean>>> vipPrivilegesIcon = CicadaServiceFactory.createCicadaProtocol().getVipPrivilegesIco("Bearer " + SpUtils.get("USER_INFORMATION", new UserInformationBean()).getToken(), iconNumber);
        vipPrivilegesIcon.enqueue(new CicadaCallBack<CicadaResponse<ArrayList<VipPrivilegesIconBean>>>() {
            @Override
            public void onFail(Throwable throwable) {
                // Clearing the overlay before handling the error keeps a failed request from
                // leaving the screen blocked.
                setLoadingState(View.GONE, true);
                // For a failure whose message is null the toast handler shows nothing.
                if ("LOGGED_ON_OTHER_DEVICE".equals(throwable.getMessage())){
                    showLoginDialog(LoginActivity.class);
                }else {
                    postMessage(throwable.getMessage());
                }
            }

            @Override
            public void onSuccess(Call<CicadaResponse<ArrayList<VipPrivilegesIconBean>>> call, Response<CicadaResponse<ArrayList<VipPrivilegesIconBean>>> response) {
                ArrayList<VipPrivilegesIconBean> list = response.body().getResponsedata();
                // The loading overlay is cleared for any list, empty or not.
                setLoadingState(View.GONE, true);
                // Only the first entry's URL is used, and the mipmap placeholder shows until Glide
                // has loaded it.
                if (list.size() > 0){
                    String imgUrl = list.get(0).getUrl();
                    Glide.with(CreateMyFamilyActivity.this)
                            .load(imgUrl)
                            .placeholder(R.mipmap.iv_my_family)
                            .into(getBinding(CreateMyFamilyActivity.this).familyImage);
                }
            }
        });
    }

    /**
     * Unlike loadVipIcon this shows no loading overlay, so the buttons stay clickable while the
     * request is in flight.
     */
    private void loadFamilyStatus(int i) {  //判断家庭成员或者未加入家庭
        Call<CicadaResponse<UserInformationBean>> vipHomeInfo = CicadaServiceFactory.createCicadaProtocol().getVipUserInfo("Bearer " + SpUtils.get("USER_INFORMATION", new UserInformationBean()).getToken(), SpUtils.get("USER_INFORMATION", new UserInformationBean()).getUid());
        vipHomeInfo.enqueue(new CicadaCallBack<CicadaResponse<UserInformationBean>>() {
            @Override
            public void onFail(Throwable throwable) {
                if ("LOGGED_ON_OTHER_DEVICE".equals(throwable.getMessage())){
                    showLoginDialog(LoginActivity.class);
                }else {
                    postMessage(throwable.getMessage());
                }
            }

            @Override
            public void onSuccess(Call<CicadaResponse<UserInformationBean>> call, Response<CicadaResponse<UserInformationBean>> response) {
                // A null payload skips everything below, including the family_id write-back and
                // any navigation.
                UserInformationBean family = response.body().getResponsedata();
                if (family != null){
                    UserInformationBean bean = SpUtils.get("USER_INFORMATION", new UserInformationBean());
                    // Only family_id is copied into the stored bean. CreditsExchangeActivity later
                    // reads it to choose between the family and personal credit labels.
                    bean.setFamily_id(family.getFamily_id());
                    SpUtils.put("USER_INFORMATION", bean);

                    switch (i){
                        case 1: //创建家庭
                            // When the intent tag is anything but 1, the member page opens and the
                            // break falls through to finish.
                            if (getFamilyName2(CreateMyFamilyActivity.this).getTag() != 1){
                                openActivityWithData(MemberActivity.class,"id",1,1);
                            }else {
                                // This is the same payload object as family, so it is already
                                // known to be non-null here.
                                UserInformationBean body = response.body().getResponsedata();
                                if (body == null){
                                    ToastUtils2.show("暂无网络");
                                    return;
                                }else {
                                    // With family_id 0 only the first vipinfos entry counts:
                                    // "svip" with nonzero vip_days opens the instructions page
                                    // with tag 0, and every other case shows the open dialog. For
                                    // example, [{vip_bm:"vip", vip_days:30}] shows the dialog.
                                    if (body.getFamily_id() == 0){  //没有家庭
                                        ArrayList<VipInfos> vipinfos = family.getVipinfos();
                                        if (vipinfos.size() != 0){
                                            VipInfos vipInfos = vipinfos.get(0);
                                            if ("svip".equals(vipInfos.getVip_bm())){
                                                if (vipInfos.getVip_days() != 0){ //且已经开通了会员
                                                    FamilyRemoveMemberBean familyRemoveMemberBean = new FamilyRemoveMemberBean();
                                                    familyRemoveMemberBean.setTag(0);
                                                    openActivityWithExtra(FamilySharingInstructionsActivity.class, "TAG", familyRemoveMemberBean);
                                                    // These returns skip finish, so the activity stays
                                                    // under the opened page or dialog.
                                                    return;
                                                }else {
                                                    getOpenDialog(CreateMyFamilyActivity.this).show();
                                                    return;
                                                }
                                            }else {
                                                getOpenDialog(CreateMyFamilyActivity.this).show();
                                                return;
                                            }
                                        }else {
                                            getOpenDialog(CreateMyFamilyActivity.this).show();
                                            return;
                                        }
                                    }else {
                                        // A nonzero family_id opens the family page and then
                                        // reaches finish.
                                        openActivity(FamilyActivity.class);
                                    }
                                }
                            }
                            finish();
                            break;
                        case 2: //添加已有家庭
                            // Every tag except 2 takes the default branch.
                            switch (getFamilyName2(CreateMyFamilyActivity.this).getTag()){
                                default: //添加已有家庭
                                        // family_id 0 opens the add-members page with "TAG" 1 and
                                        // keeps this screen open; any other value opens the family
                                        // page and closes this one.
                                        if (family.getFamily_id() == 0){
                                            openActivityWithExtra(AddFamilyMembersActivity.class,"TAG", 1);
                                        }else {
                                            openActivity(FamilyActivity.class);
                                            finish();
                                        }
                                    break;
                                case 2: //已过期的家庭
                                    if ("1".equals(getFamilyName2(CreateMyFamilyActivity.this).getIsLeader())){
                                        // The new bean copies only the name, leader flag and info
                                        // from the intent bean, so its tag keeps the bean's
                                        // default value.
                                        FamilyNameBean bean2 = new FamilyNameBean();  //家长  更新家庭会员
                                        bean2.setFamilyName(getFamilyName2(CreateMyFamilyActivity.this).getFamilyName());
                                        bean2.setIsLeader(getFamilyName2(CreateMyFamilyActivity.this).getIsLeader());
                                        bean2.setFamilyInfo(getFamilyName2(CreateMyFamilyActivity.this).getFamilyInfo());
                                        openActivityWithData(FamilySettingActivity.class,"TAG",bean2,1);
                                    }else {        //成员
                                        if (getExitDialog(CreateMyFamilyActivity.this) == null){
                                            return;
                                        }else {
                                            getExitDialog(CreateMyFamilyActivity.this).show();
                                        }
                                        return;
                                    }
                                    break;
                            }
                           break;
                    }
                }
            }
        });
    }

    /**
     * visible is applied to the progress view, and isContent decides whether the content layout's
     * children accept clicks.
     */
    public void setLoadingState(int visible, boolean isContent) {
        binding.progressView.setVisibility(visible);
        binding.contentLayout.setChildClickable(isContent);
    }

    /**
     * These static helpers only read fields of the given instance, so the anonymous callbacks can
     * reach the activity's state through CreateMyFamilyActivity.this.
     */
    public static CreateMyFamilyBinding getBinding(CreateMyFamilyActivity instance) {
        return instance.binding;
    }

    public static FamilyNameBean getFamilyName2(CreateMyFamilyActivity instance) {
        return instance.familyName;
    }

    public static AlertDialog getOpenDialog(CreateMyFamilyActivity instance) {
        return instance.openDialog;
    }

    public static void checkFamilyStatus(CreateMyFamilyActivity instance, int status) {
        // status is passed on as loadFamilyStatus's mode: 1 creates, 2 adds or handles an expired
        // family, and 0 only refreshes.
        instance.loadFamilyStatus(status);
    }
    public static AlertDialog getExitDialog(CreateMyFamilyActivity instance) {
        return instance.exitDialog;
    }
}
