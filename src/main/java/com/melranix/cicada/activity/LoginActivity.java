/*
 * Signs the user in, either with phone number and password or through QQ or WeChat, and opens
 * MenuActivity once the server accepts. Both paths store the returned user under USER_INFORMATION,
 * set LOGGED to true in SpUtils and finish, so initIntentData skips this screen on later launches.
 * QQ results arrive through QqLoginListener, fed by onActivityResult; WeChat results arrive as
 * sticky EventBus CodeLabel events handled in event(). Either third-party path builds a
 * TripartitleLoginBean, encrypts its JSON and hands it to tripartiteLogin. updateLoadingState
 * shows the progress overlay and blocks touches while a request is pending, and a Sonic-backed
 * WebView shows a local asset page.
 */
package com.melranix.cicada.activity;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.ixravia.zenlibrary.base.BaseActivity;
import com.melranix.cicada.R;
import com.melranix.cicada.dao.bean.CicadaResponse;
import com.melranix.cicada.dao.bean.UserInformationBean;
import com.melranix.cicada.dao.bean.gambling.GamblingRSABody;
import com.melranix.cicada.dao.bean.user.TripartitleLogin;
import com.melranix.cicada.dao.bean.user.TripartitleLoginBean;
import com.melranix.cicada.dao.retrofit.CicadaCallBack;
import com.gyf.immersionbar.ImmersionBar;
import com.tencent.connect.UserInfo;
import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.umeng.analytics.MobclickAgent;

import app.ui.binding2.LoginBinding;
import app.callback.CodeLabel;
import api.CicadaServiceFactory;
import support.zen.app.web.SonicClientImpl;
import support.zen.app.web.SonicJsBridge;
import support.zen.app.web.SonicSupport;
import support.zen.app.web.SonicRuntimeImpl;
import support.zen.app.web.SonicSessionCallback;
import app.wechat.WechatHelper;
import app.core.DisplayUtils;
import app.core.TraceLogger;
import app.listener.DateUtils;
import app.listener.EmailValidator;
import app.listener.NetworkUtils2;
import app.listener.PermissionHelper;
import app.listener.RsaCipher;
import app.listener.SafeClickListener;
import app.storage.prefs.SpUtils;
import app.toast.ToastUtils2;
import com.tencent.sonic.sdk.SonicCacheInterceptor;
import com.tencent.sonic.sdk.SonicEngine;
import com.tencent.sonic.sdk.SonicSession;
import com.tencent.sonic.sdk.SonicSessionConfig;
import com.tencent.sonic.sdk.SonicSessionConnection;
import com.tencent.sonic.sdk.SonicSessionConnectionInterceptor;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class LoginActivity extends BaseActivity {

    /**
     * Set in onNewIntent from the TAG extra; when non-null, onResume fills the phone and password
     * fields from it.
     */
    public UserInformationBean userInformation;

    /**
     * Created in setListeners; the QQ button uses it to start login, and QqLoginListener stores
     * the openid and access token on it.
     */
    public Tencent tencent;
    /**
     * Pending phone/password request; the back key and the left title icon cancel it while it is
     * not yet cancelled.
     */
    public Call<CicadaResponse<UserInformationBean>> loginCall;
    /**
     * A new instance is made on each QQ button press and kept so onActivityResult can route the
     * SDK result to it; null until the first press.
     */
    public QqLoginListener qqListener;
    /**
     * Null when createSession returns null, in which case the WebView loads the asset URL
     * directly; destroyed and cleared in onDestroy.
     */
    public SonicSession sonicSession;
    public LoginBinding binding;
    public Call<CicadaResponse<TripartitleLogin>> tripartiteLoginCall;
    /**
     * Filled by the QQ or WeChat path just before it is serialized and encrypted for
     * tripartiteLogin.
     */
    public TripartitleLoginBean tripartiteLoginBean;

    /**
     * The first tap while a password login is pending cancels it and hides the progress view;
     * otherwise the tap closes the activity.
     */
    private void onCancelClick(View v) {
        if (loginCall != null && !loginCall.isCanceled()) {
            loginCall.cancel();
            binding.svProgress.setVisibility(View.GONE);
        } else
            finish();
    }

    /**
     * 第三方登录（微信、QQ）
     */
    public final void tripartiteLogin(GamblingRSABody rsaBody) {
        // Shows progress and disables the content before sending, so a second login can't start;
        // every callback below turns both back.
        updateLoadingState(View.VISIBLE, false);
        // rsaBody carries the encrypted JSON of tripartiteLoginBean, built by QqLoginListener or
        // event().
        tripartiteLoginCall = CicadaServiceFactory.createCicadaProtocol().getTripartitleLogin(rsaBody);
        tripartiteLoginCall.enqueue(new CicadaCallBack<CicadaResponse<TripartitleLogin>>(){
            @Override
            public void onFail(Throwable tx) {
                //请求失败
                updateLoadingState(View.GONE, true);
                // The failure's message is shown to the user as it stands.
                postMessage(tx.getMessage());

            }
            @Override
            public void onSuccess(Call<CicadaResponse<TripartitleLogin>> call,
                                  Response<CicadaResponse<TripartitleLogin>> response) {
                // Restored before branching, so every server outcome leaves the screen usable.
                updateLoadingState(View.GONE, true);
                // Response code 404 stores PHONE_BINDING as the SecurityCodeActivity mode and
                // opens that screen; this activity stays open underneath.
                if (response.body().getResponsecode() == 404) {
                    SpUtils.put("SECURITY_CODE_TYPE", "PHONE_BINDING");
                    LoginActivity.this.openActivity(SecurityCodeActivity.class);

                } else {
                    // Response code 406 only shows the server's message and stays on this screen.
                    if (response.body().getResponsecode() == 406) {

                        postMessage(response.body().getResponsemessage());
                    } else {
                        // Any other code is treated as success: the fields of TripartitleLogin are
                        // copied one by one into a fresh UserInformationBean.
                        TripartitleLogin responsedata = response.body().getResponsedata();

                        UserInformationBean userInformationBean = new UserInformationBean();
                        userInformationBean.setInfo_name(responsedata.getInfo_name());
                        userInformationBean.setContactinformation(responsedata.getContactinformation());
                        userInformationBean.setBirthday(responsedata.getBirthday());
                        userInformationBean.setPhoto(responsedata.getPhoto());
                        userInformationBean.setGender(responsedata.getGender());
                        userInformationBean.setJg_bm(responsedata.getJg_bm());
                        userInformationBean.setProvince(responsedata.getProvince());
                        userInformationBean.setHy_bm(responsedata.getHy_bm());
                        userInformationBean.setToken(responsedata.getToken());
                        userInformationBean.setTokenexpiration(responsedata.getTokenexpiration());
                        userInformationBean.setToken_id(responsedata.getToken_id());
                        userInformationBean.setUid(responsedata.getUid());

                        // Persisting the user and the LOGGED flag lets initIntentData jump
                        // straight to MenuActivity next time; finish removes this screen from the
                        // back stack.
                        SpUtils.put("USER_INFORMATION", userInformationBean);
                        SpUtils.put("LOGGED", true);
                        LoginActivity.this.openActivity(MenuActivity.class);
                        LoginActivity.this.finish();

                    }
                }
            }
        });

    }

    @Override
    public void loadData() {
        // Fills the fields from the stored user, if any; with nothing stored the default null
        // leaves the fields as the layout set them. binding must already exist, so initView has to
        // run first.
        UserInformationBean user = SpUtils.get("USER_INFORMATION", null);
        if (user != null) {
            String contactInformation = user.getContactinformation();
            String password = user.getPassword();
            if (!TextUtils.isEmpty(contactInformation)) {
                binding.metTelephone.setText(contactInformation);
                // Moving the cursor to the end lets the user keep typing after the prefilled text.
                binding.metTelephone.setSelection(contactInformation.length());
            }
            if (!TextUtils.isEmpty(password)) {
                binding.metPassword.setText(password);
                binding.metPassword.setSelection(password.length());
            } else {
                // An empty stored password clears the field explicitly, so text left in it is not
                // kept.
                binding.metPassword.setText("");
            }
        }


    }

    /**
     * Sonic engine setup happens at most once per process: isGetInstanceAllowed is false only
     * until createInstance has run.
     */
    public final void initWebView() {
        if (!SonicEngine.isGetInstanceAllowed()) {
            SonicRuntimeImpl runtime = new SonicRuntimeImpl(getApplication());
            SonicEngine.createInstance(runtime, new com.tencent.sonic.sdk.SonicConfig.Builder().build());
        }

        SonicSessionConfig.Builder sessionConfigBuilder = new SonicSessionConfig.Builder();
        sessionConfigBuilder.setSupportLocalServer(true);

        // Only when checkSupport returns 0 are interceptors installed: the cache interceptor
        // returns null so no cached data is served, and connections go through SonicClientImpl.
        int mode = SonicSupport.checkSupport(this);
        if (mode == 0) {
            sessionConfigBuilder.setCacheInterceptor(new SonicCacheInterceptor(null) {
                @Override
                public String getCacheData(SonicSession session) {
                    return null;
                }
            });

            sessionConfigBuilder.setConnectionInterceptor(new SonicSessionConnectionInterceptor() {
                @Override
                public SonicSessionConnection getConnection(SonicSession session, Intent intent) {
                    return new SonicClientImpl(LoginActivity.this, session, intent);
                }
            });
        }

        // createSession can return null; then no callback client is bound and the plain loadUrl
        // path near the end is used.
        sonicSession = SonicEngine.getInstance().createSession(
                "file:///android_asset/demo.html", sessionConfigBuilder.build());
        SonicSessionCallback sonicWebClient = null;
        if (null != sonicSession) {
            sonicWebClient = new SonicSessionCallback();
            sonicSession.bindClient(sonicWebClient);
        }

        WebSettings settings = binding.wvWeb.getSettings();
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // On page finish, Sonic is told first, then the WebView is made visible and faded from
        // alpha 0 to 1 over 300 ms.
        binding.wvWeb.setWebViewClient(new WebViewClient(){


            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (null != sonicSession) {
                    sonicSession.getSessionClient().pageFinish(url);
                }
                binding.wvWeb.setVisibility(View.VISIBLE);
                ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(binding.wvWeb,"alpha",0,1);
                objectAnimator.setDuration(300);
                objectAnimator.start();
            }


            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            // The API 21 overload forwards to the string overload so both request paths share the
            // Sonic lookup.
            @TargetApi(21)
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                return shouldInterceptRequest(view, request.getUrl().toString());
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                // A null result lets the WebView fetch the resource itself; Sonic returns a
                // response only for resources it holds.
                if (null != sonicSession) {
                    return (WebResourceResponse) sonicSession.getSessionClient().requestResource(url);
                }
                return null;
            }
        });
        // Same settings object as the one fetched above, so the earlier wide-viewport calls and
        // these apply together.
        WebSettings webSettings = binding.wvWeb.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // The interface named searchBoxJavaBridge_ is removed before the sonic bridge is added.
        binding.wvWeb.removeJavascriptInterface("searchBoxJavaBridge_");


        Intent intent = getIntent();
        // The load start time is stamped into the activity intent that the sonic bridge receives.
        intent.putExtra("loadUrlTime", System.currentTimeMillis());

        // sonicWebClient is null here when no session was created, and the bridge gets that null.
        binding.wvWeb.addJavascriptInterface(new SonicJsBridge(sonicWebClient, intent), "sonic");


        // init webview settings
        webSettings.setAllowContentAccess(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setSavePassword(false);
        webSettings.setSaveFormData(false);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        // webview is ready now, just tell session client to bind
        WebView webView = binding.wvWeb;
        // In Sonic mode the client is bound and signalled ready so the session delivers the page;
        // otherwise the same asset loads directly.
        if (sonicWebClient != null) { //sonic mode
            sonicWebClient.bindWebView(webView);
            sonicWebClient.clientReady();
        } else { // default mode
            binding.wvWeb.loadUrl("file:///android_asset/demo.html");
        }

    }

    /**
     * Checks run in order and the first failure's text is shown. Example: an empty phone field
     * shows the field's hint, "1380013800" (10 digits) asks for 11 digits, and a 3-character
     * password fails while 4 or 16 characters pass.
     */
    public final boolean validateInput() {
        String phone = binding.metTelephone.getText().toString();
        String message;
        if (TextUtils.isEmpty(phone)) {
            message = binding.metTelephone.getHint().toString();
        } else if (phone.length() != 11) {
            message = "请输入11位手机号";
        } else if (!EmailValidator.isPhoneNumber(phone)) {
            message = "手机号输入错误";
        } else {
            String password = binding.metPassword.getText().toString();
            // Spaces never reach this field because of the filter set in initView, so the length
            // counts only non-space characters.
            if (password.length() <4||password.length() > 16) {
                message = "请输入4~16位密码";
            } else {
                return true;
            }
        }
        postMessage(message);
        return false;
    }

    /**
     * Sends phone, password and the stored UUID (null if none was saved); the caller runs
     * validateInput first.
     */
    public final void login2() {
        updateLoadingState(View.VISIBLE, false);
        loginCall = CicadaServiceFactory.createCicadaProtocol().login(binding.metTelephone.getText().toString(),
                binding.metPassword.getText().toString(), SpUtils.get("UUID", null));
        loginCall.enqueue(new CicadaCallBack<CicadaResponse<UserInformationBean>>() {
            @Override
            public void onFail(Throwable tx) {
               //请求失败
                updateLoadingState(View.GONE, true);
                postMessage(tx.getMessage());

            }
            @Override
            public void onSuccess(Call<CicadaResponse<UserInformationBean>> call,
                                  Response<CicadaResponse<UserInformationBean>> response) {
                updateLoadingState(View.GONE, true);
                // Code 404 shows the server message; any other code with null data only restores
                // the loading state.
                if (response.body().getResponsecode() == 404) {
                    postMessage(response.body().getResponsemessage());

                } else {
                    if (response.body().getResponsedata() != null) {
                        UserInformationBean loginbean = response.body().getResponsedata();
                        // Reports the sign-in to Umeng analytics as uid and nickname joined by a
                        // space.
                        MobclickAgent.onProfileSignIn(loginbean.getUid()+" "+loginbean.getNickname());
                        // The server's bean is stored with the typed password added, so loadData
                        // can refill both fields on the next visit.
                        loginbean.setPassword(binding.metPassword.getText().toString());
                        // Age is derived from the returned birthday via DateUtils before the bean
                        // is saved.
                        loginbean.setAge(DateUtils.getAge(loginbean.getBirthday()));
                        SpUtils.put("USER_INFORMATION", loginbean);
                        SpUtils.put("LOGGED", true);
                        LoginActivity.this.openActivity(MenuActivity.class);
                        LoginActivity.this.finish();

                    }
                }
            }
        });
    }


    @Override
    public void initIntentData() {
        // aBoolean is only logged; the check below reads LOGGED again.
        Boolean aBoolean = SpUtils.get("LOGGED", false);
        TraceLogger.log("aBoolean："+aBoolean);
        if (SpUtils.get("LOGGED", false)) {
            LoginActivity.this.openActivity(MenuActivity.class);
            LoginActivity.this.finish();
        }
        // ADJUST_PAN makes the keyboard pan the window instead of resizing the layout.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void initView() {
        // Every other method that touches binding depends on this line having run.
        binding = LoginBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());

        // Transparent status bar with dark text, white navigation bar with dark icons, and the
        // title bar padded below the status bar.
        ImmersionBar.with(this)
                .navigationBarDarkIcon(true)
                .navigationBarColor(R.color.white)
                .transparentStatusBar()
                .statusBarDarkFont(true)
                .fullScreen(false)
                .titleBar(binding.llTitleBar)
                .init();


        // Registration with WeChat must happen before sendLoginAuth in the WeChat button handler.
        WechatHelper.getInstance().registerApp2(this, "YOUR_WECHAT_APP_ID");


        // Unless DisplayUtils says to skip it, the WebView is set up here, after binding exists.
        if (!DisplayUtils.shouldSkipWebView(this)) {
            //初始化webView
            initWebView();
        }

        // Guarded so a second initView call does not register twice; registering lets the sticky
        // CodeLabel from WeChat reach event().
        if (!org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this)) {
            org.greenrobot.eventbus.EventBus.getDefault().register(this);
        }

        // Simple mode hides the app name and the third-party login row, shows the app name as
        // title, pads the login block 32 dp top and bottom, and zeros the card margins.
        if (DisplayUtils.isSimpleMode()) {
            binding.tvAppName.setVisibility(View.GONE);
            binding.llLoginChannel.setVisibility(View.GONE);
            binding.tvTitle.setText(getText(R.string.app_name));

            binding.llLogin.setPadding(0, DisplayUtils.dp2px(this, 32), 0, DisplayUtils.dp2px(this, 32));
            RelativeLayout.LayoutParams relativeLayoutParams = (RelativeLayout.LayoutParams) binding.cvLogin.getLayoutParams();
            relativeLayoutParams.setMargins(0,0,0,0);
            binding.cvLogin.setLayoutParams(relativeLayoutParams);
        }

        // 密码设置空格过滤
        InputFilter[] filters = {new InputFilter() {
            // Any insertion that contains a space is dropped whole; returning null keeps input
            // unchanged. Example: pasting "ab cd" inserts nothing, not "abcd".
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                if (source.toString().contains(" ")) {
                    return "";
                } else {
                    return null;
                }
            }
        }};
        // setFilters replaces any filters declared in the layout for this field.
        binding.metPassword.setFilters(filters);
    }

    @Override
    public void setListeners() {
        // The third argument is the file provider authority given to the QQ SDK; a null instance
        // closes the activity.
        tencent = Tencent.createInstance("YOUR_QQ_APP_ID", LoginActivity.this, "com.melranix.cicada.file.provider");
        if (tencent == null) {
            TraceLogger.log("Tencent instance create fail!");
            finish();
        }
        binding.ivLeft.setOnClickListener(this::onCancelClick);




        // The login request is sent only after validateInput passes.
        binding.ivNext.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View view) {
                if (validateInput()) {
                    login2();
                }
            }});

        binding.tvForgetPassword.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View view) {
                LoginActivity.this.openActivity(ForgetPasswordActivity.class);
            }
        });

        binding.tvRegister.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View view) {
                LoginActivity.this.openActivity(RegisterActivity.class);
            }
        });

        // Needs a network connection and WeChat installed; the result comes back later as a
        // CodeLabel event, not through this handler.
        binding.ivWechatLogin.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View view) {
                if (NetworkUtils2.isConnected(LoginActivity.this)) {
                    if (WechatHelper.getInstance().isWechatAvailable()) {
                        updateLoadingState(View.VISIBLE, false);
                        WechatHelper.getInstance().sendLoginAuth();
                    } else
                        ToastUtils2.show("检测到您的手机未安装微信，无法登录");
                } else
                    postMessage("暂无网络连接");
            }
        });

        binding.ivQqLogin.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View view) {
                if (NetworkUtils2.isConnected(LoginActivity.this)) {
                    // The storage permission is requested with request code 1, and login proceeds
                    // without waiting for the answer.
                    if (androidx.core.content.ContextCompat.checkSelfPermission(LoginActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            != PackageManager.PERMISSION_GRANTED) {
                        androidx.core.app.ActivityCompat.requestPermissions(LoginActivity.this,
                                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                1);
                    }
                    // With no Tencent instance the tap does nothing.
                    if (tencent != null) {
                        boolean ready = tencent.isQQInstalled(LoginActivity.this);
                        TraceLogger.log("aaaaa:" + ready);
                        if (ready) {
                            updateLoadingState(View.VISIBLE, false);
                            // Kept in the field so onActivityResult passes the SDK result to this
                            // listener.
                            qqListener = new QqLoginListener();
                            tencent.login(LoginActivity.this, "YOUR_QQ_APP_ID", qqListener);
                        } else {
                            ToastUtils2.show("检测到您的手机未安装QQ，无法登录");
                        }

                    }
                }else
                    postMessage("暂无网络连接");

            }
        });

        binding.ivWeiboLogin.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View view) {
                // Weibo login only shows a not-enabled message.
                postMessage("微博登录尚未启用！");
            }
        });

        binding.metTelephone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Clearing the phone number also clears the password field and blanks both values
                // in the stored user, making an empty bean if none was stored, so loadData won't
                // refill them.
                if (editable.toString().equals("")) {
                    binding.metPassword.getText().clear();
                    UserInformationBean user = SpUtils.get("USER_INFORMATION", new UserInformationBean());
                    user.setPassword("");
                    user.setContactinformation("");
                    SpUtils.put("USER_INFORMATION", user);
                }

            }
        });
    }

    /**
     * 显示或隐藏Loading界面
     */
    public final void updateLoadingState(int v, boolean b) {
        binding.svProgress.setVisibility(v);
        binding.clickableRoot.setChildClickable(b);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Same rule as onCancelClick: cancel a pending password login first, otherwise close.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (loginCall != null && !loginCall.isCanceled()) {
                TraceLogger.log("运行着。。。");
                loginCall.cancel();
                updateLoadingState(View.GONE, true);
            } else
                finish();
        }
        return false;

    }

    /**
     * Works in two stages: the login result supplies openid and access token, set on tencent; then
     * a UserInfo fetch supplies profile fields, which are merged with the token into a type 5
     * bean, encrypted and sent through tripartiteLogin.
     */
    public class QqLoginListener implements IUiListener {
        @Override
        public void onComplete(Object loginResult) {
            // The raw login result is kept under QQ_RESPONSE and TENCENT_TYPE is set to QQ_OK.
            SpUtils.put("QQ_RESPONSE", loginResult);
            SpUtils.put("TENCENT_TYPE", "QQ_OK");
            updateLoadingState(View.GONE, true);
            try {
                // A missing key throws JSONException, which is only printed, and the flow still
                // goes on to fetch the token.
                tencent.setOpenId(((JSONObject) loginResult).getString("openid"));
                tencent.setAccessToken(((JSONObject) loginResult).getString("access_token"), ((JSONObject) loginResult).getString("expires_in"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // 获取用户信息
            QQToken qqToken;
            try {
                // If the token can't be read, a poor-network toast is shown and the QQ flow stops
                // here.
                qqToken = tencent.getQQToken();
            } catch (Exception e) {
                ToastUtils2.showShort("当前网络不佳");
                TraceLogger.log("当前网络不佳");
                return;
            }
            UserInfo info = new UserInfo(LoginActivity.this.getApplicationContext(), qqToken);
            info.getUserInfo(new IUiListener() {
                @Override
                public void onComplete(Object o) {
                    updateLoadingState(View.GONE, true);
                    try {
                        String nickname = ((JSONObject) o).getString("nickname");
                        String gender = ((JSONObject) o).getString("gender");
                        String province = ((JSONObject) o).getString("province");
                        String city = ((JSONObject) o).getString("city");
                        String photo = ((JSONObject) o).getString("figureurl_qq");
                        //构建信息
                        tripartiteLoginBean = new TripartitleLoginBean();
                        tripartiteLoginBean.setAccessToken(((JSONObject) loginResult).getString("access_token"));
                        tripartiteLoginBean.setOpenid(((JSONObject) loginResult).getString("openid"));
                        tripartiteLoginBean.setType(5);
                        tripartiteLoginBean.setNickname(nickname);
                        tripartiteLoginBean.setGender(gender);
                        // A suffix is appended to each place name, e.g. province "Guangdong" is
                        // sent as "Guangdong" followed by 省.
                        tripartiteLoginBean.setProvince(province + "省");
                        tripartiteLoginBean.setCity(city + "市");
                        tripartiteLoginBean.setHeadimg(photo);

                        SpUtils.put("QQ_DATA", o);
                        TraceLogger.log("textShow" + o.toString());
                        GamblingRSABody rsaBody = new GamblingRSABody();
                        // The bean's JSON from helper.toJson is encrypted by
                        // RsaCipher.encryptAndVerify; a missing profile field throws before this
                        // and the flow ends with only a printed stack trace.
                        rsaBody.setGambling(RsaCipher.encryptAndVerify(LoginActivity.this, helper.toJson(tripartiteLoginBean)));
                        tripartiteLogin(rsaBody);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void onError(UiError uiError) {
                    updateLoadingState(View.GONE, true);
                    Toast.makeText(LoginActivity.this.getApplicationContext(), "登录失败，请您检查网络状况", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onCancel() {
                    updateLoadingState(View.GONE, true);
                    Toast.makeText(LoginActivity.this.getApplicationContext(), "取消登录", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onWarning(int i) {
                    updateLoadingState(View.GONE, true);
                    Toast.makeText(LoginActivity.this.getApplicationContext(), "登录预警", Toast.LENGTH_SHORT).show();
                }
            });
        }

        @Override
        public void onError(UiError uiError) {
            // Each failure or cancel path here and in the inner listener hides the loading state
            // and shows a toast.
            updateLoadingState(View.GONE, true);
            Toast.makeText(LoginActivity.this.getApplicationContext(), "登录失败，请您检查网络状况", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel() {
            updateLoadingState(View.GONE, true);
            Toast.makeText(LoginActivity.this.getApplicationContext(), "取消登录", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onWarning(int i) {
            updateLoadingState(View.GONE, true);
            Toast.makeText(LoginActivity.this.getApplicationContext(), "登录预警", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Reads the TAG extra from getIntent(); onResume then uses the value to fill the form.
        userInformation = (UserInformationBean) getIntent().getSerializableExtra("TAG");

    }

    @Override
    public void onResume() {
        super.onResume();
        // Always restores the screen, so a flow still pending when the user left for QQ, WeChat or
        // another screen doesn't leave it blocked on return.
        updateLoadingState(View.GONE, true);
        // When present, these values overwrite what loadData put in the fields.
        if (userInformation != null) {
            String contactInformation = userInformation.getContactinformation();
            String password2 = userInformation.getPassword();
            if (!TextUtils.isEmpty(contactInformation)) {
                binding.metTelephone.setText(contactInformation);
                binding.metTelephone.setSelection(contactInformation.length());
            }
            if (!TextUtils.isEmpty(password2)) {
                binding.metPassword.setText(password2);
                binding.metPassword.setSelection(password2.length());
            } else {
                binding.metPassword.setText("");
            }
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // PermissionHelper gets the result first; then the result is passed on to the QQ SDK.
        PermissionHelper.getInstance().requestNextSpecial(this);
        super.onActivityResult(requestCode, resultCode, intent);
        // Routes QQ login results to qqListener, which is null if the QQ button was never pressed.
        Tencent.onActivityResultData(requestCode, resultCode, intent, qqListener);
        // For request code 10100 with result code 11101 the SDK data is also passed to
        // handleResultData.
        if (requestCode == 10100) {
            if (resultCode == 11101) {
                Tencent.handleResultData(intent, qqListener);
            }
        }

    }

    @Override
    public void onDestroy() {
        // The Sonic session is destroyed before the WebView, and the field is cleared so later
        // checks see null.
        if (null != sonicSession) {
            sonicSession.destroy();
            sonicSession = null;
        }
        binding.wvWeb.clearCache(true);
        binding.wvWeb.destroy();
        super.onDestroy();
        if (org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this)) {
            // removeAllStickyEvents clears every sticky event on the default bus, not only
            // CodeLabel, before unregistering.
            org.greenrobot.eventbus.EventBus.getDefault().removeAllStickyEvents();
            org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        }

    }

    /**
     * Sticky, so a CodeLabel posted before this activity registered is still delivered, on the
     * main thread. Only code 1 starts a login; any other code just hides the loading state.
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void event(CodeLabel codeLabel) {
        updateLoadingState(View.GONE, true);
        if (codeLabel.getCode() == 1) {
            SpUtils.put("TENCENT_TYPE", "WECHAT_OK");
            // WECHAT_DATA is read from SpUtils; the empty default means no data, and then nothing
            // further happens.
            String wechatData = SpUtils.get("WECHAT_DATA", "");
            SpUtils.put("WECHAT_MESSAGEEVENT", codeLabel.getLabel());
            TraceLogger.log(wechatData);
            if (!"".equals(wechatData)) {
                JSONObject jsonData;
                try {
                    jsonData = new JSONObject(wechatData);
                    String openid = jsonData.getString("openid");
                    String nickname = jsonData.getString("nickname");
                    String sex = jsonData.getString("sex");
                    String city = jsonData.getString("city");
                    String province = jsonData.getString("province");
                    String headimg = jsonData.getString("headimgurl");
                    String unionid = jsonData.getString("unionid");
                    //构建上传信息
                    tripartiteLoginBean = new TripartitleLoginBean();
                    // The event label serves as the access token, and is also saved under
                    // WECHAT_MESSAGEEVENT above.
                    tripartiteLoginBean.setAccessToken(codeLabel.getLabel());
                    tripartiteLoginBean.setOpenid(openid);
                    tripartiteLoginBean.setUnionid(unionid);
                    // WeChat logins are sent as type 4, QQ logins as type 5.
                    tripartiteLoginBean.setType(4);
                    tripartiteLoginBean.setNickname(nickname);
                    // sex "1" maps to 男 and "2" to 女; any other value leaves gender unset.
                    if (sex.equals("1")) {
                        tripartiteLoginBean.setGender("男");
                    } else if (sex.equals("2")) {
                        tripartiteLoginBean.setGender("女");
                    }
                    tripartiteLoginBean.setHeadimg(headimg);
                    // City and province are sent as empty strings for WeChat.
                    tripartiteLoginBean.setCity("");
                    tripartiteLoginBean.setProvince("");

                    GamblingRSABody rsaBody = new GamblingRSABody();
                    // Same encryption step as the QQ path; a missing JSON key aborts before this
                    // with only a printed stack trace.
                    rsaBody.setGambling(RsaCipher.encryptAndVerify(LoginActivity.this, helper.toJson(tripartiteLoginBean)));
                    tripartiteLogin(rsaBody);


                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
