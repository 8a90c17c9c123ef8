/*
 * Shows a paged leaderboard with four tabs, plus a card for the logged-in user's own rank.
 * createContentView builds the tab grid and the list adapter and registers for EventBus, and
 * initViews triggers the first load. Tab taps and filter events reset pageNumber while load-more
 * scrolls advance it; each then maps tabIndex to a request type with updateRankingType and calls
 * loadRanking. loadRanking copies the uid, token and stored sex, age and address filters into the
 * shared rankingCredits and enqueues the request. The callback fills the user card and appends
 * rows, and showLoading brackets each request.
 */
package app.family;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melranix.cicada.R;
import com.melranix.cicada.activity.HealthyStockMarketActivity;
import com.melranix.cicada.activity.LoginActivity;
import com.melranix.cicada.dao.bean.CicadaResponse;
import com.melranix.cicada.dao.bean.UserInformationBean;
import com.melranix.cicada.dao.bean.statisticRanking.PowerBean;
import com.melranix.cicada.dao.bean.statisticRanking.RankingCreditsBean;
import com.melranix.cicada.dao.bean.statisticRanking.TopBean;
import com.melranix.cicada.dao.bean.statisticRanking.TopWinnerTitleBean;
import com.melranix.cicada.dao.retrofit.CicadaCallBack;
import com.melranix.cicada.report.comparison.ChildClickableLinearLayout;

import app.ui.binding2.WinnerTopBinding;
import app.callback.CodeLabel;
import api.CicadaServiceFactory;
import app.ranking.adapter.RankingStatsAdapter;
import app.ranking.adapter.TopWinnerTitleAdapter;
import app.core.TraceLogger;
import app.ui.base.BaseFragment;
import app.listener.DateUtils;
import app.listener.NetworkUtils2;
import app.storage.prefs.SpUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.Objects;

import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Response;

public class TopPlayerFragment extends BaseFragment {
    public HealthyStockMarketActivity hostActivity; //主界面
    public WinnerTopBinding binding; //主布局
    public RankingStatsAdapter playerAdapter; //排行榜
    public TopWinnerTitleAdapter titleAdapter; //导航适配器
    public ArrayList<TopWinnerTitleBean> titleList; //导航栏的list
    /**
     * One request object is reused for every load; loadRanking overwrites its user, filter and
     * paging fields each time, but only updateRankingType sets its type, so that must run first.
     */
    public RankingCreditsBean rankingCredits; //排行榜的网络请求类
    /**
     * 1-based page index sent with each request; reset to 1 on a tab or filter change and
     * incremented by loadNextPage.
     */
    public int pageNumber = 1; //分页，第一页
    /**
     * Selected tab, 0 to 3; it picks the request type, the adapter's rank type, and the label and
     * score format on the user card.
     */
    public int tabIndex = 0; //排行榜初始项
    /**
     * Most recently enqueued request, kept so onDestroyView can cancel it.
     */
    public Call<CicadaResponse<TopBean>> pendingCall; //请求的榜单大排名
    /**
     * Only read for logging; the filters actually sent come from the SpUtils keys TOP_SEX, TOP_AGE
     * and TOP_ADDRESS.
     */
    public String filterSex, filterAge, filterAddress;
    /**
     * Looked up in the host activity by id ccll_top rather than in this fragment's layout;
     * showLoading toggles its children's clickability.
     */
    public ChildClickableLinearLayout clickableLayout;
    /**
     * 加载更多
     */
    private void loadNextPage() {
        // The pre-increment stores the next page, e.g. 1 becomes 2; loadRanking writes pageNumber
        // into the request again, so the field is what counts.
        rankingCredits.setPageNumber(++pageNumber);
        updateRankingType(tabIndex);
        loadRanking();
    }

    /**
     * tab点击切换
     */
    private void onTabSelected(BaseQuickAdapter adapter, View view, int position) {
        TraceLogger.log("topWinnerTitleAdapter");
        // Blank the user card so the previous tab's rank and score are not shown while the new
        // request runs.
        pageNumber = 1;
        binding.tvRvTopMedal.setText(getResources().getString(R.string.null_text));
        binding.tvRvTopResult.setText(getResources().getString(R.string.null_text));
        binding.tvRvTopName.setText(getResources().getString(R.string.null_text));
        binding.tvRvTopClass.setText(getResources().getString(R.string.null_text));
        // Turn load-more back on, since an empty result on the earlier tab switches it off.
        playerAdapter.getLoadMoreModule().setAutoLoadMore(true);
        playerAdapter.getLoadMoreModule().setEnableLoadMore(true);
        // Old rows are dropped because the new tab's rows are appended to the adapter's data.
        playerAdapter.getData().clear();
        playerAdapter.notifyDataSetChanged();
        // tabIndex must be set before updateRankingType and before the callback reads it for the
        // card label.
        tabIndex = position;
        playerAdapter.setRankType(tabIndex);
        titleAdapter.setSelectedPosition(position);
        updateRankingType(tabIndex);
        loadRanking();
    }

    /**
     * EventBus 列表过滤
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void Event(final CodeLabel events) {
        TraceLogger.log(events.getLabel());
        // Codes 1, 2 and 3 store the label as the sex, age or address filter; any other code
        // stores nothing but still reloads from page 1 once the adapter exists.
        switch (events.getCode()) {
            case 1:
                SpUtils.put("TOP_SEX", events.getLabel());
                break;
            case 2:
                SpUtils.put("TOP_AGE", events.getLabel());
                break;
            case 3:
                SpUtils.put("TOP_ADDRESS", events.getLabel());
                break;
        }
        TraceLogger.log(filterSex + "," + filterAge + "," + filterAddress);
        pageNumber = 1;
        // A sticky event is delivered on register, before the adapter exists; initViews then
        // loads with the stored filter.
        if (playerAdapter == null) {
            return;
        }
        // A filter change restarts from the first page with an empty list, because loadRanking
        // appends.
        playerAdapter.getData().clear();
        playerAdapter.notifyDataSetChanged();
        updateRankingType(tabIndex);
        loadRanking();
    }

    /**
     * Returns true when there is no connection, after setting the plain item_null_data layout as
     * the empty view; callers then skip the request.
     */
    public final boolean showNoNetworkIfOffline() {
        boolean isOffline = !NetworkUtils2.isConnected(context);
        if (isOffline) {
            @SuppressLint("InflateParams")
            View empty = LayoutInflater.from(context).inflate(R.layout.item_null_data, null, false);
            playerAdapter.setEmptyView(empty);
            return true;
        }
        return false;
    }

    public final void loadRanking() {
        if (showNoNetworkIfOffline()) {
            // Closes a load-more started by scrolling even though no request is sent.
            playerAdapter.getLoadMoreModule().loadMoreComplete();
            return;
        }
        showLoading(true);
        // A new UserInformationBean is the fallback when nothing is stored, and its uid and token
        // are then sent as they are.
        int uid = SpUtils.getOrDefault("USER_INFORMATION", new UserInformationBean()).getUid();
        rankingCredits.setUid(uid);
        // Filters come from SpUtils rather than fields, so values stored by Event apply to every
        // later request.
        rankingCredits.setGender((String) SpUtils.get("TOP_SEX"));
        rankingCredits.setAgeRange((String) SpUtils.get("TOP_AGE"));
        rankingCredits.setProvince((String) SpUtils.get("TOP_ADDRESS"));
        rankingCredits.setPageNumber(pageNumber);
        // Page size is fixed at 20, so pageNumber 3 asks for the third block of 20 rows.
        rankingCredits.setPageSize(20);
        rankingCredits.setSearchQuery("");
        // The token is prefixed with "Bearer " and passed alongside the map built from
        // rankingCredits.
        pendingCall = CicadaServiceFactory.createCicadaProtocol().getLimitRanking(
                "Bearer " + SpUtils.getOrDefault("USER_INFORMATION", new UserInformationBean()).getToken(),
                rankingCredits.getMap());
        pendingCall.enqueue(new CicadaCallBack<CicadaResponse<TopBean>>() {
            @Override
            public void onSuccess(Call<CicadaResponse<TopBean>> call, Response<CicadaResponse<TopBean>> response) {
                showLoading(false);
                TopBean responsedata = response.body().getResponsedata();
                PowerBean loginuserrank = responsedata.getLoginuserrank();
                // No user rank in the response hides the card.
                if (loginuserrank == null) {
                    binding.cvPlayerTop.setVisibility(View.GONE);
                } else {
                    binding.cvPlayerTop.setVisibility(View.VISIBLE); //登录用户top
                    binding.tvRvTopMedal.setText(loginuserrank.getRow_index() + ""); //排名
                    binding.tvRvTopName.setText(loginuserrank.getName());
                    binding.tvRvTopResult.setText(loginuserrank.getScore() + "");
                    // The score format depends on the tab: raw for 0 and 1, times 60 passed to
                    // formatDuration for 2 (score 5 gives 300), and with a percent sign for 3 (75
                    // shows 75%).
                    switch (tabIndex) { //TopWinnerTitleBean(连胜) TopWinnerTitleBean(胜场) TopWinnerTitleBean(守擂时间) TopWinnerTitleBean(胜率)
                        case 0: //连胜
                            binding.tvRvTopClass.setText("连胜");
                            break;
                        case 1: //胜场
                            binding.tvRvTopClass.setText("胜场");
                            break;
                        case 2: //守擂时间
                            binding.tvRvTopClass.setText("守擂时间");
                            binding.tvRvTopResult.setText(DateUtils.formatDuration(loginuserrank.getScore() * 60));
                            break;
                        case 3: //胜率
                            binding.tvRvTopResult.setText(loginuserrank.getScore() + "%");
                            binding.tvRvTopClass.setText("胜率");
                            break;
                    }
                }
                ArrayList<PowerBean> ranks = responsedata.getRanks();
                // Rows are appended, so a later page follows the rows already shown.
                if (ranks.size() > 0) {//如果有则加载到adapter
                    playerAdapter.getData().addAll(ranks);
                } else { //无数据预置界面
                    @SuppressLint("InflateParams")
                    View empty = LayoutInflater.from(context).inflate(R.layout.item_null_data, null, false);
                    ImageView imageView = empty.findViewById(R.id.iv_null_data);
                    TextView textView = empty.findViewById(R.id.tv_null_data);
                    imageView.setImageResource(R.mipmap.bg_top_null);
                    textView.setText("排行榜暂时是空的~");
                    playerAdapter.setEmptyView(empty);
                    // An empty page also turns off load-more so scrolling stops asking for more
                    // pages until a tab change turns it back on.
                    playerAdapter.getLoadMoreModule().setEnableLoadMore(false);
                    playerAdapter.getLoadMoreModule().setAutoLoadMore(false);
                }
                playerAdapter.notifyDataSetChanged();
                // Ends the load-more state so the next scroll to the end can trigger loadNextPage.
                playerAdapter.getLoadMoreModule().loadMoreComplete(); //加载完成
            }

            @Override
            public void onFail(Throwable t) {
                showLoading(false);
                // The message LOGGED_ON_OTHER_DEVICE opens the login dialog unless the activity is
                // finishing; any other failure shows its message as a toast.
                if (Objects.equals(t.getMessage(), "LOGGED_ON_OTHER_DEVICE")) {
                    if (!hostActivity.isFinishing())
                        hostActivity.showLoginDialog(LoginActivity.class);
                } else {
                    showToast(t.getMessage());
                }
                // Ends the load-more state on failure too, so the same page can be requested again
                // by scrolling.
                playerAdapter.getLoadMoreModule().loadMoreComplete();
            }
        });
    }

    /**
     * Shows the progress view and blocks child clicks of clickableLayout when true, reverses both
     * when false; loadRanking passes true before each request and false in both callback paths.
     */
    public final void showLoading(boolean showLoading) {
        if (showLoading) {
            binding.svProgress.setVisibility(View.VISIBLE);
            clickableLayout.setChildClickable(false);
        } else {
            binding.svProgress.setVisibility(View.GONE);
            clickableLayout.setChildClickable(true);
        }
    }

    /**
     * Maps tab position 0 to 3 onto request type 1 to 4, e.g. tab 2 gives type 3; any other index
     * leaves the type unchanged.
     */
    public final void updateRankingType(int index) {
        switch (index) {
            case 0: //连胜
                rankingCredits.setType(1);
                break;
            case 1: //胜场
                rankingCredits.setType(2);
                break;
            case 2: //守擂时间
                rankingCredits.setType(3);
                break;
            case 3: //胜率
                rankingCredits.setType(4);
                break;
        }
    }

    @Override
    public void initParams() {
        TraceLogger.log("preData");
        // The host is cast here and used later to show the login dialog.
        hostActivity = (HealthyStockMarketActivity) getActivity();
        rankingCredits = new RankingCreditsBean();
        titleList = new ArrayList<>();
        // Tab order must match the indexes used by updateRankingType and by the card labels in the
        // callback.
        titleList.add(new TopWinnerTitleBean("连胜"));
        titleList.add(new TopWinnerTitleBean("胜场"));
        titleList.add(new TopWinnerTitleBean("守擂时间"));
        titleList.add(new TopWinnerTitleBean("胜率"));
    }

    @Override
    public void initData() {
        TraceLogger.log("initView");
    }

    @Override
    public void initViews() {
        TraceLogger.log("initData");
        // First load: empty list, page 1, and the type for the current tab.
        playerAdapter.getData().clear();
        playerAdapter.notifyDataSetChanged();
        pageNumber = 1;
        updateRankingType(tabIndex);
        loadRanking();
    }

    @Override
    public void initListeners() {

    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, boolean attachToRoot) {
        TraceLogger.log("getBindingView");
        binding = WinnerTopBinding.inflate(inflater);
        // Checked first because EventBus throws when the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        titleAdapter = new TopWinnerTitleAdapter(R.layout.item_rv_top_player_title, titleList);
        // Four columns, so the four tabs fit in one row.
        LinearLayoutManager manager = new GridLayoutManager(context, 4);
        manager.setOrientation(RecyclerView.VERTICAL);
        binding.rvPlayerTopTitle.setLayoutManager(manager);
        binding.rvPlayerTopTitle.setAdapter(titleAdapter);
        titleAdapter.setSelectedPosition(0); //默认第一项

        // The adapter starts empty; rows arrive only through loadRanking.
        playerAdapter = new RankingStatsAdapter(0, R.layout.item_rv_top_player_list, new ArrayList<>());
        LinearLayoutManager manager1 = new LinearLayoutManager(context);
        manager1.setOrientation(RecyclerView.VERTICAL);
        binding.rvPlayerTopItem.setLayoutManager(manager1);
        binding.rvPlayerTopItem.setAdapter(playerAdapter);
        playerAdapter.getLoadMoreModule().setEnableLoadMore(true);
        // Scrolling to the end of the list calls loadNextPage.
        playerAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> loadNextPage());

        titleAdapter.setOnItemClickListener((adapter, view, position) -> onTabSelected(adapter, view, position));


        // Found in the activity, so showLoading depends on the host layout containing ccll_top.
        clickableLayout = (ChildClickableLinearLayout)getActivity().findViewById(R.id.ccll_top);

        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            // Clears every sticky event on the default bus, not only CodeLabel, before
            // unregistering; filters already stored in SpUtils remain.
            EventBus.getDefault().removeAllStickyEvents();
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels a request still running when the view is torn down; isExecuted is true once the
        // call has been enqueued.
        if (null != pendingCall)
            if (pendingCall.isExecuted())
                pendingCall.cancel();
    }
}
