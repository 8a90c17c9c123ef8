/*
 * Shows a family settings menu whose entries and click actions depend on whether the current user
 * leads the family, and guards the destructive entries behind server checks. initPresenter reads
 * the family from the intent, builds the item list and the two confirm dialogs; initView binds
 * that list to the RecyclerView; setListeners maps item positions to actions. onResume and
 * onActivityResult refetch the head-wear list and member list, which the delete check reads later.
 * Each request shows a progress view and blocks clicks until it answers, and a confirmed delete or
 * exit opens FamilySharingInstructionsActivity with a tagged bean.
 */
package com.melranix.cicada.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.ixravia.zenlibrary.base.BaseActivity;
import com.melranix.cicada.R;
import com.melranix.cicada.dao.bean.CicadaResponse;
import com.melranix.cicada.dao.bean.UserInformationBean;
import com.melranix.cicada.dao.bean.gambling.GamblingInitialInfoBean;
import com.melranix.cicada.dao.bean.myFamily.FamilyInfo;
import com.melranix.cicada.dao.bean.myFamily.FamilyNameBean;
import com.melranix.cicada.dao.bean.myFamily.FamilyRemoveMemberBean;
import com.melranix.cicada.dao.bean.myFamily.Memberinfos;
import com.melranix.cicada.dao.retrofit.CicadaCallBack;
import com.melranix.cicada.menu.CommonToolsBean;
import com.gyf.immersionbar.ImmersionBar;

import app.storage.prefs.SpUtils;
import app.core.TraceLogger;
import app.core.DisplayUtils;
import app.dialog.QuickDialog;
import app.media.DebouncedItemClickListener;
import app.integral.CommonToolsAdapter;
import api.CicadaServiceFactory;
import app.ui.binding2.FamilySettingBinding;
import com.chad.library.adapter.base.BaseQuickAdapter;
import app.toast.ToastUtils2;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 家庭设置，根据是否是户主显示的内容不同，分别如下：
 * 家主
 * 修改家庭名称
 * 管理家庭成员
 * 增加成员上线
 * 删除家庭
 * 家庭成员
 * 管理家庭成员
 * 增加成员上线
 * 退出家庭
 *
 * 返回键，关闭当前页面
 * 家庭名称 --> activity - 修改家庭名称
 * 管理家庭成员 --> activity - 管理家庭成员
 * 增加成员数 --> activity - 增加家庭成员
 * 删除家庭 ---> 须先检测该家庭是否已绑定头戴，再检测当前成员是否大于1 --> 确认弹窗
 * 退出家庭 ---> 须先检测是否创建了擂台 --> 确认弹窗
 * --> activity - 确认删除家庭/退出家庭
 */
public class FamilySettingActivity extends BaseActivity {

    /**
     * Created in initView; toggleLoading and every network callback use it, so no request may
     * start before initView has run.
     */
    public FamilySettingBinding viewBinding;

    /**
     * Read from the intent extra "TAG" in initPresenter; its leader flag decides both the menu
     * contents and the position-to-action mapping.
     */
    public FamilyNameBean familyNameInfo;
    /**
     * The order of entries is a contract with setListeners: position 3 means delete for a leader,
     * while position 2 means exit for a member.
     */
    public ArrayList<CommonToolsBean> toolsList;
    public CommonToolsAdapter adapter;
    /**
     * Both dialogs are built once in initPresenter and only shown from the click handlers, which
     * check them for null first.
     */
    public AlertDialog deleteFamilyDialog;
    public AlertDialog exitFamilyDialog;

    /**
     * Stays null until the first head-wear request returns non-null data; the delete check treats
     * null as still loading.
     */
    public ArrayList<String> headWearList;
    /**
     * Replaced on each successful family-info fetch and only read by the leader's delete check.
     */
    public ArrayList<Memberinfos> memberInfos;

    @Override
    public void loadData() {

    }

    @Override
    public void initView() {
        viewBinding = FamilySettingBinding.inflate(LayoutInflater.from(this));
        setContentView(viewBinding.getRoot());
        viewBinding.llTitleFamilySetting.rightIcon.setVisibility(View.INVISIBLE);
        viewBinding.llTitleFamilySetting.titleText.setText("家庭设置");
        ImmersionBar.with(this)
                .navigationBarColor(R.color.white)
                .navigationBarDarkIcon(true)
                .statusBarDarkFont(true)
                .titleBar(viewBinding.llTitleFamilySetting.titleBar)
                .init();
        // toolsList must already be filled by initPresenter, since the adapter is given that list
        // here.
        adapter = new CommonToolsAdapter(R.layout.item_rv_family_setting, toolsList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        viewBinding.rvFaminlyItem.setLayoutManager(layoutManager);
        viewBinding.rvFaminlyItem.setAdapter(adapter);
    }

    @Override
    public void setListeners() {
        viewBinding.llTitleFamilySetting.leftIcon.setOnClickListener(this::onBackClick);
        // The same "1" test as in initPresenter, so the two branches below match the two item
        // lists built there.
        if ("1".equals(familyNameInfo.getIsLeader())) {
            adapter.setOnItemClickListener(new DebouncedItemClickListener() {
                @Override
                public void onDebouncedClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                    switch (position) {
                        case 0:
                            openActivityWithExtra(ModifyFamilyNameActivity.class, "TAG", familyNameInfo.getFamilyName());
                            break;
                        case 1:
                            openActivityWithData(ManageFamilyMembersActivity.class, "TAG", familyNameInfo, 1);
                            break;
                        case 2:
                            openActivityWithExtra(AddMemberUpperActivity.class, "TAG", familyNameInfo.getFamilyInfo());
                            break;
                        case 3:
                            // Delete is reached only with both lists loaded, no bound head wear
                            // and at most one member; e.g. zero head wear and one member opens the
                            // dialog, while two members show the "members not empty" toast
                            // instead.
                            if (headWearList == null || memberInfos == null) {
                                ToastUtils2.show("数据加载中，请稍后再试");
                            } else if (headWearList.size() > 0) {
                                ToastUtils2.show("您的家庭已绑定知了头戴，无法删除哦!");
                            } else {
                                if (memberInfos.size() > 1) {
                                    ToastUtils2.show("您的家庭成员不为空，不能删除家庭");
                                } else {
                                    if (deleteFamilyDialog != null) {
                                        deleteFamilyDialog.show();
                                    }
                                }
                            }
                            break;
                    }
                }
            });
        } else {
            adapter.setOnItemClickListener(new DebouncedItemClickListener() {
                @Override
                public void onDebouncedClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                    switch (position) {
                        case 0:
                            openActivityWithData(ManageFamilyMembersActivity.class, "TAG", familyNameInfo, 1);
                            break;
                        case 1:
                            openActivityWithExtra(AddMemberUpperActivity.class, "TAG", familyNameInfo.getFamilyInfo());
                            break;
                        case 2:
                            // Exit is not confirmed locally; the decision to show the dialog waits
                            // for the server reply in fetchGamblingInitialInfo.
                            fetchGamblingInitialInfo();
                            break;
                    }
                }
            });
        }
    }

    /**
     * Refreshes memberInfos for the delete check using the stored token and family id; a response
     * code of 404 only posts the server message and keeps the old list.
     */
    public final void fetchFamilyInfo() {
        toggleLoading(true);
        // The stored user bean is read once per field, with a fresh bean as the fallback if
        // nothing is stored; the token is sent with a "Bearer " prefix.
        String token = "Bearer " + SpUtils.get("USER_INFORMATION", new UserInformationBean()).getToken();
        int familyId = SpUtils.get("USER_INFORMATION", new UserInformationBean()).getFamily_id();
        Call<CicadaResponse<FamilyInfo>> call = CicadaServiceFactory.createCicadaProtocol().getFamilyInfo(token, familyId);
        call.enqueue(new CicadaCallBack<CicadaResponse<FamilyInfo>>() {
            @Override
            public void onFail(Throwable t) {
                toggleLoading(false);
                // A session taken over on another device sends the user to login; any other
                // failure message is posted as is.
                if (t.getMessage().equals("LOGGED_ON_OTHER_DEVICE")) {
                    showLoginDialog(LoginActivity.class);
                } else {
                    postMessage(t.getMessage());
                }
            }

            @Override
            public void onSuccess(Call<CicadaResponse<FamilyInfo>> call, Response<CicadaResponse<FamilyInfo>> response) {
                toggleLoading(false);
                // Only code 404 is treated as an error here; any other code is read as success and
                // its data is used.
                if (response.body().getResponsecode() == 404) {
                    postMessage(response.body().getResponsemessage());
                } else {
                    FamilyInfo familyInfo = response.body().getResponsedata();
                    memberInfos = familyInfo.getMemberinfos();
                    TraceLogger.log(helper.toJson(familyInfo));
                }
            }
        });
    }

    /**
     * Asks the server, for the current user id and the fixed "SLI" argument, whether leaving is
     * allowed, and shows the exit dialog or a refusal toast from the reply.
     */
    public final void fetchGamblingInitialInfo() {
        toggleLoading(true);
        String token = "Bearer " + SpUtils.get("USER_INFORMATION", new UserInformationBean()).getToken();
        int userId = SpUtils.get("USER_INFORMATION", new UserInformationBean()).getUid();
        Call<CicadaResponse<GamblingInitialInfoBean>> call = CicadaServiceFactory.createCicadaProtocol().getGamblingInitialInfo(token, userId, "SLI");
        call.enqueue(new CicadaCallBack<CicadaResponse<GamblingInitialInfoBean>>() {
            @Override
            public void onFail(Throwable t) {
                toggleLoading(false);
                if (t.getMessage().equals("LOGGED_ON_OTHER_DEVICE")) {
                    showLoginDialog(LoginActivity.class);
                } else {
                    postMessage(t.getMessage());
                }
            }

            @Override
            public void onSuccess(
                    Call<CicadaResponse<GamblingInitialInfoBean>> call,
                    Response<CicadaResponse<GamblingInitialInfoBean>> response
            ) {
                toggleLoading(false);
                GamblingInitialInfoBean data = response.body().getResponsedata();
                // Leaving is refused only when the shared flag is nonzero and the limit id differs
                // from the all-zero id string; if either test fails, the exit dialog opens.
                if (data.getIssharedinfamily() != 0
                        && !data.getGambling_limit_id()
                        .equals("00000000-0000-0000-0000-000000000000")) {
                    ToastUtils2.show("您创建了擂台，无法退出家庭");
                } else {
                    if (exitFamilyDialog != null) {
                        exitFamilyDialog.show();
                    }
                }
            }
        });
    }

    private void onBackClick(View view) {
        this.finish();
    }

    /**
     * Any child screen returning a result, such as a rename or member change, triggers a refetch
     * so the delete check sees current data.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        fetchFamilyHeadWearList();
        fetchFamilyInfo();
    }

    /**
     * Fetching on every resume keeps headWearList and memberInfos fresh after returning from any
     * screen opened from this menu.
     */
    @Override
    public void onResume() {
        super.onResume();
        fetchFamilyHeadWearList();
        fetchFamilyInfo();
    }

    @Override
    public void initIntentData() {

    }

    /**
     * Loads the ids of head wear bound to the family; a null payload leaves headWearList
     * unchanged, so a first null reply keeps delete in the "loading" state.
     */
    public final void fetchFamilyHeadWearList() {
        toggleLoading(true);
        String authorization = "Bearer " + SpUtils.get("USER_INFORMATION", new UserInformationBean()).getToken();
        int familyId = SpUtils.get("USER_INFORMATION", new UserInformationBean()).getFamily_id();
        Call<CicadaResponse<ArrayList<String>>> call = CicadaServiceFactory.createCicadaProtocol().getFamilyHeadWearList(authorization, familyId);
        call.enqueue(new CicadaCallBack<CicadaResponse<ArrayList<String>>>() {
            @Override
            public void onFail(Throwable t) {
                toggleLoading(false);
                if (t.getMessage().equals("LOGGED_ON_OTHER_DEVICE")) {
                    showLoginDialog(LoginActivity.class);
                } else {
                    postMessage(t.getMessage());
                }
            }

            @Override
            public void onSuccess(
                    Call<CicadaResponse<ArrayList<String>>> call,
                    Response<CicadaResponse<ArrayList<String>>> response
            ) {
                if (response.body().getResponsedata() != null) {
                    headWearList = response.body().getResponsedata();
                }
                toggleLoading(false);
                // Logs the count, with null counted as 0.
                TraceLogger.log(headWearList == null ? 0 : headWearList.size());
            }
        });
    }

    @Override
    public void initPresenter() {
        // The launching intent must carry a Serializable FamilyNameBean under "TAG"; the cast and
        // the calls below depend on it.
        Bundle bundle = getIntent().getExtras();
        familyNameInfo = (FamilyNameBean) bundle.getSerializable("TAG");
        TraceLogger.log("isjia" + helper.toJson(familyNameInfo));
        toolsList = new ArrayList<>();
        // Leaders get four entries ending in delete; others get three ending in exit, matching the
        // switch cases in setListeners.
        if ("1".equals(familyNameInfo.getIsLeader())) {
            toolsList.add(new CommonToolsBean(R.drawable.ic_svg_update_family_name, 0, "修改家庭名称", ""));
            toolsList.add(new CommonToolsBean(R.drawable.ic_svg_manage_family_members, 0, "管理家庭成员", ""));
            toolsList.add(new CommonToolsBean(R.drawable.ic_svg_increase_the_membership_cap, 0, "增加成员上线", ""));
            toolsList.add(new CommonToolsBean(R.drawable.iv_svg_delete, 0, "删除家庭", ""));
        } else {
            toolsList.add(new CommonToolsBean(R.drawable.ic_svg_manage_family_members, 0, "管理家庭成员", ""));
            toolsList.add(new CommonToolsBean(R.drawable.ic_svg_increase_the_membership_cap, 0, "增加成员上线", ""));
            toolsList.add(new CommonToolsBean(R.drawable.ic_svg_exit_the_family, 0, "退出家庭", ""));

        }
        // One bean is shared by both dialogs; each confirm handler sets its tag just before
        // launching, so the last confirmed action decides the tag sent.
        FamilyRemoveMemberBean familyRemoveMemberBean = new FamilyRemoveMemberBean();

        QuickDialog deleteDialogBuilder = QuickDialog.create(this);
        // Width 680 is passed through DisplayUtils.scaleWidth rather than used as raw pixels.
        deleteDialogBuilder.setWidth(DisplayUtils.scaleWidth(this, 680));
        deleteDialogBuilder.setTitle("删除家庭需知");
        deleteDialogBuilder.setContent("删除家庭后，如您的家庭已有共享测量次数和共享积分等服务，将全部转移至您的个人账号下，确定要删除家庭吗");
        deleteDialogBuilder.setPositiveText("确认删除");
        deleteDialogBuilder.setPassiveText("取消");
        deleteDialogBuilder.setPositiveListener(view -> onDeleteFamilyConfirm(familyRemoveMemberBean, view));
        deleteFamilyDialog = deleteDialogBuilder.build();

        // The exit warning mentions losing shared service counts only when is_open_share equals 1;
        // any other value gives the generic warning.
        String exitMessage = familyNameInfo.getFamilyInfo().getIs_open_share() == 1 ?
                "退出家庭后您将无法享受当前家庭的共享服务，服务次数无法返还，确定要退出家庭吗？" :
                "退出家庭后您将无法享受家庭相关服务，确定退出家庭吗？";
        QuickDialog exitDialogBuilder = QuickDialog.create(this);
        exitDialogBuilder.setWidth(DisplayUtils.scaleWidth(this, 680));
        exitDialogBuilder.setTitle("退出家庭警告");
        exitDialogBuilder.setContent(exitMessage);
        exitDialogBuilder.setPositiveText("确认退出");
        exitDialogBuilder.setPassiveText("取消");
        exitDialogBuilder.setPositiveListener(view -> onExitFamilyConfirm(familyRemoveMemberBean, view));
        exitFamilyDialog = exitDialogBuilder.build();
    }

    /**
     * Tag 3 marks an exit for FamilySharingInstructionsActivity, which performs the actual step
     * after this confirmation.
     */
    private void onExitFamilyConfirm(FamilyRemoveMemberBean familyRemoveMemberBean, View view) {
        familyRemoveMemberBean.setTag(3);
        openActivityWithExtra(
                FamilySharingInstructionsActivity.class,
                "TAG",
                familyRemoveMemberBean
        );
    }

    /**
     * Tag 4 marks a delete; the checks in setListeners have already passed before this dialog can
     * be shown.
     */
    private void onDeleteFamilyConfirm(FamilyRemoveMemberBean familyRemoveMemberBean, View view) {
        familyRemoveMemberBean.setTag(4);
        openActivityWithExtra(
                FamilySharingInstructionsActivity.class,
                "TAG",
                familyRemoveMemberBean
        );
    }

    /**
     * Hides or shows the progress view and turns off child clicks on ccll while a request is
     * pending, so menu items cannot be tapped mid-request.
     */
    public final void toggleLoading(boolean isLoading) {
        viewBinding.svProgress.setVisibility(isLoading ? View.VISIBLE : View.GONE);
        viewBinding.ccll.setChildClickable(!isLoading);
    }
}
