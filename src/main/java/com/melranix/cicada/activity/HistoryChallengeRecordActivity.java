/*
 * Shows one challenge record: a summary panel and a paged list of its past games, both keyed by a
 * limit id read from preferences. loadData starts two independent requests, loadLimitInfo for the
 * summary and loadHistory for page one, and whichever finishes first hides the shared progress
 * view. Scrolling to the end triggers loadNextPage, which bumps pageNumber and requests again,
 * appending results to the adapter's data. An empty page shows a placeholder and switches
 * load-more off for the rest of the screen's life.
 */
package com.melranix.cicada.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixravia.zenlibrary.base.BaseActivity;
import com.melranix.cicada.R;
import com.melranix.cicada.dao.bean.CicadaResponse;
import com.melranix.cicada.dao.bean.UserInformationBean;
import com.melranix.cicada.dao.bean.gambling.GamblingAllHistoryBean;
import com.melranix.cicada.dao.bean.gambling.GamblingHistoryMapBean;
import com.melranix.cicada.dao.bean.gambling.GamblingMyLimitBody;
import com.melranix.cicada.dao.retrofit.CicadaCallBack;
import com.gyf.immersionbar.ImmersionBar;

import app.core.TraceLogger;
import app.listener.SafeClickListener;
import app.adapter3.GamblingAllHistoryAdapter;
import api.CicadaServiceFactory;
import app.ui.binding2.HistoryChallengeRecordBinding;
import app.storage.prefs.SpUtils;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Response;

public class HistoryChallengeRecordActivity extends BaseActivity {
    /**
     * Read in loadData and sent with both the summary and the history requests.
     */
    public String limitId;
    /**
     * One-based page counter: 1 on the first request, 2 after the first load-more, and so on.
     */
    public int pageNumber = 1;
    /**
     * Rebuilt on every loadHistory call from the current field values.
     */
    public GamblingHistoryMapBean historyQuery;
    public HistoryChallengeRecordBinding binding;
    public GamblingAllHistoryAdapter adapter;

    private void onBackClicked(View view) {
        finish();
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void loadData() {
        // With no stored value limitId is null, and that null is what both requests send.
        limitId = SpUtils.get("HISTORY_LIMIT_ID", null);
        TraceLogger.log(limitId);
        binding.progress.setVisibility(View.VISIBLE);
        loadLimitInfo();
        loadHistory();
    }

    @Override
    public void initView() {
        binding = HistoryChallengeRecordBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
        ImmersionBar.with(this)
                .navigationBarColor(R.color.white)
                .navigationBarDarkIcon(true)
                .statusBarDarkFont(true)
                .titleBar(binding.titleLayout).init();
        // The adapter is given the progress view along with an empty starting list that later
        // pages are added to.
        adapter = new GamblingAllHistoryAdapter(R.layout.item_rv_history_challenge, new ArrayList(), binding.progress);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        binding.challengeLogList.setLayoutManager(linearLayoutManager);
        binding.challengeLogList.setAdapter(adapter);
        binding.challengeLogList.setVisibility(View.VISIBLE);
        adapter.getLoadMoreModule().setEnableLoadMore(true);    //點到底部時可點選加載更多
        adapter.getLoadMoreModule().setOnLoadMoreListener(() -> {    //執行載入更多時所需執行的方法
            loadNextPage();
        });
    }

    @Override
    public void setListeners() {
        binding.leftIcon.setOnClickListener(this::onBackClicked);
        binding.cancelChallengeText.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                // The cancel text does not cancel anything here; it only opens
                // ShieldPlayerActivity.
                openActivity(ShieldPlayerActivity.class);
            }
        });

    }

    private void loadNextPage() {
        TraceLogger.log("onLoadMore");
        // Pre-increment, so the first load-more asks for page 2.
        int page=++pageNumber;
        // loadHistory builds a fresh query from pageNumber, so the incremented field is what
        // decides the page actually requested.
        historyQuery.setPageNumber(page);
        loadHistory();
    }

    public final void loadHistory() {
        historyQuery = new GamblingHistoryMapBean();
        // Falls back to an empty UserInformationBean when no user is stored.
        UserInformationBean iuserBean = SpUtils.get("USER_INFORMATION", new UserInformationBean());
        historyQuery.setUid(iuserBean.getUid());
        historyQuery.setGameIndex("SLI");
        historyQuery.setLimitId(limitId);
        historyQuery.setPageNumber(pageNumber);
        // Pages hold 20 records, requested newest first by the sort below.
        historyQuery.setPageSize(20);
        historyQuery.setSearchQuery("");
        historyQuery.setSortBy("latest");
        Call<CicadaResponse<ArrayList<GamblingAllHistoryBean>>> call = CicadaServiceFactory.createCicadaProtocol().getGamblingLimit(
                "Bearer " + SpUtils.get("USER_INFORMATION", new UserInformationBean()).getToken()
                , historyQuery.getMap());
        call.enqueue(new CicadaCallBack<CicadaResponse<ArrayList<GamblingAllHistoryBean>>>() {
            @Override
            public void onFail(Throwable t) {
                binding.progress.setVisibility(View.GONE);
                // This one message means the session was taken over elsewhere and leads to the
                // login dialog; any other failure text is shown as a message.
                if (t.getMessage().equals("LOGGED_ON_OTHER_DEVICE")) {
                    showLoginDialog(LoginActivity.class);
                } else {
                    postMessage(t.getMessage());
                }
                // Ends the load-more loading state so the list can try again on the next scroll.
                adapter.getLoadMoreModule().loadMoreComplete();
            }

            @Override
            public void onSuccess(Call<CicadaResponse<ArrayList<GamblingAllHistoryBean>>> call, Response<CicadaResponse<ArrayList<GamblingAllHistoryBean>>> response) {
                binding.progress.setVisibility(View.GONE);
                if (response.body().getResponsedata().size() > 0) {//有歷史資料就加在後方
                    // The records are added straight into the adapter's backing list, which does
                    // not notify the view; the notifyDataSetChanged below does.
                    adapter.getData().addAll(response.body().getResponsedata());
                } else {//無歷史資料
                    View view = LayoutInflater.from(HistoryChallengeRecordActivity.this).inflate(R.layout.item_null_data, null, false);
                    ImageView iv_null_data = view.findViewById(R.id.iv_null_data);
                    TextView tv_null_data = view.findViewById(R.id.tv_null_data);
                    iv_null_data.setImageResource(R.mipmap.bg_fire_log_null);
                    tv_null_data.setText("战斗日志暂时是空的~");
                    // Runs for any empty page, including a later one after rows already exist, so
                    // an empty page 3 also stops further loading.
                    adapter.setEmptyView(view);
                    adapter.getLoadMoreModule().setEnableLoadMore(false);    //這行能禁止loadMore不再繼續loadMore
                    adapter.getLoadMoreModule().setAutoLoadMore(false);
                }
                // Redraws the whole list after the append or the empty-view change.
                adapter.notifyDataSetChanged();
                adapter.getLoadMoreModule().loadMoreComplete();
            }
        });
    }

    public final void loadLimitInfo() {
        Call<CicadaResponse<GamblingMyLimitBody>> call = CicadaServiceFactory.createCicadaProtocol().getGamblingLimit(
                "Bearer " + SpUtils.get("USER_INFORMATION"
                        , new UserInformationBean()).getToken()
                , limitId);
        call.enqueue(new CicadaCallBack<CicadaResponse<GamblingMyLimitBody>>() {
            @Override
            public void onFail(Throwable t) {
                binding.progress.setVisibility(View.GONE);
                if (t.getMessage().equals("LOGGED_ON_OTHER_DEVICE")) {
                    showLoginDialog(LoginActivity.class);
                } else {
                    postMessage(t.getMessage());
                }
            }

            @Override
            public void onSuccess(Call<CicadaResponse<GamblingMyLimitBody>> call, Response<CicadaResponse<GamblingMyLimitBody>> response) {
                binding.progress.setVisibility(View.GONE);
                // A 404 code inside the body is shown as a message and leaves the summary fields
                // untouched.
                if (response.body().getResponsecode() == 404) {
                    postMessage(response.body().getResponsemessage());
                } else {
                    GamblingMyLimitBody limitBody = response.body().getResponsedata();
                    // Prefixing "" turns each value into text; a null name shows as "null".
                    binding.nameText.setText("" + limitBody.getLimit_name());
                    String createTime = SpUtils.get("CREATE_TIME", null);
                    // Drops the last three characters of the stored time, so "12:30:45" shows as
                    // "12:30".
                    binding.createTimeText.setText("" + createTime.substring(0, createTime.length() - 3));
                    // The int casts truncate, so 12.9 credits shows as "12".
                    binding.exchangeCreditText.setText("" + (int) limitBody.getExchangeable_credits());
                    binding.baseCreditText.setText("" + (int) (limitBody.getInvest_credits()));
                    // Suffixes 次 (times), 人 (people) and % are added after the game count, win
                    // count and win rate.
                    binding.countText.setText("" + limitBody.getGame_count() + "次");
                    binding.beatText.setText("" + limitBody.getWin_count() + "人");
                    binding.rateText.setText("" + limitBody.getWin_rate() + "%");
                    binding.evaluateText.setText(limitBody.getComprehensiveassess());
                }
            }
        });
    }

    @Override
    public void initIntentData() {

    }
}
