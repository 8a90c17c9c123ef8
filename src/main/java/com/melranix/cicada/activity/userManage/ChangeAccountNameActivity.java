/*
 * Lets the user rename a sub-account. The current name and UID arrive as intent extras, the new
 * name is checked locally, and then MemberViewModel's sibling SubAccountViewModel is asked whether
 * the name is taken. initView must run before the other hooks because it creates binding and
 * viewModel, and initPresenter must run before loadData, which shows subAccountName. A free name
 * leads on to InformationSecurityVerificationActivity and closes this screen, while an invalid one
 * shakes the hint and vibrates.
 */
package com.melranix.cicada.activity.userManage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.lifecycle.ViewModelProvider;

import com.ixravia.zenlibrary.base.BaseActivity;
import com.blankj.utilcode.util.ToastUtils;
import com.melranix.cicada.R;
import com.melranix.cicada.dao.bean.CicadaResponse;
import com.gyf.immersionbar.ImmersionBar;

import account.viewmodel.SubAccountViewModel;
import app.listener.SafeClickListener;
import app.ui.binding2.ChangeAccountNameBinding;
import app.toast.ToastUtils2;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 修改子账户名称
 */
public class ChangeAccountNameActivity extends BaseActivity {

    public ChangeAccountNameBinding binding;
    public SubAccountViewModel viewModel;

    @Override
    public void initIntentData() {
    }

    @Override
    public void loadData() {
        // Shows the name read in initPresenter, which is "" when the extra was absent.
        binding.oldNameText.setText(subAccountName);
    }

    @Override
    public void initView() {
        binding = ChangeAccountNameBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
        viewModel = new ViewModelProvider(this).get(SubAccountViewModel.class);
        ImmersionBar.with(this)
                .navigationBarColor(R.color.white)
                .navigationBarDarkIcon(true)
                .statusBarDarkFont(true)
                .titleBar(binding.titleBar.titleBar)
                .init();
        binding.titleBar.rightIcon.setVisibility(View.INVISIBLE);
        binding.titleBar.titleText.setText("修改账户名");

    }

    @Override
    public void setListeners() {
        binding.titleBar.leftIcon.setOnClickListener(this::onBackClicked);
        binding.confirmButton.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                String newName = binding.input.getText().toString();
                if (!isValidName(newName)) {
                    shakeAndVibrate();
                    // Any invalid name of 8 to 16 characters must contain a disallowed character,
                    // so length alone picks the hint. For example "张三abcdef" is 8 long, but its
                    // second character is not a word character, so it gets the special-character
                    // hint.
                    if (newName.length() > 16 || newName.length() < 8) {
                        binding.hintText.setText("请输入8~16位账户名");
                    } else {
                        binding.hintText.setText("不能填写特殊字符！");
                    }
                } else {
                    binding.hintText.setText("");
                    submitRename(newName);
                }
            }
        });
    }

    @Override
    public void initPresenter() {
        Bundle bundle = getIntent().getExtras();
        // Missing keys fall back to "" and 0.
        subAccountName = bundle.getString("sub_account_name", "");
        UID = bundle.getInt("UID", 0);
    }

    /**
     * 子账户名称
     */
    public String subAccountName;
    public int UID;


    public final void submitRename(String newName) {
        // Blocks clicks in clickableLayout and shows the progress bar until onRenameResponse runs.
        // The returned LiveData is observed for as long as this activity's lifecycle allows.
        setLoading(true);
        viewModel.checkHasRepeatAccount(newName).observe(this, response -> onRenameResponse(response, newName));
    }

    private void onRenameResponse(CicadaResponse<String> response, String newName) {
        // Loading ends on every reply, including a null one, which is otherwise ignored.
        setLoading(false);
        if (response != null) {
            if (response.isSuccess()) {
                // Any response data other than "0" is treated as a taken name.
                if (response.getResponsedata().equals("0")) {//not existed
                    Intent i = new Intent(this, InformationSecurityVerificationActivity.class);
                    i.putExtra("TAG", "sub_account_rename");
                    // The checked new name and the UID go to the verification screen tagged
                    // "sub_account_rename", which sends them with the password.
                    i.putExtra("sub_account_name", newName);
                    i.putExtra("UID", UID);
                    startActivity(i);
                    // Closing here means going back from verification does not return to this
                    // form.
                    finish();
                } else {
                    ToastUtils.showShort("当前账户名被占用！");
                }
            } else {
                // A failed request shows the server's message as it is.
                ToastUtils2.show(response.getResponsemessage());
            }
        }
    }

    private void onBackClicked(View v) {
        finish();
    }


    public void shakeAndVibrate() {
        // 加载动画资源
        Animation shakeAnim = AnimationUtils.loadAnimation(this, R.anim.shake);
        // 开始动画
        binding.hintText.startAnimation(shakeAnim);
        // 获取Vibrator服务
        Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        // 振动500毫秒
        vibrator.vibrate(500);
    }

    public boolean isValidName(String name) {
        // Only the first character may be CJK; \w in Java covers just ASCII letters, digits and
        // underscore, so names run 8 to 16 characters. "ab_12345" matches, while "_abc1234" fails
        // on its first character.
        String regex = "^([0-9a-zA-Z\\u4e00-\\u9fa5]\\w{7,15})$"; // 首字符为数字、字母或汉字，后接7~15位单词字符
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(name);
        return matcher.matches();
    }


    public final void setLoading(boolean b) {
        // While b is true, children of clickableLayout stop taking clicks and the progress bar
        // shows; false reverses both.
        binding.clickableLayout.setChildClickable(!b);
        binding.progress.setVisibility(b ? View.VISIBLE : View.GONE);
    }

}
