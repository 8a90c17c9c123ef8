/*
 * Shows a drop-down list of the user's past challenge records, fetched page by page from the
 * server, and reports the row the user picks. onCreate wires the list and adapter, shows the
 * spinner and requests page one. The adapter's load-more hook raises currentPage and calls
 * getHistoryChallenge again, whose callback either appends rows or switches load-more off when a
 * page comes back empty. A picked row goes to the listener set by setOnCheckBoxListener before the
 * popup closes, so that listener must be set before the user can tap a row.
 */
package com.melranix.cicada.dao.bean.challenge;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melranix.cicada.R;
import com.melranix.cicada.dao.bean.CicadaResponse;
import com.melranix.cicada.dao.bean.UserInformationBean;
import com.melranix.cicada.dao.bean.gambling.GamblingHistoryMapBean;
import com.melranix.cicada.dao.bean.gambling.GamblingLimitHistoryBean;
import com.melranix.cicada.dao.retrofit.CicadaCallBack;
import com.github.ybq.android.spinkit.SpinKitView;
import com.lxj.xpopup.impl.PartShadowPopupView;

import app.adapter3.GamblingLimitHistoryAdapter;
import app.callback.OnIntStringCallback;
import api.CicadaServiceFactory;
import app.storage.prefs.SpUtils;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Response;

public class HistoryChallengePopupView extends PartShadowPopupView {

    /**
     * Rebuilt on every fetch from currentPage, so the page it asks for always comes from
     * currentPage.
     */
    private GamblingHistoryMapBean requestParams;
    private GamblingLimitHistoryAdapter adapter;
    /**
     * One-based page counter shared by load-more and the failure rollback; loadNextPage raises it
     * before each further fetch.
     */
    private int currentPage = 1;                // 当前页
    private SpinKitView progressView;                // 加载框

    public HistoryChallengePopupView(Context context) {
        super(context);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.item_popup_history_challenge;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        adapter = new GamblingLimitHistoryAdapter(R.layout.item_rv_pop_history_challenge, new ArrayList<>());
        RecyclerView recyclerView = findViewById(R.id.rv_history_challenge);
        progressView = findViewById(R.id.sv_progress);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);

        // The spinner stays visible until the first response or failure hides it.
        progressView.setVisibility(VISIBLE);

        getHistoryChallenge();

        // Load-more is switched on after the first request is queued; the success callback
        // switches it off once a page returns no rows.
        adapter.getLoadMoreModule().setEnableLoadMore(true);
        adapter.getLoadMoreModule().setOnLoadMoreListener(this::loadNextPage);
        adapter.setListener((selected, position, value) -> onCheckBoxSelected(selected, position, value));
    }

    /**
     * 加载下一页
     */
    private void loadNextPage(){
        // Raising currentPage is what moves the request forward, because getHistoryChallenge
        // rebuilds requestParams from it; e.g. after page 1, reaching the list end asks for page
        // 2.
        requestParams.setPageNumber(++currentPage);
        getHistoryChallenge();
    }

    /**
     * 点击checkBox
     */
    private void onCheckBoxSelected(TextView check, int position, String label){
        // Tints the tapped label, passes its position and text to the listener, then closes the
        // popup.
        check.setTextColor(Color.parseColor("#323332"));
        checkBoxListener.onResult(position, label);
        dismiss();
    }

    /**
     * 历史挑战记录
     */
    private void getHistoryChallenge(){
        // Falls back to an empty bean when no user is stored, so the uid sent is whatever that
        // default holds.
        UserInformationBean userInfo = SpUtils.getOrDefault("USER_INFORMATION", new UserInformationBean());
        requestParams = new GamblingHistoryMapBean();
        requestParams.setUid(userInfo.getUid());
        requestParams.setPageNumber(currentPage);
        // Twenty rows per page, newest first by create time.
        requestParams.setPageSize(20);
        requestParams.setSortBy("createtime desc");
        CicadaServiceFactory.createCicadaProtocol()
                .getGamblingLimitHistory("Bearer " + SpUtils.getOrDefault("USER_INFORMATION", new UserInformationBean()).getToken(), requestParams.getMap())
                .enqueue(new CicadaCallBack<CicadaResponse<ArrayList<GamblingLimitHistoryBean>>>() {
                    @Override
                    public void onSuccess(Call<CicadaResponse<ArrayList<GamblingLimitHistoryBean>>> call, Response<CicadaResponse<ArrayList<GamblingLimitHistoryBean>>> response) {
                        progressView.setVisibility(GONE);
                        // A non-empty page is appended to the existing data, keeping earlier
                        // pages. An empty page turns load-more off, including when the list does
                        // not fill the screen, so no further page is requested.
                        if (response.body().getResponsedata().size() > 0) {
                            adapter.getData().addAll(response.body().getResponsedata());
                        } else {
                            adapter.getLoadMoreModule().setEnableLoadMore(false);
                            adapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
                        }
                        // Ends the loading state in both branches so the adapter can trigger the
                        // next page. notifyDataSetChanged redraws the list after the direct addAll
                        // on getData().
                        adapter.getLoadMoreModule().loadMoreComplete();
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFail(Throwable t) {
                        progressView.setVisibility(GONE);
                        // On failure the page counter is rolled back, so the next load-more
                        // requests the failed page again.
                        currentPage--;
                        adapter.getLoadMoreModule().loadMoreFail();
                    }
                });
    }

    private OnIntStringCallback checkBoxListener;
    public void setOnCheckBoxListener(OnIntStringCallback listener){
        this.checkBoxListener = listener;
    }
}
