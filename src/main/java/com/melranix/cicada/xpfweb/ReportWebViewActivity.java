/*
 * Shows a report page whose address comes in the msg extra, with title text and left-title mode
 * taken from the title and isLeft extras. Addresses containing reportDetailsNew reuse a WebView
 * taken from AppConfig; any other address gets a new AppH5WebView. Either view is added to the
 * llWebview container at full size. finish detaches the view and, for the reused case, calls
 * AppConfig.createWebView. JsJavaBridge, registered as $App, calls back into the public title,
 * status-bar and navigation methods.
 */
package com.melranix.cicada.xpfweb;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import com.ixravia.zenlibrary.base.BaseActivity;
import com.blankj.utilcode.util.ToastUtils;
import com.melranix.cicada.R;
import com.gyf.immersionbar.ImmersionBar;

import app.report.DataCache;
import app.config.AppConfig;
import app.listener.NetworkUtils2;
import app.ui.binding2.ActivityReportWebViewBinding;
import app.common.lib.util.EventTracker;
import app.common.lib.util.ResUtils;
import app.module.main.web.UrlInterceptor;

/**
 * "title": 标题
 * "isLeft": 是否显示左侧标题
 * "msg": 页面地址
 */
public class ReportWebViewActivity extends BaseActivity implements H5WebView.WebViewListener {


    public ActivityReportWebViewBinding binding;
    public String url;
    /**
     * Set from the isLeft extra; when true the tvSub view replaces the centered title.
     */
    public boolean isLeftTitle = false;
    public JsJavaBridge jsBridge;
    /**
     * Becomes true after the first finished load and never resets. onPageError uses it to ignore
     * offline errors once a page has been shown.
     */
    public boolean pageLoaded = false;
    public AppH5WebView webView;

    private void onCloseClick(View view) {
        finish();
    }

    private void onRetryClick(View view) {


        // An offline retry only shows a toast; the empty state stays visible.
        if (!NetworkUtils2.isConnected(this)) {
            ToastUtils.make().show("请检查网络连接，然后重试");
        } else {
            webView.loadUrl(url);
            binding.svProgress.setVisibility(View.VISIBLE);
            binding.ilEmty.getRoot().setVisibility(View.GONE);
        }
    }

    @Override
    public void initIntentData() {

    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void onDestroy() {
        if (jsBridge != null) {
            // jsBridge is null only if the screen is destroyed before initView has run.
            jsBridge.release();
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    public AppH5WebView getWebView() {
        return webView;
    }


    /**
     * setTitleBarText writes the same text to titleText and tvSub, so switching to this mode keeps
     * the current title.
     */
    public void showLeftTitleBar() {
        binding.llTitle.titleText.setVisibility(View.GONE);
        binding.llTitle.tvSub.setVisibility(View.VISIBLE);
    }

    public void setStatusBar(String color) {
        EventTracker.log("--------setStutsBar");
    }

    public void setTitleBarText(String text) {
        binding.llTitle.llContainer.setVisibility(View.VISIBLE);
        // Empty text leaves the previous title in place, but the bar is still made visible.
        if (!ResUtils.isEmpty(text)) {
            binding.llTitle.titleText.setText(text);
            binding.llTitle.tvSub.setText(text);
        }
    }

    public void setTitleBarBackground(String color) {
        // Expects a string Color.parseColor accepts, such as "#FFFFFF"; anything else makes it
        // throw IllegalArgumentException.
        binding.llTitle.llContainer.setBackgroundColor(Color.parseColor(color));
    }

    public void handleNavigation(String data) {

        // Expects fields joined by "-&&": at least four parts, with "next" first, then route,
        // params and method. For example "next-&&r/a-&&7-&&get" opens route r/a with params "7/"
        // and method get; any other input is ignored.
        if (data.indexOf("-&&") != -1) {
            String[] regxArr = data.split("-&&");
            if (regxArr.length > 3)
                if (regxArr[0].equals("next")) {
                    String route = regxArr[1];
                    String params = regxArr[2];
                    String method = regxArr[3];
                    DataCache.openReport("data", method, route, params + "/",
                            false);
                }
        }

    }

    @Override
    public void onPageFinished(WebView view) {
        binding.svProgress.setVisibility(View.GONE);
        pageLoaded = true;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        return UrlInterceptor.shouldOverrideUrl(this, view, request);
    }

    @Override
    public void onPageError(WebView view) {
        // Offline after a page has loaded, the error is ignored so the loaded content stays on
        // screen. In every other case the empty state appears.
        if (!NetworkUtils2.isConnected(this) && pageLoaded) return;
        binding.svProgress.setVisibility(View.GONE);
        binding.ilEmty.getRoot().setVisibility(View.VISIBLE);
        // Skips the load when the bundled 404 page is already showing, so an error raised by that
        // page does not start the same load again.
        if (!webView.getUrl().equals("file:///android_asset/404page/404page.html")) {
            webView.loadUrl("file:///android_asset/404page/404page.html");
        }
    }

    @Override
    public void loadData() {
    }

    @Override
    public void initView() {
        binding = ActivityReportWebViewBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());

        ImmersionBar.with(this)
                .navigationBarColor(R.color.white)
                .navigationBarDarkIcon(true)
                .statusBarDarkFont(true)
                .titleBar(binding.llTitle.llContainer)
                .init();
        binding.llTitle.iconSecond.setVisibility(View.INVISIBLE);
        String title = getIntent().getStringExtra("title");
        isLeftTitle = getIntent().getBooleanExtra("isLeft", false);
        if (isLeftTitle)
            showLeftTitleBar();
        setTitleBarText(ResUtils.isEmpty(title) ? "" : title);
        url = getIntent().getStringExtra("msg");
        EventTracker.log(url);
        binding.ilEmty.messageText.setText(R.string.str_no_net);
        // The shared view is used only for reportDetailsNew addresses, matching the replacement
        // step in finish.
        webView = url.contains("reportDetailsNew") ? AppConfig.getH5WebView() : new AppH5WebView(this);
        webView.setWebViewListener(this);
        webView.getH5JsApi().setActivity(this);
        webView.setLifecycleOwner(this);
        webView.loadUrl(url);
        // Kept in a field so onDestroy can call release on it.
        jsBridge = new JsJavaBridge(webView, this);
        webView.addJavascriptInterface(jsBridge, "$App");
        binding.svProgress.setVisibility(View.VISIBLE);


        // addView gives the view layout params, which are then set to fill the container;
        // getLayoutParams would have nothing to edit before this call.
        binding.llWebview.addView(webView);
        ViewGroup.LayoutParams params = webView.getLayoutParams();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        webView.setLayoutParams(params);

    }

    @Override
    public void setListeners() {
        binding.llTitle.iconFirst.setOnClickListener(this::onCloseClick);
        binding.ilEmty.retryButton.setOnClickListener(this::onRetryClick);

    }

    @Override
    public void finish() {
        // Calls the page's upLogUmTime('-1') while the view is still attached.
        webView.runJavascript("javascript:upLogUmTime('-1')");
        // A view that still has a parent cannot be added to another container, so detaching here
        // lets the shared WebView be attached again later.
        binding.llWebview.removeAllViews();
        if (url.contains("reportDetailsNew"))
            AppConfig.createWebView(AppConfig.getApplication());

        // Result code 100 goes back to whichever screen started this one for a result.
        setResult(100);
        super.finish();
    }


}
