/*
 * Drives a verification-code screen with four modes, chosen by the stored SECURITY_CODE_TYPE
 * value: binding a phone after a third-party sign-in, binding an email, verifying the current
 * phone before a password change, and binding a new phone. initPresenter reads the mode and the
 * stored user record. initView lays out the texts, input limits and optional binding prompt for
 * that mode, and setListeners routes the two buttons through matching validators to network calls.
 * Each request is enqueued through CicadaCallBack, and success callbacks write results to SpUtils
 * storage and move to the next screen. Requesting a code starts a 60-second countdown that
 * disables the request button.
 */
package com.melranix.cicada.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.CountDownTimer;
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
import com.melranix.cicada.dao.bean.gambling.GamblingRSABody;
import com.melranix.cicada.dao.bean.user.CheckVerCode;
import com.melranix.cicada.dao.bean.user.ExchangeUserTelDto;
import com.melranix.cicada.dao.bean.user.TripartitleLogin;
import com.melranix.cicada.dao.bean.user.TripartitleLoginBean;
import com.melranix.cicada.dao.retrofit.CicadaCallBack;
import com.melranix.cicada.menu.ChangePhoneBean;
import com.gyf.immersionbar.ImmersionBar;

import app.ui.binding2.SecurityCodeBinding;
import api.CicadaServiceFactory;
import app.core.DisplayUtils;
import shared.common.util.LogUtil;
import app.dialog.PhoneBindingDialog;
import com.blankj.utilcode.util.RegexUtils;
import app.listener.NetworkUtils2;
import app.listener.RsaCipher;
import app.listener.SafeClickListener;
import app.storage.prefs.SpUtils;
import app.widget.toast.core.util.ToastUtils;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class SecurityCodeActivity extends BaseActivity {
    /**
     * Created in initView; setLoading checks it for null before touching views.
     */
    private SecurityCodeBinding binding;
    /**
     * Mode key read from SpUtils in initPresenter; initView and both click handlers switch on it,
     * and a value matching no case, including the empty default, leaves both buttons without any
     * action.
     */
    private String securityType;
    /**
     * Stored user record read in initPresenter; only the CHANGE_PASSWORD layout uses it, to
     * prefill the phone number.
     */
    private UserInformationBean userInfo;

    /**
     * Length of the resend lockout; startCountdown turns it into 60 * 1000 = 60000 ms with 1000 ms
     * ticks.
     */
    private int countdownSeconds = 60;
    /**
     * Last third-party login payload, built by loginWithQq or loginWithWechat; each call replaces
     * it with a new bean.
     */
    private TripartitleLoginBean loginBean;

    /**
     * Binding prompt built on every initView but shown only in PHONE_BINDING mode.
     */
    private AlertDialog  tipDialog;

    @Override
    public void loadData() {

    }

    @Override
    public void initView() {
       // The view binding is created here, so setListeners and every other member that touches
       // binding needs initView to have run first.
       binding= SecurityCodeBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
        ImmersionBar.with(this)
                .navigationBarColor(R.color.white)
                .navigationBarDarkIcon(true)
                .statusBarDarkFont(true)
                .titleBar(binding.llTitleBar.titleBar)
                .init();
        binding.llTitleBar.rightIcon.setVisibility(View.INVISIBLE);


        // The prompt width is 580 passed through DisplayUtils.scaleWidth, and its button opens
        // UserInfoConfigActivity through openUserInfoConfig.
        PhoneBindingDialog dialogBuilder = PhoneBindingDialog.create(this);
        dialogBuilder.setWidth(DisplayUtils.scaleWidth(SecurityCodeActivity.this,580));
        dialogBuilder.setContent("为了您的账号安全，请绑定手机 绑定后可快速登录");
        dialogBuilder.setListener(this::openUserInfoConfig);
        tipDialog = dialogBuilder.buildDialog();
        // securityType must already be set by initPresenter; switching on a null String throws
        // NullPointerException, while the empty default simply falls to the default branch.
        switch (securityType) {
            case "PHONE_BINDING":
                binding.llTitleBar.titleText.setText("手机绑定");
                binding.tvSecurityCodeType.setText("手机绑定");
                binding.tvSecurityCodeHint.setText("为了您的账号安全，及国家相关法律法规规定，请您绑定手机号，绑定后可快速登录");
                binding.ivSecurityCodeType.setImageResource(R.drawable.ic_phone);
                binding.tvTypeName.setText("手机");
                binding.etTypeNumeber.setHint("请输入您的手机号码");
                // setFilters replaces any earlier filters, so together with the digit-only key
                // listener below the field takes at most 11 digits.
                InputFilter[] lengthFilter11 = {new InputFilter.LengthFilter(11)};
                binding.etTypeNumeber.setFilters(lengthFilter11);
                binding.etTypeNumeber.setInputType(InputType.TYPE_CLASS_PHONE);
                binding.etTypeNumeber.setKeyListener(DigitsKeyListener.getInstance("0123456789"));
                if (!tipDialog.isShowing()){
                    tipDialog.show();
                }
                break;
            case "EMAILL_BINDING":
                binding.llTitleBar.titleText.setText("邮箱绑定");
                binding.tvSecurityCodeType.setText("邮箱绑定");
                binding.tvSecurityCodeHint.setText("为了您的账号安全，请绑定您的登录邮箱，当发生变更时，方便您找回账号信息");
                binding.ivSecurityCodeType.setImageResource(R.drawable.ic_email);
                binding.tvTypeName.setText("邮箱");
                binding.etTypeNumeber.setHint("请输入您的邮箱地址");
                binding.etTypeNumeber.setInputType(InputType.TYPE_CLASS_TEXT);
                // Typed characters are limited to the listed letters, digits, @, _ and the dot, so
                // characters such as + or - cannot be entered at all.
                binding.etTypeNumeber.setKeyListener(DigitsKeyListener.getInstance("0123456789qwertzuiopasdfghjklyxcvbnmABCDEFGHIJKLMNOPQRSTUVWXYZ@_."));
                InputFilter[] lengthFilter32 = {new InputFilter.LengthFilter(32)};
                binding.etTypeNumeber.setFilters(lengthFilter32);
                binding.etSecurityCode.setHint("请输入邮箱收到的验证码");
                break;
            case "CHANGE_PASSWORD":
                binding.llTitleBar.titleText.setText("修改密码");
                binding.tvSecurityCodeType.setText("手机验证");
                binding.tvSecurityCodeHint.setText("为了您的账号安全，需要验证您的手机号码！");
                binding.tvTypeName.setText("手机");
                binding.ivSecurityCodeType.setImageResource(R.drawable.ic_phone);
                binding.etTypeNumeber.setHint("请输入您的手机号码");
                // The stored contact number is prefilled and the field locked, so in this mode the
                // number comes from the user record and not from typing.
                binding.etTypeNumeber.setText(userInfo.getContactinformation());
                binding.etTypeNumeber.setEnabled(false);
                binding.etTypeNumeber.setTextColor(getResources().getColor(R.color.tencent_state));
                break;
            case "CHANGE_PHONE_BINDING":
                binding.llTitleBar.titleText.setText("绑定新手机");
                binding.tvSecurityCodeType.setText("绑定新手机");
                binding.ivSecurityCodeType.setImageResource(R.drawable.ic_phone);
                binding.tvSecurityCodeHint.setText("请输入您的新手机号码，并获取短信验证码进行验证");
                binding.tvTypeName.setText("手机");
                InputFilter[] lengthFilter = {new InputFilter.LengthFilter(11)};
                binding.etTypeNumeber.setFilters(lengthFilter);
                binding.etTypeNumeber.setHint("请输入您的手机号码");
                binding.etTypeNumeber.setInputType(InputType.TYPE_CLASS_PHONE);
                binding.etTypeNumeber.setKeyListener(DigitsKeyListener.getInstance("0123456789"));
                break;
            default:
                break;
        }
    }

    /**
     * Has the View.OnClickListener shape so it can be handed to the dialog as a method reference.
     */
    private void openUserInfoConfig(View view) {
        openActivity(UserInfoConfigActivity.class);
    }

    /**
     * Used as the back arrow's click handler through a method reference.
     */
    private void closeActivity(View view) {
        finish();
    }

    @Override
    public void initIntentData() {

    }

    @Override
    public void setListeners() {
        binding.llTitleBar.leftIcon.setOnClickListener(this::closeActivity);
        binding.tvGetSecurityCode.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View view) {
                // Each branch validates first and starts the countdown only after that, so
                // rejected input leaves the button enabled.
                switch (securityType) {
                    case "PHONE_BINDING":
                        if (!validatePhone()) {
                            return;
                        }
                        startCountdown();
                        // The stored TENCENT_TYPE picks the type code: 7 for QQ_OK, 6 for
                        // WECHAT_OK; for any other value the countdown still runs but no request
                        // is sent.
                        switch (SpUtils.get("TENCENT_TYPE", "")) {
                            case "QQ_OK":
                                sendSmsCodeBinding(binding.etTypeNumeber.getText().toString(), 7);
                                break;
                            case "WECHAT_OK":
                                sendSmsCodeBinding(binding.etTypeNumeber.getText().toString(), 6);
                                break;
                        }
                        break;
                    case "CHANGE_PHONE_BINDING":
                        if (!validatePhone()) {
                            return;
                        }
                        startCountdown();
                        sendSmsCode(1);
                        break;
                    case "CHANGE_PASSWORD":
                        if (!validatePhone()) {
                            return;
                        }
                        startCountdown();
                        // Type 2 is the same type checkVerCode(2, ...) submits when the step
                        // button is pressed in this mode.
                        sendSmsCode(2);
                        break;
                    case "EMAILL_BINDING":
                        if (!validateEmail()){
                            return;
                        }
                        startCountdown();
                        sendEmailCode();
                        break;
                }
            }
        });
        binding.tvTencentStep.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View view) {
                switch (securityType) {
                    case "PHONE_BINDING":
                        if (validatePhoneAndCode()) {
                            // Uses the same TENCENT_TYPE values as the code request, so the login
                            // type 7 or 6 matches the type the SMS code was requested with.
                            switch (SpUtils.get("TENCENT_TYPE", "")) {
                                case "QQ_OK":
                                    loginWithQq(7);
                                    break;
                                case "WECHAT_OK":
                                    loginWithWechat(6);
                                    break;
                            }
                        }
                        break;
                    case "CHANGE_PHONE_BINDING":
                        if (validatePhoneAndCode()) {
                            changePhone();
                        }
                        break;
                    case "CHANGE_PASSWORD":
                        // Only emptiness is checked, since the number was prefilled and locked;
                        // showEmptyFieldHint returns true when a field is missing, the opposite
                        // sense of the validate methods.
                        if (!showEmptyFieldHint()) {
                            checkVerCode(2, "SET_NEW_PASSWORD");
                        }
                        break;
                    case "EMAILL_BINDING":
                        if (validateEmailAndCode()) {
                            bindEmail();
                        }
                        break;
                }
            }
        });
    }

    /**
     * 显示为空字段提示
     */
    private boolean showEmptyFieldHint() {
        // The number field is checked before the code field, and only the first empty one is
        // reported, with that field's hint text as the message.
        if (TextUtils.isEmpty(binding.etTypeNumeber.getText().toString())) {
            postMessage(binding.etTypeNumeber.getHint().toString());
            return true;
        } else if (TextUtils.isEmpty(binding.etSecurityCode.getText().toString())) {
            postMessage(binding.etSecurityCode.getHint().toString());
            return true;
        }
        return false;
    }

    /***
     * 邮箱绑定
     */
    private void bindEmail(){
        String email = binding.etTypeNumeber.getText().toString();
        String captcha = binding.etSecurityCode.getText().toString();
        // Repeats validateEmail's rules, more than 32 characters or a failed RegexUtils.isEmail,
        // before anything is sent.
        if (email.length() > 32 || !RegexUtils.isEmail(email)) {
            postMessage("邮箱格式错误");
            return;
        }
        // Both callbacks turn the overlay off first, so the form becomes clickable again whichever
        // way the call ends.
        setLoading(true);
        // The header is "Bearer " followed by the stored token; when no record is stored, the
        // token comes from a fresh UserInformationBean.
        Call<CicadaResponse<String>> call = CicadaServiceFactory.createCicadaProtocol().getBindEmailToUser("Bearer " + SpUtils.get("USER_INFORMATION", new UserInformationBean()).getToken(),email,captcha);
        call.enqueue(new CicadaCallBack<CicadaResponse<String>>() {
            @Override
            public void onFail(Throwable t) {
                setLoading(false);
                // The LOGGED_ON_OTHER_DEVICE message opens the login dialog instead of a text
                // message; every other failure shows its message. The same split recurs in each
                // request below.
                if (t.getMessage().equals("LOGGED_ON_OTHER_DEVICE")){
                    showLoginDialog(LoginActivity.class);
                }else{
                    postMessage(t.getMessage());
                }
            }

            @Override
            public void onSuccess(Call<CicadaResponse<String>> call, Response<CicadaResponse<String>> response) {
                setLoading(false);
                // Only response code 200 closes the screen; any other code shows the server
                // message and keeps the form for another try.
                if (response.body().getResponsecode()==200){
                    postMessage(response.body().getResponsemessage());
                    finish();
                }else{
                    postMessage(response.body().getResponsemessage());
                }
            }
        });
    }

    /***
     * 邮箱发送验证码
     */
    private void sendEmailCode(){
        // Runs without the loading overlay, so the form stays usable while the countdown runs; the
        // server message is shown whatever the response code.
        Call<CicadaResponse<String>> call = CicadaServiceFactory.createCicadaProtocol().getSendVerCodeToMail( "Bearer " + SpUtils.get("USER_INFORMATION", new UserInformationBean()).getToken(),binding.etTypeNumeber.getText().toString());
        call.enqueue(new CicadaCallBack<CicadaResponse<String>>() {
            @Override
            public void onFail(Throwable t) {
                if (t.getMessage().equals("LOGGED_ON_OTHER_DEVICE")){
                    showLoginDialog(LoginActivity.class);
                }else{
                    postMessage(t.getMessage());
                }
            }

            @Override
            public void onSuccess(Call<CicadaResponse<String>> call, Response<CicadaResponse<String>> response) {
                postMessage(response.body().getResponsemessage());
            }
        });
    }

    /**
     * 设置加载状态
     */
    private void setLoading(boolean isLoading) {
        // Skips all work while binding is null, for example if a callback arrives before initView
        // has run.
        if (binding != null) {
            if (isLoading) {
                binding.progressView.setVisibility(View.VISIBLE);
                // While the progress view shows, child clickability on the form container is
                // switched off.
                binding.ccllSecurityCode.setChildClickable(false);
            } else {
                binding.progressView.setVisibility(View.GONE);
                binding.ccllSecurityCode.setChildClickable(true);
            }
        }
    }

    /**
     * 修改手机号码
     */
    private void changePhone() {
        String  newPhone = binding.etTypeNumeber.getText().toString();
        String vercode = binding.etSecurityCode.getText().toString();
        if (newPhone.length() > 11 || !ZenKnowledgeFeedbackActivity.isPhoneNumber(newPhone)) {
            postMessage("请正确输入手机号");
        }
        // The old number and password come from the stored CHANGE_PHONE_BEAN record, falling back
        // to an empty bean, and not from the form.
        ChangePhoneBean  changePhoneBean=SpUtils.get("CHANGE_PHONE_BEAN",new ChangePhoneBean());
        ExchangeUserTelDto exchangeUserTelDto = new ExchangeUserTelDto();
        exchangeUserTelDto.setNewtel(newPhone);
        exchangeUserTelDto.setVercode(vercode);
        exchangeUserTelDto.setOldtel(changePhoneBean.getPhoneNumber());
        exchangeUserTelDto.setNewpwd(changePhoneBean.getPassword());
        setLoading(true);
        Call<CicadaResponse<String>> call = CicadaServiceFactory.createCicadaProtocol().postExchangeUserTelDto( "Bearer " + SpUtils.get("USER_INFORMATION", new UserInformationBean()).getToken(),exchangeUserTelDto);
        call.enqueue(new CicadaCallBack<CicadaResponse<String>>() {
            @Override
            public void onFail(Throwable t) {
                setLoading(false);
                if (t.getMessage().equals("LOGGED_ON_OTHER_DEVICE")){
                    showLoginDialog(LoginActivity.class);
                }else{
                    postMessage(t.getMessage());
                }
            }

            @Override
            public void onSuccess(Call<CicadaResponse<String>> call, Response<CicadaResponse<String>> response) {
                setLoading(false);
                if (response.body().getResponsecode()==200){
                    // On code 200 the stored user record is replaced by a new bean holding only
                    // the new number, the stored password and the returned token.
                    UserInformationBean userInformationBean = new UserInformationBean();
                    userInformationBean.setContactinformation(newPhone);
                    userInformationBean.setPassword(changePhoneBean.getPassword());
                    userInformationBean.setToken(response.body().getResponsedata());
                    postMessage(response.body().getResponsemessage());
                    SpUtils.put("USER_INFORMATION", userInformationBean);
                    // LOGGED is set false before LoginActivity is opened.
                    SpUtils.put("LOGGED", false);
                    Intent intent = new Intent(SecurityCodeActivity.this, LoginActivity.class);
                    // NEW_TASK with CLEAR_TASK removes every activity in the task, so Back cannot
                    // return to this screen.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    finish();
                }else{
                    postMessage(response.body().getResponsemessage());
                }
            }
        });


    }

    /**
     * 发送绑定手机的短信验证码
     *
     * @param phone 手机号码
     */
    private void sendSmsCodeBinding(String phone, int type) {
        // Unlike the other requests, this one carries no Bearer header and sends only the number
        // and the type code.
        Call<CicadaResponse<String>> call = CicadaServiceFactory.createCicadaProtocol().getSendSMSCodeBinding(phone, type);
        call.enqueue(new CicadaCallBack<CicadaResponse<String>>() {
            @Override
            public void onFail(Throwable t) {
                if (t.getMessage().equals("LOGGED_ON_OTHER_DEVICE")){
                    showLoginDialog(LoginActivity.class);
                }else{
                    postMessage(t.getMessage());
                }
            }

            @Override
            public void onSuccess(Call<CicadaResponse<String>> call, Response<CicadaResponse<String>> response) {
                postMessage(response.body().getResponsemessage());
            }
        });

    }

    /**
     * 获取短信验证码
     */
    private void sendSmsCode(int type) {
        // Sends the Bearer token, the number typed in the field and the caller's type code; the
        // reply message is shown through ToastUtils whatever its response code.
        Call<CicadaResponse<String>> call = CicadaServiceFactory.createCicadaProtocol().getSendSMSCode("Bearer " + SpUtils.get("USER_INFORMATION", new UserInformationBean()).getToken(), binding.etTypeNumeber.getText().toString(), type);
        call.enqueue(new CicadaCallBack<CicadaResponse<String>>() {
            @Override
            public void onFail(Throwable t) {
                if (t.getMessage().equals("LOGGED_ON_OTHER_DEVICE")){
                    showLoginDialog(LoginActivity.class);
                }else{
                    postMessage(t.getMessage());
                }
            }

            @Override
            public void onSuccess(Call<CicadaResponse<String>> call, Response<CicadaResponse<String>> response) {
                ToastUtils.showToast(response.body().getResponsemessage());
            }
        });
    }

    /**
     * 检查验证码是否正确
     */
    private void checkVerCode(int type, String confimationType) {
        CheckVerCode checkVerCode = new CheckVerCode();
        checkVerCode.setType(type);
        checkVerCode.setUsertel(binding.etTypeNumeber.getText().toString());
        checkVerCode.setVercode(binding.etSecurityCode.getText().toString());
        LogUtil.log("checkVerCode:" + helper.toJson(checkVerCode));
        // The payload is stored under CHECK_CODE before the request, so it is written even when
        // the check fails.
        SpUtils.put("CHECK_CODE", checkVerCode);
        setLoading(true);
        Call<CicadaResponse<String>> call = CicadaServiceFactory.createCicadaProtocol().postCheckVerCode(checkVerCode);
        call.enqueue(new CicadaCallBack<CicadaResponse<String>>() {
            @Override
            public void onFail(Throwable t) {
                setLoading(false);
                if (t.getMessage().equals("LOGGED_ON_OTHER_DEVICE")){
                    showLoginDialog(LoginActivity.class);
                }else{
                    postMessage(t.getMessage());
                }
            }

            @Override
            public void onSuccess(Call<CicadaResponse<String>> call, Response<CicadaResponse<String>> response) {
                setLoading(false);
                if (response.body().getResponsecode() == 200) {
                    postMessage(response.body().getResponsemessage());
                    // confimationType is written to SECONDARY_CONFIMATION_TYPE before
                    // SecondaryConfirmationActivity opens; the CHANGE_PASSWORD flow passes
                    // SET_NEW_PASSWORD.
                    SpUtils.put("SECONDARY_CONFIMATION_TYPE", confimationType);
                    openActivity(SecondaryConfirmationActivity.class);
                    finish();
                } else {
                    postMessage(response.body().getResponsemessage());
                }
            }
        });

    }

    /**
     * 第三方登录
     */
    private void tripartitleLogin(GamblingRSABody gamblingRSABody) {
        setLoading(true);
        Call<CicadaResponse<TripartitleLogin>> call = CicadaServiceFactory.createCicadaProtocol().getTripartitleLogin(gamblingRSABody);
        call.enqueue(new CicadaCallBack<CicadaResponse<TripartitleLogin>>() {
            @Override
            public void onFail(Throwable t) {
                setLoading(false);
                if (t.getMessage().equals("LOGGED_ON_OTHER_DEVICE")){
                    showLoginDialog(LoginActivity.class);
                }else if (t instanceof IOException || "暂无网络连接".equals(t.getMessage()) || "连接超时".equals(t.getMessage())){
                    postMessage(t.getMessage());
                }else{
                    SpUtils.put("SECONDARY_CONFIMATION_TYPE", "SET_PASSWORD");
                    openActivity(SecondaryConfirmationActivity.class);
                    finish();
                }

            }

            @Override
            public void onSuccess(Call<CicadaResponse<TripartitleLogin>> call, Response<CicadaResponse<TripartitleLogin>> response) {
                setLoading(false);
                // Code 200 copies the returned profile and token into a fresh UserInformationBean,
                // sets LOGGED true and resets the task to MenuActivity.
                if (response.body().getResponsecode() == 200) {
                    TripartitleLogin t = response.body().getResponsedata();
                    UserInformationBean userInformationBean = new UserInformationBean();
                    userInformationBean.setInfo_name(t.getInfo_name());
                    userInformationBean.setContactinformation(t.getContactinformation());
                    userInformationBean.setBirthday(t.getBirthday());
                    userInformationBean.setPhoto(t.getPhoto());
                    userInformationBean.setGender(t.getGender());
                    userInformationBean.setJg_bm(t.getJg_bm());
                    userInformationBean.setProvince(t.getProvince());
                    userInformationBean.setHy_bm(t.getHy_bm());
                    userInformationBean.setToken(t.getToken());
                    userInformationBean.setTokenexpiration(t.getTokenexpiration());
                    userInformationBean.setToken_id(t.getToken_id());
                    userInformationBean.setUid(t.getUid());
                    SpUtils.put("USER_INFORMATION", userInformationBean);
                    SpUtils.put("LOGGED", true);
                    Intent intent = new Intent(SecurityCodeActivity.this, MenuActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    finish();
                } else if (response.body().getResponsecode() == 406) {
                    postMessage(response.body().getResponsemessage());
                    SpUtils.put("LOGGED", false);
                    Intent intent = new Intent(SecurityCodeActivity.this, LoginActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    finish();
                } else {
                    postMessage(response.body().getResponsemessage());
                }
            }
        });
    }

    /**
     * QQ第三方登录
     * type:7代表QQ
     */
    private void loginWithQq(int type) {
        // Both stored values are read untyped and used through JSONObject casts, so they must hold
        // JSONObject instances.
        Object uiQqResponse = SpUtils.get("QQ_RESPONSE");
        Object qqData = SpUtils.get("QQ_DATA");
        // Goes on only when the stored response is not equal to the empty string; otherwise
        // nothing is sent and no message is shown.
        if (!"".equals(uiQqResponse)) {
            try {
                // If any key is missing, getString throws JSONException, which is only printed, so
                // no login request goes out.
                String nickName = ((JSONObject) qqData).getString("nickname");
                String gender = ((JSONObject) qqData).getString("gender");
                String province = ((JSONObject) qqData).getString("province");
                String city = ((JSONObject) qqData).getString("city");
                String icon = ((JSONObject) qqData).getString("figureurl_qq");
                loginBean = new TripartitleLoginBean();
                loginBean.setAccessToken((((JSONObject) uiQqResponse).getString("access_token")));
                loginBean.setOpenid((((JSONObject) uiQqResponse).getString("openid")));
                loginBean.setType(type);
                loginBean.setUsertel(binding.etTypeNumeber.getText().toString());
                loginBean.setVercode(binding.etSecurityCode.getText().toString());
                loginBean.setNickname(nickName);
                loginBean.setHeadimg(icon);
                // A suffix character is appended to both city and province before the payload is
                // built.
                loginBean.setCity(city + "市");
                loginBean.setProvince(province + "省");
                loginBean.setGender(gender);
                // The payload is stored under TRIPART_LOGIN before it is serialised and sent, so
                // it is kept even if the login call fails.
                SpUtils.put("TRIPART_LOGIN", loginBean);
                GamblingRSABody gamblingRSABody = new GamblingRSABody();
                // The bean is serialised with helper.toJson, passed through
                // RsaCipher.encryptAndVerify, and the result becomes the body's gambling field.
                gamblingRSABody.setGambling(RsaCipher.encryptAndVerify(this, helper.toJson(loginBean)));
                tripartitleLogin(gamblingRSABody);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 验证手机号码是否合法
     */
    private boolean validatePhone() {
        // Checks run in order: empty, exact length 11, ZenKnowledgeFeedbackActivity.isPhoneNumber,
        // then connectivity; only the first failure is posted, e.g. 10 digits stops at the length
        // message.
        if (TextUtils.isEmpty(binding.etTypeNumeber.getText().toString())) {
            postMessage(binding.etTypeNumeber.getHint().toString());
            return false;
        } else if (!(binding.etTypeNumeber.getText().toString().length() == 11)) {
            postMessage("请输入11位手机号");
            return false;
        } else if (!ZenKnowledgeFeedbackActivity.isPhoneNumber(binding.etTypeNumeber.getText().toString())) {
            postMessage("请正确输入手机号");
            return false;
        } else if (!NetworkUtils2.isConnected(SecurityCodeActivity.this)) {
            postMessage("暂无网络连接");
            return false;
        }
        return true;
    }

    /**
     * 验证手机号码和验证码
     */
    private boolean validatePhoneAndCode() {
        // Number checks, including connectivity, run first; the code field is checked only after
        // they pass.
        if (!validatePhone()) {
            return false;
        } else if (TextUtils.isEmpty(binding.etSecurityCode.getText().toString())) {
            postMessage(binding.etSecurityCode.getHint().toString());
            return false;
        }
        return true;
    }

    /***
     * 验证邮箱
     */
    private boolean validateEmail(){
        LogUtil.log("email:"+binding.etTypeNumeber.getText().toString()+binding.etSecurityCode.getText().toString());
        // Rejects empty input, then more than 32 characters or a failed RegexUtils.isEmail, then
        // no connection; the 32 matches the length filter set in initView.
        if (TextUtils.isEmpty(binding.etTypeNumeber.getText().toString())) {
            postMessage(binding.etTypeNumeber.getHint().toString());
            return false;
        }else if (binding.etTypeNumeber.getText().toString().length() > 32 || !RegexUtils.isEmail(binding.etTypeNumeber.getText().toString())){
            postMessage("邮箱格式错误");
            return false;
        }else if (!NetworkUtils2.isConnected(SecurityCodeActivity.this)) {
            postMessage("暂无网络连接");
            return false;
        }
        return true;
    }

    private boolean validateEmailAndCode(){
        // Email checks, including connectivity, run first; the code field is checked only after
        // they pass.
        if (!validateEmail()){
            return false;
        }else if (TextUtils.isEmpty(binding.etSecurityCode.getText().toString())) {
            postMessage(binding.etSecurityCode.getHint().toString());
            return false;
        }
        return true;
    }

    private void startCountdown() {
        // A new timer is created on each call, and the number field's mode does not affect it.
        new CountDownTimer(countdownSeconds * 1000, 1000) {
            public void onTick(long millisUntilFinished) {
                // Integer division gives whole seconds left, e.g. 42500 ms shows as 42.
                binding.tvGetSecurityCode.setText(millisUntilFinished / 1000 + "s后重新获取");
                // Disabled again on every tick; onFinish restores the label and re-enables the
                // button.
                binding.tvGetSecurityCode.setEnabled(false); // 禁用按钮
            }

            public void onFinish() {
                binding.tvGetSecurityCode.setText("获取验证码");
                binding.tvGetSecurityCode.setEnabled(true);
            }
        }.start();
    }

    /**
     * 微信登录
     *
     * @param loginTypes 微信登录类型  6代表微信  7代表QQ
     */
    private void loginWithWechat(int loginTypes) {
        // WECHAT_DATA holds a JSON string; with the empty default the method returns without
        // sending anything or showing a message.
        String wxData = SpUtils.get("WECHAT_DATA", "");
        if (!"".equals(wxData)) {
            try {
                // A missing key throws JSONException, which is only printed, so no request is
                // sent.
                JSONObject wxJsonData = new JSONObject(wxData);
                String openid = wxJsonData.getString("openid");
                String nickname = wxJsonData.getString("nickname");
                String sex = wxJsonData.getString("sex");
                String city = wxJsonData.getString("city");
                String province = wxJsonData.getString("province");
                String headimgurl = wxJsonData.getString("headimgurl");
                String unionid = wxJsonData.getString("unionid");
                // The access token comes from the separate WECHAT_MESSAGEEVENT value, not from the
                // parsed JSON.
                String accessToken = SpUtils.get("WECHAT_MESSAGEEVENT", "");
                loginBean = new TripartitleLoginBean();
                loginBean.setAccessToken(accessToken);
                loginBean.setOpenid(openid);
                loginBean.setType(loginTypes);
                loginBean.setUsertel(binding.etTypeNumeber.getText().toString());
                loginBean.setVercode(binding.etSecurityCode.getText().toString());
                loginBean.setNickname(nickname);
                // sex "1" and "2" map to the two gender labels; any other value leaves gender
                // unset on the bean.
                if (sex.equals("1")) {
                    loginBean.setGender("男");
                } else if (sex.equals("2")) {
                    loginBean.setGender("女");
                }
                // City and province are sent empty on this path, and unionid is set, which the
                // QQ_OK path does not do.
                loginBean.setCity("");
                loginBean.setProvince("");
                loginBean.setHeadimg(headimgurl);

                loginBean.setUnionid(unionid);

                // Stored under TRIPART_LOGIN before sending, as in the QQ_OK path.
                SpUtils.put("TRIPART_LOGIN", loginBean);
                GamblingRSABody gamblingRSABody = new GamblingRSABody();
                gamblingRSABody.setGambling(RsaCipher.encryptAndVerify(this, helper.toJson(loginBean)));
                tripartitleLogin(gamblingRSABody);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void initPresenter() {
        // Sets securityType and userInfo, which initView and the click handlers read;
        // SECURITY_CODE_TYPE defaults to the empty string, which matches no mode and skips
        // setNetworkTip.
        securityType=SpUtils.get("SECURITY_CODE_TYPE","");
        userInfo=SpUtils.get("USER_INFORMATION",new UserInformationBean());
        switch (securityType){
            case "EMAILL_BINDING":
                setNetworkTip("邮箱绑定",true);
                break;
            case "PHONE_BINDING":
                setNetworkTip("手机绑定",true);
                break;
            case "CHANGE_PHONE_BINDING":
                setNetworkTip("绑定新手机",true);
                break;
            case "CHANGE_PASSWORD":
                setNetworkTip("修改密码",true);
                break;
        }
    }
}
