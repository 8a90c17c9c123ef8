/*
 * Drives a screen with two modes, chosen by the "TAG" intent extra. Mode 0 invites a new family
 * member by phone number; any other mode applies to join an existing family by its ID. In mode 0
 * the commit button validates the number and asks the server whether it is registered. It then
 * opens a bottom share popup whose listeners call back into sendInviteSms or sendValidationCode,
 * and both of those open the verification screen and close this one. In the other mode the typed
 * ID goes straight to applyJoinFamily. Every request reads the bearer token from stored user
 * information, and setLoading wraps each request.
 */
package com.melranix.cicada.activity;

import android.annotation.SuppressLint;
import android.graphics.Paint;
import android.os.Handler;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.DigitsKeyListener;
import android.view.LayoutInflater;
import android.view.View;

import com.ixravia.zenlibrary.base.BaseActivity;
import com.melranix.cicada.R;
import com.melranix.cicada.dao.bean.CicadaResponse;
import com.melranix.cicada.dao.bean.UserInformationBean;
import com.melranix.cicada.dao.bean.myFamily.BottomPopup;
import com.melranix.cicada.dao.bean.myFamily.FamilyRemoveMemberBean;
import com.melranix.cicada.dao.retrofit.CicadaCallBack;
import com.gyf.immersionbar.ImmersionBar;

import app.core.TraceLogger;
import app.listener.SafeClickListener;
import app.ui.binding2.AddFamilyMembersBinding;
import api.CicadaServiceFactory;
import app.storage.prefs.SpUtils;
import app.toast.ToastUtils2;
import com.lxj.xpopup.XPopup;

import retrofit2.Call;
import retrofit2.Response;

public class AddFamilyMembersActivity extends BaseActivity {

    public AddFamilyMembersBinding binding;

    /**
     * 0 means add a member by phone; any other value means apply to join by family ID. Set from
     * the intent in initPresenter and read by initView and both click handlers.
     */
    public int familyMode;

    /**
     * Becomes true the first time a lookup reports an unregistered number; that first lookup only
     * reveals the warning, and later lookups go on to the popup.
     */
    public boolean inviteSent = false;

    @Override
    public void loadData() {

    }

    @Override
    @SuppressLint("SetTextI18n")
    public void initView() {
        binding = AddFamilyMembersBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
        // Underlines the hint so it reads as a link; in join mode clicking it opens
        // KnowledgeSchoolActivity.
        binding.hintText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        // The red warning stays hidden until a lookup reports an unregistered number; INVISIBLE
        // keeps its space, so the layout does not shift when it appears.
        binding.redHintText.setVisibility(View.INVISIBLE);
        // Shows the current user's own family ID from stored user information; join mode hides it
        // in the branch below.
        binding.familyIdText.setText("家庭ID: " + SpUtils.get("USER_INFORMATION", new UserInformationBean()).getFamily_id());
        if (familyMode == 0) {
            binding.titleText.setText("添加家庭成员");
            binding.itemText.setText("请输入要添加的家庭成员手机号码");
            binding.commitButton.setText("发送邀请");
            binding.hintText.setVisibility(View.INVISIBLE);
            binding.hintText.setText("新用户注册奖励");
            binding.familySettingIcon.setImageResource(R.drawable.ic_svg_add_family_members);
            InputFilter[] filters = new InputFilter[]{new InputFilter.LengthFilter(11)};
            binding.phoneNumberInput.setFilters(filters);
        } else {
            binding.titleText.setText("申请加入家庭");
            binding.itemText.setText("请输入您要加入的家庭ID");
            binding.commitButton.setText("申请加入");
            binding.hintText.setVisibility(View.VISIBLE);
            binding.hintText.setText("什么是家庭ID？");
            binding.familyIdText.setVisibility(View.INVISIBLE);
            binding.familySettingIcon.setImageResource(R.drawable.ic_svg_update_family_name);
            // Family IDs are capped at 6 characters, so the value parsed on commit is at most
            // 999999 and fits in an int.
            InputFilter[] filters = new InputFilter[]{new InputFilter.LengthFilter(6)};
            binding.phoneNumberInput.setFilters(filters);
        }
        binding.phoneNumberInput.setInputType(InputType.TYPE_CLASS_PHONE);
        // Accepts only the characters 0-9 in both modes, so the join-mode text reaches
        // Integer.parseInt as plain digits.
        binding.phoneNumberInput.setKeyListener(DigitsKeyListener.getInstance("0123456789"));
        //初始化沉浸式
        ImmersionBar.with(this)
                .navigationBarColor(R.color.white)//设置导航栏颜色
                .navigationBarDarkIcon(true)//导航栏图标变黑，以便在明亮背景下仍然清晰可见
                .statusBarDarkFont(true)//状态栏字体变黑
                .titleBar(binding.titleBar)
                .init();
    }

    @Override
    public void setListeners() {
        binding.leftIcon.setOnClickListener(view -> onBackClicked(view));
        // Mode 0 validates the number locally before the registration lookup; other modes only
        // check for empty input before parsing the ID.
        binding.commitButton.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                if (familyMode == 0) {
                    if (validatePhoneInput()) {
                        checkPhoneRegistered(binding.phoneNumberInput.getText().toString());
                    }
                } else {
                    if (TextUtils.isEmpty(binding.phoneNumberInput.getText().toString())) {
                        ToastUtils2.showTip("请输入您要加入的家庭ID");
                    } else {
                        // The text is digits only and at most 6 long, e.g. "123456" parses to
                        // 123456.
                        final int familyId = Integer.parseInt(binding.phoneNumberInput.getText().toString());
                        applyJoinFamily(familyId);
                    }
                }
            }
        });
        binding.hintText.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                if (familyMode == 0) {
                    ToastUtils2.showTip("待开发");
                } else {
                    openActivity(KnowledgeSchoolActivity.class);
                }
            }
        });
    }

    /**
     * 申请加入
     */
    public final void applyJoinFamily(int familyId) {
        // Shows the server's message whatever the code; only code 200 closes the screen, after a
        // 1000 ms delay so the tip is seen first.
        setLoading(true);
        CicadaServiceFactory.createCicadaProtocol().
                getApplyJoinToExistFamily("Bearer " + SpUtils.get("USER_INFORMATION", new UserInformationBean()).getToken(),
                        familyId).
                enqueue(new CicadaCallBack<CicadaResponse<String>>() {
                    @Override
                    public void onFail(Throwable e) {
                        setLoading(false);
                        // A failure whose message is LOGGED_ON_OTHER_DEVICE shows the login dialog
                        // instead of the raw message; each request below handles failures the same
                        // way.
                        if (e.getMessage().equals("LOGGED_ON_OTHER_DEVICE")) {
                            showLoginDialog(LoginActivity.class);
                        } else {
                            ToastUtils2.showText(e.getMessage());
                        }
                    }

                    @Override
                    public void onSuccess(Call<CicadaResponse<String>> call, Response<CicadaResponse<String>> response) {
                        setLoading(false);
                        ToastUtils2.showTip(response.body().getResponsemessage());
                        if (response.body().getResponsecode() == 200) {
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    finish();
                                }
                            }, 1000);
                        }
                    }
                });
    }

    private void onBackClicked(View view) {
        finish();
    }

    /**
     * 校验手机号是否注册过，返回0为未注册
     */
    public final void checkPhoneRegistered(final String phone) {
        // The server returns "0" for an unregistered number; any other non-null value counts as
        // registered and is passed to the popup as its type.
        setLoading(true);
        CicadaServiceFactory.createCicadaProtocol().
                getCheckIsUserTelRegiste("Bearer " + SpUtils.get("USER_INFORMATION", new UserInformationBean()).getToken(), phone).
                enqueue(new CicadaCallBack<CicadaResponse<String>>() {
                    @Override
                    public void onFail(Throwable e) {
                        setLoading(false);
                        if (e.getMessage().equals("LOGGED_ON_OTHER_DEVICE")) {
                            showLoginDialog(LoginActivity.class);
                        } else {
                            ToastUtils2.showText(e.getMessage());
                        }
                    }

                    @Override
                    public void onSuccess(Call<CicadaResponse<String>> call, Response<CicadaResponse<String>> response) {
                        setLoading(false);
                        // Null data ends the flow here, with only the loading state cleared.
                        if (response.body().getResponsedata() != null) {
                            String mTag = response.body().getResponsedata();
                            if ("0".equals(mTag)) {
                                //未注册
                                TraceLogger.log("次数:" + inviteSent);
                                // First unregistered result: reveal both warning texts, relabel
                                // the button and return, so the user must press again to reach the
                                // popup. On that later press inviteSent is already true, and
                                // control falls through to showInvitePopup.
                                if (!inviteSent) {
                                    inviteSent = true;
                                    binding.hintText.setVisibility(View.VISIBLE);
                                    binding.redHintText.setVisibility(View.VISIBLE);
                                    binding.commitButton.setText("邀请注册");
                                    return;
                                }
                            } else {
                                // A registered number hides any warning left over from an earlier
                                // unregistered lookup.
                                binding.hintText.setVisibility(View.INVISIBLE);
                                binding.redHintText.setVisibility(View.INVISIBLE);
                            }

                            showInvitePopup(response.body().getResponsedata(), phone);
                        }
                    }
                });
    }

    /**
     * 弹框分享
     */
    public final void showInvitePopup(String type, final String phone) {
        // type is the registration result from checkPhoneRegistered; SharePopupHelper uses it to
        // choose which share icons appear and which request the SMS icon makes.
        TraceLogger.log("type:" + type);
        final BottomPopup popup = new BottomPopup(this);
        XPopup.Builder builder = new XPopup.Builder(this);
        builder.hasShadowBg(Boolean.FALSE);
        // The callback and the disabled shadow are set on the builder before asCustom, which
        // applies the builder's settings to the popup.
        builder.setPopupCallback(new SharePopupHelper(this, popup, type, phone));
        builder.asCustom(popup);
        popup.show();
    }

    public final boolean validatePhoneInput() {
        // Checks run in order and stop at the first failure. For example, "1381234" is non-empty
        // but only 7 long, so the 11-digit message is posted and false returned. Only a non-empty
        // 11-digit string that passes isPhoneNumber returns true.
        String message = "";
        if (TextUtils.isEmpty(binding.phoneNumberInput.getText().toString())) {
            message = "请输入要添加的家庭成员手机号码";
        } else if (binding.phoneNumberInput.getText().toString().length() != 11) {
            message = "请输入11位手机号";
        } else if (!ZenKnowledgeFeedbackActivity.isPhoneNumber(binding.phoneNumberInput.getText().toString())) {
            message = "请正确输入手机号";
        } else {
            return true;
        }
        postMessage(message);
        return false;
    }

    @Override
    public void initIntentData() {

    }

    @Override
    public void initPresenter() {
        // Defaults to 0, so a launch without the extra opens in add-member mode.
        familyMode = getIntent().getIntExtra("TAG", 0);
        TraceLogger.log("tag:" + familyMode);
    }

    /**
     * 向未注册用户发送邀请短信
     */
    public final void sendInviteSms(final String phone) {
        // Any successful response, whatever its code, shows the server message and moves to the
        // verification screen with tag 1 and the phone, then finishes this screen.
        setLoading(true);
        CicadaServiceFactory.createCicadaProtocol().
                getSendInviteSMSToUnRegistUser("Bearer " + SpUtils.get("USER_INFORMATION", new UserInformationBean()).getToken(), phone).
                enqueue(new CicadaCallBack<CicadaResponse<String>>() {
                    @Override
                    public void onFail(Throwable e) {
                        setLoading(false);
                        if (e.getMessage().equals("LOGGED_ON_OTHER_DEVICE")) {
                            showLoginDialog(LoginActivity.class);
                        } else {
                            ToastUtils2.showText(e.getMessage());
                        }
                    }

                    @Override
                    public void onSuccess(Call<CicadaResponse<String>> call, Response<CicadaResponse<String>> response) {
                        setLoading(false);
                        ToastUtils2.showText(response.body().getResponsemessage());
                        //发送邀请后跳转到验证码页面
                        FamilyRemoveMemberBean bean = new FamilyRemoveMemberBean();
                        bean.setTag(1);
                        bean.setPhoneNumber(phone);
                        openActivityWithExtra(AddFamilyMembersVerificationActivity.class, "TAG", bean);
                        finish();
                    }
                });
    }

    /**
     * 已注册发送邀请码
     */
    public final void sendValidationCode(final String phone) {
        setLoading(true);
        CicadaServiceFactory.createCicadaProtocol().
                getSendValidataCodeSMSToInvitor("Bearer " + SpUtils.get("USER_INFORMATION", new UserInformationBean()).getToken(),
                        SpUtils.get("USER_INFORMATION", new UserInformationBean()).getFamily_id(),
                        phone).
                enqueue(new CicadaCallBack<CicadaResponse<String>>() {
                    @Override
                    public void onFail(Throwable e) {
                        setLoading(false);
                        if (e.getMessage().equals("LOGGED_ON_OTHER_DEVICE")) {
                            showLoginDialog(LoginActivity.class);
                        } else {
                            ToastUtils2.showText(e.getMessage());
                        }
                    }

                    @Override
                    public void onSuccess(Call<CicadaResponse<String>> call, Response<CicadaResponse<String>> response) {
                        setLoading(false);
                        // Code 404 keeps the user here and shows the server's message; any other
                        // code continues to the verification screen, as sendInviteSms does.
                        if (response.body().getResponsecode() == 404) {
                            ToastUtils2.showTip(response.body().getResponsemessage());
                        } else {
                            //邀请码发送成功，跳到输入验证码界面
                            ToastUtils2.showText(response.body().getResponsemessage());
                            FamilyRemoveMemberBean bean = new FamilyRemoveMemberBean();
                            bean.setTag(1);
                            bean.setPhoneNumber(phone);
                            openActivityWithExtra(AddFamilyMembersVerificationActivity.class, "TAG", bean);
                            finish();
                        }
                    }
                });
    }

    public final void setLoading(boolean toLoad) {
        // The progress view is GONE when idle. While loading, children of the clickable container
        // stop taking clicks, which blocks repeat submits until a callback calls
        // setLoading(false).
        binding.progress.setVisibility(toLoad ? View.VISIBLE : View.GONE);
        binding.clickableContainer.setChildClickable(!toLoad);
    }

}
