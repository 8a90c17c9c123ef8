/*
 * Lists the current user's blocked players in a paged, pull-to-refresh RecyclerView. loadBlackList
 * is the single fetch path: it builds a request from the shared pageNumber field with a page size
 * of 20, calls the blacklist endpoint and appends the returned rows to the adapter. loadData,
 * pull-to-refresh and the adapter's callback all clear the list and reset pageNumber to 1 before
 * fetching. Load-more increments pageNumber first. initView must run before loadData and
 * setListeners, because both use the adapter it creates.
 */
package com.melranix.cicada.activity;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.ixravia.zenlibrary.base.BaseActivity;
import com.melranix.cicada.R;
import com.melranix.cicada.dao.bean.CicadaResponse;
import com.melranix.cicada.dao.bean.UserInformationBean;
import com.melranix.cicada.dao.bean.gambling.GamblingHistoryMapBean;
import com.melranix.cicada.dao.bean.gambling.ShieldPlayerBean;
import com.melranix.cicada.dao.retrofit.CicadaCallBack;
import com.melranix.cicada.menu.MyLinearLayoutManager;
import com.gyf.immersionbar.ImmersionBar;

import app.ui.binding2.ShieldPlayerBinding;
import api.CicadaServiceFactory;
import app.gambling.ShieldPlayerAdapter;
import app.core.TraceLogger;
import app.storage.prefs.SpUtils;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Response;

public class ShieldPlayerActivity extends BaseActivity {

    public ShieldPlayerBinding binding;
    public ShieldPlayerAdapter adapter;

    /**
     * The next page to request, counted from 1. Every loading path shares it, and loadBlackList
     * reads it when building each request.
     */
    public int pageNumber = 1;
    /**
     * Rebuilt on every loadBlackList call, so it always holds the request of the latest fetch.
     */
    public GamblingHistoryMapBean historyRequest;

    @Override
    public void initPresenter() {

    }

    @Override
    public void initIntentData() {

    }

    @Override
    public void loadData() {
        // Clears the list before fetching, so page 1 replaces the rows already shown instead of
        // being appended to them.
        adapter.getData().clear();
        adapter.notifyDataSetChanged();

        pageNumber = 1;
        loadBlackList();
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void initView() {
        //Config
        binding = ShieldPlayerBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());

        //ImmersionBar
        ImmersionBar
                .with(this).navigationBarColor(R.color.white).navigationBarDarkIcon(true).statusBarDarkFont(true)
                .titleBar(binding.llTitleBar.titleBar).init();

        //Custom Title Bar
        binding.llTitleBar.titleText.setText(getResources().getString(R.string.shield_player));
        binding.llTitleBar.rightIcon.setVisibility(View.INVISIBLE);

        //RecyclerView
        adapter = new ShieldPlayerAdapter(R.layout.item_rv_shield_player, new ArrayList<>(), binding.svProgress);

        MyLinearLayoutManager layoutManager = new MyLinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.rvShieldPlayer.setLayoutManager(layoutManager);

        binding.rvShieldPlayer.setAdapter(adapter);

        //null data
        View nullView = LayoutInflater.from(this).inflate(R.layout.item_null_data, null, false);
        ImageView nullImage = nullView.findViewById(R.id.iv_null_data);
        TextView nullTv = nullView.findViewById(R.id.tv_null_data);
        nullImage.setImageResource(R.mipmap.bg_black_log_null);
        nullTv.setText("黑名单暂时是空的~");
        // Displayed in place of the list when the adapter has no rows, for example after a first
        // page that came back empty.
        adapter.setEmptyView(nullView);

        // Load-more starts enabled. Each response then switches it on or off depending on whether
        // that page had rows.
        adapter.getLoadMoreModule().setEnableLoadMore(true);
        adapter.getLoadMoreModule().setOnLoadMoreListener(() -> loadMore());

        //设置下拉刷新颜色
        binding.srlShieldPlayer.setColorSchemeColors(R.color.zen_explain_blue);
        //下拉刷新动作
        binding.srlShieldPlayer.setOnRefreshListener(() -> reloadFirstPage());

    }

    @Override
    public void setListeners() {
        binding.llTitleBar.leftIcon.setOnClickListener(this::onBackClick);


        // The adapter reports a boolean, and only true triggers a reload from page 1.
        adapter.setCallback(aBoolean -> {
            resetAndLoad(aBoolean);
        });
    }

    private void resetAndLoad(boolean aBoolean) {
        if (aBoolean) {
            adapter.getData().clear();
            adapter.notifyDataSetChanged();

            pageNumber = 1;
            loadBlackList();
        }
    }

    private void loadMore() {
        TraceLogger.log("onLoadMore");
        // 加载更多时更新 historyRequest 的页码
        historyRequest.setPageNumber(++pageNumber);
        loadBlackList();
    }

    /**
     * 下拉刷新：重置数据并重新加载
     */
    private void reloadFirstPage() {
        // Same reset as loadData: empty the list, return to page 1, then fetch.
        adapter.getData().clear();
        adapter.notifyDataSetChanged();

        pageNumber = 1;
        loadBlackList();
    }

    private void onBackClick(View view){
        this.finish();
    }

    public final void loadBlackList(){
        // The progress view appears for every fetch and is hidden in both callbacks.
        binding.svProgress.setVisibility(View.VISIBLE);

        // 组装记录请求
        UserInformationBean info = SpUtils.getObject("USER_INFORMATION", new UserInformationBean());
        // Page size is fixed at 20 and the uid comes from the stored user record. The token is
        // sent prefixed with "Bearer ".
        historyRequest = new GamblingHistoryMapBean();
        historyRequest.setUid(info.getUid());
        historyRequest.setPageNumber(pageNumber);
        historyRequest.setPageSize(20);

        CicadaServiceFactory.createCicadaProtocol()
                .getUserBlackList("Bearer " + SpUtils.getObject("USER_INFORMATION", new UserInformationBean()).getToken(),
                        historyRequest.getMap()).enqueue(new CicadaCallBack<CicadaResponse<ArrayList<ShieldPlayerBean>>>() {

                    @Override
                    public void onSuccess(Call<CicadaResponse<ArrayList<ShieldPlayerBean>>> call,
                                          Response<CicadaResponse<ArrayList<ShieldPlayerBean>>> response) {
                        // Stops the pull-to-refresh spinner whether this fetch came from a
                        // refresh, a load-more or the first load.
                        binding.srlShieldPlayer.setRefreshing(false);
                        binding.svProgress.setVisibility(View.GONE);
                        // An empty page turns load-more off, including on a refreshed first page,
                        // and a page with rows turns it back on.
                        if (response.body().getResponsedata().size() > 0) {
                            // Rows are appended, so load-more pages accumulate after earlier ones.
                            // The reset paths have already emptied the list before page 1 arrives.
                            adapter.getData().addAll(response.body().getResponsedata());
                            adapter.getLoadMoreModule().setEnableLoadMore(true);
                            adapter.getLoadMoreModule().setAutoLoadMore(true);
                        } else {
                            adapter.getLoadMoreModule().setEnableLoadMore(false);
                            adapter.getLoadMoreModule().setAutoLoadMore(false);
                        }
                        // Ends the load-more state in both branches, so the next load-more can
                        // fire once it is enabled.
                        adapter.getLoadMoreModule().loadMoreComplete();

                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFail(Throwable e) {
                        binding.srlShieldPlayer.setRefreshing(false);
                        binding.svProgress.setVisibility(View.GONE);

                        // This message opens the login dialog instead of posting the text. Any
                        // other failure message is posted.
                        if (e.getMessage().equals("LOGGED_ON_OTHER_DEVICE")) {
                            showLoginDialog(LoginActivity.class);
                        } else {
                            postMessage(e.getMessage());
                        }
                        // Ends the load-more state on failure as well, so loading is not left
                        // pending.
                        adapter.getLoadMoreModule().loadMoreComplete();
                    }
                });
    }



}
