/*
 * Confirms a family or account action by SMS code, where the action is picked by the integer tag
 * of the FamilyRemoveMemberBean passed under the "TAG" intent extra. initView reads that bean and
 * sets the title, image, prompt and button for tags 1 to 5. The confirm button switches on the
 * same tag to call one of three endpoints: invite a member (1), delete the family (4) or cancel
 * the account (5). Each request shows a progress view through setLoading, sends the stored user
 * token as a Bearer header, and then either opens the next screen or shows the server message.
 * binding and memberBean are assigned in initView and the other methods read them, so initView
 * must run first.
 */
package com.melranix.cicada.activity;

import android.view.LayoutInflater;
import com.blankj.utilcode.util.GsonUtils;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.ixravia.zenlibrary.base.BaseActivity;
import com.melranix.cicada.R;
import com.melranix.cicada.dao.bean.CicadaResponse;
import com.melranix.cicada.dao.bean.UserInformationBean;
import com.melranix.cicada.dao.bean.myFamily.FamilyMemberRemarkBean;
import com.melranix.cicada.dao.bean.myFamily.FamilyRemoveMemberBean;
import com.melranix.cicada.dao.retrofit.CicadaCallBack;
import com.gyf.immersionbar.ImmersionBar;

import app.ui.binding2.AddFamilyVerificationBinding;
import api.CicadaServiceFactory;
import account.viewmodel.ResultViewModel;
import app.core.TraceLogger;
import app.listener.SafeClickListener;
import app.storage.prefs.SpUtils;
import app.toast.ToastUtils2;

import retrofit2.Call;
import retrofit2.Response;

public class AddFamilyMembersVerificationActivity extends BaseActivity {

    public AddFamilyVerificationBinding binding;
    /**
     * Its tag picks both the layout and the request, and its phone number feeds the prompt text
     * and the invite call.
     */
    public FamilyRemoveMemberBean memberBean;
    /**
     * Holds the result LiveData that observeInviteResult watches.
     */
    public ResultViewModel viewModel;

    /**
     * For any successful response the message is shown, but only response code 200 opens
     * MyActivity and closes this screen; a success with another code leaves the user here.
     */
    public final void observeInviteResult() {
        viewModel.result.observe(this, new Observer<CicadaResponse<String>>() {
            @Override
            public void onChanged(CicadaResponse<String> response) {
                if (response != null && response.isSuccess()) {
                    int responseCode = response.getResponsecode();
                    String message = response.getResponsemessage();
                    ToastUtils2.showNotice(message);
                    if (responseCode == 200) {
                        openActivity(MyActivity.class);
                        finish();
                    }
                }
            }
        });
    }

    @Override
    public void initIntentData() {

    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void loadData() {
        memberBean.getTag();
    }

    @Override
    public void initView() {
        binding = AddFamilyVerificationBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
        // Scoped to this activity, so the view model survives its configuration changes.
        viewModel = new ViewModelProvider(this).get(ResultViewModel.class);
        // Pads the title bar below the status bar and uses dark status and navigation icons over a
        // white navigation bar.
        ImmersionBar.with(this)
                .titleBar(binding.titleBarLayout)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .navigationBarColor(R.color.white)
                .init();
        observeInviteResult();
        // Shows the family ID from the stored user info; tag 5 hides this line further down.
        binding.familyIdText.setText("家庭ID: " + SpUtils.get("USER_INFORMATION", new UserInformationBean()).getFamily_id());
        // The cast expects a FamilyRemoveMemberBean under "TAG"; a tag outside 1 to 5 matches no
        // case and keeps the default layout.
        memberBean = (FamilyRemoveMemberBean) getIntent().getSerializableExtra("TAG");
        TraceLogger.log(GsonUtils.toJson(memberBean));
        int tag = memberBean.getTag();
        switch (tag) {
            case 1: {
                String phoneNumberStr = memberBean.getPhoneNumber();
                // Keeps the last four characters, e.g. "13800001234" gives "1234", so the prompt
                // names the phone ending in those digits; the number needs at least four
                // characters.
                String cicadaAccount = phoneNumberStr.substring(memberBean.getPhoneNumber().length() - 4);
                TraceLogger.log(cicadaAccount);
                String familyMemberText = "我们将向尾号为" + cicadaAccount + "的手机发送家庭成员邀请确认信息，请您与该家庭成员沟通后，输入该家庭成员收到的验证码！";
                binding.familySettingImage.setBackgroundResource(R.drawable.bg_family_set);
                binding.familySettingImage.setImageResource(R.drawable.ic_svg_add_family_members);
                binding.infoText.setText(familyMemberText);
                break;
            }
            case 2: {
                //获取到要删除成员的手机号
                StringBuilder phoneNumber = new StringBuilder(memberBean.getPhoneNumber());
                // Masks indexes 3 to 6, so "13800001234" becomes "138****1234" before it goes into
                // the delete-member prompt.
                phoneNumber.replace(3, 7, "****");
                String familyMemberText = "我们将向尾号为" + phoneNumber.toString() + "的家庭成员发送删除确认信息，请您与该家庭成员沟通后，输入该家庭成员收到的验证码！";
                binding.infoText.setText(familyMemberText);
                String phone = memberBean.getPhoneNumber();
                TraceLogger.log(phone);
                binding.familyTitleText.setText("删除家庭成员");
                binding.verificationText.setBackgroundResource(R.drawable.bg_tv_delete_family);
                binding.familySettingImage.setBackgroundResource(R.drawable.iv_svg_delete_family);
                break;
            }
            case 3: {
                // Tags 3 and 4 address the current user, so the prompt uses the stored contact
                // number instead of the bean's phone number.
                String familyMemberText = "我们将向您号码为" + SpUtils.get("USER_INFORMATION", new UserInformationBean()).getContactinformation() + "的手机发送退出家庭验证消息，请输入您手机上收到的短信验证码！";
                binding.infoText.setText(familyMemberText);
                binding.familyTitleText.setText("退出家庭");
                binding.verificationText.setBackgroundResource(R.drawable.bg_tv_delete_family);
                binding.familySettingImage.setBackgroundResource(R.drawable.iv_svg_delete_family);
                break;
            }
            case 4: {
                String familyMemberText = "我们将向您号码为" + SpUtils.get("USER_INFORMATION", new UserInformationBean()).getContactinformation() + "的手机发送删除家庭确认消息，请输入您手机上收到的短信验证码！";
                binding.infoText.setText(familyMemberText);
                binding.familyTitleText.setText("删除家庭");
                binding.verificationText.setBackgroundResource(R.drawable.bg_tv_delete_family);
                binding.familySettingImage.setBackgroundResource(R.drawable.iv_svg_leave_family);
                break;
            }
            case 5: {
                //我们已向尾号为1111的绑定手机发送了账号注销验证码，请您输入手机收到的验证码!
                binding.familyIdText.setVisibility(View.INVISIBLE);
                // Unlike tags 1 and 2, the bean's phone number is shown here exactly as stored.
                String familyMemberText = "我们已向尾号为" + memberBean.getPhoneNumber() + "的绑定手机发送了账号注销验证码，请您输入手机收到的验证码!";
                binding.infoText.setText(familyMemberText);
                binding.familyTitleText.setText("账号注销");
                binding.verificationText.setText("确定注销");
                binding.verificationText.setBackgroundResource(R.drawable.bg_tv_delete_family);
                binding.familySettingImage.setBackgroundResource(R.drawable.ic_svg_close_acount);
                break;
            }
        }
    }

    @Override
    public void setListeners() {
        // Back just closes this screen, with no request sent.
        binding.leftImage.setOnClickListener(view -> {
            onBackClick(view);
        });
        // Empty input is rejected before any request. The tag chosen in initView then picks the
        // endpoint: tags 1 and 5 send the code as an int, and tag 4 sends the text as typed.
        binding.verificationText.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View view) {
                if (binding.verifyCodeView.getPhoneCode().isEmpty()) {
                    ToastUtils2.showMessage("验证码不能为空");
                    return;
                }
                switch (memberBean.getTag()) {
                    case 1:
                        // Integer.parseInt drops leading zeros, e.g. "012345" is sent as 12345.
                        inviteMemberBySmsCode(Integer.parseInt(binding.verifyCodeView.getPhoneCode()));
                        break;
                    case 4:
                        deleteFamilyMember(binding.verifyCodeView.getPhoneCode());
                        break;
                    case 5:
                        logOutMember(Integer.parseInt(binding.verifyCodeView.getPhoneCode()));
                        break;
                }
            }
        });
    }

    private void onBackClick(View view) {
        finish();
    }

    /**
     * Asks the server to add the phone number in memberBean to the stored family, with the SMS
     * code as proof. On code 200 the response data is parsed as the new member's uid and passed on
     * to ModifyMemberRemarkActivity.
     */
    public final void inviteMemberBySmsCode(int verifyNumber) {

        // Both callbacks clear loading first, so every outcome turns the progress view off and
        // re-enables clicks.
        setLoading(true);

        CicadaServiceFactory.createCicadaProtocol()
                .getInviteUserToFamilyBySMSCode(
                        "Bearer " + SpUtils.get("USER_INFORMATION", new UserInformationBean()).getToken(),
                        SpUtils.get("USER_INFORMATION", new UserInformationBean()).getFamily_id(),
                        memberBean.getPhoneNumber(),
                        verifyNumber)
                .enqueue(new CicadaCallBack<CicadaResponse<String>>() {
                    @Override
                    public void onSuccess(Call<CicadaResponse<String>> call, Response<CicadaResponse<String>> response) {
                        setLoading(false);
                        // The server message is shown on both branches; only code 200 moves on.
                        if (response.body().getResponsecode() == 200) {
                            ToastUtils2.showMessage(response.body().getResponsemessage());
                            // A bean with blank heading, name and remark, tag 1 and the returned
                            // uid (e.g. data "57" gives uid 57) goes to the next screen under
                            // "TAG".
                            FamilyMemberRemarkBean bean = new FamilyMemberRemarkBean();
                            bean.setHeading("");
                            bean.setName("");
                            bean.setRemark("");
                            bean.setTag(1);
                            bean.setUid(Integer.valueOf(response.body().getResponsedata()));
                            openActivityWithExtra(ModifyMemberRemarkActivity.class, "TAG", bean);
                            finish();
                        } else {
                            ToastUtils2.showMessage(response.body().getResponsemessage());
                        }
                    }

                    @Override
                    public void onFail(Throwable error) {
                        setLoading(false);
                        // The failure message doubles as a signal: "LOGGED_ON_OTHER_DEVICE" opens
                        // the login dialog instead of a toast, and any other message is shown as
                        // it is.
                        if (error.getMessage().equals("LOGGED_ON_OTHER_DEVICE")) {
                            showLoginDialog(LoginActivity.class);
                        } else {
                            ToastUtils2.showMessage(error.getMessage());
                        }
                    }
                });
    }


    /**
     * Sends getDeleteFamily for the stored family ID with the code string and is reached from tag
     * 4. Code 200 returns to MyActivity and closes this screen; any other code shows the server
     * message and stays here.
     */
    public final void deleteFamilyMember(String smsCode) {
        setLoading(true);

        CicadaServiceFactory.createCicadaProtocol()
                .getDeleteFamily("Bearer "
                                + SpUtils.get("USER_INFORMATION", new UserInformationBean()).getToken(),
                        SpUtils.get("USER_INFORMATION", new UserInformationBean()).getFamily_id(),
                        smsCode)
                .enqueue(new CicadaCallBack<CicadaResponse<String>>() {
                    @Override
                    public void onSuccess(Call<CicadaResponse<String>> call, Response<CicadaResponse<String>> response) {
                        setLoading(false);
                        if (response.body().getResponsecode() == 200) {
                            ToastUtils2.showNotice(response.body().getResponsemessage());
                            openActivity(MyActivity.class);
                            finish();
                        } else {
                            ToastUtils2.showNotice(response.body().getResponsemessage());
                        }
                    }

                    @Override
                    public void onFail(Throwable error) {
                        setLoading(false);
                        // Same rule as the invite call: this one message string triggers the login
                        // dialog.
                        if (error.getMessage().equals("LOGGED_ON_OTHER_DEVICE")) {
                            showLoginDialog(LoginActivity.class);
                        } else {
                            ToastUtils2.showMessage(error.getMessage());
                        }
                    }
                });
    }


    /**
     * While a request runs, the progress view shows and clicks on the children of clickableLayout
     * are turned off. Passing false hides the view and turns clicks back on.
     */
    public final void setLoading(boolean isLoading) {
        if (isLoading) {
            binding.progressView.setVisibility(View.VISIBLE);
            binding.clickableLayout.setChildClickable(false);
        } else {
            binding.progressView.setVisibility(View.GONE);
            binding.clickableLayout.setChildClickable(true);
        }
    }

    /**
     * Cancels the account using the stored token, the fixed value 12 and the code, reached from
     * tag 5. It needs no family ID, unlike the other two calls.
     */
    public final void logOutMember(int verificationCode) {

        setLoading(true);

        CicadaServiceFactory.createCicadaProtocol()
                .getUserLogOut(
                        "Bearer " + SpUtils.get("USER_INFORMATION", new UserInformationBean()).getToken(),
                        12, verificationCode
                )
                .enqueue(new CicadaCallBack<CicadaResponse<String>>() {
                    @Override
                    public void onSuccess(Call<CicadaResponse<String>> call, Response<CicadaResponse<String>> response) {
                        // Like the other two calls, the message is always shown, but login opens
                        // and the session is cleared only for response code 200.
                        setLoading(false);
                        ToastUtils2.showNotice(response.body().getResponsemessage());
                        if (response.body().getResponsecode() == 200) {
                            // LoginActivity is started before logout runs, and the server message
                            // has already been shown.
                            startActivityWithAnim(LoginActivity.class);
                            logout();
                        }
                    }

                    @Override
                    public void onFail(Throwable error) {
                        setLoading(false);
                        // Same login-dialog handling as the other two requests.
                        if (error.getMessage().equals("LOGGED_ON_OTHER_DEVICE")) {
                            showLoginDialog(LoginActivity.class);
                        } else {
                            ToastUtils2.showMessage(error.getMessage());
                        }
                    }
                });
    }
}
