/*
 * Shows a paged leaderboard with four ranking categories, a header row for the logged-in user's
 * own rank, and gender, age and region filters that arrive as sticky EventBus events. Picking a
 * category in the title grid, receiving a filter event, or setting up the views each clears the
 * list, resets pageNumber to 1, maps rankType to a request type in updateCreditsType and then
 * calls loadData. loadData fills creditsParams from stored preferences and enqueues one Retrofit
 * call. Its callbacks append ranks, update the header and finish the adapter's load-more cycle,
 * while the load-more listener advances pageNumber. Clicks inside the activity's ccll_top layout
 * are blocked while a request is running.
 */
package app.family;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.melranix.cicada.R;
import com.melranix.cicada.activity.HealthyStockMarketActivity;
import com.melranix.cicada.activity.LoginActivity;
import com.melranix.cicada.dao.bean.CicadaResponse;
import com.melranix.cicada.dao.bean.UserInformationBean;
import com.melranix.cicada.dao.bean.statisticRanking.PowerBean;
import com.melranix.cicada.dao.bean.statisticRanking.RankingCreditsBean;
import com.melranix.cicada.dao.bean.statisticRanking.TopBean;
import com.melranix.cicada.dao.bean.statisticRanking.TopPlayerTitleBean;
import com.melranix.cicada.dao.retrofit.CicadaCallBack;
import com.melranix.cicada.report.comparison.ChildClickableLinearLayout;

import app.storage.prefs.SpUtils;
import app.ui.base.BaseFragment;
import app.listener.NetworkUtils2;
import app.callback.CodeLabel;
import app.core.TraceLogger;
import app.ranking.adapter.PowerRankingAdapter;
import app.ranking.adapter.TopPlayerTitleAdapter;
import api.CicadaServiceFactory;
import app.ui.binding2.PlayerTopBinding;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Response;

public class TopRankingFragment extends BaseFragment {

    public PlayerTopBinding binding;

    /**
     * Category labels in rankType order, so the position of a click in the title grid is used
     * directly as rankType.
     */
    public ArrayList<TopPlayerTitleBean> titleList;
    /**
     * One request object reused by every load; loadData overwrites its user, filter and paging
     * fields each time, while its type is set separately by updateCreditsType.
     */
    public RankingCreditsBean creditsParams;

    public TopPlayerTitleAdapter titleAdapter;
    public PowerRankingAdapter playerAdapter;

    /**
     * Page sent by the next loadData; starts at 1, is raised by loadNextPage and is lowered again
     * when a request fails.
     */
    public int pageNumber = 1;
    public int rankType = 0;//0:精神力 1:总胜场 2:胜率 3:禅币
    /**
     * Most recent request, kept so onDestroyView can cancel it; each loadData replaces it.
     */
    public Call<CicadaResponse<TopBean>> playerCall;

    public HealthyStockMarketActivity activity;

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, boolean savedInstanceState) {
        binding = PlayerTopBinding.inflate(inflater);

        //注册eventbus事件
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        creditsParams = new RankingCreditsBean();
        //title排行列表
        titleAdapter = new TopPlayerTitleAdapter(R.layout.item_rv_top_player_title, titleList);
        // Four columns, so the four categories fit on one row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 4);//每行4个
        gridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.titleList.setLayoutManager(gridLayoutManager);
        binding.titleList.setAdapter(titleAdapter);
        // Highlights category 0 to match the initial rankType of 0.
        titleAdapter.setSelectedPosition(0);

        //排行列表
        playerAdapter = new PowerRankingAdapter(0, R.layout.item_rv_top_player_list, new ArrayList<>());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.topItemList.setLayoutManager(linearLayoutManager);
        binding.topItemList.setAdapter(playerAdapter);
        playerAdapter.getLoadMoreModule().setEnableLoadMore(true);
        // Reaching the end of the list calls loadNextPage, which requests the page after
        // pageNumber.
        playerAdapter.getLoadMoreModule().setOnLoadMoreListener(this::loadNextPage);
        // Looked up in the activity's view hierarchy, not in the fragment's binding, so the host
        // layout must contain ccll_top for setLoadingState to work.
        clickableLayout = getActivity().findViewById(R.id.ccll_top);
        return binding.getRoot();
    }

    @Override
    public void initParams() {
        // The cast requires the host to be HealthyStockMarketActivity; onFail uses it to show the
        // login dialog.
        activity = (HealthyStockMarketActivity) getActivity();
        //基本数据
        titleList = new ArrayList<>();
        // The order must match the mapping in updateCreditsType: index 0 to 3 become request types
        // 1 to 4.
        titleList.add(new TopPlayerTitleBean("精神力"));
        titleList.add(new TopPlayerTitleBean("总胜场"));
        titleList.add(new TopPlayerTitleBean("胜率"));
        titleList.add(new TopPlayerTitleBean(getResources().getString(com.ixravia.zenlibrary.R.string.zen_coin)));
    }

    public ChildClickableLinearLayout clickableLayout;

    @Override
    public void initViews() {
        TraceLogger.log("initData");
        // Starts from an empty list on page 1, so the first load doesn't append to leftover rows.
        playerAdapter.getData().clear();
        playerAdapter.notifyDataSetChanged();
        pageNumber = 1;
        updateCreditsType(rankType);
        loadData();
    }

    @Override
    public void initListeners() {
        //大排行分类列表选择监听
        titleAdapter.setOnItemClickListener((adapter, view, position) -> onRankTypeChanged(adapter, view, position));
    }

    @Override
    public void initData() {
    }

    // 处理排行分类改变的事件
    private void onRankTypeChanged(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        //清空缓存值
        binding.medalText.setText(getResources().getString(R.string.null_text));
        // Header fields are blanked so the previous category's values don't stay visible while the
        // new category loads.
        binding.nameText.setText(getResources().getString(R.string.null_text));
        binding.resultText.setText(getResources().getString(R.string.null_text));
        binding.classText.setText(getResources().getString(R.string.null_text));
        pageNumber = 1;
        // Load-more is switched back on here because an empty response turns it off.
        playerAdapter.getLoadMoreModule().setAutoLoadMore(true);
        playerAdapter.getLoadMoreModule().setEnableLoadMore(true);
        playerAdapter.getData().clear();
        playerAdapter.notifyDataSetChanged();
        rankType = position;
        playerAdapter.setRankType(rankType);
        titleAdapter.setSelectedPosition(position);
        updateCreditsType(rankType);
        loadData();
    }

    // 无网络时显示空布局并返回true
    public final boolean showEmptyViewIfNeeded() {
        // When offline, sets the no-data layout and returns true, so loadData stops before sending
        // a request.
        if (!NetworkUtils2.isNetworkAvailable(context)) {
            View notDataView = LayoutInflater.from(context).inflate(R.layout.item_null_data, null, false);
            playerAdapter.setEmptyView(notDataView);
            return true;
        }
        return false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true) // 订阅事件
    public void Event(CodeLabel info) {
        // Codes 1, 2 and 3 store the label as the sex, age or address filter; any other code
        // stores nothing but still triggers a reload with the current filters.
        int code = info.getCode();
        switch (code) {
            case 1:
                SpUtils.put("TOP_SEX", info.getLabel());
                break;
            case 2:
                SpUtils.put("TOP_AGE", info.getLabel());
                break;
            case 3:
                SpUtils.put("TOP_ADDRESS", info.getLabel());
                break;
        }
        pageNumber = 1;
        // A sticky event is delivered on register, before the adapter exists; initViews then
        // loads with the stored filter.
        if (playerAdapter == null) {
            return;
        }
        playerAdapter.getData().clear();
        playerAdapter.notifyDataSetChanged();
        updateCreditsType(rankType);
        loadData();
    }

    public final void loadData() {
        TraceLogger.log("获取列表");
        // Offline: the load-more cycle is completed here because no callback will run to complete
        // it.
        if(showEmptyViewIfNeeded()) {
            playerAdapter.getLoadMoreModule().loadMoreComplete();
            return;
        }
        setLoadingState(true); // 设置加载状态为true

        // Stored user info supplies the uid here and the token below; if nothing is stored, a new
        // UserInformationBean is used as the default.
        int uid = SpUtils.get("USER_INFORMATION", new UserInformationBean()).getUid();
        // 更新请求参数中的数据
        creditsParams.setUid(uid);
        // Filter values are the ones Event saved to preferences; the casts expect strings.
        creditsParams.setGender((String) SpUtils.get("TOP_SEX"));
        creditsParams.setAgeRange((String) SpUtils.get("TOP_AGE"));
        creditsParams.setProvince((String) SpUtils.get("TOP_ADDRESS"));
        creditsParams.setPageNumber(pageNumber);
        // Fixed page size of 20; pageNumber selects which page.
        creditsParams.setPageSize(20);
        creditsParams.setSearchQuery("");
        creditsParams.setSortBy("");

        // 发起网络请求获取数据
        playerCall = CicadaServiceFactory.createCicadaProtocol().getPlayer("Bearer " + SpUtils.get("USER_INFORMATION", new UserInformationBean()).getToken(), creditsParams.getMap());
        playerCall.enqueue(new CicadaCallBack<CicadaResponse<TopBean>>() {
            @Override

            public void onFail(Throwable e) {
                // 失败时的回调
                setLoadingState(false); // 设置加载状态为false
                // Undoes the increment from loadNextPage, so the next load-more retries the same
                // page. For example, a failed request for page 3 leaves pageNumber at 2, and the
                // next scroll asks for page 3 again. Page 1 is never decremented.
                if (pageNumber > 1) {
                    pageNumber--;
                }
                // This message opens the login dialog, but only while the activity isn't
                // finishing; any other error is shown as a toast.
                if ("LOGGED_ON_OTHER_DEVICE".equals(e.getMessage())) {
                    if (!activity.isFinishing()) {
                        activity.showLoginDialog(LoginActivity.class);
                    }
                } else {
                    showToast(e.getMessage());
                }
                playerAdapter.getLoadMoreModule().loadMoreComplete();
            }

            @Override
            public void onSuccess(Call<CicadaResponse<TopBean>> call, Response<CicadaResponse<TopBean>> response) {
                setLoadingState(false); // 设置加载状态为false
                // Live list owned by the adapter; new ranks are appended to it directly and then
                // shown with notifyDataSetChanged.
                List<PowerBean> list = playerAdapter.getData();
                CicadaResponse<TopBean> body = response.body();
                TopBean responsedata = body.getResponsedata();
                PowerBean loginuserrank = responsedata.getLoginuserrank();
                // When there is no rank for the logged-in user, the header row is hidden.
                if (loginuserrank == null) {
                    binding.titleLayout.setVisibility(View.GONE);
                } else {
                    binding.titleLayout.setVisibility(View.VISIBLE);
                    binding.medalText.setText("" + loginuserrank.getRow_index());
                    binding.nameText.setText(loginuserrank.getName());
                    binding.resultText.setText("" + loginuserrank.getScore());
                    // 根据不同的排行分类更新顶部信息
                    switch (rankType) {
                        case 0:
                            binding.classText.setText("精神力");
                            break;
                        case 1:
                            binding.classText.setText("总胜场");
                            break;
                        // Win rate: the score gets a percent sign, so a score of 55 displays as
                        // 55%.
                        case 2:
                            binding.resultText.setText(loginuserrank.getScore() + "%");
                            binding.classText.setText("胜率");
                            break;
                        case 3:
                            binding.classText.setText(getResources().getString(com.ixravia.zenlibrary.R.string.zen_coin));
                            break;
                    }
                }
                ArrayList<PowerBean> ranks = responsedata.getRanks();
                // An empty page is treated as the end: the empty layout is set and load-more is
                // turned off until onRankTypeChanged turns it back on.
                if (ranks.size() > 0) {
                    list.addAll(ranks);
                } else {
                    View notDataView = LayoutInflater.from(context).inflate(R.layout.item_null_data, null, false);
                    ImageView ivNullData = notDataView.findViewById(R.id.iv_null_data);
                    TextView tvNullData = notDataView.findViewById(R.id.tv_null_data);
                    ivNullData.setImageResource(R.mipmap.bg_top_null);
                    tvNullData.setText("排行榜暂时是空的~");
                    playerAdapter.setEmptyView(notDataView);
                    playerAdapter.getLoadMoreModule().setEnableLoadMore(false);
                    playerAdapter.getLoadMoreModule().setAutoLoadMore(false);
                }
                playerAdapter.notifyDataSetChanged();
                playerAdapter.getLoadMoreModule().loadMoreComplete();
            }
        });
    }



    // 加载下一页数据
    private void loadNextPage() {
        // Incremented before loadData runs; onFail takes it back if the request fails.
        creditsParams.setPageNumber(++pageNumber);
        updateCreditsType(rankType);
        loadData();
    }

    // 设置加载状态
    public final void setLoadingState(boolean isLoading) {
        if (isLoading) {
            binding.progress.setVisibility(View.VISIBLE);
            // Child clicks stay disabled until the success or failure callback passes false.
            clickableLayout.setChildClickable(false);
        }else{
            binding.progress.setVisibility(View.GONE);
            clickableLayout.setChildClickable(true);
        }
    }

    // 根据不同的排行分类更新请求参数中的类型
    public final void updateCreditsType(int type) {
        // Maps rankType 0 to 3 onto request type 1 to 4, so rankType 2 (win rate) sends type 3.
        // Any other value leaves the previous type in place.
        switch (type) {
            case 0:
                creditsParams.setType(1);
                break;
            case 1:
                creditsParams.setType(2);
                break;
            case 2:
                creditsParams.setType(3);
                break;
            case 3:
                creditsParams.setType(4);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // removeAllStickyEvents clears every sticky event on the default bus, not only CodeLabel,
        // so a new instance won't get the old filter events; the filters themselves stay in
        // SpUtils.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().removeAllStickyEvents();
            EventBus.getDefault().unregister(this);
        }
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels a request that was sent when the view is torn down, because its callbacks write
        // to binding.
        if (playerCall != null && playerCall.isExecuted()) {
            playerCall.cancel();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
