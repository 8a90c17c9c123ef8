/*
 * Hosts a web questionnaire page whose address is built from the configured server, or a fixed
 * fallback host, plus the stored user's uid. A spinner shows until onPageFinished or onPageError
 * hides it. The title-bar back arrow is rebound as the page state changes. setListeners makes it
 * close the screen, onPageFinished makes it ask the page through runBackupScript, and onPageError
 * makes it exit directly. The hardware back key always goes through runBackupScript, so the page
 * decides whether the screen closes.
 */
package com.melranix.cicada.xpfweb;

import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import com.ixravia.zenlibrary.base.BaseActivity;
import com.melranix.cicada.R;
import com.melranix.cicada.dao.bean.UserInformationBean;
import com.gyf.immersionbar.ImmersionBar;

import app.config.AppConfig;
import app.storage.prefs.SpUtils;
import app.ui.binding2.ActivityGaugeWebBinding;
import app.common.lib.util.EventTracker;
import app.module.main.web.UrlInterceptor;

public class GaugeWebActivity extends BaseActivity implements H5WebView.WebViewListener {

    public ActivityGaugeWebBinding binding;
    /**
     * Built once in initView and reused by onReloadClick, so a retry loads the same address and
     * uid.
     */
    public String url;


    private void onCloseClick(View view) {
        finish();
    }

    /**
     * Bound to the empty-state view. It reloads the original url, shows the spinner and hides the
     * error view, so the next onPageFinished or onPageError decides what shows.
     */
    private void onReloadClick(View view) {
        binding.h5Webview.loadUrl(url);
        binding.svProgress.setVisibility(View.VISIBLE);
        binding.ilEmty.getRoot().setVisibility(View.GONE);
    }

    private void onBackClick(View view) {
        runBackupScript();
    }

    private void onExitClick(View view) {
        finish();
    }

    /**
     * Asks the page to handle a back step through backup('e'). evaluateJavascript hands back the
     * script result JSON-encoded, so a function that is missing or returns nothing arrives as
     * "null". The activity finishes only when the answer is null, "null" or ends in -1; any other
     * answer leaves the screen open so the page can navigate itself.
     */
    public final void runBackupScript() {
        binding.h5Webview.evaluateJavascript("javascript:backup('e')", new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
                // For example, a page returning -1 gives "-1" and closes the screen, while
                // returning 0 gives "0" and keeps it open.
                if (value == null || value.endsWith("null") || value.endsWith("-1")) {
                    finish();
                }

                // Logged whether or not finish was called.
                EventTracker.log("-------------", value);
            }
        });
    }


    @Override
    public void initIntentData() {
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void onPageFinished(WebView view) {
        binding.svProgress.setVisibility(View.GONE);
        // Once a page has loaded, the back arrow stops closing the screen directly and lets the
        // page answer through runBackupScript.
        binding.llTitleBar.leftIcon.setOnClickListener(this::onBackClick);

    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        return UrlInterceptor.shouldOverrideUrl(this,view,request);
    }

    @Override
    public void onPageError(WebView view) {
        binding.svProgress.setVisibility(View.GONE);
        binding.ilEmty.getRoot().setVisibility(View.VISIBLE);
        // After a failed load the back arrow is rebound to finish at once. A later successful
        // reload switches it back in onPageFinished.
        binding.llTitleBar.leftIcon.setOnClickListener(this::onExitClick);
    }

    @Override
    public void loadData() {
    }

    @Override
    public void initView() {
        binding = ActivityGaugeWebBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
        ImmersionBar.with(this)
                .navigationBarColor(R.color.white)
                .navigationBarDarkIcon(true)
                .statusBarDarkFont(true)
                .titleBar(binding.llTitleBar.titleBar)
                .init();
        binding.llTitleBar.titleText.setText(getResources().getString(R.string.sleep_scale));
        binding.llTitleBar.rightIcon.setVisibility(View.INVISIBLE);

        binding.h5Webview.setWebViewListener(this);
        binding.h5Webview.getH5JsApi().setActivity(this);
        binding.h5Webview.setLifecycleOwner(this);

        // The configured server base plus "gauge/" is used when one is set, otherwise the fixed
        // fallback host. The hash route always carries id=2 and the uid of the stored user.
        // SpUtils gets a fresh UserInformationBean as its default, so with no stored user the uid
        // comes from that new bean.
        url = (AppConfig.getServerSetting() != null ? AppConfig.getServerSetting() + "gauge/" : "http://203.0.113.10:8092/") + "#/?id=2&uid=" + SpUtils.get("USER_INFORMATION", new UserInformationBean()).getUid();
        EventTracker.log(url);
        binding.ilEmty.tvNullData.setText(R.string.str_no_net);
        binding.h5Webview.loadUrl(url);
        // Exposes the bridge to the page's scripts under the name $App.
        binding.h5Webview.addJavascriptInterface(new JsJavaBridge(binding.h5Webview, this), "$App");
        binding.svProgress.setVisibility(View.VISIBLE);
    }

    @Override
    public void setListeners() {
        // Initial binding: until a page finishes loading, the back arrow just closes the screen.
        // onPageFinished and onPageError replace this listener later.
        binding.llTitleBar.leftIcon.setOnClickListener(this::onCloseClick);
        // Tapping anywhere on the empty-state view retries the load.
        binding.ilEmty.getRoot().setOnClickListener(this::onReloadClick);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is always consumed here and handed to the page script, even before the page
        // has loaded or after an error. Whether the screen closes depends on runBackupScript's
        // null or -1 check.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            runBackupScript();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
