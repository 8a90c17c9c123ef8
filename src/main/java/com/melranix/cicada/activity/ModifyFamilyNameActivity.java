/*
 * Lets the user rename their family on the server. initPresenter loads the stored user record and
 * the current name from the "TAG" extra, and initView, which reads both, shows the family ID and
 * prefills the input. A text watcher strips characters other than ASCII letters, digits and CJK
 * ideographs as they are typed, and the confirm button checks length before submitFamilyName sends
 * the request, locking the screen through setLoading until the reply arrives. On a 200 reply the
 * screen opens FamilyActivity and closes.
 */
package com.melranix.cicada.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;

import com.ixravia.zenlibrary.base.BaseActivity;
import com.melranix.cicada.R;
import com.melranix.cicada.dao.bean.CicadaResponse;
import com.melranix.cicada.dao.bean.UserInformationBean;
import com.melranix.cicada.dao.retrofit.CicadaCallBack;
import com.gyf.immersionbar.ImmersionBar;

import app.ui.binding2.ModifyFamilyNameBinding;
import api.CicadaServiceFactory;
import app.storage.prefs.SpUtils;

import java.nio.charset.StandardCharsets;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import retrofit2.Call;
import retrofit2.Response;

public class ModifyFamilyNameActivity extends BaseActivity {

    public ModifyFamilyNameBinding binding;
    /**
     * 当前用户信息
     */
    public UserInformationBean userInfo;
    /**
     * 初始家庭名称
     */
    public String initialName;

    @Override
    public void loadData() {

    }

    @Override
    public void initView() {
        binding = ModifyFamilyNameBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
        //设置StatusBar 并设置 底部NavigationBar颜色
        ImmersionBar.with(this)
                .navigationBarColor(R.color.white)
                .navigationBarDarkIcon(true)
                .statusBarDarkFont(true)
                .titleBar(binding.titleBar).init();

        // userInfo is only assigned in initPresenter, so that must have run before this line.
        binding.idText.setText("家庭ID: " + userInfo.getFamily_id());
        if (initialName != null) {
            binding.familyNameInput.setText(initialName);
        }
    }

    @Override
    public void setListeners() {
        binding.leftIcon.setOnClickListener(this::onBackClick);
        binding.commitButton.setOnClickListener(this::onConfirmClick);

        binding.familyNameInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String familyText = binding.familyNameInput.getText().toString();
                String cleanString = stripInvalidChars(familyText);
                // Replacing the text fires onTextChanged again, but the cleaned text then equals
                // itself, so the second call stops here instead of looping.
                if (!familyText.equals(cleanString)) {
                    binding.familyNameInput.setText(cleanString);
                    // Places the cursor after the last kept character so typing continues at the
                    // end.
                    binding.familyNameInput.setSelection(cleanString.length());
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    @Override
    public void initIntentData() {

    }

    @Override
    public void initPresenter() {
        setNetworkTip("修改家庭名称", true);
        userInfo = SpUtils.getObject("USER_INFORMATION", new UserInformationBean());

        // 获取传递过来的初始名称
        initialName = getIntent().getExtras().getString("TAG");
    }

    /**
     * 处理返回按钮点击事件
     */
    private void onBackClick(View view) {
        finish();
    }

    /**
     * 处理确认提交点击事件
     */
    private void onConfirmClick(View view) {
        // 获取用户输入的家庭名称
        String familyName = binding.familyNameInput.getText().toString().trim();
        if (TextUtils.isEmpty(familyName)) {
            postMessage("请输入家庭名称");
            return;
        }

        // 验证家庭名称长度
        if (familyName.length() < 2) {
            // Checked on the trimmed text, so spaces around a single character do not make it long
            // enough.
            postMessage("长度在2至6个汉字或2~18个字符之间");
            return;
        }

        // 检查家庭名称字节长度
        if (familyName.getBytes(StandardCharsets.UTF_8).length > 18) {
            // Each CJK ideograph is 3 bytes in UTF-8 and each kept ASCII character 1, so the limit
            // allows six ideographs or 18 letters and digits; seven ideographs make 21 bytes and
            // are refused.
            postMessage("您输入的家庭名称过长");
            return;
        }

        // 提交家庭名称
        submitFamilyName(familyName);
    }

    /**
     * 提交家庭名称
     *
     * @param familyName 家庭名称
     */
    public final void submitFamilyName(String familyName) {
        // Disables the screen's controls so the request cannot be sent again while it is in
        // flight.
        setLoading(true);

        // 调用服务端接口重命名家庭
        CicadaServiceFactory.createCicadaProtocol()
                .getReSetFamilyName("Bearer " + SpUtils.getObject("USER_INFORMATION", new UserInformationBean()).getToken(),
                        SpUtils.getObject("USER_INFORMATION", new UserInformationBean()).getFamily_id(),
                        familyName).enqueue(new CicadaCallBack<CicadaResponse<String>>() {
                    @Override
                    public void onFail(Throwable t) {
                        setLoading(false);
                        // This failure message leads to the login dialog; any other message is
                        // shown as it is.
                        if (t.getMessage().equals("LOGGED_ON_OTHER_DEVICE")) {
                            showLoginDialog(LoginActivity.class);
                        } else {
                            postMessage(t.getMessage());
                        }
                    }

                    @Override
                    public void onSuccess(Call<CicadaResponse<String>> call, Response<CicadaResponse<String>> response) {
                        setLoading(false);
                        // Only a 200 code moves on; with any other code loading just ends and the
                        // screen stays open.
                        if (response.body().getResponsecode() == 200) {
                            postMessage(response.body().getResponsemessage());
                            openActivity(FamilyActivity.class);
                            finish();
                        }
                    }
                });
    }

    /**
     * 设置加载状态
     *
     * @param isLoading 是否加载中
     */
    public final void setLoading(boolean isLoading) {
        // While loading, the progress view shows and the container stops its children taking
        // clicks; both are restored when loading ends.
        if (isLoading) {
            binding.progress.setVisibility(View.VISIBLE);
            binding.clickableContainer.setChildClickable(false);
        } else {
            binding.progress.setVisibility(View.GONE);
            binding.clickableContainer.setChildClickable(true);
        }
    }

    /**
     * 过滤输入的字符
     *
     * @param input 输入的字符串
     * @return 过滤后的字符串
     * @throws PatternSyntaxException 正则表达式语法错误
     */
    public String stripInvalidChars(String input) throws PatternSyntaxException {
        // 匹配字母、数字和中文以外的字符
        String pattern = "[^a-zA-Z0-9\\u4E00-\\u9FA5]";
        // The class matches anything outside ASCII letters, digits and the range U+4E00 to U+9FA5,
        // so "Zhang 家!" becomes "Zhang家".
        Pattern specialCharPattern = Pattern.compile(pattern);
        // 将匹配到的字符替换为空字符串
        String cleanedInput = specialCharPattern.matcher(input).replaceAll("");
        return cleanedInput.trim();
    }
}
