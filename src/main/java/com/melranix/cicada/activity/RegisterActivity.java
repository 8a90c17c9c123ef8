/*
 * Runs phone registration: the user enters a phone number, requests an SMS code, then submits the
 * code and a password. Sending generates a four-digit code on the device, posts it with the phone
 * number, and keeps it in verifyCode, which the register click later compares against the typed
 * code. A 60-second countdown disables the send button between requests, and setLoading blocks
 * input while the register call runs. initPresenter must run before initView, because initView
 * reads appType, which initPresenter loads from preferences.
 */
package com.melranix.cicada.activity;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.ixravia.zenlibrary.base.BaseActivity;
import com.melranix.cicada.R;
import com.melranix.cicada.dao.bean.CicadaResponse;
import com.melranix.cicada.dao.bean.UserInformationBean;
import com.melranix.cicada.dao.bean.UserLoginBody;
import com.melranix.cicada.dao.retrofit.CicadaCallBack;
import com.gyf.immersionbar.ImmersionBar;

import api.CicadaServiceFactory;
import app.core.DisplayUtils;
import app.core.TraceLogger;
import app.listener.EmailValidator;
import app.listener.NetworkUtils2;
import app.listener.SafeClickListener;
import app.ui.binding2.ActivityRegisterBinding;
import app.storage.prefs.SpUtils;

import java.security.SecureRandom;
import java.util.HashSet;
import java.util.Random;
import java.util.Set;

import retrofit2.Call;
import retrofit2.Response;

public class RegisterActivity extends BaseActivity {

    public ActivityRegisterBinding binding;

    /**
     * Loaded from preferences in initPresenter and used only to choose the logo in initView.
     */
    public String appType;

    private void onSendCodeClick(View view) {
        // A new code is generated and stored before the phone is checked, so even a rejected send
        // attempt replaces the code that an earlier SMS carried.
        verifyCode = generateVerifyCode();

        UserLoginBody body = new UserLoginBody();
        body.setContactinformation(binding.registerInclude.etPhone.getText().toString());
        body.setVerifycode(verifyCode);
        if (checkPhoneInput()) {
            // The countdown starts as soon as the request is queued, so the button stays disabled
            // for the full minute even if the send fails.
            startCountdown(binding.registerInclude.tvSendMessage);
            CicadaServiceFactory.createCicadaProtocol()
                    .registerVerifyCode(body)
                    .enqueue(new CicadaCallBack<CicadaResponse>() {
                        @Override public void onFail(Throwable throwable) {
                            postMessage(throwable.getMessage());
                        }

                        @Override
                        public void onSuccess(Call<CicadaResponse> call, Response<CicadaResponse> response) {
                            // Only a body flagged as successful produces a message; otherwise
                            // nothing is shown.
                            if (response.body().isSuccess()) {
                                postMessage("验证码发送成功，请您注意查收！");
                            }
                        }
                    });
        }
    }

    /**
     * Null until the first send, so any typed code is reported as incorrect until a code has been
     * requested.
     */
    public String verifyCode;



    private void onRegisterClick(View view) {
        // The phone check comes first. Then, in order: empty code, mismatch with verifyCode,
        // password and confirmation differing, the password rule, and the agreement box. Only the
        // first failure is shown, and the request is sent only when all of them pass.
        if (checkPhoneInput()) {
            String tip;
            if (binding.registerInclude.etSecurity.getText().toString().equals("")) {
                //验证码为空
                tip = "请输入验证码";
            } else if (!binding.registerInclude.etSecurity.getText().toString().equals(verifyCode)) {
                //验证码不一致
                tip = "验证码不正确";
            } else if (!binding.registerInclude.etPassword.getText().toString().equals(binding.registerInclude.etConfirmPassword.getText().toString())) {
                //密码不一致
                tip = "密码输入不一致,请重新输入";
            } else if (!EmailValidator.isValidPassword(binding.registerInclude.etPassword.getText().toString())) {
                //密码规则
                tip = "请重新设置6~16位数字、大小写字母密码";
            } else if (binding.registerInclude.cbAgree.isChecked()) {
                //注册
                setLoading(true);
                // The typed code sent here equals verifyCode, because the checks above have
                // passed.
                UserLoginBody body = new UserLoginBody();
                body.setContactinformation(binding.registerInclude.etPhone.getText().toString());
                body.setVerifycode(binding.registerInclude.etSecurity.getText().toString());
                body.setPassword(binding.registerInclude.etPassword.getText().toString());

                CicadaServiceFactory.createCicadaProtocol()
                        .register(body)
                        .enqueue(new CicadaCallBack<CicadaResponse<UserInformationBean>>() {
                            @Override public void onFail(Throwable throwable) {
                                RegisterActivity.this.setLoading(false);
                                postMessage(throwable.getMessage());
                            }

                            @Override public void onSuccess(Call<CicadaResponse<UserInformationBean>> call, Response<CicadaResponse<UserInformationBean>> response) {
                                RegisterActivity.this.setLoading(false);
                                if (response.body().isSuccess()) {
                                    UserInformationBean bean = response.body().getResponsedata();
                                    // The stored record gets the new contact number and a blank
                                    // password and is passed to the login screen. Meanwhile, the
                                    // server's returned record replaces it in storage.
                                    UserInformationBean userInformationBean = SpUtils.get("USER_INFORMATION", new UserInformationBean());
                                    userInformationBean.setContactinformation(bean.getContactinformation());
                                    userInformationBean.setPassword("");

                                    SpUtils.put("USER_INFORMATION", bean);

                                    postMessage("注册成功");
                                    openActivityWithExtra(LoginActivity.class, "TAG", userInformationBean);
                                    RegisterActivity.this.finish();
                                }
                            }
                        });
                // Returning here skips the tip toast below, which is only for failed checks.
                return;
            } else {
                //未同意协议
                tip = "请勾选知了小禅用户隐私协议";
            }
            // Every branch that reaches this line has assigned tip.
            postMessage(tip);
        }
    }

    private void onBackClick(View view) {
        finish();
    }

    /**
     * Draws digits 0 to 9 from a SecureRandom into a set until it holds four, so the code always
     * has four distinct digits. With ten possible digits the loop always ends.
     */
    public final String generateVerifyCode() {
        Random random = new SecureRandom();
        Set<Integer> set = new HashSet<>();
        while (set.size() < 4) {
            int i = random.nextInt(10);
            set.add(i);
        }

        StringBuffer buffer = new StringBuffer();
        // Digits are joined in the set's iteration order, not the order in which they were drawn.
        for (Integer anInt : set) {
            buffer.append((anInt + ""));
        }
        return buffer.toString();
    }

    public final void startCountdown(final TextView textView) {
        // Runs for 60000 ms and ticks every 1000 ms. onTick receives the remaining milliseconds,
        // so 45300 is shown as 45 through integer division.
        CountDownTimer timer = new CountDownTimer(1000 * 60, 1000) {
            @Override public void onTick(long l) {
                String message = "millisUntilFinished: " + l;
                textView.setText("重新获取（" + (l / 1000) + ")");
            }

            @Override public void onFinish() {
                // Restores the enabled look that the lines after start() changed, so a new code
                // can be requested.
                textView.setTextSize(16);
                textView.setEnabled(true);
                textView.setBackgroundResource(R.drawable.bg_register_sendmessage);
                textView.setText("发送短信");
                textView.setTextColor(Color.parseColor("#FFFFFF"));
                cancel();
            }
        };
        // The button is disabled right after the timer starts, so repeated taps cannot start
        // overlapping countdowns.
        timer.start();
        textView.setEnabled(false);
        textView.setTextSize(12);
        textView.setBackgroundResource(R.drawable.bg_register_sendmessage_pressed);
        textView.setTextColor(Color.parseColor("#A6B0BC"));
    }

    public final boolean checkPhoneInput() {
        String tip;
        String inputPhone = binding.registerInclude.etPhone.getText().toString();

        // The checks run in order: network, empty input (which shows the field's hint), a length
        // other than 11, then the phone format. The first failure is posted and false is returned.
        if (!NetworkUtils2.isNetworkAvailable(this)) {
            tip = "暂无网络连接";
        } else if (TextUtils.isEmpty(inputPhone)) {
            tip = binding.registerInclude.etPhone.getHint().toString();
        } else if (inputPhone.length() != 11) {
            tip = "请输入11位手机号";
        } else if (!EmailValidator.isValidPhone(inputPhone)) {
            tip = "手机号输入错误";
        } else {
            return true;
        }

        postMessage(tip);
        return false;
    }

    public final void setLoading(boolean isLoading) {
        if (isLoading) {
            binding.registerInclude.svProgress.setVisibility(View.VISIBLE);
            binding.registerInclude.childClickableLayout.setChildClickable(false);
        } else {
            binding.registerInclude.svProgress.setVisibility(View.GONE);
            binding.registerInclude.childClickableLayout.setChildClickable(true);
        }
    }

    @Override
    public void initView() {
        binding = ActivityRegisterBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        ImmersionBar.with(this)
                .navigationBarColor(R.color.white)
                .navigationBarDarkIcon(true)
                .statusBarDarkFont(true)
                .titleBar(binding.titleBar.titleBar)
                .init();

        binding.titleBar.titleText.setText("注册");

        //验证码字符限制
        InputFilter[] filters = {new InputFilter.LengthFilter(4)};
        // Limits the typed code to four characters, the same length that generateVerifyCode
        // produces.
        binding.registerInclude.etSecurity.setFilters(filters);

        binding.titleBar.rightIcon.setVisibility(View.INVISIBLE);
        binding.registerInclude.llAgree.setVisibility(View.VISIBLE);

        // setCompoundDrawables needs explicit bounds, unlike the WithIntrinsicBounds variant, so
        // the check drawable is sized to 18 dp on each side.
        Drawable drawable = getResources().getDrawable(R.drawable.zen_member_check);
        drawable.setBounds(0, 0, DisplayUtils.dpToPx(18), DisplayUtils.dpToPx(18));
        binding.registerInclude.cbAgree.setCompoundDrawables(drawable, null, null, null);
        binding.registerInclude.tvAgree.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

        // Requires appType to have been loaded by initPresenter already.
        if (appType.equals("TYPE_SAFETY")) {
            binding.registerInclude.ivLogo.setImageResource(R.drawable.ic_bg_register_icon_aj);
        } else {
            binding.registerInclude.ivLogo.setImageResource(R.drawable.ic_bg_register_icon);
        }
    }

    @Override
    public void loadData() {

    }

    @Override public void setListeners() {
        binding.registerInclude.tvSendMessage.setOnClickListener(this::onSendCodeClick);

        binding.registerInclude.tvRegister.setOnClickListener(this::onRegisterClick);

        binding.titleBar.leftIcon.setOnClickListener(this::onBackClick);

        binding.registerInclude.tvAgree.setOnClickListener(new SafeClickListener() {
            @Override public void onSafeClick(View v) {
                // Passes TAG 1 to the terms screen; the redeem screen's link passes 2.
                openActivityWithExtra(ServiceTermsActivity.class, "TAG", 1);
            }
        });

    }

    @Override
    public void initIntentData() {

    }

    @Override
    public void initPresenter() {
        setNetworkTip("快速注册", true);

        // Defaults to "TYPE_SAFETY" when no APP_TYPE is stored, which selects the alternate logo
        // in initView.
        appType = SpUtils.get("APP_TYPE", "TYPE_SAFETY");
        TraceLogger.log(appType);
    }
}
