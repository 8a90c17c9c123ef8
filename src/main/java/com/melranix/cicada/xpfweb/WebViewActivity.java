/*
 * Plain web screen: loads the msg extra into the layout's web view and shows a spinner until
 * onPageFinished or onPageError. It exposes JsJavaBridge as $App so a page can color the
 * statusLayout strip through setStatusBar. Tapping the empty state after an error reloads the same
 * url.
 */
package com.melranix.cicada.xpfweb;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import com.ixravia.zenlibrary.base.BaseActivity;
import com.melranix.cicada.R;
import com.gyf.immersionbar.ImmersionBar;

import app.ui.binding2.WebViewBinding;
import app.common.lib.util.EventTracker;
import app.module.main.web.UrlInterceptor;

/**
 * "msg": 页面地址
 */
public class WebViewActivity extends BaseActivity implements H5WebView.WebViewListener {


    public WebViewBinding binding;
    public String url;


    private void reloadPage(View view) {
        // Retries the stored url without checking the network first.
        binding.webView.loadUrl(url);
        binding.progress.setVisibility(View.VISIBLE);
        binding.emptyState.getRoot().setVisibility(View.GONE);
    }

    public void setStatusBar(String color) {
        EventTracker.log("--------setStutsBar");
        // Reached from JsJavaBridge.showStutsBar on the main thread. The color must be a string
        // Color.parseColor accepts, such as "#1A2B3C", or it throws.
        binding.statusLayout.setVisibility(View.VISIBLE);
        binding.statusLayout.setBackgroundColor(Color.parseColor(color));
    }

    @Override
    public void initIntentData() {
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void onPageFinished(WebView view) {
        binding.progress.setVisibility(View.GONE);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        return UrlInterceptor.shouldOverrideUrl(this, view, request);
    }


    @Override
    public void onPageError(WebView view) {
        binding.progress.setVisibility(View.GONE);
        // Unlike ReportWebViewActivity, every error shows the empty state, even offline after a
        // successful load.
        binding.emptyState.getRoot().setVisibility(View.VISIBLE);
    }

    @Override
    public void loadData() {
    }

    @Override
    public void initView() {
        binding = WebViewBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());

        // No title-bar view is passed here, unlike the other two screens; statusLayout appears
        // only when a page asks for it.
        ImmersionBar.with(this)
                .navigationBarColor(R.color.white)
                .navigationBarDarkIcon(true)
                .statusBarDarkFont(true)
                .init();
        binding.webView.setWebViewListener(this);
        binding.webView.getH5JsApi().setActivity(this);
        binding.webView.setLifecycleOwner(this);
        url = getIntent().getStringExtra("msg");

        EventTracker.log(url);
        binding.emptyState.tvNullData.setText(R.string.str_no_net);
        binding.webView.loadUrl(url);
        binding.webView.addJavascriptInterface(new JsJavaBridge(binding.webView, this), "$App");
        binding.progress.setVisibility(View.VISIBLE);


    }

    @Override
    public void setListeners() {
        binding.emptyState.getRoot().setOnClickListener(this::reloadPage);

    }


}
