/*
 * Drives a password-reset screen where the user enters a phone number, requests an SMS code and
 * submits a new password with that code. Each listener wired in setListeners runs validatePhone
 * first. The send button then locks itself for a 60-second countdown and requests the code, while
 * the submit button checks the code and both password fields before submitChangePassword posts
 * them to the server. All methods share the binding field, which initView creates, so initView
 * must run before any method that touches the views.
 */
package com.melranix.cicada.activity;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.ixravia.zenlibrary.base.BaseActivity;
import com.melranix.cicada.R;
import com.melranix.cicada.dao.bean.ChangeAppPasswordBody;
import com.melranix.cicada.dao.bean.CicadaResponse;
import com.melranix.cicada.dao.retrofit.CicadaCallBack;
import com.gyf.immersionbar.ImmersionBar;

import api.CicadaServiceFactory;
import app.listener.EmailValidator;
import app.listener.NetworkUtils2;
import app.ui.binding2.ForgetPasswordBinding;

import app.toast.ToastUtils2;

import retrofit2.Call;
import retrofit2.Response;

public class ForgetPasswordActivity extends BaseActivity {
    /**
     * Null until initView inflates the layout; every other method reads views through it.
     */
    public ForgetPasswordBinding binding;

    @Override
    public void loadData() {

        // Only sets texts and hints, so it relies on binding already being inflated.
        binding.includeForget.tvRegister.setText("提交");
        binding.titleBar.titleText.setText("找回密码");
        binding.includeForget.etPassword.setHint(new SpannableString("请输入您的新密码"));
        binding.includeForget.etConfirmPassword.setHint(new SpannableString("请再次输入您的新密码"));
    }

    @Override
    public void initIntentData() {

    }

    @Override
    public void initView() {
        binding = ForgetPasswordBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
        // Keeps the screen on while this activity is in front, for example while the user waits
        // for the SMS.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        ImmersionBar.with(this)
                .navigationBarColor(R.color.white)
                .navigationBarDarkIcon(true)
                .statusBarDarkFont(true)
                .titleBar(binding.titleBar.titleBar)
                .init();
        // INVISIBLE rather than GONE, so the title bar keeps the icon's space and its layout does
        // not shift.
        binding.titleBar.rightIcon.setVisibility(View.INVISIBLE);
    }

    @Override
    public void setListeners() {
        binding.includeForget.tvSendMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Validation comes first so a bad number never starts the countdown and locks the
                // button.
                if (!validatePhone()) {
                    return;
                }
                // The countdown starts before the request and does not depend on its result, so
                // the button stays disabled for the full 60 seconds even if sending fails.
                startCountdownTimer(binding.includeForget.tvSendMessage);
                requestSmsCode(9);
            }
        });
        binding.includeForget.tvRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!validatePhone()) {
                    return;
                }

                // Checks run in order (phone, non-empty code, matching passwords, password
                // format), and only the first failure is reported.
                if (binding.includeForget.etSecurity.getText().toString().equals("")) {
                    postMessage("请输入验证码");
                } else if (binding.includeForget.etPassword.getText().toString().equals(binding.includeForget.etConfirmPassword.getText().toString())) {
                    // The format is checked only after both fields match, so either field holds
                    // the same text here.
                    if (!EmailValidator.isValidPassword(binding.includeForget.etPassword.getText().toString())) {
                        postMessage("请重新设置6~16位数字、大小写字母密码");
                    } else {
                        submitChangePassword();
                    }
                } else {
                    postMessage("密码输入不一致,请重新输入");
                }
            }
        });
        binding.titleBar.leftIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initPresenter() {
        setNetworkTip("忘记密码", true);
    }

    /**
     * Shows the progress view, sends the phone, confirmed password and code asynchronously, and
     * hides the progress view again in both callbacks.
     */
    public final void submitChangePassword() {
        binding.includeForget.svProgress.setVisibility(View.VISIBLE);
        ChangeAppPasswordBody body = new ChangeAppPasswordBody();
        body.setContactinformation(binding.includeForget.etPhone.getText().toString());
        body.setPassword(binding.includeForget.etConfirmPassword.getText().toString());
        body.setVercode(binding.includeForget.etSecurity.getText().toString());
        Call<CicadaResponse<String>> call = CicadaServiceFactory.createCicadaProtocol().changeAppPassword(body);
        call.enqueue(new CicadaCallBack<CicadaResponse<String>>() {
            @Override
            public void onSuccess(Call<CicadaResponse<String>> call, Response<CicadaResponse<String>> response) {
                binding.includeForget.svProgress.setVisibility(View.INVISIBLE);
                // A response code of 204 counts as success: the server message is shown and the
                // screen closes. Any other code shows the message and leaves the form open for
                // another try.
                if (response.body().getResponsecode() == 204) {
                    postMessage(response.body().getResponsemessage());
                    finish();
                    return;
                } else {
                    postMessage(response.body().getResponsemessage());
                }
            }

            @Override
            public void onFail(Throwable e) {
                binding.includeForget.svProgress.setVisibility(View.INVISIBLE);
                postMessage(e.getMessage());
            }
        });
    }

    /**
     * Counts down 60000 ms in 1000 ms ticks. The label shows whole seconds by integer division, so
     * 59,400 ms remaining displays 59. onFinish restores the enabled state, size, background, text
     * and colour set below.
     */
    public final void startCountdownTimer(final TextView button) {
        new CountDownTimer(60000, 1000) {
            public void onTick(long millisUntilFinished) {
                String disTime = "millisUntilFinished: " + millisUntilFinished;
                button.setText("重新获取" + "（" + millisUntilFinished / 1000 + ")");
            }

            public void onFinish() {
                button.setTextSize(16);
                button.setEnabled(true);
                button.setBackgroundResource(R.drawable.bg_register_sendmessage);
                button.setText("发送短信");
                button.setTextColor(Color.parseColor("#FFFFFF"));
                this.cancel();
            }
        }.start();
        // These run right after start(), so the disabled grey style takes effect at once. The
        // first tick then replaces the text.
        button.setEnabled(false);
        button.setTextSize(12);
        button.setBackgroundResource(R.drawable.bg_register_sendmessage_pressed);
        button.setTextColor(Color.parseColor("#A6B0BC"));

    }

    /**
     * Checks network availability first, then an empty number (reporting the field's hint as the
     * message), then a length of exactly 11, then the phone pattern. It returns true only when all
     * four pass.
     */
    public final boolean validatePhone() {
        String number = binding.includeForget.etPhone.getText().toString();
        if (!NetworkUtils2.isNetworkAvailable(this)) {
            postMessage("暂无网络连接");
            return false;
        } else if (TextUtils.isEmpty(number)) {
            postMessage(binding.includeForget.etPhone.getHint().toString());
            return false;
        } else if (number.length() != 11) {
            postMessage("请输入11位手机号");
            return false;
        } else {
            if (!EmailValidator.isPhoneNumber(number)) {
                postMessage("手机号输入错误");
                return false;
            }
        }
        return true;
    }


    /**
     * Sends the current phone text together with the caller's scene value.
     */
    public final void requestSmsCode(int scene) {
        Call<CicadaResponse<String>> call = CicadaServiceFactory.createCicadaProtocol().getSendSMSCodeBinding(binding.includeForget.etPhone.getText().toString(), scene);
        call.enqueue(new CicadaCallBack<CicadaResponse<String>>() {
            @Override
            public void onSuccess(Call<CicadaResponse<String>> call, Response<CicadaResponse<String>> response) {
                // Shows the server message whatever response code came back.
                ToastUtils2.show(response.body().getResponsemessage());
            }

            @Override
            public void onFail(Throwable e) {
                postMessage(e.getMessage());
            }
        });
    }

}
