/*
 * Collects a feedback report (question type, text, optional email and phone), posts it to the
 * server, and offers a dial shortcut to a support number. initPresenter fills questionTypes.
 * initView builds the bottom-list popup from that array and preselects a type, and the popup's
 * callback keeps typeId and the type label in step. submit checks the form fields in a fixed
 * order, reads the stored user's uid and token, and enqueues the request. The screen closes only
 * after a successful response.
 */
package com.melranix.cicada.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.ixravia.zenlibrary.base.BaseActivity;
import com.melranix.cicada.R;
import com.melranix.cicada.dao.bean.CicadaResponse;
import com.melranix.cicada.dao.bean.UserInformationBean;
import com.melranix.cicada.dao.bean.zenKnowledge.CommitUserOpinionBean;
import com.melranix.cicada.dao.retrofit.CicadaCallBack;
import com.gyf.immersionbar.ImmersionBar;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.impl.BottomListPopupView;

import api.CicadaServiceFactory;
import app.ui.binding2.ActivityZenKnowledgeFeedbackBinding;
import app.storage.prefs.SpUtils;
import app.core.TraceLogger;

import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import retrofit2.Call;
import retrofit2.Response;

public class ZenKnowledgeFeedbackActivity extends BaseActivity {

    /**
     * Inflated in initView, and every other member reaches its views through it, so nothing may
     * touch it before initView runs.
     */
    public ActivityZenKnowledgeFeedbackBinding binding;

    /**
     * Index into questionTypes that is sent as the type id. It starts at 0, which matches the
     * first label that initView shows.
     */
    public int typeId;

    /**
     * Only initPresenter assigns this. initView reads indexes 0 and 2, so initPresenter must run
     * first and the array needs at least three entries.
     */
    public String[] questionTypes;

    /**
     * Built once in initView; onTypeClick reopens this same popup instead of building a new one.
     */
    public BottomListPopupView typePopup;

    @Override
    public void loadData() {

    }

    @Override
    public void initView() {
        binding = ActivityZenKnowledgeFeedbackBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
        ImmersionBar.with(this)
                .navigationBarColor(R.color.white)
                .navigationBarDarkIcon(true)
                .transparentStatusBar()
                .statusBarDarkFont(true)
                .fullScreen(false)
                .titleBar(binding.titleBar.titleBar)
                .init();
        binding.titleBar.titleText.setText(getResources().getString(R.string.question_feedback));
        binding.titleBar.rightIcon.setVisibility(View.INVISIBLE);

        com.lxj.xpopup.XPopup.Builder popupBuilder = new com.lxj.xpopup.XPopup.Builder(this);
        popupBuilder.maxHeight(1200);
        // The callback writes both the label and typeId, so the position in questionTypes is the
        // id that gets submitted; for example, picking the fourth entry sends type_id 3.
        typePopup = popupBuilder.asBottomList("请选择问题类型",
                questionTypes, null, 0, (position, text) -> {
            binding.tvFeedbackType.setText(text);
            typeId = position;
        });
        binding.tvFeedbackType.setText(questionTypes[0]);
        // The type picker opens as soon as the screen is built, before any tap on llFeedback.
        typePopup.show();

        // The TAG extra holds the name of another extra. Only when that extra's value equals
        // MemberActivity's simple name is the third type preselected in the popup and shown in the
        // label.
        String tag = getIntent().getStringExtra("TAG");
        if (!TextUtils.isEmpty(tag) && MemberActivity.class.getSimpleName().
                equals(getIntent().getStringExtra(tag))){
            typePopup.setCheckedPosition(2);
            // typeId is set to 2 here, so the label and the submitted id agree even if the user
            // never picks from the list.
            typeId = 2;
            binding.tvFeedbackType.setText(questionTypes[2]);
        }
    }

    @Override
    public void setListeners() {
        binding.titleBar.leftIcon.setOnClickListener(this::onBackClick);
        binding.tvFeedbackSubmit.setOnClickListener(this::onSubmitClick);
        binding.llFeedback.setOnClickListener(this::onTypeClick);
        binding.tvFeedbackPhone.setOnClickListener(this::onCallClick);
    }

    @Override
    public void initIntentData() {

    }

    @Override
    public void initPresenter() {
        setNetworkTip(getResources().getString(R.string.question_feedback), true);
        questionTypes = new String[]{"指标问题","操作问题","支付问题","其他问题"};
    }

    //返回
    private void onBackClick(View view){
        this.finish();
    }

    //提交
    private void onSubmitClick(View view){
        submit();
    }

    //类型选择
    private void onTypeClick(View view){
        // The keyboard is hidden before the list opens, so the soft input does not stay over the
        // bottom list.
        hideKeyboard(ZenKnowledgeFeedbackActivity.this);
        BasePopupView dialog = typePopup;
        if (dialog != null) {
            dialog.show();
        }
    }

    /**
     * Does nothing when no view in the activity has focus, because the window token is taken from
     * the focused view.
     */
    public static void hideKeyboard(Activity activity){
        View view = activity.getCurrentFocus();
        if (view != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    //打电话
    private void onCallClick(View view){
        // ACTION_DIAL only opens the dialer with the number filled in and does not place the call.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri uri = Uri.parse("tel:" + this.getResources().getString(R.string.go_phone));
        intent.setData(uri);
        startActivity(intent);
    }

    /**
     * The first failed check shows its message and stops, in this order: placeholder type label,
     * empty text, text shorter than 5 characters, email, then phone. Email and phone are optional:
     * an empty value passes. Otherwise the email must match isEmail, and the phone must be exactly
     * 11 characters and then match isPhoneNumber. For example, the 10-digit "1381234567" gets the
     * 11-digit message, not the format message.
     */
    public final void submit(){
        if ("请选择".equals(getTextViewValue(binding.tvFeedbackType))){
            postMessage("请选择您需要反馈的问题类型");
            return;
        }
        if ("".equals(getEditTextValue(binding.feedbackEdit))){
            postMessage("请输入您的意见或建议");
            return;
        }
        // length counts UTF-16 chars, so "abcd" is rejected while any five Chinese characters
        // pass.
        if (getEditTextValue(binding.feedbackEdit).length() < 5){
            postMessage(" 请填写您的意见或建议，最少填写5个字");
            return;
        }
        if ("".equals(getEditTextValue(binding.emailEdit)) || isEmail(getEditTextValue(binding.emailEdit))){
            String phone = getEditTextValue(binding.phoneEdit);
            if ("".equals(phone) || phone.length() == 11){
                if ("".equals(phone)||isPhoneNumber(phone)){
                    CommitUserOpinionBean bean = new CommitUserOpinionBean();
                    // uid and token are read from the stored USER_INFORMATION, with a new
                    // UserInformationBean passed as the default.
                    bean.setUid(SpUtils.get("USER_INFORMATION", new UserInformationBean()).getUid());
                    bean.setType_id(typeId);
                    bean.setContents(getEditTextValue(binding.feedbackEdit));
                    bean.setEmail(getEditTextValue(binding.emailEdit));
                    bean.setUser_tel(getEditTextValue(binding.phoneEdit));
                    // The progress view stays visible until onFail or onSuccess hides it.
                    binding.svProgress.setVisibility(View.VISIBLE);
                    CicadaServiceFactory.createCicadaProtocol().commitUserOpinion("Bearer " +
                            SpUtils.get("USER_INFORMATION", new UserInformationBean()).getToken(),
                            bean).enqueue(new CicadaCallBack<CicadaResponse<String>>(){

                        @Override
                        public void onFail(Throwable throwable) {
                            binding.svProgress.setVisibility(View.GONE);
                            // The failure kind is read from the throwable's message.
                            // LOGGED_ON_OTHER_DEVICE opens the login dialog, NO_NET shows a fixed
                            // no-network notice, and anything else is shown as it is.
                            if ("LOGGED_ON_OTHER_DEVICE".equals(throwable.getMessage())){
                                showLoginDialog(LoginActivity.class);
                            }else if ("NO_NET".equals(throwable.getMessage())){
                                postMessage("暂无网络连接！");
                            }else {
                                //其他异常
                                postMessage(throwable.getMessage());
                            }
                        }

                        @Override
                        public void onSuccess(Call<CicadaResponse<String>> call, Response<CicadaResponse<String>> response) {
                            // The server's response message is logged and shown to the user, and
                            // then the screen closes.
                            TraceLogger.log(response.body().getResponsemessage());
                            binding.svProgress.setVisibility(View.GONE);
                            postMessage(response.body().getResponsemessage());
                            finish();
                        }
                    });
                }else {
                    postMessage("请正确输入手机号");
                }
            }else {
                postMessage("请输入11位手机号");
            }
        }else {
            postMessage("请正确输入邮箱地址");
        }
    }

    public final String getEditTextValue(EditText editText){
        return editText.getText().toString();
    }

    public final String getTextViewValue(TextView textView){
        return textView.getText().toString();
    }

    public boolean isEmail(String strEmail){
        String strPattern = "^([a-zA-Z0-9_\\-\\.]+)@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.)|(([a-zA-Z0-9\\-]+\\.)+))([a-zA-Z]{2,4}|[0-9]{1,3})(\\]?)$";
        return Pattern.compile(strPattern).matcher(strEmail).matches();
    }
    /**
     * The pattern must match the whole string: one of the listed prefixes followed by exactly
     * eight digits. For example, "13812345678" is the prefix "138" plus eight digits. The pattern
     * is compiled again on every call.
     */
    public static boolean isPhoneNumber(String mobiles) throws PatternSyntaxException {
        String regExp = "^((13[0-9])|(8[0-9][0-9])|(15[^4])|(166)|(17[0-8])|(18[0-9])|(19[8-9])|(147,145))\\d{8}$";
        Pattern p = Pattern.compile(regExp);
        Matcher m = p.matcher(mobiles);
        return m.matches();
    }
}
