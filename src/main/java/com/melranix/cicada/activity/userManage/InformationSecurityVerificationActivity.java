/*
 * Confirms one of four account actions using the text typed into a single input field, and the
 * "TAG" intent extra chooses which one: deleting a sub-account, renaming it, upgrading it to a
 * primary account, or, for any other tag, checking a member's password and then switching login to
 * that member. initPresenter copies the intent extras into fields, and initView and the confirm
 * button both switch on tag, so tag must already be set when they run. Each request shows a
 * loading dialog and observes a LiveData from MemberViewModel or SubAccountViewModel. Its handler
 * dismisses the dialog, toasts the server message and, on success, finishes the page. In some
 * cases it first updates the "USER_INFORMATION" bean cached in SpUtils.
 */
package com.melranix.cicada.activity.userManage;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.ixravia.zenlibrary.base.BaseActivity;
import com.blankj.utilcode.util.ToastUtils;
import com.melranix.cicada.R;
import com.melranix.cicada.activity.LoginActivity;
import com.melranix.cicada.dao.bean.CicadaResponse;
import com.melranix.cicada.dao.bean.UserInformationBean;
import com.melranix.cicada.dao.bean.userManage.ChangeMemberLoginBean;
import com.melranix.cicada.dao.bean.userManage.UserGroupMembersAsync;
import com.melranix.cicada.dao.retrofit.CicadaCallBack;
import com.gyf.immersionbar.ImmersionBar;

import app.storage.prefs.SpUtils;
import app.toast.ToastUtils2;
import account.viewmodel.MemberViewModel;
import account.viewmodel.SubAccountViewModel;
import app.ui.binding2.ActivityInformationSecurityVerificationBinding;
import api.CicadaServiceFactory;

import retrofit2.Call;
import retrofit2.Response;

public class InformationSecurityVerificationActivity extends BaseActivity {
    public ActivityInformationSecurityVerificationBinding binding;

    public MemberViewModel userViewModel;
    public SubAccountViewModel subAccountViewModel;

    /**
     * Only the password-check path reads memberInfo; uid is only sent by the rename request.
     */
    public UserGroupMembersAsync memberInfo;
    public String tag;
    public String subAccountName;
    public int uid;

    @Override
    public void loadData() {

    }

    @Override
    public void initView() {
        binding = ActivityInformationSecurityVerificationBinding.inflate(LayoutInflater.from(this));
        // 设置View为当前布局
        setContentView(binding.getRoot());

        // 初始化ViewModel
        userViewModel = new ViewModelProvider(this).get(MemberViewModel.class);
        subAccountViewModel = new ViewModelProvider(this).get(SubAccountViewModel.class);

        // 设置标题
        switch (tag) {
            // These tag strings must match the ones in the confirm listener; any other value,
            // including an unexpected one, gets the generic verification title and the
            // password-check behaviour.
            case "sub_account_logout":
                binding.titleBar.titleText.setText("注销子账户");
                break;
            case "sub_account_rename":
                binding.titleBar.titleText.setText("修改账户名");
                break;
            case "sub_account_upgrade":
                binding.titleBar.titleText.setText("升级为主账户");
                break;
            default:
                binding.titleBar.titleText.setText("信息安全验证");
                break;
        }

        // 隐藏头部带-的标识
        binding.titleBar.rightIcon.setVisibility(View.INVISIBLE);

        //沉浸式状态栏
        ImmersionBar.with(this)
                .navigationBarColor(R.color.white)//底部导航栏颜色
                .navigationBarDarkIcon(true)//导航栏图标深色
                .statusBarDarkFont(true)//状态栏字体为深色
                .titleBar(binding.titleBar.titleBar)//解决状态栏和布局重叠问题
                .init();
    }

    @Override
    public void setListeners() {
        binding.titleBar.leftIcon.setOnClickListener(v -> finish());

        // 确定按钮
        binding.tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The three sub-account requests send whatever is in the field, even if it is
                // empty; only the default password path checks for empty input first.
                switch (tag) {
                    case "sub_account_logout":
                        requestLogout();
                        break;
                    case "sub_account_rename":
                        requestRename();
                        break;
                    case "sub_account_upgrade":
                        requestUpgrade();
                        break;
                    default:
                        String info = binding.etInfo.getText().toString().trim();
                        if (!TextUtils.isEmpty(info)) {
                            verifyPassword();
                        } else {
                            // With no input, the field's own hint text is shown as the prompt.
                            postMessage(binding.etInfo.getHint().toString());
                        }
                        break;
                }
            }
        });

        binding.etInfo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }

        });
    }

    @Override
    public void initIntentData() {

    }

    @Override
    public void initPresenter() {
        // The caller is expected to pass a serializable UserGroupMembersAsync under "info"
        // whenever the default path can be reached, because verifyPassword reads its id.
        memberInfo = (UserGroupMembersAsync) getIntent().getSerializableExtra("info");
        tag = getIntent().getStringExtra("TAG");
        subAccountName = getIntent().getStringExtra("sub_account_name");
        uid = getIntent().getIntExtra("UID", 0);
    }

    /**
     * 切换登录
     *
     * @param uid
     */
    public final void requestSwitchAccount(int uid) {
        showLoading();

        // The cached "UUID" string and the fixed 0 go to the server with the member id; the
        // response arrives in onSwitchAccountResult.
        userViewModel.changeMemberLogin(uid, (String) SpUtils.get("UUID"), 0).observe(this, this::onSwitchAccountResult);
    }

    /**
     * The server message is toasted whether or not the switch succeeded. Only a successful
     * response changes the stored login, and a null response just closes the dialog.
     */
    private void onSwitchAccountResult(CicadaResponse<ChangeMemberLoginBean> response) {
        // 进度框消失
        dismissLoading();

        if (response != null) {
            // 弹出提示
            ToastUtils.showShort(response.getResponsemessage());

            // 判断返回结果是否正确
            if (response.isSuccess()) {
                // The cached bean keeps all its other fields; only the three token fields below
                // are replaced, so the app continues as the new member with the old profile data
                // until it is reloaded. If nothing is cached, a fresh empty bean is used.
                UserInformationBean userInformationBean = SpUtils.get("USER_INFORMATION", new UserInformationBean());
                ChangeMemberLoginBean changeMemberLoginBean = response.getResponsedata();
                userInformationBean.setToken(changeMemberLoginBean.getToken());
                userInformationBean.setTokenexpiration(changeMemberLoginBean.getTokenexpiration());
                userInformationBean.setToken_id(changeMemberLoginBean.getToken_id());

                // 保存用户信息
                SpUtils.put("USER_INFORMATION", userInformationBean);

                // 跳转刷新数据
                setResult(111);

                // 注销当前页面
                finish();
            }
        }
    }

    /**
     * 注销子账户
     */
    public final void requestLogout() {
        showLoading();

        // 访问注销接口
        subAccountViewModel.logOutSubAccount(subAccountName, binding.etInfo.getText().toString().trim()).observe(this, this::onLogoutResult);
    }

    /**
     * Success closes the page without setting a result, so the caller receives the default
     * cancelled result.
     */
    private void onLogoutResult(CicadaResponse<String> response) {
        // 进度框消失
        dismissLoading();

        // 判断返回结果为空
        if (response != null) {
            boolean isSuccess = response.isSuccess();
            String message = response.getResponsemessage();

            if (isSuccess) {
                ToastUtils.showShort(message);

                // 注销当前页面
                finish();
            } else {
                // Failures show a toast and keep the page open so the user can retry.
                ToastUtils2.showToast(message);
            }
        }
    }

    /**
     * 修改账户名
     */
    public final void requestRename() {
        showLoading();

        // The uid is sent as text, with the current sub-account name and the new name taken from
        // the input.
        subAccountViewModel.manageSubAccount(String.valueOf(uid), subAccountName, binding.etInfo.getText().toString().trim()).observe(this, this::onRenameResult);
    }

    private void onRenameResult(CicadaResponse<String> response) {
        // 进度框消失
        dismissLoading();

        // 判断返回结果为空
        if (response != null) {
            boolean isSuccess = response.isSuccess();
            String message = response.getResponsemessage();

            if (isSuccess) {
                ToastUtils.showShort(message);

                // 注销当前页面
                finish();
            } else {
                ToastUtils2.showToast(message);
            }
        }
    }

    /**
     * 升级为主账户
     */
    public final void requestUpgrade() {
        showLoading();

        subAccountViewModel.moveUp2PrimaryAccount(subAccountName, binding.etInfo.getText().toString().trim()).observe(this, this::onUpgradeResult);
    }

    /**
     * Unlike logout and rename, success does not close the page here; loadVipUserInfo refreshes
     * the cached account type and then finishes.
     */
    private void onUpgradeResult(CicadaResponse<String> response) {
        // 进度框消失
        dismissLoading();

        // 判断返回结果为空
        if (response != null) {
            boolean isSuccess = response.isSuccess();
            String message = response.getResponsemessage();

            if (isSuccess) {
                ToastUtils.showShort(message);

                // No loading dialog is shown for this follow-up call, since the previous one was
                // already dismissed.
                loadVipUserInfo();
            } else {
                ToastUtils2.showToast(message);
            }
        }
    }

    /**
     * 获取我的VIP信息
     */
    public final void loadVipUserInfo() {
        // Calls the Retrofit service directly instead of going through a view model. The token
        // stored in the cached bean is sent as "Bearer <token>" together with the cached uid.
        CicadaServiceFactory.createCicadaProtocol().getVipUserInfo("Bearer " + SpUtils.get("USER_INFORMATION", new UserInformationBean()).getToken(),
                SpUtils.get("USER_INFORMATION", new UserInformationBean()).getUid()).enqueue(new CicadaCallBack<CicadaResponse<UserInformationBean>>() {
            @Override
            public void onFail(Throwable e) {
                // The failure message is compared as a string; a null message is compared safely
                // and the toast handler shows nothing for it.
                if ("LOGGED_ON_OTHER_DEVICE".equals(e.getMessage())) {
                    // A "LOGGED_ON_OTHER_DEVICE" failure opens the login prompt that leads to
                    // LoginActivity instead of showing a toast.
                    showLoginDialog(LoginActivity.class);
                } else if ("暂无网络连接".equals(e.getMessage())) {
                    // The fixed no-network text is replaced with the localized R.string.net
                    // message.
                    postMessage(getResources().getString(R.string.net));
                } else {
                    postMessage(e.getMessage());
                }
            }

            @Override
            public void onSuccess(Call<CicadaResponse<UserInformationBean>> call, Response<CicadaResponse<UserInformationBean>> response) {
                // If the server returns no data, the page stays open and no message is shown.
                if (response.body().getResponsedata() != null) {
                    UserInformationBean userInformationBean = response.body().getResponsedata();

                    UserInformationBean userInfoBean = SpUtils.get("USER_INFORMATION", new UserInformationBean());
                    // Only the account subtype and sub-account count are copied into the cached
                    // bean; token and other fields stay as they are.
                    userInfoBean.setSubtype(userInformationBean.getSubtype());
                    userInfoBean.setSubacountnum(userInformationBean.getSubacountnum());

                    SpUtils.put("USER_INFORMATION", userInfoBean);

                    Intent intent = new Intent();
                    intent.putExtra("TAG", 0);
                    // Result code 0 equals RESULT_CANCELED, the code a plain back press also
                    // produces. The "TAG" extra of 0 is what separates this path from that one.
                    setResult(0, intent);

                    // 注销当前页面
                    finish();
                }
            }
        });
    }

    /**
     * 在线验证密码
     *
     */
    public final void verifyPassword() {
        showLoading();

        // Passes the member's id and the typed password; the reply's data string decides what
        // happens next.
        userViewModel.preCheckMemberPassword(memberInfo.getId(), binding.etInfo.getText().toString().trim()).observe(this, new Observer<CicadaResponse<String>>() {
            @Override
            public void onChanged(CicadaResponse<String> response) {
                // 进度框消失
                dismissLoading();

                // 判断返回结果正确
                if (response != null) {
                    if (response.isSuccess()) {
                        // "1" triggers requestSwitchAccount, which shows its own loading dialog;
                        // "0" shows the retry message. Any other data value closes the dialog
                        // silently.
                        if ("1".equals(response.getResponsedata())) {
                            // 切换登录
                            requestSwitchAccount(memberInfo.getId());
                        } else if ("0".equals(response.getResponsedata())) {
                            postMessage("验证失败，请重新输入您的账号密码");
                        }
                    } else {
                        postMessage(response.getResponsemessage());
                    }
                }
            }
        });
    }

}
