/*
 * Shows the player's own arena challenge: credit balances and rank, either the current arena card
 * or a create prompt, and a paged list of past battles. It also routes taps to the create,
 * configure, revoke and history screens. Loading is a chain: loadInitialInfoRequest stores the
 * arena id under LIMIT_ID and sets the recharge flag, then starts loadMyLimit and loadMaxGambling
 * side by side; loadMyLimit then resets paging and calls loadRecordData. State is shared through
 * fields such as needRecharge, hasExpiredRecord and pendingShowDialog, and through SpUtils keys.
 * The chain restarts on first view setup, on pull-to-refresh, on revoke taps, after a successful
 * revoke and on every return from a child activity.
 */
package com.melranix.cicada.fragments;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.melranix.cicada.R;
import com.melranix.cicada.activity.CreateChallengeActivity;
import com.melranix.cicada.activity.GameBrainGravitationActivity;
import com.melranix.cicada.activity.HealthyStockMarketActivity;
import com.melranix.cicada.activity.HistoryChallengeRecordActivity;
import com.melranix.cicada.activity.LoginActivity;
import com.melranix.cicada.activity.ShieldPlayerActivity;
import com.melranix.cicada.dao.bean.CicadaResponse;
import com.melranix.cicada.dao.bean.UserInformationBean;
import com.melranix.cicada.dao.bean.challenge.HistoryChallengePopupView;
import com.melranix.cicada.dao.bean.gambling.GamblingAllHistoryBean;
import com.melranix.cicada.dao.bean.gambling.GamblingHistoryMapBean;
import com.melranix.cicada.dao.bean.gambling.GamblingInitialInfoBean;
import com.melranix.cicada.dao.bean.gambling.GamblingMaxBean;
import com.melranix.cicada.dao.bean.gambling.GamblingMyLimitBody;
import com.melranix.cicada.dao.retrofit.CicadaCallBack;
import com.gyf.immersionbar.ImmersionBar;
import com.lxj.xpopup.core.BasePopupView;

import app.storage.prefs.SpUtils;
import app.ui.base.BaseFragment;
import app.core.DisplayUtils;
import app.core.TraceLogger;
import app.dialog.ZenDialogBuilder;
import app.dialog.CancelChallengeDialogBuilder;
import app.dialog.HintDialog;
import app.listener.NetworkUtils2;
import app.listener.SafeClickListener;
import app.callback.CodeLabel;
import app.media.RankTiers;
import api.CicadaServiceFactory;
import app.ui.binding2.MyChallengeBinding;
import app.adapter3.GamblingHistoryPopupAdapter;
import app.widget.toast.core.util.ToastUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.SimpleCallback;

import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.UUID;

import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 我的挑战
 */

public class MyChallengeFragment extends BaseFragment {

    /**
     * Inflated in createContentView; the methods here reach every view through it, so they rely on
     * createContentView having run first.
     */
    public MyChallengeBinding binding;
    public Call<CicadaResponse<ArrayList<GamblingAllHistoryBean>>> gamblingLimitCall;
    public HistoryChallengePopupView popupView;
    /**
     * Page of battle history to request next; loadMore increases it and loadMyLimit sets it back
     * to 1 on each successful arena load.
     */
    public int pageNumber = 1;
    public GamblingHistoryPopupAdapter adapter;
    public XPopup.Builder popupBuilder;
    public Call<CicadaResponse<GamblingInitialInfoBean>> initialInfoCall;
    public Call<CicadaResponse<GamblingMyLimitBody>> myLimitCall;
    public AlertDialog backDialog;
    public int additionCredits;
    /**
     * Query parameters of the last history request; each loadRecordData call builds a new one from
     * pageNumber and the stored LIMIT_ID.
     */
    public GamblingHistoryMapBean historyMap;
    public Call<CicadaResponse<String>> removeCall;
    public HealthyStockMarketActivity healthyActivity;
    /**
     * Exchangeable credits of the current arena, kept so the revoke dialog message can quote them.
     */
    public int exchangeCredits;

    /**
     * Set true when loadMaxGambling gets a 404 body code; openChallengeMode then shows the
     * expired-record hint instead of opening the create screen.
     */
    public boolean hasExpiredRecord = false;
    /**
     * Recomputed from the summed credits on each successful initial-info load.
     */
    public boolean needRecharge = false;  //是否需要充值
    /**
     * Read in loadMyLimit right after backDialog is built, and cleared when the initial load is
     * skipped because there is no network.
     */
    public boolean pendingShowDialog = false; //网络错误情况下不做点击操作，做一个对话框状态的记录

    /**
     * Arena backgrounds in the same order as RankTiers.tierNames; getLevelIconIndex uses a tier's
     * index in that array to pick from this one.
     */
    public int[] levelIcons = {
            R.mipmap.bg_challenge_pk_qingtong,
            R.mipmap.bg_challenge_pk_baiyin,
            R.mipmap.bg_challenge_huangjin,
            R.mipmap.bg_challenge_pk_bojin,
            R.mipmap.bg_challenge_pk_zuanshi,
            R.mipmap.bg_challenge_pk_wanzghe,
    };
    /**
     * Built in initViews and shown by openChallengeMode while needRecharge is true.
     */
    public AlertDialog rechargeDialog;
    /**
     * Replaced with a new dialog on each showExpiredDialog call.
     */
    public AlertDialog tipDialog;
    public Call<CicadaResponse<GamblingMaxBean>> maxGamblingCall;


    //历史记录加载
    private void loadMore() {
        // The page is advanced before the request because loadRecordData reads pageNumber when it
        // builds its query.
        pageNumber++;
        historyMap.setPageNumber(pageNumber);
        // Child clicks are blocked while the page loads; both request callbacks clear the loading
        // state again.
        setLoading(true);
        loadRecordData();  //加载更多对战记录
    }

    //页面刷新
    private void onRefresh() {
        // Pull-to-refresh reruns the whole load chain, which ends by resetting history to page 1
        // when an arena exists.
        loadInitialInfoRequest();
    }

    private void onBackClick(View view) {
        // Back closes the host activity, not just this fragment.
        healthyActivity.finish();
    }

    //撤销擂台监听
    private void onRechargeClick(View view) {
        //重新加载后显示撤销擂台对话框
        pendingShowDialog = true;
        // The revoke dialog is built only from fresh arena data, so the tap starts a full reload
        // and loadMyLimit shows the dialog once it sees the flag.
        loadInitialInfoRequest();
    }

    //打开挑战记录对战详情
    private void openDetailChallengeRecord(int position, String detailLimitId) {
        // The record screen is handed the chosen arena id through this shared key.
        SpUtils.put("HISTORY_LIMIT_ID", detailLimitId);
        // Request code 1 is used for every launch here; onActivityResult ignores the code and
        // reloads.
        openActivityForResult(HistoryChallengeRecordActivity.class, 1);
    }

    private void onPopupClick(View view) {
        // A new popup is created on each tap, so its click listener and show/dismiss callback are
        // attached anew every time.
        popupView = new HistoryChallengePopupView(context);
        XPopup.Builder builder = new XPopup.Builder(context);
        // The popup does not close on touches outside it.
        builder.dismissOnTouchOutside(Boolean.FALSE);
        builder.setPopupCallback(new SimpleCallback() {
            @Override
            public void onCreated(BasePopupView popupView) {
                super.onCreated(popupView);
            }

            @Override
            public void onShow(BasePopupView popupView) {
                super.onShow(popupView);
                // The arrow points up while the popup is visible and goes back down in onDismiss.
                binding.historyIcon.setImageResource(R.drawable.ic_svg_arrow_up);
            }

            @Override
            public void onDismiss(BasePopupView popupView) {
                super.onDismiss(popupView);
                binding.historyIcon.setImageResource(R.drawable.ic_svg_arrow_down);
            }
        });
        popupBuilder = builder;
        //点击弹窗的历史列表执行跳转逻辑
        popupView.setOnCheckBoxListener((position, detailLimitId) -> {
            openDetailChallengeRecord(position, detailLimitId);
        });
        popupBuilder.atView(view);
        popupBuilder.asCustom(popupView);
        popupView.show();
    }


    //关闭弹窗
    public final void dismissDialog(AlertDialog dialog) {
        // Null or hidden dialogs are ignored, so callers can pass fields that may not have been
        // built yet.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only the recharge and revoke dialogs are closed on pause; tipDialog is left as it is.
        dismissDialog(rechargeDialog);
        dismissDialog(backDialog);
    }

    //切换加载视图
    public final void setLoading(boolean loading) {
        // While loading, the progress view is shown and challengeLayout is told to disable child
        // clicks, so taps cannot start overlapping actions.
        if (loading) {
            binding.progressView.setVisibility(View.VISIBLE);
            binding.challengeLayout.setChildClickable(false);
        } else {
            binding.progressView.setVisibility(View.GONE);
            binding.challengeLayout.setChildClickable(true);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(CodeLabel label) {
        // EventBus delivers each CodeLabel on the main thread, and its label is only logged.
        TraceLogger.log(label.getLabel());
    }

    @Override
    @SuppressLint("ResourceAsColor")
    public View createContentView(LayoutInflater inflater, ViewGroup container, boolean savedInstanceState) {
        // The layout is inflated without a parent; its root is returned as the fragment's content
        // view.
        binding = MyChallengeBinding.inflate(inflater);
        ImmersionBar.with(this).navigationBarColor(R.color.white).navigationBarDarkIcon(true).statusBarDarkFont(true)
                .titleBar(binding.titleLayout).init();
        // The adapter starts with an empty list and is also given the progress view.
        adapter = new GamblingHistoryPopupAdapter(R.layout.item_rv_history_challenge, new ArrayList<>(), binding.progressView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        binding.logList.setLayoutManager(layoutManager);
        binding.logList.setAdapter(adapter);
        //开启加载更多
        adapter.getLoadMoreModule().setEnableLoadMore(true);
        //历史对战的分页加载
        adapter.getLoadMoreModule().setOnLoadMoreListener(this::loadMore);
        //设置刷新监听
        binding.refreshLayout.setColorSchemeColors(R.color.zen_explain_blue);
        binding.refreshLayout.setOnRefreshListener(this::onRefresh);
        return binding.getRoot();
    }

    @Override
    public void initViews() {
        // The shadow overlay is made visible before the first load starts.
        binding.shadowView.setVisibility(View.VISIBLE);
        // First run of the load chain.
        loadInitialInfoRequest();
        // A recharge dialog left from an earlier initViews call is closed before it is replaced.
        if (rechargeDialog != null && rechargeDialog.isShowing()) {
            rechargeDialog.dismiss();
        }
        //充值
        ZenDialogBuilder builder = ZenDialogBuilder.create(context);
        builder.setLayout(R.layout.item_mychallenge_recharge);
        builder.setTitle("提示");
        builder.setContent(getResources().getString(R.string.cancel));
        builder.setPositiveText(getResources().getString(R.string.returnTo));
        builder.setPositiveListener(view -> {

        });
        builder.setPassiveListener(view -> {
        });

        // openChallengeMode shows this dialog while needRecharge is set.
        rechargeDialog = builder.build();
    }

    @Override
    public void initData() {

    }

    @Override
    public void initParams() {
        // The cast requires the host to be HealthyStockMarketActivity; it is used to finish the
        // screen and to show the login dialog.
        healthyActivity = (HealthyStockMarketActivity) getActivity();
    }

    @Override
    public void initListeners() {
        binding.backIcon.setOnClickListener(this::onBackClick);
        binding.fireTotalText.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View view) {
                // This child screen also triggers a full reload when it returns, through
                // onActivityResult.
                openActivityForResult(ShieldPlayerActivity.class, 1);
            }
        });
        //挑战配置
        binding.configLayout.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View view) {
                // openChallengeMode stores this mode string under CHALLENGE_MODE before it opens
                // the create screen.
                openChallengeMode("CONFIG_CHALLENGE");
            }
        });
        //撤销擂台
        binding.cancelChallengeText.setOnClickListener(this::onRechargeClick);
        //创建挑战
        binding.createCard.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View view) {
                openChallengeMode("CREATE_CHALLENGE");
            }
        });
        //历史记录
        binding.historyLayout.setOnClickListener(this::onPopupClick);
    }

    //判断是创建还是配置
    public final void openChallengeMode(String mode) {
        // The checks run in order: no network, expired record, recharge needed. Only when all
        // three pass is the mode saved and the create screen opened. Example: with
        // hasExpiredRecord and needRecharge both true, only the expired hint appears.
        if (!NetworkUtils2.isNetworkAvailable(context)) {
            ToastUtils.show("暂无网络，请稍后再试！");
        } else if (hasExpiredRecord) {
            showExpiredDialog();
        } else if (needRecharge) {
            if (!rechargeDialog.isShowing()) {
                rechargeDialog.show();
            }
        } else {
            SpUtils.put("CHALLENGE_MODE", mode);
            openActivityForResult(CreateChallengeActivity.class, 1);
        }
    }

    public final void showExpiredDialog() {
        HintDialog hintDialog = HintDialog.create(context);
        hintDialog.setWidth(DisplayUtils.scaleWidth(context, 580));
        hintDialog.setTitle("信息提示");
        hintDialog.setHint("您的最强灵魂记录已过期，赶紧进入灵魂挑战，创建新的记录吧！");
        hintDialog.setCancelText(getResources().getString(R.string.cancel));
        hintDialog.setConfirmText(getResources().getString(R.string.soul_battle));
        hintDialog.setConfirmListener(view -> {
            startBrainGame(view);
        });
        // Kept in tipDialog; each call builds and shows a new dialog.
        tipDialog = hintDialog.buildDialog();
        if (!tipDialog.isShowing()) {
            tipDialog.show();
        }
    }

    private void startBrainGame(View view) {
        // The cached initial info picks the mode: a non-null bean whose started-gambling flag is
        // true selects ONESELF_JIT; a null bean or a false flag selects MONITOR_JIT.
        GamblingInitialInfoBean info = SpUtils.get("GAMBLING_INFO", new GamblingInitialInfoBean());
        SpUtils.put("MODE", info != null && info.isIsstartedgambling() ? "ONESELF_JIT" : "MONITOR_JIT");
        SpUtils.put("LIMIT_WINLOST", 99999);
        // SLI is also the value loadMaxGambling later reads back from GAME_INDEX_SELECT.
        SpUtils.put("GAME_INDEX_SELECT", "SLI");
        openActivityForResult(GameBrainGravitationActivity.class, 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Whenever any child screen returns, whatever the request or result code, the whole page
        // reloads.
        loadInitialInfoRequest();
    }

    //删除当前的挑战
    public final void removeChallengeRequest() {
        if (!NetworkUtils2.isNetworkAvailable(context)) {
            ToastUtils.show("暂无网络，请稍后再试！");
        } else {
            // Revokes the arena whose id the last initial-info load stored.
            String limitId = SpUtils.get("LIMIT_ID", null);
            removeCall = CicadaServiceFactory.createCicadaProtocol().getRemove("Bearer " + SpUtils.get("USER_INFORMATION", new UserInformationBean()).getToken(), limitId);
            removeCall.enqueue(new CicadaCallBack<CicadaResponse<String>>() {
                @Override
                public void onFail(Throwable e) {
                    // LOGGED_ON_OTHER_DEVICE opens the login dialog on the host; any other failure
                    // message is shown as a toast.
                    if (e.getMessage().equals("LOGGED_ON_OTHER_DEVICE")) {
                        healthyActivity.showLoginDialog(LoginActivity.class);
                    } else {
                        showToast(e.getMessage());
                    }
                }

                @Override
                public void onSuccess(Call<CicadaResponse<String>> call, Response<CicadaResponse<String>> response) {
                    // A 404 body code shows the server message and leaves the arena card as it is.
                    if (response.body().getResponsecode() == 404) {
                        showToast(response.body().getResponsemessage());
                    } else {
                        //切换View
                        binding.createCard.setVisibility(View.VISIBLE);
                        binding.myChallengeCard.setVisibility(View.GONE);
                        binding.cancelChallengeText.setVisibility(View.INVISIBLE);
                        showToast("擂台撤销成功！");
                        //清空列表
                        adapter.getData().clear();
                        adapter.notifyDataSetChanged();
                        SpUtils.put("LIMIT_ID", "000"); //重置
                        // A fresh load follows so that the stored id and both cards match the
                        // server after the revoke.
                        loadInitialInfoRequest();
                    }
                }
            });
        }
    }

    /**
     * When offline, shows the empty-data view, stops the refresh spinner, shows a toast and
     * returns true. Otherwise it returns false and changes nothing.
     */
    public final boolean checkNetworkEmpty() {
        boolean emptyState = false;
        if (!NetworkUtils2.isNetworkAvailable(context)) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_null_data, null, false);
            adapter.setEmptyView(view);
            binding.refreshLayout.setRefreshing(false);
            ToastUtils.show("暂无网络，请稍后再试！");
            emptyState = true;
        }
        return emptyState;
    }

    //数据加载接口
    public final void loadRecordData() {
        // Each request gets a new query: uid, game index SLI, the stored LIMIT_ID (000 when none
        // is stored), the current pageNumber, 20 rows, an empty search and newest first.
        historyMap = new GamblingHistoryMapBean();
        UserInformationBean information = SpUtils.get("USER_INFORMATION", new UserInformationBean());
        historyMap.setUid(information.getUid());
        historyMap.setGameIndex("SLI");
        historyMap.setLimitId(SpUtils.get("LIMIT_ID", "000"));
        historyMap.setPageNumber(pageNumber);
        historyMap.setPageSize(20);
        historyMap.setSearchQuery("");
        historyMap.setSortBy("latest desc");
        gamblingLimitCall = CicadaServiceFactory.createCicadaProtocol().getGamblingLimit("Bearer " + SpUtils.get("USER_INFORMATION", new UserInformationBean()).getToken(), historyMap.getMap());
        gamblingLimitCall.enqueue(new CicadaCallBack<CicadaResponse<ArrayList<GamblingAllHistoryBean>>>() {

            @Override
            public void onFail(Throwable e) {
                setLoading(false);
                if (e.getMessage().equals("LOGGED_ON_OTHER_DEVICE")) {
                    healthyActivity.showLoginDialog(LoginActivity.class);
                } else {
                    showToast(e.getMessage());
                }
                // A failure also ends the load-more cycle; pageNumber stays at the page that
                // failed.
                adapter.getLoadMoreModule().loadMoreComplete();
            }

            @Override
            public void onSuccess(Call<CicadaResponse<ArrayList<GamblingAllHistoryBean>>> call, Response<CicadaResponse<ArrayList<GamblingAllHistoryBean>>> response) {
                setLoading(false);
                // Results are appended, so pages build up in the list until loadMyLimit clears it.
                if (response.body().getResponsedata().size() > 0) {
                    adapter.getData().addAll(response.body().getResponsedata());
                } else {
                    View view = LayoutInflater.from(context).inflate(R.layout.item_null_data, null, false);
                    ImageView imageView = view.findViewById(R.id.iv_null_data);
                    TextView textView = view.findViewById(R.id.tv_null_data);
                    imageView.setImageResource(R.mipmap.bg_fire_log_null);
                    textView.setText("战斗日志暂时是空的~");
                    adapter.setEmptyView(view);
                    //不能加载更多
                    adapter.getLoadMoreModule().setEnableLoadMore(false);
                    adapter.getLoadMoreModule().setAutoLoadMore(false);
                }
                adapter.notifyDataSetChanged();
                // Both branches end the load-more cycle so the list footer leaves its loading
                // state.
                adapter.getLoadMoreModule().loadMoreComplete();
            }
        });
    }

    //初始化挑战参数信息
    public final void loadInitialInfoRequest() {
        if (checkNetworkEmpty()) {
            // Offline, the pending revoke request is dropped so the dialog does not pop up on some
            // later successful load.
            pendingShowDialog = false;
        } else {
            setLoading(true);
            UserInformationBean userInformationBean = SpUtils.get("USER_INFORMATION", new UserInformationBean());
            initialInfoCall = CicadaServiceFactory.createCicadaProtocol().getGamblingInitialInfo("Bearer " + SpUtils.get("USER_INFORMATION", new UserInformationBean()).getToken(), userInformationBean.getUid(), "SLI");
            initialInfoCall.enqueue(new CicadaCallBack<CicadaResponse<GamblingInitialInfoBean>>() {
                @Override
                public void onFail(Throwable e) {
                    setLoading(false);
                    // The refresh spinner is stopped on failure as well as on success.
                    binding.refreshLayout.setRefreshing(false);
                    if (e.getMessage().equals("LOGGED_ON_OTHER_DEVICE")) {
                        healthyActivity.showLoginDialog(LoginActivity.class);
                    } else {
                        showToast(e.getMessage());
                    }
                }

                @Override
                public void onSuccess(Call<CicadaResponse<GamblingInitialInfoBean>> call, Response<CicadaResponse<GamblingInitialInfoBean>> response) {
                    binding.refreshLayout.setRefreshing(false);
                    GamblingInitialInfoBean limitBean = response.body().getResponsedata();
                    // Stores the arena id that loadMyLimit, loadRecordData and
                    // removeChallengeRequest all read from LIMIT_ID.
                    SpUtils.put("LIMIT_ID", limitBean.getGambling_limit_id());
                    //是否需要充值
                    int credits = (int) (limitBean.getCredits() + limitBean.getExchangeable_credits());
                    // needRecharge follows the latest load, so the recharge dialog only wins in
                    // openChallengeMode while credits are below 250.
                    needRecharge = credits < 250;

                    // A sharing flag of 0 uses the personal labels; any other value uses the
                    // family labels.
                    if (limitBean.getIssharedinfamily() == 0) {
                        binding.creditsText.setText("投资积分" + (int) limitBean.getCredits());
                        binding.exchangeableCreditsText.setText(getResources().getString(R.string.zen_coin) + (int) limitBean.getExchangeable_credits());
                    } else {
                        binding.creditsText.setText("家庭投资积分" + (int) limitBean.getCredits());
                        binding.exchangeableCreditsText.setText(getResources().getString(R.string.family_zen_coin) + (int) limitBean.getExchangeable_credits());
                    }
                    // The tier name decides the format: a 王者 tier shows tier name and level label
                    // followed by 星, while the other tiers also put the points within the level
                    // before 星.
                    String tierName = RankTiers.getTierName(limitBean.getWin_count_level());
                    //王者段位格式不一样
                    if (tierName.contains("王者")) {
                        binding.descriptionText.setText(RankTiers.getTierName(limitBean.getWin_count_level()) + RankTiers.getLevelLabel(limitBean.getWin_count_level()) + " 星");
                    } else {
                        binding.descriptionText.setText(RankTiers.getTierName(limitBean.getWin_count_level()) + RankTiers.getLevelLabel(limitBean.getWin_count_level()) + " " + RankTiers.getPointsInLevel(limitBean.getWin_count_level()) + " 星");
                    }
                    // loadMyLimit needs the LIMIT_ID stored above. loadMaxGambling runs alongside
                    // it, and callbacks of either request can hide the shared loading overlay.
                    loadMyLimit();
                    loadMaxGambling();
                }
            });
        }
    }

    //我的配置，创建都依赖于该方法
    public final void loadMyLimit() {
        // When no id is stored, a new random UUID is sent instead.
        String limitId = SpUtils.get("LIMIT_ID", UUID.randomUUID().toString());
        myLimitCall = CicadaServiceFactory.createCicadaProtocol().getGamblingLimit("Bearer " + SpUtils.get("USER_INFORMATION", new UserInformationBean()).getToken(), limitId);
        myLimitCall.enqueue(new CicadaCallBack<CicadaResponse<GamblingMyLimitBody>>() {
            @Override
            public void onFail(Throwable e) {
                setLoading(false);
                // On failure the create card is shown, as if no arena existed; only the
                // other-device message is acted on, and other errors give no toast.
                binding.createCard.setVisibility(View.VISIBLE);
                binding.myChallengeCard.setVisibility(View.GONE);
                binding.cancelChallengeText.setVisibility(View.INVISIBLE);
                if (e.getMessage().equals("LOGGED_ON_OTHER_DEVICE")) {
                    healthyActivity.showLoginDialog(LoginActivity.class);
                }
            }

            @Override
            public void onSuccess(Call<CicadaResponse<GamblingMyLimitBody>> call, Response<CicadaResponse<GamblingMyLimitBody>> response) {
                // A 404 body code means there is no arena: the create card and a no-arena empty
                // view are shown, and history is not loaded.
                if (response.body().getResponsecode() == 404) {
                    setLoading(false);
                    //切换View
                    binding.createCard.setVisibility(View.VISIBLE);
                    binding.myChallengeCard.setVisibility(View.GONE);
                    binding.cancelChallengeText.setVisibility(View.INVISIBLE);
                    View view = LayoutInflater.from(context).inflate(R.layout.item_null_data, null, false);
                    ImageView imageView = view.findViewById(R.id.iv_null_data);
                    TextView textView = view.findViewById(R.id.tv_null_data);
                    imageView.setImageResource(R.mipmap.bg_fire_log_null);
                    textView.setText("没有创建擂台~");
                    adapter.setEmptyView(view);
                } else {
                    //切换View
                    binding.createCard.setVisibility(View.GONE);
                    binding.myChallengeCard.setVisibility(View.VISIBLE);
                    binding.cancelChallengeText.setVisibility(View.VISIBLE);
                    GamblingMyLimitBody limit = response.body().getResponsedata();
                    //赋值
                    exchangeCredits = (int) limit.getExchangeable_credits();  //设置兑换积分
                    binding.challengeTotalText.setText("" + (int) limit.getBase_credits());
                    binding.challengeCreditsText.setText("" + (int) limit.getInvest_credits());
                    binding.challengeExchangeableText.setText("" + exchangeCredits);

                    additionCredits = limit.getAddition_credits();  //奖励积分
                    // Both branches set the same streak text; the else branch sets any value that
                    // is not positive to 0, so additionCredits is never negative after this.
                    if (additionCredits > 0) {
                        binding.streakTimeText.setText("守擂时长：" + limit.getKeeptime());
                    } else {
                        binding.streakTimeText.setText("守擂时长：" + limit.getKeeptime());
                        additionCredits = 0;
                    }
                    //弹框关闭
                    if (backDialog != null && backDialog.isShowing()) {
                        backDialog.dismiss();
                    }

                    //构建撤销信息提示框
                    CancelChallengeDialogBuilder builder = CancelChallengeDialogBuilder.create(context);
                    builder.setWidth(DisplayUtils.scaleWidth(context, 580));
                    // The message quotes exchangeCredits and the invest credits that revoking
                    // returns.
                    builder.setMessage("您共获取了 +" + exchangeCredits + getResources().getString(R.string.zen_coin) + "，撤销擂台后将返还您 " + (int) limit.getInvest_credits() + "投资积分，确定撤销擂台？");
                    builder.setHint(getResources().getString(R.string.dialog_back_challenge_hint));
                    builder.setCancelText("再考虑一下");
                    builder.setConfirmText("撤销擂台");
                    builder.setConfirmListener(view -> {
                        removeChallengeRequest();
                    });

                    backDialog = builder.build();

                    //点击撤销擂台后的重新加载，需要在build对话框之后再去判断
                    if (pendingShowDialog) {
                        pendingShowDialog = false;
                        setLoading(false);  //关闭网络请求加载
                        if (!backDialog.isShowing()) {
                            backDialog.show();
                        }
                    }
                    //设置显示文本
                    String tier = RankTiers.getTierName(limit.getGame_level());
                    binding.timesText.setText(formatIntText("累计战斗 ", limit.getGame_count(), " 次"));
                    // The icon is chosen by the arena tier name; a name that is not found falls
                    // back to the first icon.
                    binding.levelIcon.setImageResource(getLevelIconIndex(tier));
                    binding.beatText.setText(formatIntText("击败 ", limit.getWin_count(), " 人"));
                    binding.levelText.setText(formatDoubleText("擂台胜率 ", limit.getWin_rate(), " %"));
                    binding.historyText.setText(formatIntText("擂台剩余挑战次数", limit.getChallenge_count_current(), " "));

                    binding.assessText.setText(formatStringText("综合评价： ", limit.getComprehensiveassess(), ""));
                    binding.createText.setText(limit.getComprehensiveassess_description());

                    // History is cleared, paging goes back to page 1 and load-more is turned back
                    // on before loading, which undoes any earlier end-of-list state.
                    adapter.getData().clear();
                    adapter.notifyDataSetChanged();
                    pageNumber = 1;
                    adapter.getLoadMoreModule().setEnableLoadMore(true);
                    adapter.getLoadMoreModule().setAutoLoadMore(true);
                    loadRecordData();  //加载数据
                }
            }
        });
    }


    //查询最大能量球灵魂战斗的信息
    public final void loadMaxGambling() {
        // Uses the same loading overlay as the other requests; any callback that calls
        // setLoading(false) hides it for all of them.
        setLoading(true);
        // The game index comes from GAME_INDEX_SELECT and is an empty string if it was never
        // stored.
        maxGamblingCall = CicadaServiceFactory.createCicadaProtocol().getOneMaxGambling("Bearer " + SpUtils.get("USER_INFORMATION", new UserInformationBean()).getToken(), SpUtils.get("USER_INFORMATION", new UserInformationBean()).getUid(), SpUtils.get("GAME_INDEX_SELECT", ""));
        maxGamblingCall.enqueue(new CicadaCallBack<CicadaResponse<GamblingMaxBean>>() {
            @Override
            public void onFail(Throwable e) {
                binding.refreshLayout.setRefreshing(false);
                setLoading(false);
                if (e.getMessage().equals("LOGGED_ON_OTHER_DEVICE")) {
                    healthyActivity.showLoginDialog(LoginActivity.class);
                } else if ("NO_NET".equals(e.getMessage())) {
                    //无网络时不提示
                } else {
                    showToast(e.getMessage());
                }
            }

            @Override
            public void onSuccess(Call<CicadaResponse<GamblingMaxBean>> call, Response<CicadaResponse<GamblingMaxBean>> response) {
                setLoading(false);
                // A 404 body code marks the best record as expired; any other code clears the
                // flag.
                if (response.body().getResponsecode() == 404) {
                    hasExpiredRecord = true;
                } else {
                    hasExpiredRecord = false;
                }
            }
        });
    }


    /**
     * Linear search of RankTiers.tierNames; the matching index selects from levelIcons, so both
     * arrays must keep the same order. Example: a match at index 2 gives bg_challenge_huangjin; no
     * match gives index 0.
     */
    public final int getLevelIconIndex(String levels) {
        for (int i = 0; i < RankTiers.tierNames.length; i++) {
            if (levels.equals(RankTiers.tierNames[i])) {
                return levelIcons[i];
            }
        }
        return levelIcons[0];
    }

    //设置双精度数据显示文本
    public final Spanned formatDoubleText(String text, double number, String symbol) {
        // Builds HTML with a space and the number inside a yellow font tag. Example: ("擂台胜率 ",
        // 62.5, " %") renders 擂台胜率, then a yellow 62.5, then %.
        return Html.fromHtml(text + ("<font color='#FFD800'>" + " " + number + "</font>") + symbol);
    }

    //设置int
    public final Spanned formatIntText(String text, int number, String symbol) {
        // Same markup for ints. Example: ("击败 ", 12, " 人") renders 击败, then a yellow 12, then 人.
        return Html.fromHtml(text + ("<font color='#FFD800'>" + " " + number + "</font>") + symbol);
    }

    //设置字符串
    public final Spanned formatStringText(String text, String number, String symbol) {
        // The string goes into the HTML as it is, so Html.fromHtml also reads any markup it
        // contains.
        return Html.fromHtml(text + ("<font color='#FFD800'>" + " " + number + "</font>") + symbol);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only calls that were already enqueued, as isExecuted reports, are cancelled when the
        // view is destroyed.
        if (myLimitCall != null && myLimitCall.isExecuted()) {
            myLimitCall.cancel();
        }
        if (initialInfoCall != null && initialInfoCall.isExecuted()) {
            initialInfoCall.cancel();
        }
        if (removeCall != null && removeCall.isExecuted()) {
            removeCall.cancel();
        }
        if (gamblingLimitCall != null && gamblingLimitCall.isExecuted()) {
            gamblingLimitCall.cancel();
        }
    }
}
