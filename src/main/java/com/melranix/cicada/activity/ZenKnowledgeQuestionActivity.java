/*
 * Shows a paged list of knowledge questions: either hot questions or the results for a stored
 * search term, chosen by the QUESTION_TYPE value read in initPresenter. refreshList clears the
 * list, resets pageIndex to 1 and calls loadHotQuestions or searchQuestions. onLoadMore raises
 * pageIndex and calls the same method, and each request asks for pages of 20. Tapping an item
 * stores its id under KNOWLEAGE_ITEM_INFO and opens the explain screen for a result; any return
 * turns loading more back on and reloads from page 1. The search term, user token and type all
 * come from SpUtils, not from the intent.
 */
package com.melranix.cicada.activity;

import android.content.Intent;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.ixravia.zenlibrary.base.BaseActivity;
import com.melranix.cicada.R;
import com.melranix.cicada.dao.bean.CicadaResponse;
import com.melranix.cicada.dao.bean.UserInformationBean;
import com.melranix.cicada.dao.bean.zenKnowledge.KnowledgeSchoolHotDetailsBean;
import com.melranix.cicada.dao.bean.zenKnowledge.KnowledgeSchoolIndexBean;
import com.melranix.cicada.dao.retrofit.CicadaCallBack;
import com.gyf.immersionbar.ImmersionBar;

import app.media.DebouncedItemClickListener;
import api.CicadaServiceFactory;
import adapter.KnowledgeHotAdapter;
import app.ui.binding2.ActivityZenKnowledgeQuestionBinding;
import app.storage.prefs.SpUtils;
import app.core.TraceLogger;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Response;

public class ZenKnowledgeQuestionActivity extends BaseActivity {

    /**
     * Inflated in initView; every other method reaches the views through it.
     */
    public ActivityZenKnowledgeQuestionBinding binding;

    /**
     * Its data list is the one list that every request appends to and that refreshList clears.
     * Item clicks index into it by position.
     */
    public KnowledgeHotAdapter adapter;

    /**
     * Read once in initPresenter. Any value other than QUESTION_SEARCH selects the hot list.
     */
    public String questionType;

    /**
     * One-based page number sent with each request. refreshList resets it to 1, and onLoadMore
     * raises it before requesting.
     */
    public int pageIndex = 1;

    @Override
    public void loadData() {
        // Loading starts from page 1 through refreshList, which needs questionType from
        // initPresenter and adapter from initView.
        refreshList();
    }

    @Override
    public void initView() {
        binding = ActivityZenKnowledgeQuestionBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
        ImmersionBar.with(this)
                .navigationBarColor(R.color.white)
                .navigationBarDarkIcon(true)
                .statusBarDarkFont(true)
                .titleBar(binding.llTitleBar.titleBar)
                .init();
        binding.llTitleBar.titleText.setText(getResources().getString(R.string.hot_question));
        binding.llTitleBar.rightIcon.setVisibility(View.INVISIBLE);

        // The stored IS_SEARCH_HIDE flag is set to false here and again whenever a result comes
        // back.
        SpUtils.put("IS_SEARCH_HIDE", false);

        adapter = new KnowledgeHotAdapter(R.layout.item_rv_zen_knowledge_question, new ArrayList<>());
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        binding.ivRvZenKnowledgeQuestion.setLayoutManager(mLayoutManager);
        binding.ivRvZenKnowledgeQuestion.setAdapter(adapter);
        // With load more on, the adapter calls onLoadMore at the end of the list, and each request
        // callback ends that round with loadMoreComplete.
        adapter.getLoadMoreModule().setEnableLoadMore(true);
        adapter.getLoadMoreModule().setOnLoadMoreListener(this::onLoadMore);
    }

    @Override
    public void setListeners() {
        binding.llTitleBar.leftIcon.setOnClickListener(this::onBackClick);
        adapter.setOnItemClickListener(new DebouncedItemClickListener() {
            @Override
            public void onDebouncedClick(com.chad.library.adapter.base.BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The clicked position indexes the activity's adapter field rather than the
                // callback parameter. Only the item id is stored, in a fresh
                // KnowledgeSchoolIndexBean, for the explain screen to read.
                List<KnowledgeSchoolHotDetailsBean> list = ZenKnowledgeQuestionActivity.this.adapter.getData();
                KnowledgeSchoolIndexBean bean = new KnowledgeSchoolIndexBean();
                bean.setId(list.get(position).getId());
                SpUtils.put("KNOWLEAGE_ITEM_INFO", bean);
                openActivityForResult(ZenKnowledgeExplainActivity.class, 1);
            }
        });
    }

    @Override
    public void initIntentData() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Runs for every request and result code. Load more, which an empty page may have switched
        // off, is turned back on, and the list reloads from page 1.
        super.onActivityResult(requestCode, resultCode, data);
        SpUtils.put("IS_SEARCH_HIDE", false);
        adapter.getLoadMoreModule().setEnableLoadMore(true);
        adapter.getLoadMoreModule().setAutoLoadMore(true);
        refreshList();
    }

    @Override
    public void initPresenter() {
        // QUESTION_TYPE must be stored before this screen opens, because equals is called on the
        // value read here.
        questionType = (String)SpUtils.get("QUESTION_TYPE");
        if (questionType.equals("QUESTION_SEARCH")){
            setNetworkTip(getResources().getString(R.string.search), true);
        }else {
            setNetworkTip(getResources().getString(R.string.hot_question), true);
        }
    }

    //返回
    private void onBackClick(View view){
        this.finish();
    }



    /**
     * description：上拉刷新页面数据
     */
    private void onLoadMore(){
        TraceLogger.log("onLoadMore");
        // The page is raised before the request, so the call asks for the next page; for example,
        // after page 1 the next request sends 2.
        pageIndex++;
        if (questionType.equals("QUESTION_SEARCH")){
            searchQuestions();
        }else {
            loadHotQuestions();
        }
    }



    /**
     * description：请求热门问答
     */
    public final void loadHotQuestions(){
        // The progress view and the click lock stay on until a callback calls
        // setLoadingState(false).
        setLoadingState(true);
        binding.svProgress.setVisibility(View.VISIBLE);
        // The request sends the stored token as a Bearer header, the current pageIndex, and a page
        // size of 20.
        CicadaServiceFactory.createCicadaProtocol().getKnowLegdeSchoolHotDetails("Bearer " +
                        SpUtils.get("USER_INFORMATION", new UserInformationBean()).getToken(),
                pageIndex,20).enqueue(new CicadaCallBack<CicadaResponse<ArrayList<KnowledgeSchoolHotDetailsBean>>>() {
            @Override
            public void onFail(Throwable throwable) {
                setLoadingState(false);
                // Objects.equals also handles a throwable whose message is null.
                if (Objects.equals(throwable.getMessage(), "LOGGED_ON_OTHER_DEVICE")){
                    showLoginDialog(LoginActivity.class);
                }else if ("NO_NET".equals(throwable.getMessage())){
                    postMessage("暂无网络连接！");
                }else {
                    //其他异常
                    postMessage(throwable.getMessage());
                }
                // The load-more round is closed on failure as well, so the footer leaves its
                // loading state.
                adapter.getLoadMoreModule().loadMoreComplete();
            }

            @Override
            public void onSuccess(Call<CicadaResponse<ArrayList<KnowledgeSchoolHotDetailsBean>>> call,
                                  Response<CicadaResponse<ArrayList<KnowledgeSchoolHotDetailsBean>>> response) {
                setLoadingState(false);
                // A non-empty page is appended. Clearing happens only in refreshList, so page 1
                // always lands in a list that was just emptied.
                if(response.body().getResponsedata().size()>0){
                    adapter.getData().addAll(response.body().getResponsedata());
                }else {
                    // An empty page installs the empty-hot-list view and turns load more off. No
                    // further pages are requested until onActivityResult switches it back on.
                    View view = LayoutInflater.from(ZenKnowledgeQuestionActivity.this).
                            inflate(R.layout.item_null_data,null, false);
                    ImageView imageView = view.findViewById(R.id.iv_null_data);
                    TextView textView = view.findViewById(R.id.tv_null_data);
                    imageView.setImageResource(R.mipmap.ic_null_list);
                    textView.setText("热门问题是空的~");
                    adapter.setEmptyView(view);
                    adapter.getLoadMoreModule().setEnableLoadMore(false);
                    adapter.getLoadMoreModule().setAutoLoadMore(false);
                }
                adapter.getLoadMoreModule().loadMoreComplete();
                adapter.notifyDataSetChanged();

                // Each successful page sets a fresh item click listener that behaves like the one
                // from setListeners and replaces it.
                adapter.setOnItemClickListener(new DebouncedItemClickListener() {
                    @Override
                    public void onDebouncedClick(com.chad.library.adapter.base.BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int position) {
                        List<KnowledgeSchoolHotDetailsBean> list = adapter.getData();
                        KnowledgeSchoolIndexBean bean = new KnowledgeSchoolIndexBean();
                        bean.setId(list.get(position).getId());
                        SpUtils.put("KNOWLEAGE_ITEM_INFO", bean);
                        openActivityForResult(ZenKnowledgeExplainActivity.class, 1);
                    }
                });
            }
        });
    }

    /**
     * description：搜索重新加载数据
     */
    public final void searchQuestions(){
        setLoadingState(true);
        // The query is the stored QUESTION_SEARCH_STRING, with an empty string as the default; the
        // page size is 20, as for hot questions.
        CicadaServiceFactory.createCicadaProtocol().getSearchGetKnowLegdeSchoolDetails("Bearer " +
                        SpUtils.get("USER_INFORMATION", new UserInformationBean()).getToken(),
                SpUtils.get("QUESTION_SEARCH_STRING", ""),
                pageIndex,20)
                .enqueue(new CicadaCallBack<CicadaResponse<ArrayList<KnowledgeSchoolHotDetailsBean>>>() {
                    @Override
                    public void onFail(Throwable throwable) {
                        // The result-count footer is removed on every search failure, before the error is
                        // handled.
                        adapter.removeAllFooterView();
                        setLoadingState(false);
                        if ("LOGGED_ON_OTHER_DEVICE".equals(throwable.getMessage())){
                            showLoginDialog(LoginActivity.class);
                        }else if ("NO_NET".equals(throwable.getMessage())){
                            postMessage("暂无网络连接！");
                            // Only the no-network case installs an empty view here, and its image
                            // and text are left as the layout defines them.
                            View view = LayoutInflater.from(ZenKnowledgeQuestionActivity.this).
                                    inflate(R.layout.item_null_data,null, false);
                            adapter.setEmptyView(view);
                        }else {
                            //其他异常
                            postMessage(throwable.getMessage());
                        }
                        adapter.getLoadMoreModule().loadMoreComplete();
                    }

                    @Override
                    public void onSuccess(Call<CicadaResponse<ArrayList<KnowledgeSchoolHotDetailsBean>>> call,
                                          Response<CicadaResponse<ArrayList<KnowledgeSchoolHotDetailsBean>>> response) {
                        setLoadingState(false);
                        ArrayList<KnowledgeSchoolHotDetailsBean> appResponseBeans = response.body().getResponsedata();
                        // A null list and an empty list are handled the same way: the no-results
                        // view is shown and load more is turned off.
                        if (appResponseBeans != null && appResponseBeans.size() > 0) {
                            List<KnowledgeSchoolHotDetailsBean> searchBeans = adapter.getData();
                            // The first page of search results replaces the list; later pages are
                            // appended to it.
                            if (pageIndex == 1) {
                                searchBeans.clear();
                            }
                            searchBeans.addAll(appResponseBeans);
                            adapter.notifyDataSetChanged();
                            // The footer shows the running total, so pages of 20 and 7 give "共 27
                            // 条结果". It is attached only while no footer is present, so at most one
                            // is ever added.
                            View customView = getLayoutInflater().inflate(R.layout.item_search_foot, null);
                            TextView textView = customView.findViewById(R.id.tv);
                            textView.setText("共 " + adapter.getData().size() + " 条结果");
                            if (adapter.getFooterLayoutCount() == 0) {
                                adapter.addFooterView(customView);
                            }
                        }else {
                            View view = LayoutInflater.from(ZenKnowledgeQuestionActivity.this).
                                    inflate(R.layout.item_null_data,null, false);
                            ImageView imageView = view.findViewById(R.id.iv_null_data);
                            TextView textView = view.findViewById(R.id.tv_null_data);
                            imageView.setImageResource(R.mipmap.ic_null_list);
                            textView.setText("没有搜索到相关内容~");
                            adapter.setEmptyView(view);
                            adapter.getLoadMoreModule().setEnableLoadMore(false);
                            adapter.getLoadMoreModule().setAutoLoadMore(false);
                        }
                        adapter.getLoadMoreModule().loadMoreComplete();
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    /**
     * Html.fromHtml interprets the font tag, so the search term appears in the given blue after
     * the "搜索-" prefix.
     */
    public final Spanned buildSearchTitle(String search) {
        String string = "搜索" + "-" + "<font color='#339EFE'> " + search + "</font>";
        return Html.fromHtml(string);
    }

    //刷新page和数据
    public final void refreshList(){
        // Only the title uses the shortened term; the request reads the full stored string. A term
        // longer than six characters becomes its first six plus "...", so "abcdefgh" shows as
        // "abcdef..." while a six-character term is kept whole.
        String str = SpUtils.get("QUESTION_SEARCH_STRING", "");
        if (str.length()>6){
            str = str.substring(0, 6) + "...";
        }
        TraceLogger.log("type:" + questionType);
        if (questionType.equals("QUESTION_SEARCH")){
            TraceLogger.log("搜索");
            binding.llTitleBar.titleText.setText("搜索" + "-" + str);
            binding.llTitleBar.titleText.setText(buildSearchTitle(str));
            // The list is emptied and pageIndex reset before the request, so searchQuestions sees
            // page 1 and replaces the data instead of appending to it.
            adapter.getData().clear();
            adapter.notifyDataSetChanged();
            pageIndex = 1;
            searchQuestions();
        }else {
            TraceLogger.log("热门");
            adapter.getData().clear();
            adapter.notifyDataSetChanged();
            pageIndex = 1;
            loadHotQuestions();
        }
    }

    /**
     * While loading, the progress view shows and cclZenKnowledgeQuestion gets
     * setChildClickable(false). Every request callback calls this with false, which undoes both.
     */
    public final void setLoadingState(boolean isLoading){
        if (isLoading){
            binding.svProgress.setVisibility(View.VISIBLE);
            binding.cclZenKnowledgeQuestion.setChildClickable(false);
        }else {
            binding.svProgress.setVisibility(View.GONE);
            binding.cclZenKnowledgeQuestion.setChildClickable(true);
        }
    }
}
