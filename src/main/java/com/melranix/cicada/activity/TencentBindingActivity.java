/*
 * Shows and drives the binding of a WeChat or QQ account to the signed-in user, plus a bound-email
 * status view. The mode comes from the TENCENT_TYPE preference, which initPresenter reads and
 * initView, the click handler, onActivityResult and the callbacks then use. A click in a PREPARE
 * mode starts the QQ SDK login or the WeChat auth request. QQ results come back through
 * LoginListener and WeChat results through the sticky CodeLabel event. Both paths fill bindData
 * and call checkOpenIdUsed, which calls bindTripartiteData only if the id is free. On success
 * bindTripartiteData stores the matching OK mode and closes the screen.
 */
package com.melranix.cicada.activity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.ixravia.zenlibrary.base.BaseActivity;
import com.blankj.utilcode.util.ToastUtils;
import com.melranix.cicada.R;
import com.melranix.cicada.dao.bean.CicadaResponse;
import com.melranix.cicada.dao.bean.UserInformationBean;
import com.melranix.cicada.dao.bean.user.BindTripartiteDataToUserInfo;
import com.melranix.cicada.dao.retrofit.CicadaCallBack;
import com.gyf.immersionbar.ImmersionBar;
import com.tencent.connect.UserInfo;
import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import api.CicadaServiceFactory;
import app.ui.binding2.ActivityTencentBinding;
import app.callback.CodeLabel;
import app.wechat.WechatHelper;
import app.storage.prefs.SpUtils;
import app.core.TraceLogger;
import app.listener.SafeClickListener;
import app.toast.ToastUtils2;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 微信、QQ绑定（及邮箱绑定状态）
 */
public class TencentBindingActivity extends BaseActivity {


    /**
     * View binding created in initView; the other methods assume it is already set.
     */
    public ActivityTencentBinding binding;
    /**
     * Created only by a click in QQ_PREPARE mode; LoginListener reads its token, so it depends on
     * that click having happened.
     */
    public Tencent tencent;
    public LoginListener listener;
    /**
     * Mode string loaded from preferences: WECHAT_PREPARE, WECHAT_OK, QQ_PREPARE, QQ_OK or
     * EMAILL_BINDING_Ok. Any other value matches no branch in the switches or the click handler.
     */
    public String tencentType;
    /**
     * Request body for the bind call, filled either by the QQ listener or by the WeChat event and
     * read later by bindTripartiteData.
     */
    public BindTripartiteDataToUserInfo bindData;
    public JSONObject wechatInfo = null;

    @Override
    public void initView() {
        // Relies on initPresenter having loaded tencentType before this runs, because the mode
        // checks below call equals on it.
        binding = ActivityTencentBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());

        // Only the WeChat bind mode listens for the auth event. The isRegistered check avoids the
        // exception EventBus throws when a subscriber registers twice.
        if (tencentType.equals("WECHAT_PREPARE")) {
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
        }

        ImmersionBar.with(this).navigationBarColor(R.color.white).navigationBarDarkIcon(true).statusBarDarkFont(true).titleBar(binding.titleBar.titleBar).init();

        binding.titleBar.rightIcon.setVisibility(View.INVISIBLE);
        // Shared hint for both WeChat modes; the email mode keeps whatever hint the layout already
        // has.
        String emailName = "绑定微信账号，登入分享红包提现更快捷";
        switch (tencentType) {
            case "WECHAT_PREPARE"://绑定微信
                binding.titleBar.titleText.setText("微信绑定");
                binding.ivTencentType.setImageResource(R.mipmap.ic_tencent_wechat);
                binding.tvTencentState.setText("绑定微信");
                binding.tvTencentHint.setText(emailName);
                break;
            case "WECHAT_OK"://已绑定微信
                String name = getIntent().getStringExtra("name");
                binding.titleBar.titleText.setText("微信绑定");
                binding.ivTencentType.setImageResource(R.mipmap.ic_tencent_wechat);
                binding.tvTencentState.setText("已绑定微信 " + name);
                binding.tvTencentHint.setText(emailName);
                // The action button is hidden in the bound states, so no new login can start from
                // them.
                binding.tvTencentStep.setVisibility(View.INVISIBLE);
                break;
            case "QQ_PREPARE"://去QQ绑定
                binding.titleBar.titleText.setText("QQ绑定");
                binding.ivTencentType.setImageResource(R.mipmap.ic_tencent_qq);
                binding.tvTencentState.setText("绑定QQ");
                binding.tvTencentHint.setText("绑定QQ账号，登入分享更便捷");

                break;
            case "QQ_OK"://已绑定qq
                name = getIntent().getStringExtra("name");
                binding.titleBar.titleText.setText("QQ绑定");
                binding.ivTencentType.setImageResource(R.mipmap.ic_tencent_qq);
                binding.tvTencentState.setText("已绑定QQ " + name);
                binding.tvTencentHint.setText("绑定QQ账号，登入分享更便捷");
                binding.tvTencentStep.setVisibility(View.INVISIBLE);

                break;
            // Email mode only shows status; the click handler has no branch for it.
            case "EMAILL_BINDING_Ok"://已绑定邮箱
                binding.titleBar.titleText.setText("邮箱绑定");
                binding.ivTencentType.setImageResource(R.mipmap.ic_email_bind_success);
                binding.tvTencentState.setText("已绑定邮箱");
                binding.tvTencentStep.setVisibility(View.INVISIBLE);
                break;
        }
    }


    @Override
    public void initPresenter() {
        // Sets the mode that the other methods branch on. It is read again each time the screen
        // opens, so an OK value saved by an earlier bind changes what is shown.
        tencentType = SpUtils.get("TENCENT_TYPE", "");
        TraceLogger.log(tencentType);

        WechatHelper.getInstance().registerApp2(this, "YOUR_WECHAT_APP_ID");

        switch (tencentType) {
            case "QQ_PREPARE":
            case "QQ_OK":
                setNetworkTip("QQ绑定", true);
                break;
            case "EMAILL_BINDING_Ok":
                setNetworkTip("邮箱绑定", true);
                break;
            case "WECHAT_PREPARE":
            case "WECHAT_OK":
                setNetworkTip("微信绑定", true);
                break;

        }
    }

    @Override
    public void initIntentData() {

    }

    @Override
    public void loadData() {

    }

    @Override
    public void setListeners() {

        binding.titleBar.leftIcon.setOnClickListener(v -> onBackClick29(v));
        binding.tvTencentStep.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View view) {
                // Passing true blocks clicks on the container's children while a login is in
                // progress; the failure, cancel and bind-success paths pass false to restore them.
                applyChildClickable(true);
                if (tencentType.equals("QQ_PREPARE")) {
                    // A new Tencent instance and listener are made on each click, and
                    // onActivityResult passes results to the most recent listener.
                    tencent = Tencent.createInstance("YOUR_QQ_APP_ID", TencentBindingActivity.this, "com.melranix.cicada.file.provider");
                    if (tencent.isQQInstalled(TencentBindingActivity.this)) {
                        listener = new LoginListener();
                        tencent.login(TencentBindingActivity.this, "YOUR_QQ_APP_ID", listener);
                    } else {
                        ToastUtils2.showToast("检测到您的手机未安装QQ，无法登录");
                    }
                } else if (tencentType.equals("WECHAT_PREPARE")) {//绑定微信
                    try {
                        if (WechatHelper.getInstance().isWechatAvailable()) {
                            // This screen takes the outcome only through event(), which reads
                            // WECHAT_DATA when a CodeLabel with code 1 arrives.
                            WechatHelper.getInstance().sendLoginAuth();
                        } else {
                            ToastUtils2.showToast("检测到您得手机未安装微信，无法进行登录");
                        }
                    } catch (Exception e) {
                        // Any exception from the availability check or the auth request is shown
                        // to the user as its message text.
                        ToastUtils2.showToast(e.getMessage());
                    }
                }
            }
        });

    }

    private void onBackClick29(View view) {
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        TraceLogger.log("回来了");
        // Only the QQ bind mode forwards results, routing them to the listener the click handler
        // created.
        if (tencentType.equals("QQ_PREPARE")) {
            Tencent.onActivityResultData(requestCode, resultCode, data, listener);
            // For this particular request and result code pair, the data is also passed to
            // handleResultData with the same listener.
            if (requestCode == 10100) {
                if (resultCode == 11101) {
                    Tencent.handleResultData(data, listener);
                }
            }
        }
    }

    /**
     * Receives the QQ login result and stores the token on tencent. It then fetches the QQ profile
     * so bindData is complete before the duplicate check runs.
     */
    public class LoginListener implements IUiListener {
        /**
         * Kept so the nested profile callback can pass it to checkOpenIdUsed.
         */
        public String openId;

        @Override
        public void onComplete(Object arg0) {
            TraceLogger.log("登录成功");
            try {


                TraceLogger.log("textShow-------------" + arg0.toString());
                openId = ((JSONObject) arg0).getString("openid");
                // bindData is recreated here, so fields left from an earlier attempt are dropped.
                bindData = new BindTripartiteDataToUserInfo();
                bindData.setOpenid(openId);
                // Setting the openid and token on tencent lets getQQToken below carry them into
                // the UserInfo request.
                tencent.setOpenId(openId);
                tencent.setAccessToken(((JSONObject) arg0).getString("access_token"), ((JSONObject) arg0).getString("expires_in"));
                TraceLogger.log("textShow------------" + openId);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            QQToken qqToken = tencent.getQQToken();

            UserInfo info = new UserInfo(getApplicationContext(), qqToken);
            info.getUserInfo(new IUiListener() {

                @Override
                public void onError(UiError arg0) {
                    Toast.makeText(getApplicationContext(), "登录错误", Toast.LENGTH_SHORT).show();
                    applyChildClickable(false);
                }

                @Override
                public void onComplete(Object arg1) {

                    try {
                        String nickName = ((JSONObject) arg1).getString("nickname");
                        String sex = ((JSONObject) arg1).getString("gender");
                        String privince = ((JSONObject) arg1).getString("province");
                        String city = ((JSONObject) arg1).getString("city");
                        String headImg = ((JSONObject) arg1).getString("figureurl_qq");

                        bindData.setNickname(nickName);
                        bindData.setHeadimg(headImg);
                        bindData.setProvince(privince);
                        bindData.setCity(city);
                        bindData.setGender(sex);
                        // Type 2 marks a QQ bind; the WeChat path sets 1.
                        bindData.setType(2);
                        TraceLogger.log("textShow" + arg1.toString());

                        // The QQ path checks the openid, while the WeChat path passes the unionid
                        // instead.
                        checkOpenIdUsed(openId);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onCancel() {
                    Toast.makeText(getApplicationContext(), "取消登录", Toast.LENGTH_SHORT).show();
                    applyChildClickable(false);
                }

                @Override
                public void onWarning(int arg0) {
                    Toast.makeText(getApplicationContext(), "登录预警", Toast.LENGTH_SHORT).show();
                    applyChildClickable(false);
                }
            });

        }

        @Override
        public void onCancel() {
            Toast.makeText(getApplicationContext(), "取消登录", Toast.LENGTH_SHORT).show();
            applyChildClickable(false);
        }

        @Override
        public void onError(UiError arg0) {
            Toast.makeText(getApplicationContext(), "登录错误", Toast.LENGTH_SHORT).show();
            applyChildClickable(false);
        }

        @Override
        public void onWarning(int arg0) {
            Toast.makeText(getApplicationContext(), "登录预警", Toast.LENGTH_SHORT).show();
            applyChildClickable(false);
        }
    }


    /**
     * Asks the server whether the id is already bound. A response body of "1" means it is, so the
     * user is told and the screen closes without binding. Any other value goes on to
     * bindTripartiteData. Example: in QQ_PREPARE with TENCENT_TYPE still QQ_PREPARE, binduserType
     * is 2.
     */
    public final void checkOpenIdUsed(String openId) {
        int binduserType = (SpUtils.get("TENCENT_TYPE", "").equals("WECHAT_OK") || tencentType.equals("WECHAT_PREPARE")) ? 1 : 2;
        // The check passes 1 when the stored state is "WECHAT_OK" or this screen is binding WeChat.
        CicadaServiceFactory.createCicadaProtocol().getCheckIsOpenIdUsed("Bearer " + SpUtils.get("USER_INFORMATION", new UserInformationBean()).getToken(), openId, binduserType).enqueue(new CicadaCallBack<CicadaResponse<String>>() {
            @Override
            public void onFail(Throwable e) {
                applyChildClickable(false);

                // A LOGGED_ON_OTHER_DEVICE message opens a login dialog for LoginActivity; any
                // other message is posted as text.
                if (e.getMessage().equals("LOGGED_ON_OTHER_DEVICE")) {
                    showLoginDialog(LoginActivity.class);
                } else {
                    postMessage(e.getMessage());
                }
            }

            @Override
            public void onSuccess(Call<CicadaResponse<String>> call, Response<CicadaResponse<String>> response) {
                if ("1".equals(response.body().getResponsedata())) {
                    ToastUtils.showShort("该账号已绑定，请选择其他账号");
                    finish();
                } else {
                    bindTripartiteData();
                }
            }
        });
    }

    /**
     * 绑定微信或者QQ
     */
    public final void bindTripartiteData() {
        // Posts bindData with the stored user's bearer token. On failure it re-enables clicks and
        // shows the error, except for the no-network message. On success it shows the server
        // message, saves the OK mode for the current PREPARE mode so the next visit shows the
        // bound view, and closes.
        CicadaServiceFactory.createCicadaProtocol().postBindTripartiteDataToUserInfo("Bearer " + SpUtils.get("USER_INFORMATION", new UserInformationBean()).getToken(), bindData).enqueue(new CicadaCallBack<CicadaResponse<String>>() {
            @Override
            public void onFail(Throwable e) {
                applyChildClickable(false);

                if (e.getMessage().equals("LOGGED_ON_OTHER_DEVICE")) {
                    showLoginDialog(LoginActivity.class);
                } else {
                    if (!e.getMessage().equals("暂无网络连接")) {
                        postMessage(e.getMessage());
                    }
                }
            }

            @Override
            public void onSuccess(Call<CicadaResponse<String>> call, Response<CicadaResponse<String>> response) {
                ToastUtils.showShort(response.body().getResponsemessage());

                if (tencentType.equals("WECHAT_PREPARE")) {
                    SpUtils.put("TENCENT_TYPE", "WECHAT_OK");
                } else if (tencentType.equals("QQ_PREPARE")) {
                    SpUtils.put("TENCENT_TYPE", "QQ_OK");
                }

                applyChildClickable(false);
                finish();
            }
        });
    }

    /**
     * Inverted flag: true means busy and disables the children of ccr, and false enables them
     * again.
     */
    public final void applyChildClickable(boolean clicked) {
        if (clicked) {
            binding.ccr.setChildClickable(false);
        } else {
            binding.ccr.setChildClickable(true);
        }
    }


    /*微信登录*/
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void event(CodeLabel code) {

        // Only code 1 is acted on. The state is set to WECHAT_OK only after the bind succeeds.
        if (code.getCode() == 1) {
            // The subscription is sticky, so a CodeLabel posted before initView registered is
            // still delivered. An empty WECHAT_DATA means there is no profile, and the event is
            // ignored. A missing key throws JSONException, which is printed and stops before the
            // check.
            String wechatData = SpUtils.get("WECHAT_DATA", "");
            TraceLogger.log(wechatData);
            if (!"".equals(wechatData)) {
                try {
                    wechatInfo = new JSONObject(wechatData);

                    String openid = wechatInfo.getString("openid");
                    String nickname = wechatInfo.getString("nickname");
                    String sex = wechatInfo.getString("sex");
                    String city = wechatInfo.getString("city");
                    String county = wechatInfo.getString("province");
                    String headimgurl = wechatInfo.getString("headimgurl");
                    String unionid = wechatInfo.getString("unionid");

                    bindData = new BindTripartiteDataToUserInfo();
                    bindData.setOpenid(openid);
                    bindData.setNickname(nickname);
                    bindData.setHeadimg(headimgurl);
                    bindData.setProvince(county);
                    bindData.setCity(city);
                    bindData.setGender(sex);
                    bindData.setUnionid(unionid);
                    // Type 1 marks a WeChat bind.
                    bindData.setType(1);

                    checkOpenIdUsed(unionid);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Sticky events are cleared so a CodeLabel from this visit is not delivered again to the
        // next registered instance. This clears every sticky type, not only CodeLabel, and happens
        // only when this activity was registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().removeAllStickyEvents();
            EventBus.getDefault().unregister(this);
        }
    }
}
