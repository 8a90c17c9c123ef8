/*
 * Shows a two-field confirmation screen whose mode comes from the prefs key
 * SECONDARY_CONFIMATION_TYPE: setting a password after a WeChat or QQ sign-in, setting a new
 * password, or checking the bound phone and password. initPresenter reads the mode and the stored
 * user. initView relabels the two inputs for that mode, and the button listener uses the same mode
 * string to pick a validator and a submit method. Each submit method sends one request through
 * CicadaServiceFactory, wraps it in setLoading, and on success opens LoginActivity or
 * SecurityCodeActivity. Data moves to and from other screens through SpUtils keys.
 */
package com.melranix.cicada.activity;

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
import com.melranix.cicada.dao.bean.user.CheckVerCode;
import com.melranix.cicada.dao.bean.user.ResetPassword;
import com.melranix.cicada.dao.bean.user.TripartRegister;
import com.melranix.cicada.dao.bean.user.TripartRegisterBean;
import com.melranix.cicada.dao.bean.user.TripartitleLoginBean;
import com.melranix.cicada.dao.retrofit.CicadaCallBack;
import com.melranix.cicada.menu.ChangePhoneBean;
import com.melranix.cicada.menu.CheckUserInfoBean;
import com.gyf.immersionbar.ImmersionBar;

import app.ui.binding2.SecondaryConfirmationBinding;
import api.CicadaServiceFactory;
import app.core.TraceLogger;
import app.listener.EmailValidator;
import app.listener.SafeClickListener;
import app.storage.prefs.SpUtils;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 文件作用: 该Activity主要作用为二次确认密码
 */

public class SecondaryConfirmationActivity extends BaseActivity {

    /**
     * View binding created in initView; it stays null until then, which is why setLoading checks
     * it first.
     */
    public SecondaryConfirmationBinding binding;
    /**
     * Holds SET_PASSWORD, SET_NEW_PASSWORD or SAFETY_VERIFICATION, read from prefs in
     * initPresenter; initView and the button listener switch on it, so it must be assigned and
     * non-null before they run, because a switch on a null String throws.
     */
    public String confirmationType; //二次确认的类型
    /**
     * Loaded from USER_INFORMATION in initPresenter; only its token is used here, by
     * submitSafetyVerification.
     */
    public UserInformationBean userInformation; //用户信息
    /**
     * Rebuilt by submitWechat or submitQq and kept as a field so their success callbacks can read
     * back the password that was sent.
     */
    public TripartRegisterBean tripartRegisterBean; //三方登录绑定账号

    /**
     * Bound to the title bar's left icon in setListeners.
     */
    private void onBackClick(View view) {
        finish();
    }

    /**
     * 安全验证
     */
    public final void submitSafetyVerification() {
        // The request pairs the first field as the contact phone with the second field as the
        // password, plus the device id stored under UUID.
        CheckUserInfoBean checkUserInfoBean = new CheckUserInfoBean();

        checkUserInfoBean.setContactinformation(binding.etTypeNumeber.getText().toString());
        checkUserInfoBean.setPassword(binding.etNumeber.getText().toString());
        checkUserInfoBean.setDeviceid(SpUtils.get("UUID", null));

        // Loading stays on until one of the callbacks clears it; besides showing the progress view
        // it passes false to cclLinearLayout.setChildClickable.
        setLoading(true);
        CicadaServiceFactory.createCicadaProtocol()
                .getCheckUserInfoResult(userInformation.getToken(), checkUserInfoBean)
                .enqueue(new CicadaCallBack<CicadaResponse<String>>() {
                    @Override
                    public void onSuccess(Call<CicadaResponse<String>> call, Response<CicadaResponse<String>> response) {
                        setLoading(false);
                        // The server message is shown whatever the outcome; only response data "1"
                        // moves on to the phone change, and any other value ends the flow with
                        // just that message.
                        postMessage(response.body().getResponsemessage());
                        //返回结果为1则输入对应信息正确可以进行修改
                        if ("1".equals(response.body().getResponsedata())){
                            submitChangePhone();
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        setLoading(false);
                        // An error whose message is exactly LOGGED_ON_OTHER_DEVICE opens the login
                        // dialog aimed at LoginActivity; any other error text is posted as a
                        // message. Every request in this class handles failure this way.
                        if (e.getMessage().equals("LOGGED_ON_OTHER_DEVICE")) {
                            showLoginDialog(LoginActivity.class);
                        } else {
                            postMessage(e.getMessage());
                        }
                    }
                });
    }

    /**
     * 设置新密码
     */
    public final void submitResetPassword() {
        // Only reached after canSubmitPassword has passed, so both fields hold the same text when
        // they become newpwd and confirmpwd.
        setLoading(true);

        // The CHECK_CODE bean supplies the phone and verification code for the request, while both
        // password values come from the two inputs.
        CheckVerCode checkVerCode = SpUtils.get("CHECK_CODE", new CheckVerCode());
        ResetPassword resetPassword = new ResetPassword();
        resetPassword.setNewpwd(binding.etTypeNumeber.getText().toString());
        resetPassword.setConfirmpwd(binding.etNumeber.getText().toString());
        resetPassword.setNewtel(checkVerCode.getUsertel());
        resetPassword.setVercode(checkVerCode.getVercode());
        TraceLogger.log("checkVerCode:" + checkVerCode);

        // Unlike the other requests in this class, this one sends the stored token with a "Bearer
        // " prefix.
        CicadaServiceFactory.createCicadaProtocol()
                .postResetPassword("Bearer " + SpUtils.get("USER_INFORMATION", new UserInformationBean()).getToken()
                        , resetPassword)
                .enqueue(new CicadaCallBack<CicadaResponse<String>>() {
                    @Override
                    public void onSuccess(Call<CicadaResponse<String>> call, Response<CicadaResponse<String>> response) {
                        setLoading(false);
                        // Only response code 200 counts as success; any other code just shows the
                        // server message and leaves the user on this screen.
                        if (response.body().getResponsecode() == 200) {
                            postMessage(response.body().getResponsemessage() + ",请重新登录");
                            UserInformationBean userInformation = new UserInformationBean();
                            userInformation.setPassword("");
                            // The logged-in flag is cleared before LoginActivity opens and logout
                            // runs, so the next entry goes through sign-in with the new password.
                            SpUtils.put("LOGGED", false); //记录是否登录过
                            openActivity(LoginActivity.class);
                            logout();
                        } else {
                            postMessage(response.body().getResponsemessage());
                        }

                    }

                    @Override
                    public void onFail(Throwable e) {
                        setLoading(false);
                        if (e.getMessage().equals("LOGGED_ON_OTHER_DEVICE")) {
                            showLoginDialog(LoginActivity.class);
                        } else {
                            postMessage(e.getMessage());
                        }
                    }
                });

    }

    /**
     * 微信三方登录绑定账号
     */
    public final void submitWechat() {
        setLoading(true);

        // TRIPART_LOGIN supplies the usertel and vercode sent with the registration, and
        // USER_INFORMATION supplies the bean the success callback fills in.
        TripartitleLoginBean tripartitleLoginBean = SpUtils.get("TRIPART_LOGIN", new TripartitleLoginBean());
        UserInformationBean userInformationBean = SpUtils.get("USER_INFORMATION",new UserInformationBean());
        //获取微信信息
        String weChatData = SpUtils.get("WECHAT_DATA", "");
        // WECHAT_DATA is read as a JSON string; each getString below throws JSONException when its
        // key is absent, which skips the rest of the block so the bean is neither rebuilt nor
        // filled.
        JSONObject weChatObject = null;
        String nickname = "", sex = "";
        String openid = "";
        String headimgurl = "", unionid = "";
        try {
            weChatObject = new JSONObject(weChatData);
            openid = weChatObject.getString("openid");
            nickname = weChatObject.getString("nickname");
            sex = weChatObject.getString("sex");
            weChatObject.getString("city");
            weChatObject.getString("province");
            headimgurl = weChatObject.getString("headimgurl");
            unionid = weChatObject.getString("unionid");

            tripartRegisterBean = new TripartRegisterBean();
            tripartRegisterBean.setContactinformation(tripartitleLoginBean.getUsertel());
            // The password comes from the second field, which canSubmitPassword has already
            // matched against the first.
            tripartRegisterBean.setPassword(binding.etNumeber.getText().toString());
            tripartRegisterBean.setDeviceid(SpUtils.get("UUID", null));
            tripartRegisterBean.setVercode(tripartitleLoginBean.getVercode());
            tripartRegisterBean.setOpenid(openid);
            // Type 6 is what the WeChat path sends; the QQ path sends 7 for the same field.
            tripartRegisterBean.setType(6);
            tripartRegisterBean.setNickname(nickname);
            tripartRegisterBean.setHeadimg(headimgurl);

            // A sex of "1" sends 男 and "2" sends 女; any other value, such as "0", leaves the
            // gender unset.
            if (sex.equals("1")) {
                tripartRegisterBean.setGender("男");
            } else if (sex.equals("2")) {
                tripartRegisterBean.setGender("女");
            }
            // This path sends empty province and city, whereas the QQ path fills them from its
            // profile data.
            tripartRegisterBean.setProvince("");
            tripartRegisterBean.setCity( "");
            tripartRegisterBean.setUnionid(unionid);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        CicadaServiceFactory.createCicadaProtocol()
                .getTripartRegister(SpUtils.get("USER_INFORMATION", new UserInformationBean()).getToken()
                        , tripartRegisterBean)
                .enqueue(new CicadaCallBack<CicadaResponse<TripartRegister>>() {
                    @Override
                    public void onSuccess(Call<CicadaResponse<TripartRegister>> call, Response<CicadaResponse<TripartRegister>> response) {
                        setLoading(false);

                        // On code 200 the returned profile fields are copied into the bean loaded
                        // from USER_INFORMATION at the start, with the password taken from the
                        // bean that was sent; then LoginActivity opens and this screen finishes.
                        if (response.body().getResponsecode() == 200) {
                            TripartRegister registerBean = response.body().getResponsedata();

                            userInformationBean.setContactinformation(registerBean.getContactinformation());
                            userInformationBean.setPassword(tripartRegisterBean.getPassword());
                            userInformationBean.setUid(registerBean.getUid());
                            userInformationBean.setInfo_name(registerBean.getInfo_name());
                            userInformationBean.setBirthday(registerBean.getBirthday());
                            userInformationBean.setPhoto(registerBean.getPhoto());
                            userInformationBean.setGender(registerBean.getGender());
                            userInformationBean.setJg_bm(registerBean.getJg_bm());
                            userInformationBean.setProvince(registerBean.getProvince());
                            userInformationBean.setHy_bm(registerBean.getHy_bm());

                            postMessage(response.body().getResponsemessage());
                            openActivity(LoginActivity.class);
                            finish();
                        } else {
                            postMessage(response.body().getResponsemessage());
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        setLoading(false);
                        if (e.getMessage().equals("LOGGED_ON_OTHER_DEVICE")) {
                            showLoginDialog(LoginActivity.class);
                        } else {
                            postMessage(e.getMessage());
                        }
                    }
                });
    }

    /**
     * qq三方登录绑定账号
     */
    public final void submitQq() {
        setLoading(true);

        TripartitleLoginBean tripartitleLoginBean = SpUtils.get("TRIPART_LOGIN", new TripartitleLoginBean());
        UserInformationBean userInformationBean = SpUtils.get("USER_INFORMATION",new UserInformationBean());
        //获取QQ信息
        Object qqData = SpUtils.getObject("QQ_DATA");
        // QQ_DATA holds the profile fields and QQ_RESPONSE holds the openid; both stored objects
        // must be JSONObject instances for the casts below, and a missing key throws JSONException
        // before the bean is built.
        Object qqResponse = SpUtils.getObject("QQ_RESPONSE");
        String figureurl_qq_2, openId, nickname;
        String gender, province, city;
        try {
            nickname = ((JSONObject) qqData).getString("nickname");
            gender = ((JSONObject) qqData).getString("gender");
            city = ((JSONObject) qqData).getString("city");
            province = ((JSONObject) qqData).getString("province");
            figureurl_qq_2 = ((JSONObject) qqData).getString("figureurl_qq_2");
            openId = ((JSONObject) qqResponse).getString("openid");

            tripartRegisterBean = new TripartRegisterBean();
            tripartRegisterBean.setContactinformation(tripartitleLoginBean.getUsertel());
            tripartRegisterBean.setPassword(binding.etNumeber.getText().toString());
            tripartRegisterBean.setDeviceid(SpUtils.get("UUID", null));
            tripartRegisterBean.setVercode(tripartitleLoginBean.getVercode());
            tripartRegisterBean.setOpenid(openId);
            // Type 7 is what the QQ path sends, against 6 on the WeChat path.
            tripartRegisterBean.setType(7);
            tripartRegisterBean.setNickname(nickname);
            tripartRegisterBean.setHeadimg(figureurl_qq_2);
            tripartRegisterBean.setGender(gender);
            // Suffixes are appended to the raw values, so a province of "广东" is sent as "广东省" and
            // a city of "广州" as "广州市".
            tripartRegisterBean.setProvince(province + "省");
            tripartRegisterBean.setCity(city + "市");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        CicadaServiceFactory.createCicadaProtocol()
                .getTripartRegister(SpUtils.get("USER_INFORMATION", new UserInformationBean()).getToken()
                        , tripartRegisterBean)
                .enqueue(new CicadaCallBack<CicadaResponse<TripartRegister>>() {
                    @Override
                    public void onSuccess(Call<CicadaResponse<TripartRegister>> call, Response<CicadaResponse<TripartRegister>> response) {
                        setLoading(false);

                        // Success handling matches the WeChat path: copy the returned profile into
                        // the loaded user bean, show the message, open LoginActivity and finish.
                        if (response.body().getResponsecode() == 200) {
                            TripartRegister registerBean = response.body().getResponsedata();
                            userInformationBean.setContactinformation(registerBean.getContactinformation());
                            userInformationBean.setPassword(tripartRegisterBean.getPassword());
                            userInformationBean.setUid(registerBean.getUid());
                            userInformationBean.setInfo_name(registerBean.getInfo_name());
                            userInformationBean.setBirthday(registerBean.getBirthday());
                            userInformationBean.setPhoto(registerBean.getPhoto());
                            userInformationBean.setGender(registerBean.getGender());
                            userInformationBean.setJg_bm(registerBean.getJg_bm());
                            userInformationBean.setProvince(registerBean.getProvince());
                            userInformationBean.setHy_bm(registerBean.getHy_bm());

                            postMessage(response.body().getResponsemessage());
                            openActivity(LoginActivity.class);
                            finish();
                        } else {
                            postMessage(response.body().getResponsemessage());
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        setLoading(false);
                        if (e.getMessage().equals("LOGGED_ON_OTHER_DEVICE")) {
                            showLoginDialog(LoginActivity.class);
                        } else {
                            postMessage(e.getMessage());
                        }
                    }
                });
    }

    /**
     * 修改手机号
     */
    public final void submitChangePhone() {
        //记录当前修改手机号
        ChangePhoneBean changePhoneBean = new ChangePhoneBean();
        // The second field is stored as the password and the first as the new phone number, under
        // CHANGE_PHONE_BEAN for the next screen to read.
        changePhoneBean.setPassword(binding.etNumeber.getText().toString());
        changePhoneBean.setPhoneNumber(binding.etTypeNumeber.getText().toString());
        SpUtils.put("CHANGE_PHONE_BEAN", changePhoneBean);

        // SECURITY_CODE_TYPE is written before SecurityCodeActivity opens; finish then removes
        // this screen from the back stack.
        SpUtils.put("SECURITY_CODE_TYPE", "CHANGE_PHONE_BINDING"); //记录到本地
        openActivity(SecurityCodeActivity.class);
        finish();

    }

    /**
     * 校验密码输入是否正确
     */
    public final boolean canSubmitPassword() {
        // An empty field posts its own hint as the message, so the hints set in initView double as
        // error texts; the first field is checked before the second.
        if (TextUtils.isEmpty(binding.etTypeNumeber.getText().toString())) {
            postMessage(binding.etTypeNumeber.getHint().toString());
            return false;
        } else if (TextUtils.isEmpty(binding.etNumeber.getText().toString())) {
            postMessage(binding.etNumeber.getHint().toString());
            return false;
        }
        // Comparison is exact and case-sensitive: "abc123" against "abc124" fails here with the
        // mismatch message.
        if (!binding.etNumeber.getText().toString().equals(binding.etTypeNumeber.getText().toString())) {
            postMessage("密码不一致，请重新输入");
            return false;
        }

        // By this point both fields are equal, so only the first is passed to
        // EmailValidator.isValid; a false result posts the 6~16 character rule message.
        if (EmailValidator.isValid(binding.etTypeNumeber.getText().toString())) {
            return true;
        }
        postMessage("请重新设置6~16位数字、大小写字母密码");
        return false;
    }


    /**
     * 校验手机输入是否正确
     */
    public final boolean canSubmitPhone() {
        // Checks run in order: empty phone, length not exactly 11,
        // ZenKnowledgeFeedbackActivity.isPhoneNumber, then empty password. For example "12345"
        // fails the length check; the 11-character filter from initView caps input but shorter
        // input still reaches here.
        if (TextUtils.isEmpty(binding.etTypeNumeber.getText().toString())) {
            postMessage(binding.etTypeNumeber.getHint().toString());
            return false;
        } else if (binding.etTypeNumeber.getText().toString().length() != 11) {
            postMessage("请输入11位手机号");
            return false;
        }else if (!ZenKnowledgeFeedbackActivity.isPhoneNumber(binding.etTypeNumeber.getText().toString())) {
            postMessage("请正确输入手机号");
            return false;
        } else if (TextUtils.isEmpty(binding.etNumeber.getText().toString())) {
            postMessage(binding.etNumeber.getHint().toString());
            return false;
        }

        return true;
    }

    @Override
    public void loadData() {

    }

    @Override
    public void initView() {
        // The binding must be inflated and set as content before the switch below, which writes
        // into its views.
        binding = SecondaryConfirmationBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());

        ImmersionBar.with(this)
                .navigationBarColor(R.color.white)
                .navigationBarDarkIcon(true)
                .statusBarDarkFont(true)
                .titleBar(binding.llTitleBar.titleBar)
                .init();
        binding.llTitleBar.rightIcon.setVisibility(View.INVISIBLE);

        // There is no default branch, so any other mode leaves the layout's own labels and input
        // types in place.
        switch (confirmationType) {
            case "SET_PASSWORD":
                binding.llTitleBar.titleText.setText("设置密码");
                binding.tvSecondaryConfimationType.setText("设置密码");
                binding.tvSecondaryConfimationHint.setText("验证成功！检测到您是第一次绑定账号，请设置您的账号登录密码");
                binding.etTypeNumeber.setHint("请输入您的密码");
                binding.etNumeber.setHint("请再次输入您的密码");
                binding.ivSecondaryConfimationType.setImageResource(R.mipmap.ic_password);
                binding.ivSecondaryConfirmation.setImageResource(R.mipmap.ic_password_confirm);
                // Both password fields get the same input type in this mode and in
                // SET_NEW_PASSWORD.
                binding.etNumeber.setInputType(129);
                binding.etTypeNumeber.setInputType(129);

                binding.tvTypeName.setText("密码");
                binding.tvConfimName.setText("确认");
                break;

            case "SET_NEW_PASSWORD":
                binding.llTitleBar.titleText.setText("设置新密码");
                binding.tvSecondaryConfimationType.setText("设置新密码");
                binding.tvSecondaryConfimationHint.setText("验证成功！请设置您的新密码");
                binding.etTypeNumeber.setHint("请输入您的新密码");
                binding.etNumeber.setHint("请输入您新的密码");
                binding.ivSecondaryConfimationType.setImageResource(R.mipmap.ic_password);
                binding.ivSecondaryConfirmation.setImageResource(R.mipmap.ic_password_confirm);
                binding.etNumeber.setInputType(129);
                binding.etTypeNumeber.setInputType(129);

                binding.tvTypeName.setText("密码");
                binding.tvConfimName.setText("确认");
                break;

            case "SAFETY_VERIFICATION":
                binding.llTitleBar.titleText.setText("安全验证");
                binding.tvSecondaryConfimationType.setText("安全验证");
                binding.tvSecondaryConfimationHint.setText("为了您的账号安全，请您输入您已绑定的手机账号及登录密码");
                binding.etTypeNumeber.setHint("请输入您的手机号码");
                binding.etNumeber.setHint("请输入您的密码");
                // In this mode the first field holds the phone number and only the second is a
                // password field.
                binding.etTypeNumeber.setInputType(InputType.TYPE_CLASS_PHONE);
                binding.etNumeber.setInputType(129);

                //电话号码的属性设置
                InputFilter[] filters = {new InputFilter.LengthFilter(11)};
                // Caps the phone field at 11 characters and accepts only the digits 0 to 9 through
                // the key listener.
                binding.etTypeNumeber.setFilters(filters);
                binding.etTypeNumeber.setKeyListener(DigitsKeyListener.getInstance("0123456789"));
                binding.ivSecondaryConfimationType.setImageResource(R.drawable.ic_phone);
                binding.ivSecondaryConfirmation.setImageResource(R.mipmap.ic_password);
                binding.tvTypeName.setText("手机");
                binding.tvConfimName.setText("密码");
                // Only this mode renames the submit button; the other two modes keep the layout's
                // text.
                binding.tvTencentStep.setText("下一步");
                break;
        }
    }

    @Override
    public void setListeners() {
        // The back icon only finishes this screen; nothing is sent or saved.
        binding.llTitleBar.leftIcon.setOnClickListener(view -> {
            onBackClick(view);
        });
        binding.tvTencentStep.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View view) {
                // The mode string chooses both validator and submit method; a failed validation
                // has already posted its message, so nothing is sent.
                switch (confirmationType) {
                    case "SAFETY_VERIFICATION":
                        if (canSubmitPhone()) {
                            submitSafetyVerification();
                        }
                        break;

                    case "SET_NEW_PASSWORD":
                        if (canSubmitPassword()) {
                            submitResetPassword();
                        }
                        break;

                    case "SET_PASSWORD":
                        if (canSubmitPassword()) {
                            //设置密码，判断微信还是qq三方登录进行设置三方账号返回
                            String tencentType = SpUtils.get("TENCENT_TYPE", "");
                            // TENCENT_TYPE decides which third-party registration runs; any other
                            // value, including an empty one, sends nothing even after validation
                            // passed.
                            switch (tencentType) {
                                case "WECHAT_OK":
                                    submitWechat();
                                    break;

                                case "QQ_OK":
                                    submitQq();
                                    break;

                            }

                        }
                        break;

                }
            }
        });
    }

    /**
     * 设置加载进度
     */
    public final void setLoading(boolean loading) {
        // Guards calls made before initView has created the binding; loading true hides nothing
        // and shows the progress view, false hides it and re-enables the children.
        if (binding != null) {
            if (loading) {
                binding.svProgress.setVisibility(View.VISIBLE);
                binding.cclLinearLayout.setChildClickable(false);
            } else {
                binding.svProgress.setVisibility(View.GONE);
                binding.cclLinearLayout.setChildClickable(true);
            }
        }
    }

    @Override
    public void initIntentData() {

    }

    @Override
    public void initPresenter() {
        // Mode and user are read here, and initView relies on confirmationType having been set by
        // this point.
        confirmationType = SpUtils.get("SECONDARY_CONFIMATION_TYPE", "");
        userInformation = SpUtils.get("USER_INFORMATION", new UserInformationBean());

        String title = "";
        switch (confirmationType) {
            case "SET_NEW_PASSWORD":
                title = "设置新密码";
                break;

            case "SAFETY_VERIFICATION":
                title = "安全验证";
                break;

            case "SET_PASSWORD":
                title = "设置密码";
                break;

            // An empty or unknown mode returns before setNetworkTip, so no title is passed for it.
            default:
                return;
        }

        // The title matches the one initView puts in the title bar for the same mode.
        setNetworkTip(title, true);
    }

}
