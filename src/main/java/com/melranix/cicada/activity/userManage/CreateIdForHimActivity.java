/*
 * Creates a login account for the group member passed in the "infobean" extra. An SMS code is
 * requested for the typed phone, and phone, code and a password pair are then submitted through
 * MemberViewModel. Text watchers keep two buttons in step with the inputs: send-code turns on only
 * for an 11-character phone that isPhoneNumber accepts, and create turns on only when the phone
 * has 11 characters and the code and both passwords are non-empty. binding and vm come from
 * initIntentData and infobean and dialog from initPresenter, so both must run before setListeners
 * and any click. A successful create shows a dialog whose positive button opens
 * SelectUserActivity.
 */
package com.melranix.cicada.activity.userManage;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.ixravia.zenlibrary.base.BaseActivity;
import com.melranix.cicada.R;
import com.melranix.cicada.activity.ZenKnowledgeFeedbackActivity;
import com.melranix.cicada.dao.bean.CicadaResponse;
import com.melranix.cicada.dao.bean.userManage.CreateAcount4MemberBody;
import com.melranix.cicada.dao.bean.userManage.UserGroupMembersAsync;
import com.gyf.immersionbar.ImmersionBar;

import account.viewmodel.MemberViewModel;
import app.core.DisplayUtils;
import app.core.TraceLogger;
import app.dialog.QuickSuccessDialog;
import app.listener.EmailValidator;
import app.listener.NetworkUtils2;
import app.ui.binding2.CreateIdForHimBinding;
import app.toast.ToastUtils2;

/**
 * 为成员创建账户
 */
public class CreateIdForHimActivity extends BaseActivity implements TextWatcher {

    public CreateIdForHimBinding binding;
    public MemberViewModel vm;
    /**
     * Built once in initPresenter from the member's name and head image, and shown by submitCreate
     * on success.
     */
    public AlertDialog dialog;

    @Override
    public void initIntentData() {
        binding = CreateIdForHimBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());

        vm = new ViewModelProvider(this).get(MemberViewModel.class);
        ImmersionBar.with(this).navigationBarColor(R.color.white)
                .navigationBarDarkIcon(true).statusBarDarkFont(true).titleBar(binding.llTitle).init();

        // Both buttons start disabled, and the watchers enable them once the input qualifies.
        binding.tvCreateAcount.setEnabled(false);
        binding.tvRegisterSendmessage.setEnabled(false);
        // The activity itself watches the code and both password fields through afterTextChanged.
        // The phone field gets its own watcher in setListeners.
        binding.etRegisterPassword.addTextChangedListener(this);
        binding.etRegisterSecurity.addTextChangedListener(this);
        binding.etRegisterConfirmpassword.addTextChangedListener(this);
    }

    public UserGroupMembersAsync infobean;

    @Override
    public void initPresenter() {
        infobean = (UserGroupMembersAsync) getIntent().getSerializableExtra("infobean");
        // infobean must be present, because its id is read here and again in submitCreate.
        TraceLogger.log("id" + infobean.getId());

        QuickSuccessDialog quickSuccessDialog = QuickSuccessDialog.create(this);
        quickSuccessDialog.setWidth(DisplayUtils.scaleWidth(this, 680));
        quickSuccessDialog.setInitialText(infobean.getUser_name());
        quickSuccessDialog.setPositiveListener(this::onSelectUserClicked);
        quickSuccessDialog.setImageUrl(infobean.getHead_img());
        dialog = quickSuccessDialog.build();
        // The dialog is shown after a successful create; its positive button leads to
        // SelectUserActivity.

    }

    private void onBackClicked(View v) {
        finish();
    }

    private void onSendCodeClicked(View v) {
        // The countdown starts and disables the button before the request goes out. requestSmsCode
        // does not run validateInput, so it relies on the button being enabled only for an
        // accepted phone.
        startCountdown();
        requestSmsCode();
    }

    private void onSubmitClicked(View v) {
        // Network and phone checks come first; each failure reports its own message and stops
        // here.
        if (!validateInput()) {
            return;
        }
        // Empty fields are checked in the order code, password, confirmation, each using that
        // field's hint as the message. Once all are filled, the passwords must match and then pass
        // EmailValidator.isValidPassword; "abc1" against "abc2" gives the mismatch message.
        String msg = "";
        if (binding.etRegisterSecurity.getText().toString().equals("")) {
            msg = binding.etRegisterSecurity.getHint().toString();
        } else if (binding.etRegisterPassword.getText().toString().equals("")) {
            msg = binding.etRegisterPassword.getHint().toString();
        } else if (binding.etRegisterConfirmpassword.getText().toString().equals("")) {
            msg = binding.etRegisterConfirmpassword.getHint().toString();
        } else {
            if (!binding.etRegisterPassword.getText().toString().equals(binding.etRegisterConfirmpassword.getText().toString())) {
                msg = "密码输入不一致,请重新输入";
            } else {
                if (!EmailValidator.isValidPassword(binding.etRegisterPassword.getText().toString()) || !EmailValidator.isValidPassword(binding.etRegisterConfirmpassword.getText().toString())) {
                    msg = "请重新设置4~16位数字、大小写字母密码";
                } else {
                    submitCreate();
                    return;
                }
            }
        }
        // Every path that did not reach submitCreate ends here with msg as a toast.
        ToastUtils2.show(msg);

    }

    private void onSelectUserClicked(View v) {
        Intent i = new Intent(this, SelectUserActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Expects a result under request code 1.
        startActivityForResult(i, 1);
    }

    /**
     * 开始倒计时
     */
    public final void startCountdown() {
        // Runs 60 seconds with a tick each second. The label shows millisUntilFinished / 1000,
        // truncated, so 59,400 ms left reads "重新获取(59)".
        CountDownTimer timer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                binding.tvRegisterSendmessage.setText("重新获取(" + millisUntilFinished / 1000 + ")"); // 更新倒计时文本显示
            }

            @Override
            public void onFinish() {
                // Apart from the phone watcher, this is the only place that re-enables the button
                // after the countdown disabled it.
                binding.tvRegisterSendmessage.setEnabled(true); // 倒计时结束后，明确地将按钮设置为可用
                binding.tvRegisterSendmessage.setText("发送短信"); // 设置按钮文字
                binding.tvRegisterSendmessage.setTextColor(Color.parseColor("#339EFE")); // 设置文字颜色为蓝色
                cancel();
            }
        };
        timer.start();
        // Disabled right after start, so the button stays grey and inert while the timer counts.
        binding.tvRegisterSendmessage.setEnabled(false); // 禁用按钮
        binding.tvRegisterSendmessage.setTextColor(Color.parseColor("#D3D3D3")); // 设置文字颜色为灰色

    }

    /**
     * 提交创建账户
     */
    public final void submitCreate() {
        showLoading();

        // The body carries the member id from infobean plus the four typed fields, with type fixed
        // at 1.
        CreateAcount4MemberBody body = new CreateAcount4MemberBody();
        body.setId(infobean.getId());
        body.setUser_tel(binding.etRegisterPhone.getText().toString()); // 获取手机号
        body.setCode(binding.etRegisterSecurity.getText().toString()); // 获取验证码
        body.setLogin_pwd(binding.etRegisterPassword.getText().toString()); // 获取密码
        body.setConfirm_login_pwd(binding.etRegisterConfirmpassword.getText().toString()); // 获取确认密码
        body.setType(1);

        vm.createAccount4Member(body).observe(this, new Observer<CicadaResponse<String>>() {
            @Override
            public void onChanged(CicadaResponse<String> response) {
                // Loading is dismissed for every reply. A null reply does nothing else, and a
                // failure shows the server message without the dialog.
                dismissLoading();
                if (response != null) {
                    if (response.isSuccess()) {
                        dialog.show();

                    } else {
                        ToastUtils2.show(response.getResponsemessage());
                    }
                }
            }
        });

    }

    /**
     * 校验网络状态及手机号输入
     */

    public final boolean validateInput() {
        String phoneNum = binding.etRegisterPhone.getText().toString();
        // Network is checked before any phone rule, so offline input gets "网络跑丢了" even when the
        // phone is empty.
        if (!NetworkUtils2.isNetworkAvailable(CreateIdForHimActivity.this)) {
            ToastUtils2.show("网络跑丢了");
            return false;
        }
        if (TextUtils.isEmpty(phoneNum)) {
            postMessage(binding.etRegisterPhone.getHint().toString());
            return false;
        }
        // Length is tested before isPhoneNumber, so a 10-digit number gets the length message
        // rather than "手机号输入错误".
        if (phoneNum.length() != 11) {
            postMessage("请输入11位手机号");
            return false;
        }
        if (!ZenKnowledgeFeedbackActivity.isPhoneNumber(phoneNum)) {
            postMessage("手机号输入错误");
            return false;
        }
        return true;
    }


    public final void requestSmsCode() {
        showLoading();
        vm.registerVerifyPhoneForMembers(binding.etRegisterPhone.getText().toString()).observe(this, new Observer<CicadaResponse<String>>() {
            @Override
            public void onChanged(CicadaResponse<String> response) {
                dismissLoading();
                if (response != null) {
                    // Success and failure alike show the server's message, and nothing else is
                    // read from the response.
                    ToastUtils2.show(response.getResponsemessage());
                }
            }
        });

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void loadData() {

    }

    /**
     * View setup is done in initIntentData, so nothing is left for this hook.
     */
    @Override
    public void initView() {

    }

    @Override
    public void setListeners() {
        binding.ivLeft.setOnClickListener(this::onBackClicked);
        binding.etRegisterPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Send-code state follows the phone alone: blue and enabled when it qualifies,
                // grey and disabled otherwise.
                if (s.length() == 11 && ZenKnowledgeFeedbackActivity.isPhoneNumber(s.toString())) {
                    binding.tvRegisterSendmessage.setTextColor(Color.parseColor("#339EFE")); // 设置文字颜色为蓝色
                    binding.tvRegisterSendmessage.setEnabled(true);
                } else {
                    binding.tvRegisterSendmessage.setTextColor(Color.parseColor("#D3D3D3")); // 设置文字颜色为灰色
                    binding.tvRegisterSendmessage.setEnabled(false);
                }
                // Repeats the create-button rule of the activity's afterTextChanged for phone
                // edits, which that watcher does not see.
                if (s.length() == 11 && !TextUtils.isEmpty(binding.etRegisterSecurity.getText().toString())
                        && !TextUtils.isEmpty(binding.etRegisterPassword.getText().toString())
                        && !TextUtils.isEmpty(binding.etRegisterConfirmpassword.getText().toString())) {
                    binding.tvCreateAcount.setEnabled(true);
                    binding.tvCreateAcount.setTextColor(Color.parseColor("#FFFFFF"));
                    binding.tvCreateAcount.setBackgroundColor(Color.parseColor("#339EFE"));
                } else {
                    binding.tvCreateAcount.setEnabled(false);
                    binding.tvCreateAcount.setTextColor(Color.parseColor("#969696"));
                    binding.tvCreateAcount.setBackgroundColor(Color.parseColor("#F5F7FA"));
                }
            }
        });
        binding.tvRegisterSendmessage.setOnClickListener(this::onSendCodeClicked);
        binding.tvCreateAcount.setOnClickListener(this::onSubmitClicked);



    }

    @Override
    public void afterTextChanged(Editable s) {
        // Checks only length and emptiness. The phone's format and whether the passwords match are
        // left to onSubmitClicked.
        if (!TextUtils.isEmpty(binding.etRegisterPhone.getText().toString())
                && binding.etRegisterPhone.getText().toString().length() == 11
                && !TextUtils.isEmpty(binding.etRegisterSecurity.getText().toString())
                && !TextUtils.isEmpty(binding.etRegisterPassword.getText().toString())
                && !TextUtils.isEmpty(binding.etRegisterConfirmpassword.getText().toString())) {
            binding.tvCreateAcount.setEnabled(true);
            binding.tvCreateAcount.setTextColor(Color.parseColor("#FFFFFF"));
            binding.tvCreateAcount.setBackgroundColor(Color.parseColor("#339EFE"));
        } else {
            binding.tvCreateAcount.setEnabled(false);
            binding.tvCreateAcount.setTextColor(Color.parseColor("#969696"));
            binding.tvCreateAcount.setBackgroundColor(Color.parseColor("#F5F7FA"));
        }
    }
}
