/*
 * Shows one knowledge-school article together with a short list of related articles. loadData
 * reads the selected item stored under "KNOWLEAGE_ITEM_INFO" and calls loadKnowledgeContent. That
 * fetches the article, wraps its HTML in a new web view, fills the header and praise icon, and
 * then calls loadHotDetails unless sourceTag is 1. Tapping a related item overwrites the stored
 * item and opens another instance with TAG 1. The fields customView, customViewContainer and
 * customViewCallback hold embedded-video fullscreen state, which is shared by enterFullscreen,
 * exitFullscreen and onKeyUp.
 */
package com.melranix.cicada.activity;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.ixravia.zenlibrary.base.BaseActivity;
import com.melranix.cicada.R;
import com.melranix.cicada.dao.bean.CicadaResponse;
import com.melranix.cicada.dao.bean.UserInformationBean;
import com.melranix.cicada.dao.bean.zenKnowledge.KnowledgeSchoolContentBean;
import com.melranix.cicada.dao.bean.zenKnowledge.KnowledgeSchoolHotDetailsBean;
import com.melranix.cicada.dao.bean.zenKnowledge.KnowledgeSchoolIndexBean;
import com.melranix.cicada.dao.retrofit.CicadaCallBack;
import com.melranix.cicada.xpfweb.AppH5WebView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import app.core.DisplayUtils;

import app.core.TraceLogger;
import app.listener.ShortCountFormatter;
import app.config.AppConfig;
import app.media.DebouncedItemClickListener;
import app.ui.binding2.ActivityZenKnowledgeExplainBinding;
import adapter.ImmersionBarUtils;
import adapter.KnowledgeExplainAdapter;
import api.CicadaServiceFactory;
import app.storage.prefs.SpUtils;
import com.zzhoujay.richtext.RichText;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class ZenKnowledgeExplainActivity extends BaseActivity {

    public ActivityZenKnowledgeExplainBinding binding;
    public KnowledgeExplainAdapter adapter;
    /**
     * Only sent as the page number of the related-list request; nothing here changes it from 1.
     */
    public int page = 1;
    /**
     * Holds 0 or 1, copied from the stored item in loadData and sent with the content request.
     */
    public int isEnd = 0;
    /**
     * Set from the content response and sent by submitTopicUsedForMe; it stays 0 until content has
     * loaded.
     */
    public int topicId;
    /**
     * Holds 0 or 1 for the praise icon; the content response sets it and each tap flips it.
     */
    public int praised = 0;
    public int sourceTag = 0;//1 when opened from the related list of another explain page

    /**
     * A fresh instance is created on every successful content load, and it is null before the
     * first one, so onKeyUp checks for null.
     */
    public AppH5WebView webView;
    /**
     * A non-null value means fullscreen video is showing; enterFullscreen and exitFullscreen use
     * it as the mode flag.
     */
    public View customView;
    public FrameLayout customViewContainer;
    public WebChromeClient.CustomViewCallback customViewCallback;
    /**
     * One shared match-parent params object, used both for the video inside its container and for
     * the container inside the decor view.
     */
    public static final FrameLayout.LayoutParams FULL_SCREEN_LAYOUT_PARAMS = new FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
    );

    @Override
    public void initIntentData() {

    }

    @Override
    public void loadData() {

        // Expects an item to have been stored under this key before the activity opens, as the
        // related-item click does.
        KnowledgeSchoolIndexBean bean = (KnowledgeSchoolIndexBean) SpUtils.get("KNOWLEAGE_ITEM_INFO");

        TraceLogger.log("KnowledgeSchoolIndexBean:"+bean.getId()+"--"+bean.getIs_end()+"--"+bean.getType());

        // Any nonzero is_end maps to 1; for example, 2 becomes 1.
        if(bean.getIs_end()==0)isEnd=0;
        else {

            isEnd=1;

        }
        loadKnowledgeContent();
    }

    @Override
    public void initView() {
        binding = ActivityZenKnowledgeExplainBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
        ImmersionBarUtils.initTitleBar(this, binding.toolbar);
        ImmersionBar.with(this)
                .navigationBarColor(R.color.white)
                .navigationBarDarkIcon(true)//这个可以设置导航栏上的图标是不是深色
                .statusBarDarkFont(true)
                .titleBar(binding.toolbar)
                .init();
        // Prepares the RichText cache; onDestroy releases it with RichText.clear.
        RichText.initCacheDir(this);
        // The adapter starts empty; loadHotDetails fills it.
        adapter = new KnowledgeExplainAdapter(R.layout.item_rv_zen_knowledge_explain, new ArrayList<>());
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        binding.rvZenKnowledgeExplainQuestion.setLayoutManager(layoutManager);
        binding.rvZenKnowledgeExplainQuestion.setAdapter(adapter);
        setSupportActionBar(binding.toolbar);
        // An empty title keeps the collapsing toolbar blank while the separate title view is
        // shown.
        binding.collapsingToolbar.setTitle("");

    }

    @Override
    public void setListeners() {
        binding.toolbar.setNavigationOnClickListener(this::onNavigationClick);
        binding.llZenKnowledgeExplainHelp.setOnClickListener(this::onPraiseClick);
        adapter.setOnItemClickListener(new DebouncedItemClickListener() {
            @Override
            public void onDebouncedClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Qualified with the class name because the callback parameter named adapter
                // shadows the field.
                List<KnowledgeSchoolHotDetailsBean> datas = ZenKnowledgeExplainActivity.this.adapter.getData();

                // The new item carries only the id, which is what loadKnowledgeContent needs for
                // its request.
                KnowledgeSchoolIndexBean bean = new KnowledgeSchoolIndexBean();

                bean.setId(datas.get(position).getId());

                SpUtils.put("KNOWLEAGE_ITEM_INFO", bean);

                // TAG 1 makes the opened page skip its own related list, so the chain goes only
                // one level deep.
                openActivityWithExtra(ZenKnowledgeExplainActivity.class, "TAG", 1);

            }
        });

    }

    /**
     * The icon flips at once, before any reply; the request sends only uid and topicId, not the
     * new praised value.
     */
    private void onPraiseClick(View v) {
        if (praised == 0) {
            praised = 1;
            binding.ivZenKnowledgeExplain.setImageResource(R.mipmap.ic_zen_knowledge_priase);
        } else {
            praised = 0;
            binding.ivZenKnowledgeExplain.setImageResource(R.mipmap.ic_zen_knowledge_unpriase);
        }
        submitTopicUsedForMe();

    }

    private void onNavigationClick(View v) {
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with RichText.initCacheDir in initView.
        RichText.clear(this);

    }

    @Override
    public void initPresenter() {
        setNetworkTip(getResources().getString(R.string.knowledge_school), true);
        try {
            // getExtras() returns null when the intent has no extras; the catch then leaves
            // sourceTag at 0.
            sourceTag = getIntent().getExtras().getInt("TAG", 0);
        }catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Needs binding from initView and sourceTag from initPresenter to be set before the response
     * arrives.
     */
    public final void loadKnowledgeContent() {
        binding.svProgress.setVisibility(View.VISIBLE);
        // Falls back to an empty user bean when no user is stored; the token for the header is
        // looked up again below.
        UserInformationBean userInformationBean = SpUtils.getOrDefault("USER_INFORMATION", new UserInformationBean());
        KnowledgeSchoolIndexBean indexBean = (KnowledgeSchoolIndexBean) SpUtils.get("KNOWLEAGE_ITEM_INFO");
        CicadaServiceFactory.createCicadaProtocol().getKnowLegdeSchoolContent("Bearer " + SpUtils.getOrDefault("USER_INFORMATION", new UserInformationBean()).getToken(), userInformationBean.getUid(), indexBean.getId(), isEnd).enqueue(new CicadaCallBack<CicadaResponse<KnowledgeSchoolContentBean>>() {
            @Override
            public void onSuccess(Call<CicadaResponse<KnowledgeSchoolContentBean>> call, Response<CicadaResponse<KnowledgeSchoolContentBean>> response) {
                KnowledgeSchoolContentBean knowledgeSchoolContentBean = response.body().getResponsedata();
                if (knowledgeSchoolContentBean != null) {
                    String content = knowledgeSchoolContentBean.getText();
                    // Adds inline max-width to every image tag so images scale down to the page
                    // width; for example, "<img src=a>" becomes "<img style='max-width: 100%;'
                    // src=a>".
                    content = content.replace("<img", "<img style='max-width: 100%;'");
                    // Wraps the fragment in a full document with no-cache meta tags and a viewport
                    // fixed at 0.8 scale with zoom off.
                    String html = "<html>" +
                            "<head>" +
                            "<title>欢迎您</title>" +
                            "<meta charset=\"utf-8\">" +
                            "<meta http-equiv=\"Pragma\" content=\"no-cache\" />" +
                            "<meta http-equiv=\"Expires\" content=\"0\" />" +
                            "<meta http-equiv=\"Cache-Control\" content=\"no-cache, no-store, must-revalidate\" />" +
                            "<meta name=\"viewport\" content=\"width=device-width, initial-scale=0.8," +
                            "minimum-scale=0.8, maximum-scale=0.8, user-scalable=no\">" +
                            "</head>" +
                            "<body>" +
                            content +
                            "</body>" +
                            "</html>";
                    webView=new AppH5WebView(ZenKnowledgeExplainActivity.this);
                    // Only content that embeds that player gets JavaScript and the
                    // fullscreen-capable chrome client; other pages keep the web view's own setup.
                    if(content.contains("player.bilibili.com")) {
                        initWebViewOf(webView);
                    }

                    webView.loadHtml(html);
                    // Clears the previous web view so a reload doesn't stack pages.
                    binding.llWeb.removeAllViews();

                    binding.llWeb.addView(webView);

                    topicId = knowledgeSchoolContentBean.getId();
                    binding.tvZenKnowledgeExplainTitle.setText(knowledgeSchoolContentBean.getTitle());
                    binding.tvZenKnowledgeExplainTitle1.setText(knowledgeSchoolContentBean.getTitle());
                    binding.tvZenKnowledgeExplainAuther.setText(knowledgeSchoolContentBean.getAuther() + "\t" + knowledgeSchoolContentBean.getCreate_time());
                    binding.tvZenKnowledgeExplainRead.setText("阅读\t" + ShortCountFormatter.formatWan(knowledgeSchoolContentBean.getRead_times()));
                    praised = knowledgeSchoolContentBean.getIs_used_for_me();
                    if (praised == 0) {
                        binding.ivZenKnowledgeExplain.setImageResource(R.mipmap.ic_zen_knowledge_unpriase);
                    } else {
                        binding.ivZenKnowledgeExplain.setImageResource(R.mipmap.ic_zen_knowledge_priase);
                    }
                    // From the related list, the related card is hidden and the spinner stopped
                    // here, because loadHotDetails, which would stop it, is not called.
                    if(sourceTag == 1){ //opened from the related list: no related list here
                        binding.svProgress.setVisibility(View.GONE);
                        binding.cvZenKnowledgeExplain.setVisibility(View.GONE);
                    }
                    else loadHotDetails();
                    // Decides title placement by offset; for example, with a scroll range of 300,
                    // offset 0 shows the big title, -300 puts the title in the toolbar, and -150
                    // hides both.
                    binding.appBar.addOnOffsetChangedListener((appBarLayout,verticalOffset)->{
                        if (verticalOffset == 0) { //expanded: show the title view
                            binding.collapsingToolbar.setTitle("");
                            binding.tvZenKnowledgeExplainTitle.setVisibility(View.VISIBLE);

                        } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) { //collapsed: title in the toolbar
                            // Sets the toolbar's own title, not the collapsing toolbar's, which
                            // stays empty.
                            binding.toolbar.setTitle(knowledgeSchoolContentBean.getTitle());
                            binding.tvZenKnowledgeExplainTitle.setVisibility(View.INVISIBLE);

                        } else { //in between: hide the title view
                            binding.tvZenKnowledgeExplainTitle.setVisibility(View.INVISIBLE);

                            binding.collapsingToolbar.setTitle("");

                        }

                    });

                } else {
                    // With no content, the related list still loads, even when sourceTag is 1.
                    loadHotDetails();
                    binding.svProgress.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFail(Throwable throwable) {
                binding.svProgress.setVisibility(View.GONE);

                // Failures are told apart by message text: this one prompts a new login, the
                // no-network message is shown to nobody, and any other message is posted.
                if(throwable.getMessage().equals("LOGGED_ON_OTHER_DEVICE")) {
                    showLoginDialog(LoginActivity.class);
                } else if(!throwable.getMessage().equals("暂无网络连接")) {
                    postMessage(throwable.getMessage());
                }
            }
        });
    }

    public final void initWebViewOf(AppH5WebView webView){

        WebChromeClient mWebChromeClient = new WebChromeClient();

        //声明websetting
        final WebSettings webSettings = webView.getSettings();
        //允许脚本
        webSettings.setJavaScriptEnabled(true);
        //自适应屏幕
        webSettings.setUseWideViewPort(true);
        // The settings below apply only to pages that contain the player.
        webSettings.setAllowFileAccess(true); //设置可以访问文件
        webSettings.setSupportZoom(true); //支持缩放
        webSettings.setLoadWithOverviewMode(true); //缩放至屏幕大小
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE); //关闭webview中缓存
        webView.setWebChromeClient(mWebChromeClient);
         // Returning true means the web view neither loads the clicked URL nor passes it to
         // another app, so link taps inside the page do nothing.
         webView.setWebViewClient(new WebViewClient() {
             @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                 return true;
             }
         });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public View getVideoLoadingProgressView() {
                // An empty full-size frame is shown as the loading view while video starts.
                FrameLayout frameLayout = new FrameLayout(ZenKnowledgeExplainActivity.this);
                frameLayout.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                return frameLayout;
            }
            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                // Moves the video into the decor-view container first, then locks landscape.
                enterFullscreen(view, callback);
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
            @Override
            public void onHideCustomView() {//退出全屏
                ZenKnowledgeExplainActivity.this.exitFullscreen();
                // Restores the layout, then locks portrait.
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        });
    }
    /**
     * A black container with 30dp right padding; returning true from onTouchEvent stops touches
     * that children leave unhandled from reaching views beneath it in the decor view.
     */
    public static class FullscreenVideoContainer extends FrameLayout {
        public FullscreenVideoContainer(Context context) {
            super(context);
            setBackgroundColor(context.getResources().getColor(android.R.color.black));
            setPadding(0, 0, DisplayUtils.dp2px(AppConfig.getApplication(), 30.0F), 0);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            return true;
        }
    }

    /**
     * Requests page 1 with a size of 20 but keeps at most the first three results.
     */
    public final void loadHotDetails() {
        binding.svProgress.setVisibility(View.VISIBLE);
        CicadaServiceFactory.createCicadaProtocol().getKnowLegdeSchoolHotDetails("Bearer " + SpUtils.getOrDefault("USER_INFORMATION", new UserInformationBean()).getToken(), page, 20).enqueue(new CicadaCallBack<CicadaResponse<ArrayList<KnowledgeSchoolHotDetailsBean>>>() {
            @Override
            public void onSuccess(Call<CicadaResponse<ArrayList<KnowledgeSchoolHotDetailsBean>>> call, Response<CicadaResponse<ArrayList<KnowledgeSchoolHotDetailsBean>>> response) {
                binding.svProgress.setVisibility(View.GONE);
                ArrayList<KnowledgeSchoolHotDetailsBean> hotDetailsBeans=response.body().getResponsedata();
                // With three or more results, the first three replace the list; with one or two,
                // the list is cleared and left empty; with none, it is left unchanged.
                if(hotDetailsBeans.size()>0){
                        List<KnowledgeSchoolHotDetailsBean> arrKW=adapter.getData();
                        arrKW.clear();
                        if(hotDetailsBeans.size()>=3) {
                            for (int i = 0; i < 3; i++)
                                arrKW.add(hotDetailsBeans.get(i));
                        }
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFail(Throwable throwable) {
                binding.svProgress.setVisibility(View.GONE);
                if(throwable.getMessage().equals("LOGGED_ON_OTHER_DEVICE")) {
                    showLoginDialog(LoginActivity.class);
                } else if(!throwable.getMessage().equals("暂无网络连接")) {
                    postMessage(throwable.getMessage());
                }
            }
        });
    }

    /**
     * 退出全屏播放
     */
    public final void exitFullscreen() {

        // Does nothing unless a fullscreen view is showing, so repeated back presses are harmless.
        if (customView == null) {
            return;
        }

        // true clears FLAG_FULLSCREEN, bringing the status bar back.
        setFullscreenFlag(true);

        FrameLayout decorView = (FrameLayout) getWindow().getDecorView();
        // Removing the container also takes the video view off screen.
        decorView.removeView(customViewContainer);
        customViewContainer = null;

        customView = null;
        // Tells the web view its custom view is gone, after the local state is cleared, so that a
        // new fullscreen request is accepted.
        customViewCallback.onCustomViewHidden();
        webView.setVisibility(View.VISIBLE);
    }

    /**
     * 播放全屏
     * @param view              视频播放控件
     * @param callback          WebChromeClient 回调
     */
    public final void enterFullscreen(View view, WebChromeClient.CustomViewCallback callback) {

        // 已经是全屏模式时拒绝新的全屏请求
        if (customView != null) {
            // A second request is declined by telling the web view its view was hidden right away.
            callback.onCustomViewHidden();
            return;
        }

        setFullscreenFlag(false);

        FrameLayout decorView = (FrameLayout) getWindow().getDecorView();
        // The container goes straight onto the decor view, so it covers the whole window, toolbar
        // included.
        customViewContainer = new FullscreenVideoContainer(this);
        customViewContainer.addView(view, FULL_SCREEN_LAYOUT_PARAMS);
        decorView.addView(customViewContainer, FULL_SCREEN_LAYOUT_PARAMS);
        // Setting this marks fullscreen mode for exitFullscreen and onKeyUp.
        customView = view;

        customViewCallback = callback;
    }

    /**
     * 隐藏或恢复状态栏
     * @param visible 是否显示状态栏
     */
    public final void setFullscreenFlag(boolean visible) {
        // With FLAG_FULLSCREEN as the mask, only that bit changes: visible clears it and hidden
        // sets it.
        int flags = visible ? 0 : WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().setFlags(flags, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    public final void submitTopicUsedForMe() {
        CicadaServiceFactory.createCicadaProtocol().setTopicUsedForMe("Bearer " + SpUtils.getOrDefault("USER_INFORMATION", new UserInformationBean()).getToken(), SpUtils.getOrDefault("USER_INFORMATION", new UserInformationBean()).getUid(), topicId).enqueue(new CicadaCallBack<CicadaResponse<String>>() {
            @Override
            public void onSuccess(Call<CicadaResponse<String>> call, Response<CicadaResponse<String>> response) {
                // The reply is read but not acted on; the icon already changed at tap time.
                response.body().getResponsecode();
            }

            @Override
            public void onFail(Throwable throwable) {
                // Same failure handling as the two loaders, without a spinner to hide.
                if(throwable.getMessage().equals("LOGGED_ON_OTHER_DEVICE")) {
                    showLoginDialog(LoginActivity.class);
                } else if(!throwable.getMessage().equals("暂无网络连接")) {
                    postMessage(throwable.getMessage());
                }
            }
        });

    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Back is handled on key release in this order: leave fullscreen, step back in web
        // history, close.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK : {
                if (customView != null) {
                    exitFullscreen();
                }
                else if (webView != null && webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();
                }

                // Always consumes back, so the default back handling doesn't also finish the
                // activity.
                return true;
            }

        }
        return super.onKeyUp(keyCode, event);
    }

}
