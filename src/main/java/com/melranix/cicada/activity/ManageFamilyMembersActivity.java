/*
 * Shows the current family's members in a vertical list and lets the user invite more. The family
 * bean passed in the intent sets the adapter's leader mode. Members load from the server when the
 * screen starts and again whenever another activity returns a result. The add button first fetches
 * the family info and opens the share popup only if there is room. Both network calls share
 * toggleLoading and read the token and family id from the saved user information.
 */
package com.melranix.cicada.activity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixravia.zenlibrary.base.BaseActivity;
import com.melranix.cicada.R;
import com.melranix.cicada.dao.bean.CicadaResponse;
import com.melranix.cicada.dao.bean.UserInformationBean;
import com.melranix.cicada.dao.bean.myFamily.BottomPopup;
import com.melranix.cicada.dao.bean.myFamily.FamilyInfo;
import com.melranix.cicada.dao.bean.myFamily.FamilyNameBean;
import com.melranix.cicada.dao.bean.myFamily.Memberinfos;
import com.melranix.cicada.dao.retrofit.CicadaCallBack;
import com.gyf.immersionbar.ImmersionBar;

import app.ui.binding2.FamilyMembersBinding;
import app.family.adapter.FamilyMemberSettingAdapter;
import api.CicadaServiceFactory;
import app.storage.prefs.SpUtils;
import app.listener.SafeClickListener;
import app.toast.ToastUtils2;
import com.lxj.xpopup.XPopup;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 管理家庭成员activity
 */
public class ManageFamilyMembersActivity extends BaseActivity {

    public FamilyMembersBinding binding;
    public FamilyMemberSettingAdapter memberAdapter;
    /**
     * Read from the "TAG" intent extra in initPresenter; its leader flag is passed to the adapter,
     * so it must be set before initView builds the adapter.
     */
    public FamilyNameBean familyName;//家族信息

    @Override
    public void initView() {
        // familyName must already be filled in by initPresenter, because the adapter below is
        // built with its leader flag; the list starts empty and loadFamilyMembers fills it.
        binding = FamilyMembersBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
        ImmersionBar.with(this).navigationBarColor(R.color.white).navigationBarDarkIcon(true).statusBarDarkFont(true).titleBar(binding.llTitle).init();
        //这里是管理家族活动
        memberAdapter = new FamilyMemberSettingAdapter(R.layout.item_rv_family_member_item, new ArrayList<>(),familyName.getIsLeader());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        binding.rvFamilyMembers.setLayoutManager(linearLayoutManager);
        binding.rvFamilyMembers.setAdapter(memberAdapter);
        memberAdapter.notifyDataSetChanged();
    }

    @Override
    public void initPresenter() {
        setNetworkTip("管理家庭成员", true);
        // Throws if the intent has no extras or the "TAG" value is not a FamilyNameBean; the rest
        // of the screen depends on this value.
        familyName = (FamilyNameBean) getIntent().getExtras().getSerializable("TAG");
        app.core.TraceLogger.log(familyName.getIsLeader());
    }

    @Override
    public void setListeners() {
        binding.ivLeft.setOnClickListener(this::onBackClick);
        binding.tvAdd.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View view) {
                //监听添加家庭成员邀请功能

                /**
                 * 如果家庭成员已达上限，无法邀请成员
                 */
                checkFamilyCapacity();

            }
        });
    }

    @Override
    public void initIntentData() {

    }

    private void onBackClick(View view) {
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Reloads the member list after any child activity returns, whatever the request or result
        // code, so changes made there show up here.
        super.onActivityResult(requestCode, resultCode, data);
        //更新家庭成员
        loadFamilyMembers();
    }

    @Override
    public void loadData() {
        loadFamilyMembers();
    }

    /**
     * Builds a bottom popup with no dimmed background; SharePopupHandler wires its share buttons
     * once the popup is created, and each button closes the popup again.
     */
    public final void showInvitePopup() {
        BottomPopup popup = new BottomPopup(this);
        XPopup.Builder overlayBuilder = new XPopup.Builder(this);
        overlayBuilder.hasShadowBg(false);
        overlayBuilder.setPopupCallback(new SharePopupHandler(ManageFamilyMembersActivity.this, popup));
        overlayBuilder.asCustom(popup);
        popup.show();
    }

    /**
     * 监察家庭成员是否达到上限，然后提示用户
     */
    public final void checkFamilyCapacity() {
        toggleLoading(true);
        // The bearer token and family id come from the saved UserInformationBean; a new empty bean
        // is the default passed to SpUtils.get.
        CicadaServiceFactory.createCicadaProtocol().getFamilyInfo("Bearer " + SpUtils.get("USER_INFORMATION", new UserInformationBean()).getToken(), SpUtils.get("USER_INFORMATION", new UserInformationBean()).getFamily_id()).enqueue(new CicadaCallBack<CicadaResponse<FamilyInfo>>() {
            @Override
            public void onSuccess(Call<CicadaResponse<FamilyInfo>> call, Response<CicadaResponse<FamilyInfo>> response) {
                toggleLoading(false);
                // A response code of 404 in the body shows the server's message instead of
                // checking capacity.
                if (response.body().getResponsecode() == 404) {
                    postMessage(response.body().getResponsemessage());
                } else {
                    FamilyInfo info = response.body().getResponsedata();
                    // Only an exact match counts as full: with a limit of 5, five members shows
                    // the toast, and four opens the invite popup.
                    if (info.getMemberinfos().size() == info.getMax_member_count()) {
                        ToastUtils2.showToast("您的家庭成员已达上限");
                    } else {
                        showInvitePopup();
                    }
                }
            }

            @Override
            public void onFail(Throwable t) {
                toggleLoading(false);
                // A failure whose message is LOGGED_ON_OTHER_DEVICE opens the login dialog; any
                // other failure message is shown to the user unchanged.
                if (t.getMessage().equals("LOGGED_ON_OTHER_DEVICE")) {
                    showLoginDialog(LoginActivity.class);
                } else {
                    postMessage(t.getMessage());
                }
            }
        });
    }

    public final void loadFamilyMembers() {
        toggleLoading(true);
        CicadaServiceFactory.createCicadaProtocol().getFamilyMembersInfo("Bearer " + SpUtils.get("USER_INFORMATION", new UserInformationBean()).getToken(), SpUtils.get("USER_INFORMATION", new UserInformationBean()).getFamily_id()).enqueue(new CicadaCallBack<CicadaResponse<ArrayList<Memberinfos>>>() {
            @Override
            public void onSuccess(Call<CicadaResponse<ArrayList<Memberinfos>>> call, Response<CicadaResponse<ArrayList<Memberinfos>>> response) {
                toggleLoading(false);
                // If the data field is null, the current list stays as it is.
                if (response.body().getResponsedata() != null) {
                    ArrayList<Memberinfos> data = response.body().getResponsedata();
                    List<Memberinfos> old = memberAdapter.getData();
                    // The adapter's own list is cleared and refilled in place rather than
                    // replaced, and then the whole list is redrawn.
                    old.clear();
                    old.addAll(data);
                    memberAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFail(Throwable t) {
                toggleLoading(false);
                if (t.getMessage().equals("LOGGED_ON_OTHER_DEVICE")) {
                    showLoginDialog(LoginActivity.class);
                } else {
                    postMessage(t.getMessage());
                }
            }
        });
    }

    /**
     * Shows the spinner and blocks child clicks on the clickable root while a request runs; each
     * network callback calls this with false first, on both success and failure.
     */
    public final void toggleLoading(boolean show) {
        if (show) {
            binding.svProgress.setVisibility(View.VISIBLE);
            binding.clickableRoot.setChildClickable(false);
        } else {
            binding.svProgress.setVisibility(View.GONE);
            binding.clickableRoot.setChildClickable(true);
        }
    }
}
