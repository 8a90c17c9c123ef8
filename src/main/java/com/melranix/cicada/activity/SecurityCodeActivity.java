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

import lib.app.main.databinding.ActivitySecurityCodeBinding;
import lib.app.main.net.api.ApiFactory;
import app.core.DisplayUtils;
import lib.common.base.LogUtil;
import app.dialog.PhoneBindingDialog;
import lib.common.base.util.EmailUtils;
import lib.common.base.util.NetworkUtils;
import app.listener.RsaCipher;
import app.listener.SafeClickListener;
import lib.storage.core.Store;
import lib.ui.kit.widget.toast.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class SecurityCodeActivity extends BaseActivity {
    private ActivitySecurityCodeBinding binding;
    private String securityType;
    private UserInformationBean userInfo;

    private int countdownSeconds = 60;
    private TripartitleLoginBean loginBean;

    private AlertDialog  tipDialog;

    @Override
    public void loadData() {

    }

    @Override
    public void initView() {
       binding= ActivitySecurityCodeBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
        ImmersionBar.with(this)
                .navigationBarColor(R.color.white)
                .navigationBarDarkIcon(true)
                .statusBarDarkFont(true)
                .titleBar(binding.titleBar.titleBarView)
                .init();
        binding.titleBar.rightAction.setVisibility(View.INVISIBLE);


        PhoneBindingDialog dialogBuilder = PhoneBindingDialog.create22(this);
        dialogBuilder.setWidth(DisplayUtils.scaleWidth(SecurityCodeActivity.this,580));
        dialogBuilder.setContent("为了您的账号安全，请绑定手机 绑定后可快速登录");
        dialogBuilder.setListener(this::openUserInfoConfig);
        tipDialog = dialogBuilder.buildDialog();
        switch (securityType) {
            case "PHONE_BINDING":
                binding.titleBar.titleText.setText("手机绑定");
                binding.securityCodeTypeText.setText("手机绑定");
                binding.securityCodeHint.setText("为了您的账号安全，及国家相关法律法规规定，请您绑定手机号，绑定后可快速登录");
                binding.securityCodeTypeIcon.setImageResource(R.drawable.ic_phone);
                binding.typeNameText.setText("手机");
                binding.typeNumberInput.setHint("请输入您的手机号码");
                InputFilter[] lengthFilter11 = {new InputFilter.LengthFilter(11)};
                binding.typeNumberInput.setFilters(lengthFilter11);
                binding.typeNumberInput.setInputType(InputType.TYPE_CLASS_PHONE);
                binding.typeNumberInput.setKeyListener(DigitsKeyListener.getInstance("0123456789"));
                if (!tipDialog.isShowing()){
                    tipDialog.show();
                }
                break;
            case "EMAILL_BINDING":
                binding.titleBar.titleText.setText("邮箱绑定");
                binding.securityCodeTypeText.setText("邮箱绑定");
                binding.securityCodeHint.setText("为了您的账号安全，请绑定您的登录邮箱，当发生变更时，方便您找回账号信息");
                binding.securityCodeTypeIcon.setImageResource(R.drawable.ic_email);
                binding.typeNameText.setText("邮箱");
                binding.typeNumberInput.setHint("请输入您的邮箱地址");
                binding.typeNumberInput.setInputType(InputType.TYPE_CLASS_TEXT);
                binding.typeNumberInput.setKeyListener(DigitsKeyListener.getInstance("0123456789qwertzuiopasdfghjklyxcvbnmABCDEFGHIJKLMNOPQRSTUVWXYZ@_."));
                InputFilter[] lengthFilter32 = {new InputFilter.LengthFilter(32)};
                binding.typeNumberInput.setFilters(lengthFilter32);
                binding.securityCodeInput.setHint("请输入邮箱收到的验证码");
                break;
            case "CHANGE_PASSWORD":
                binding.titleBar.titleText.setText("修改密码");
                binding.securityCodeTypeText.setText("手机验证");
                binding.securityCodeHint.setText("为了您的账号安全，需要验证您的手机号码！");
                binding.typeNameText.setText("手机");
                binding.securityCodeTypeIcon.setImageResource(R.drawable.ic_phone);
                binding.typeNumberInput.setHint("请输入您的手机号码");
                binding.typeNumberInput.setText(userInfo.getContactinformation());
                binding.typeNumberInput.setEnabled(false);
                binding.typeNumberInput.setTextColor(getResources().getColor(R.color.tencent_state));
                break;
            case "CHANGE_PHONE_BINDING":
                binding.titleBar.titleText.setText("绑定新手机");
                binding.securityCodeTypeText.setText("绑定新手机");
                binding.securityCodeTypeIcon.setImageResource(R.drawable.ic_phone);
                binding.securityCodeHint.setText("请输入您的新手机号码，并获取短信验证码进行验证");
                binding.typeNameText.setText("手机");
                InputFilter[] lengthFilter = {new InputFilter.LengthFilter(11)};
                binding.typeNumberInput.setFilters(lengthFilter);
                binding.typeNumberInput.setHint("请输入您的手机号码");
                binding.typeNumberInput.setInputType(InputType.TYPE_CLASS_PHONE);
                binding.typeNumberInput.setKeyListener(DigitsKeyListener.getInstance("0123456789"));
                break;
            default:
                break;
        }
    }

    private void openUserInfoConfig(View view) {
        openActivity(UserInfoConfigActivity.class);
    }

    private void closeActivity(View view) {
        finish();
    }

    @Override
    public void initIntentData() {

    }

    @Override
    public void setListeners() {
        binding.titleBar.backButton.setOnClickListener(this::closeActivity);
        binding.getCodeButton.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View view) {
                switch (securityType) {
                    case "PHONE_BINDING":
                        if (!validatePhone()) {
                            return;
                        }
                        startCountdown();
                        switch (Store.get("TENCENT_TYPE", "")) {
                            case "QQ_OK":
                                sendSmsCodeBinding(binding.typeNumberInput.getText().toString(), 7);
                                break;
                            case "WECHAT_OK":
                                sendSmsCodeBinding(binding.typeNumberInput.getText().toString(), 6);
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
        binding.confirmButton.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View view) {
                switch (securityType) {
                    case "PHONE_BINDING":
                        if (validatePhoneAndCode()) {
                            switch (Store.get("TENCENT_TYPE", "")) {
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
        if (TextUtils.isEmpty(binding.typeNumberInput.getText().toString())) {
            postMessage(binding.typeNumberInput.getHint().toString());
            return true;
        } else if (TextUtils.isEmpty(binding.securityCodeInput.getText().toString())) {
            postMessage(binding.securityCodeInput.getHint().toString());
            return true;
        }
        return false;
    }

    /***
     * 邮箱绑定
     */
    private void bindEmail(){
        String email = binding.typeNumberInput.getText().toString();
        String captcha = binding.securityCodeInput.getText().toString();
        if (email.length() > 32 || !EmailUtils.isEmail(email)) {
            postMessage("邮箱格式错误");
            return;
        }
        setLoading(true);
        Call<CicadaResponse<String>> call = ApiFactory.getInstance().getBindEmailToUser("Bearer " + Store.get("USER_INFORMATION", new UserInformationBean()).getToken(),email,captcha);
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
        Call<CicadaResponse<String>> call = ApiFactory.getInstance().getSendVerCodeToMail( "Bearer " + Store.get("USER_INFORMATION", new UserInformationBean()).getToken(),binding.typeNumberInput.getText().toString());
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
        if (binding != null) {
            if (isLoading) {
                binding.progressView.setVisibility(View.VISIBLE);
                binding.securityCodeLayout.setChildClickable(false);
            } else {
                binding.progressView.setVisibility(View.GONE);
                binding.securityCodeLayout.setChildClickable(true);
            }
        }
    }

    /**
     * 修改手机号码
     */
    private void changePhone() {
        String  newPhone = binding.typeNumberInput.getText().toString();
        String vercode = binding.securityCodeInput.getText().toString();
        if (newPhone.length() > 11 || !ZenKnowledgeFeedbackActivity.isPhoneNumber(newPhone)) {
            postMessage("请正确输入手机号");
        }
        ChangePhoneBean  changePhoneBean=Store.get("CHANGE_PHONE_BEAN",new ChangePhoneBean());
        ExchangeUserTelDto exchangeUserTelDto = new ExchangeUserTelDto();
        exchangeUserTelDto.setNewtel(newPhone);
        exchangeUserTelDto.setVercode(vercode);
        exchangeUserTelDto.setOldtel(changePhoneBean.getPhoneNumber());
        exchangeUserTelDto.setNewpwd(changePhoneBean.getPassword());
        setLoading(true);
        Call<CicadaResponse<String>> call = ApiFactory.getInstance().postExchangeUserTelDto( "Bearer " + Store.get("USER_INFORMATION", new UserInformationBean()).getToken(),exchangeUserTelDto);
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
                    UserInformationBean userInformationBean = new UserInformationBean();
                    userInformationBean.setContactinformation(newPhone);
                    userInformationBean.setPassword(changePhoneBean.getPassword());
                    userInformationBean.setToken(response.body().getResponsedata());
                    postMessage(response.body().getResponsemessage());
                    Store.put("USER_INFORMATION", userInformationBean);
                    Store.put("LOGGED", false);
                    Intent intent = new Intent(SecurityCodeActivity.this, LoginActivity.class);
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
        Call<CicadaResponse<String>> call = ApiFactory.getInstance().getSendSMSCodeBinding(phone, type);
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
        Call<CicadaResponse<String>> call = ApiFactory.getInstance().getSendSMSCode("Bearer " + Store.get("USER_INFORMATION", new UserInformationBean()).getToken(), binding.typeNumberInput.getText().toString(), type);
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
        checkVerCode.setUsertel(binding.typeNumberInput.getText().toString());
        checkVerCode.setVercode(binding.securityCodeInput.getText().toString());
        LogUtil.log("checkVerCode:" + helper.toJson(checkVerCode));
        Store.put("CHECK_CODE", checkVerCode);
        setLoading(true);
        Call<CicadaResponse<String>> call = ApiFactory.getInstance().postCheckVerCode(checkVerCode);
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
                    Store.put("SECONDARY_CONFIMATION_TYPE", confimationType);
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
        Call<CicadaResponse<TripartitleLogin>> call = ApiFactory.getInstance().getTripartitleLogin(gamblingRSABody);
        call.enqueue(new CicadaCallBack<CicadaResponse<TripartitleLogin>>() {
            @Override
            public void onFail(Throwable t) {
                setLoading(false);
                if (t.getMessage().equals("LOGGED_ON_OTHER_DEVICE")){
                    showLoginDialog(LoginActivity.class);
                }else{
                    Store.put("SECONDARY_CONFIMATION_TYPE", "SET_PASSWORD");
                    openActivity(SecondaryConfirmationActivity.class);
                    finish();
                }

            }

            @Override
            public void onSuccess(Call<CicadaResponse<TripartitleLogin>> call, Response<CicadaResponse<TripartitleLogin>> response) {
                setLoading(false);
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
                    Store.put("USER_INFORMATION", userInformationBean);
                    Store.put("LOGGED", true);
                    Intent intent = new Intent(SecurityCodeActivity.this, MenuActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    finish();
                } else if (response.body().getResponsecode() == 406) {
                    postMessage(response.body().getResponsemessage());
                    Store.put("LOGGED", false);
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
        Object uiQqResponse = Store.getRaw("QQ_RESPONSE");
        Object qqData = Store.getRaw("QQ_DATA");
        if (!"".equals(uiQqResponse)) {
            try {
                String nickName = ((JSONObject) qqData).getString("nickname");
                String gender = ((JSONObject) qqData).getString("gender");
                String province = ((JSONObject) qqData).getString("province");
                String city = ((JSONObject) qqData).getString("city");
                String icon = ((JSONObject) qqData).getString("figureurl_qq");
                loginBean = new TripartitleLoginBean();
                loginBean.setAccessToken((((JSONObject) uiQqResponse).getString("access_token")));
                loginBean.setOpenid((((JSONObject) uiQqResponse).getString("openid")));
                loginBean.setType(type);
                loginBean.setUsertel(binding.typeNumberInput.getText().toString());
                loginBean.setVercode(binding.securityCodeInput.getText().toString());
                loginBean.setNickname(nickName);
                loginBean.setHeadimg(icon);
                loginBean.setCity(city + "市");
                loginBean.setProvince(province + "省");
                loginBean.setGender(gender);
                Store.put("TRIPART_LOGIN", loginBean);
                GamblingRSABody gamblingRSABody = new GamblingRSABody();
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
        if (TextUtils.isEmpty(binding.typeNumberInput.getText().toString())) {
            postMessage(binding.typeNumberInput.getHint().toString());
            return false;
        } else if (!(binding.typeNumberInput.getText().toString().length() == 11)) {
            postMessage("请输入11位手机号");
            return false;
        } else if (!ZenKnowledgeFeedbackActivity.isPhoneNumber(binding.typeNumberInput.getText().toString())) {
            postMessage("请正确输入手机号");
            return false;
        } else if (!NetworkUtils.isConnected(SecurityCodeActivity.this)) {
            postMessage("暂无网络连接");
            return false;
        }
        return true;
    }

    /**
     * 验证手机号码和验证码
     */
    private boolean validatePhoneAndCode() {
        if (!validatePhone()) {
            return false;
        } else if (TextUtils.isEmpty(binding.securityCodeInput.getText().toString())) {
            postMessage(binding.securityCodeInput.getHint().toString());
            return false;
        }
        return true;
    }

    /***
     * 验证邮箱
     */
    private boolean validateEmail(){
        LogUtil.log("email:"+binding.typeNumberInput.getText().toString()+binding.securityCodeInput.getText().toString());
        if (TextUtils.isEmpty(binding.typeNumberInput.getText().toString())) {
            postMessage(binding.typeNumberInput.getHint().toString());
            return false;
        }else if (binding.typeNumberInput.getText().toString().length() > 32 || !EmailUtils.isEmail(binding.typeNumberInput.getText().toString())){
            postMessage("邮箱格式错误");
            return false;
        }else if (!NetworkUtils.isConnected(SecurityCodeActivity.this)) {
            postMessage("暂无网络连接");
            return false;
        }
        return true;
    }

    private boolean validateEmailAndCode(){
        if (!validateEmail()){
            return false;
        }else if (TextUtils.isEmpty(binding.securityCodeInput.getText().toString())) {
            postMessage(binding.securityCodeInput.getHint().toString());
            return false;
        }
        return true;
    }

    private void startCountdown() {
        new CountDownTimer(countdownSeconds * 1000, 1000) {
            public void onTick(long millisUntilFinished) {
                binding.getCodeButton.setText(millisUntilFinished / 1000 + "s后重新获取");
                binding.getCodeButton.setEnabled(false); // 禁用按钮
            }

            public void onFinish() {
                binding.getCodeButton.setText("获取验证码");
                binding.getCodeButton.setEnabled(true);
            }
        }.start();
    }

    /**
     * 微信登录
     *
     * @param loginTypes 微信登录类型  6代表微信  7代表QQ
     */
    private void loginWithWechat(int loginTypes) {
        String wxData = Store.get("WECHAT_DATA", "");
        if (!"".equals(wxData)) {
            try {
                JSONObject wxJsonData = new JSONObject(wxData);
                String openid = wxJsonData.getString("openid");
                String nickname = wxJsonData.getString("nickname");
                String sex = wxJsonData.getString("sex");
                String city = wxJsonData.getString("city");
                String province = wxJsonData.getString("province");
                String headimgurl = wxJsonData.getString("headimgurl");
                String unionid = wxJsonData.getString("unionid");
                String accessToken = Store.get("WECHAT_MESSAGEEVENT", "");
                loginBean = new TripartitleLoginBean();
                loginBean.setAccessToken(accessToken);
                loginBean.setOpenid(openid);
                loginBean.setType(loginTypes);
                loginBean.setUsertel(binding.typeNumberInput.getText().toString());
                loginBean.setVercode(binding.securityCodeInput.getText().toString());
                loginBean.setNickname(nickname);
                if (sex.equals("1")) {
                    loginBean.setGender("男");
                } else if (sex.equals("2")) {
                    loginBean.setGender("女");
                }
                loginBean.setCity("");
                loginBean.setProvince("");
                loginBean.setHeadimg(headimgurl);

                loginBean.setUnionid(unionid);

                Store.put("TRIPART_LOGIN", loginBean);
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
        securityType=Store.get("SECURITY_CODE_TYPE","");
        userInfo=Store.get("USER_INFORMATION",new UserInformationBean());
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
