package com.melranix.cicada.fragments;

import android.annotation.SuppressLint;
import com.blankj.utilcode.util.GsonUtils;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.ixravia.zenlibrary.dao.ResubmitBean;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.melranix.cicada.R;
import com.melranix.cicada.activity.GameBrainGravitationActivity;
import com.melranix.cicada.activity.HealthyStockMarkeIntroduceActivity;
import com.melranix.cicada.activity.HealthyStockMarketActivity;
import com.melranix.cicada.activity.LoginActivity;
import com.melranix.cicada.activity.ZenKnowledgeExplainActivity;
import com.melranix.cicada.dao.bean.CicadaResponse;
import com.melranix.cicada.dao.bean.UserInformationBean;
import com.melranix.cicada.dao.bean.UserIsInGamblingBean;
import com.melranix.cicada.dao.bean.dict.DictBean;
import com.melranix.cicada.dao.bean.dict.DictDZBean;
import com.melranix.cicada.dao.bean.gambling.GamblingBalanceBean;
import com.melranix.cicada.dao.bean.gambling.GamblingInitialInfoBean;
import com.melranix.cicada.dao.bean.gambling.GamblingListBean;
import com.melranix.cicada.dao.bean.gambling.GamblingListFilter;
import com.melranix.cicada.dao.bean.gambling.GamblingMaxBean;
import com.melranix.cicada.dao.bean.gambling.GamblingRSABody;
import com.melranix.cicada.dao.bean.gambling.GamblingStartBean;
import com.melranix.cicada.dao.bean.zenKnowledge.KnowledgeSchoolIndexBean;
import com.melranix.cicada.dao.retrofit.CicadaCallBack;
import com.melranix.cicada.menu.ChallengeFilterBean;
import com.melranix.cicada.menu.ChallengeSortBean;
import com.melranix.cicada.menu.MyLinearLayoutManager;
import com.melranix.cicada.report.comparison.ChildClickableLinearLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.gyf.immersionbar.ImmersionBar;

import app.core.DisplayUtils;
import app.core.TraceLogger;
import app.dialog.ChallengeCheckDialogBuilder;
import app.dialog.ChallengeInfoDialogBuilder;
import app.dialog.ChallengeModeDialog;
import app.dialog.HintDialog;
import app.dialog.QuickDialog;
import app.dialog.ResubmitDialog;
import app.ui.base.AppPaths;
import app.ui.base.BaseFragment;
import d.c.a.h.filesystem.FileUtils;
import app.listener.NetworkUtils2;
import core.base.app.util.SessionUtils;
import app.adapter3.ChallengeFilterAdapter;
import app.adapter3.ChallengeSortAdapter;
import app.adapter3.GamblingListAdapter;
import app.ui.binding2.HealthyStockMarketBinding;
import app.media.DebouncedItemClickListener;
import app.media.RankTiers;
import app.dict.DictLookup;
import api.CicadaServiceFactory;
import app.storage.prefs.SpUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Fragment of HealthyStockMarketActivity; it also reaches into that activity for its login dialog,
 * its container view and finishing it.
 */
public class HealthyStockMarketFragment extends BaseFragment {
    public HealthyStockMarketActivity activity;
    public AlertDialog infoDialog;
    public AlertDialog modeDialog;
    public AlertDialog challengeModeDialog;
    public AlertDialog rechargeDialog;
    public AlertDialog hintDialog;
    public AlertDialog commitDialog;
    /**
     * Entry tapped most recently; the challenge branch of loadMaxGambling reads its rank, limits
     * and ids after the tap handler sets it.
     */
    public GamblingListBean selectedBean;
    /**
     * Server flag from checkUserInGambling; 1 makes the fragment offer to submit cached results
     * through commitDialog.
     */
    public int isInGambling;
    public ChildClickableLinearLayout container;
    public BluetoothAdapter bluetoothAdapter;
    /**
     * Each request below is kept in a field only so onDestroyView can cancel it if it has been
     * enqueued.
     */
    public Call<CicadaResponse<GamblingMaxBean>> maxGamblingCall;
    public Call<CicadaResponse<GamblingInitialInfoBean>> initialInfoCall;
    public Call<CicadaResponse<ArrayList<GamblingListBean>>> gamblingListCall;
    public Call<CicadaResponse<GamblingStartBean>> gamblingStartCall;
    public Call<CicadaResponse<GamblingBalanceBean>> opponentJitCall;
    public Call<CicadaResponse<GamblingBalanceBean>> commitNullCall;
    public Call<CicadaResponse<GamblingBalanceBean>> opponentCall;
    public HealthyStockMarketBinding binding;
    public GamblingListAdapter gamblingAdapter;
    public ChallengeSortAdapter sortAdapter;
    public ChallengeFilterAdapter filterAdapter;
    public GamblingListFilter filter;
    /**
     * Built fresh on every startGambling call from the challenge fields and the stored
     * preferences.
     */
    public GamblingStartBean startBean;
    public UserInformationBean userInfo;
    public DictBean dictBean;
    /**
     * Server decision from the start response for opponent modes; false stops the launch and
     * reloads the list.
     */
    public boolean canStart;
    /**
     * Two server sort keys per sort label, ascending then descending, indexed by onSortClick.
     */
    public String[] sortKeys;
    public ArrayList<ChallengeSortBean> sortList;
    public ArrayList<ChallengeFilterBean> filterList;
    public String opponentName;
    /**
     * Id of the user's own best record, set from each non-404 loadMaxGambling response and sent in
     * the start request.
     */
    public String gameId;
    public String targetGameId;
    public String limitId;
    public int targetUid;
    /**
     * Stake shown in the mode dialog and stored as LIMIT_WINLOST; it comes from limit_winlost for
     * free-category entries and limit_credits for the rest.
     */
    public int limitWinLost;
    public ArrayList<String> gameIndexList;
    /**
     * Page requested by the next loadGamblingList call; every reset path sets it back to 1 and
     * clears the adapter data.
     */
    public int pageNumber = 1;
    /**
     * Null until the first successful loadInitialInfo; the tap handler and the challenge branch do
     * nothing further while it is null.
     */
    public GamblingInitialInfoBean initialInfo = null;
    /**
     * Starts equal to sortKeys[1], so the first list is the descending variant of the first sort
     * label.
     */
    public String sortBy = "gameMoney desc";
    /**
     * 1 is set for the self mode from the mode dialog and 2 for either opponent mode;
     * startGambling reads response data only when the mode is neither 0 nor 1.
     */
    public int gameMode = 0;
    /**
     * Blocks a new sort until the running list request finishes, so taps during a load are
     * dropped.
     */
    public boolean canSort = false;
    public boolean notEnoughCredits = false;
    /**
     * Set by the tap handler so the next loadMaxGambling success runs the rank check instead of
     * reloading the list.
     */
    public boolean isChallenging = false;
    /**
     * Passed to loadMaxGambling to decide whether a 404 (no record) response opens the hint
     * dialog.
     */
    public boolean showHint = false;
    /**
     * Adapter position of the tapped entry, used to store that entry as GAME_LIST_BEAN.
     */
    public int selectedPosition = 0;
    public boolean hasStartedGambling = false;

    /**
     * Swipe-to-refresh handler: empties the list, restarts at page 1 and allows the no-record hint
     * to appear again.
     */
    private void onRefresh() {
        this.gamblingAdapter.getData().clear();
        this.gamblingAdapter.notifyDataSetChanged();
        this.pageNumber = 1;
        this.showHint = true;
        loadInitialInfo();
    }

    /**
     * Only the first item acts, and initParams puts exactly one game index into the dialog. The
     * mode depends on whether the user has started before, and gameMode 1 makes startGambling open
     * the game without reading start data.
     */
    private void onModeSelected(int position) {
        setLoading(false);
        if (position == 0) {
            GamblingInitialInfoBean info = this.initialInfo;
            SpUtils.put("MODE", info != null && info.isIsstartedgambling() ? "ONESELF_JIT" : "MONITOR_JIT");
            // A fixed stake is stored for the self mode in place of an entry's limit.
            SpUtils.put("LIMIT_WINLOST", 99999);
            SpUtils.put("GAME_INDEX_SELECT", "SLI");
            this.gameMode = 1;
            startGambling();
        }
    }

    /**
     * Closing the mode dialog only clears the loading state that a challenge path may have left
     * on.
     */
    private void onModeDialogClosed(int position) {
        setLoading(false);
    }

    private void onBackClick(View view) {
        this.activity.finish();
    }

    /**
     * Request code 1; onActivityResult ignores the code, so coming back from this screen also
     * reloads the list.
     */
    private void onIntroduceClick(View view) {
        startActivityForResult2(HealthyStockMarkeIntroduceActivity.class, 1);
    }

    /**
     * Header start button; the dialog opens only when ensureBluetoothReady returns true, which is
     * false just after it asked to enable a disabled adapter.
     */
    private void onStartClick(View view) {
        if (ensureBluetoothReady() && !this.modeDialog.isShowing()) {
            this.modeDialog.show();
        }
    }

    /**
     * Sorting empties the list and reloads from page 1 with the new key, without the no-record
     * hint.
     */
    private void onSortClick(boolean descending, View view, int position) {
        if (this.canSort) {
            this.canSort = false;
            this.gamblingAdapter.getData().clear();
            this.gamblingAdapter.notifyDataSetChanged();
            this.pageNumber = 1;
            // Each sort option has an ascending key followed by its descending key
            String key;
            if (descending) {
                TraceLogger.log(Boolean.TRUE);
                key = this.sortKeys[(position * 2) + 1];
            } else {
                TraceLogger.log(Boolean.FALSE);
                key = this.sortKeys[position * 2];
            }
            this.sortBy = key;
            this.showHint = false;
            loadInitialInfo();
        }
    }

    /**
     * type follows the order of the filter headers built in initParams: 0 gender, 1 age, 2 credit
     * range, 3 region. Any change with a non-empty value resets to page 1 and reloads without the
     * hint.
     */
    private void onFilterChanged(int type, String text, String value) {
        if (!"".equals(value)) {
            if (type == 0) {
                TraceLogger.log(value);
                // Choosing the header label itself clears the gender filter instead of setting it.
                if (!"性别".equals(value)) {
                    this.filter.setGender(value);
                } else {
                    this.filter.setGender("");
                }
            } else if (type == 1) {
                if (!"年龄".equals(value)) {
                    this.filter.setAgeRange(value);
                } else {
                    this.filter.setAgeRange("");
                }
            } else if (type == 2) {
                // Uses the display text, not the value. "100~500" splits into two parts and is
                // stored again as "100~500"; text such as "100" or "100~" gives fewer than two
                // parts, so the range stays as it was, though the reload still happens.
                String[] split = text.split("~");
                if (split.length == 2) {
                    this.filter.setCreditRange(split[0] + "~" + split[1]);
                }
            } else if (type == 3) {
                // value is taken as an index into the cached address dictionary, and the entry's
                // code is stored as the province; a value that is not a number makes parseInt
                // throw.
                this.filter.setProvince(((DictDZBean) this.dictBean.getDictaddress().get(Integer.parseInt(value))).getDz_bm());
            }
            this.gamblingAdapter.getData().clear();
            this.gamblingAdapter.notifyDataSetChanged();
            this.pageNumber = 1;
            this.showHint = false;
            loadInitialInfo();
        }
    }

    /**
     * Child click on an entry's info area; it builds a read-only dialog with name, gender, age,
     * province name and rank, and replaces infoDialog each time.
     */
    private void onItemInfoClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        GamblingListBean gamblingListBean = (GamblingListBean) this.gamblingAdapter.getData().get(position);
        int win_count_level = gamblingListBean.getWin_count_level();
        String tierName;
        // When the tier name contains the "王者" text, the level label is followed by "星"; other
        // tiers show tier name and level label only.
        if (RankTiers.getTierName(win_count_level).contains("王者")) {
            tierName = RankTiers.getTierName(win_count_level) + RankTiers.getLevelLabel(win_count_level) + "星";
        } else {
            tierName = RankTiers.getTierName(win_count_level) + RankTiers.getLevelLabel(win_count_level);
        }
        ArrayList<ResubmitBean> arrayList = new ArrayList<>();
        arrayList.add(new ResubmitBean("姓名：", gamblingListBean.getName()));
        arrayList.add(new ResubmitBean("性别：", gamblingListBean.getGender()));
        arrayList.add(new ResubmitBean("年龄：", "" + gamblingListBean.getAge()));
        // Looks the province code up in the cached address dictionary to show its name.
        arrayList.add(new ResubmitBean("籍贯：", DictLookup.findDzByCode(gamblingListBean.getProvince(), this.dictBean.getDictaddress()).getDz_mc()));
        arrayList.add(new ResubmitBean("段位：", "" + tierName));
        ChallengeInfoDialogBuilder builder = ChallengeInfoDialogBuilder.create(this.context);
        builder.setWidth(DisplayUtils.scaleWidth(this.context, 600));
        builder.setTitle("擂主信息");
        builder.setResubmitItems(arrayList);
        builder.setVisibility(View.VISIBLE);
        builder.setImageUrl(gamblingListBean.getHeadimg());
        if (!(this.infoDialog = builder.build()).isShowing()) {
            this.infoDialog.show();
        }
    }

    /**
     * Confirm button of commitDialog: submits at most one cached result per tap, the suol file
     * first, then the jit file, and only with neither does it ask the server to settle without
     * data.
     */
    private void onCommitConfirm(View view) {
        String basePath = AppPaths.basePath;
        // Unsubmitted battle results are cached in files and submitted first
        String soulData = FileUtils.read(basePath + "suol_" + this.userInfo.getUid() + ".txt");
        if (!"".equals(soulData)) {
            GamblingRSABody body = new GamblingRSABody();
            body.setGambling(soulData);
            postOpponent(body);
        } else {
            String jitData = FileUtils.read(basePath + "jit_" + this.userInfo.getUid() + ".txt");
            if (!"".equals(jitData)) {
                GamblingRSABody body = new GamblingRSABody();
                body.setGambling(jitData);
                postOpponentJit(body);
            } else {
                commitNullGamblingData();
            }
        }
    }

    /**
     * Confirm button of the no-record hint; unlike onStartClick it opens the mode dialog without
     * the Bluetooth check.
     */
    private void onSoulBattleClick(View view) {
        if (!this.modeDialog.isShowing()) {
            this.modeDialog.show();
        }
    }

    /**
     * Cancel button of the no-record hint; it opens a fixed knowledge item only for users who have
     * not started before, matching the dialog variant that labels this button as learning more.
     */
    private void onLearnMoreClick(View view) {
        if (!this.hasStartedGambling) {
            KnowledgeSchoolIndexBean bean = new KnowledgeSchoolIndexBean();
            bean.setId(21);
            bean.setIs_end(1);
            bean.setType(1);
            SpUtils.put("KNOWLEAGE_ITEM_INFO", bean);
            openActivity(ZenKnowledgeExplainActivity.class);
        }
    }

    /**
     * Returns false only when an adapter exists but is off, after asking to enable it. With no
     * adapter, with discovery already running, or after starting discovery it returns true, so
     * callers go on.
     */
    public final boolean ensureBluetoothReady() {
        BluetoothAdapter adapter = this.bluetoothAdapter;
        if (adapter != null) {
            if (!adapter.isEnabled()) {
                this.bluetoothAdapter.enable();
                return false;
            }
            if (!this.bluetoothAdapter.isDiscovering()) {
                this.bluetoothAdapter.startDiscovery();
                return true;
            }
        }
        return true;
    }

    /**
     * Returns true when offline, after showing the empty view and stopping the refresh spinner, so
     * loadInitialInfo sends nothing.
     */
    public final boolean showNoNetworkIfNeeded() {
        if (!NetworkUtils2.isConnected(this.context)) {
            View inflate = LayoutInflater.from(this.context).inflate(R.layout.item_null_data, null, false);
            this.gamblingAdapter.setEmptyView(inflate);
            this.binding.refreshLayout.setRefreshing(false);
            return true;
        }
        return false;
    }

    /**
     * Asks the server to settle the user's open challenge when no cached result file exists; a
     * response without data shows the server message, otherwise the settlement dialog.
     */
    public final void commitNullGamblingData() {
        (this.commitNullCall = CicadaServiceFactory.createCicadaProtocol().getCommitNullGamblingData("Bearer " + SpUtils.get("USER_INFORMATION", new UserInformationBean()).getToken(), this.userInfo.getUid())).enqueue(new CicadaCallBack<CicadaResponse<GamblingBalanceBean>>() {
            @Override
            public void onFail(Throwable th) {
                // This failure message means the session moved to another device, so the
                // activity's login dialog is shown instead of a toast.
                if (th.getMessage().equals("LOGGED_ON_OTHER_DEVICE")) {
                    HealthyStockMarketFragment.this.activity.showLoginDialog(LoginActivity.class);
                } else {
                    HealthyStockMarketFragment.this.showToast(th.getMessage());
                }
            }

            @Override
            public void onSuccess(Call<CicadaResponse<GamblingBalanceBean>> call, Response<CicadaResponse<GamblingBalanceBean>> response) {
                if (response.body().getResponsedata() == null) {
                    HealthyStockMarketFragment.this.showToast(response.body().getResponsemessage());
                } else {
                    HealthyStockMarketFragment.this.showBalanceResult(response);
                }
            }
        });
    }

    /**
     * Start of every reload. The response fills the header and credit flags, stores GAMBLING_INFO
     * and LIMIT_ID for other screens, and hands on to checkUserInGambling and loadMaxGambling.
     */
    public final void loadInitialInfo() {
        if (showNoNetworkIfNeeded()) {
            return;
        }
        setLoading(true);
        (this.initialInfoCall = CicadaServiceFactory.createCicadaProtocol().getGamblingInitialInfo("Bearer " + SpUtils.get("USER_INFORMATION", new UserInformationBean()).getToken(), this.userInfo.getUid(), "SLI")).enqueue(new CicadaCallBack<CicadaResponse<GamblingInitialInfoBean>>() {
            @Override
            public void onFail(Throwable th) {
                // The empty view is removed on failure so an old offline view does not stay under
                // the refresh spinner.
                HealthyStockMarketFragment.this.gamblingAdapter.removeEmptyView();
                HealthyStockMarketFragment.this.binding.refreshLayout.setRefreshing(false);
                HealthyStockMarketFragment.this.setLoading(false);
                if (th.getMessage().equals("LOGGED_ON_OTHER_DEVICE")) {
                    HealthyStockMarketFragment.this.activity.showLoginDialog(LoginActivity.class);
                } else if (!th.getMessage().equals("暂无网络连接")) {
                    HealthyStockMarketFragment.this.showToast(th.getMessage());
                }
            }

            @Override
            public void onSuccess(Call<CicadaResponse<GamblingInitialInfoBean>> call, Response<CicadaResponse<GamblingInitialInfoBean>> response) {
                // A missing data field stops here, before initialInfo is used for the header text.
                HealthyStockMarketFragment.this.initialInfo = response.body().getResponsedata();
                if (HealthyStockMarketFragment.this.initialInfo == null) {
                    HealthyStockMarketFragment.this.binding.refreshLayout.setRefreshing(false);
                    HealthyStockMarketFragment.this.setLoading(false);
                    return;
                }
                SpUtils.put("GAMBLING_INFO", HealthyStockMarketFragment.this.initialInfo);
                SpUtils.put("LIMIT_ID", HealthyStockMarketFragment.this.initialInfo.getGambling_limit_id());
                // Runs in parallel with the rest of this chain; its result may open commitDialog.
                HealthyStockMarketFragment.this.checkUserInGambling();
                TextView textView;
                int coinRes;
                if (HealthyStockMarketFragment.this.initialInfo.getIssharedinfamily() == 0) {
                    // Credits are cast to int for the header, so 12.9 shows as 12; a family-shared
                    // account gets the family labels on both header lines.
                    HealthyStockMarketFragment.this.binding.headBinding.tvChallengeHead.setText("投资积分\t" + ((int) HealthyStockMarketFragment.this.initialInfo.getCredits()));
                    textView = HealthyStockMarketFragment.this.binding.headBinding.tvChallengeItem;
                    coinRes = R.string.zen_coin;
                } else {
                    HealthyStockMarketFragment.this.binding.headBinding.tvChallengeHead.setText("家庭投资积分\t" + ((int) HealthyStockMarketFragment.this.initialInfo.getCredits()));
                    textView = HealthyStockMarketFragment.this.binding.headBinding.tvChallengeItem;
                    coinRes = R.string.family_zen_coin;
                }
                textView.setText(HealthyStockMarketFragment.this.getResources().getString(coinRes) + "\t" + ((int) HealthyStockMarketFragment.this.initialInfo.getExchangeable_credits()));
                if (HealthyStockMarketFragment.this.initialInfo != null) {
                    // Counted as not enough only when both balances are exactly zero; the stored
                    // IS_NOT_INTEGRAL_ENOUGH flag looks at credits alone.
                    HealthyStockMarketFragment.this.notEnoughCredits = HealthyStockMarketFragment.this.initialInfo.getCredits() == 0.0d && HealthyStockMarketFragment.this.initialInfo.getExchangeable_credits() == 0.0d;
                    SpUtils.put("IS_NOT_INTEGRAL_ENOUGH", HealthyStockMarketFragment.this.initialInfo.getCredits() == 0.0d ? Boolean.TRUE : Boolean.FALSE);
                    HealthyStockMarketFragment.this.loadMaxGambling(HealthyStockMarketFragment.this.showHint);
                }
            }
        });
    }

    /**
     * Sends the current filter with page size 20, the current page and sort key, and the fixed
     * game index "SLI", then appends the results to the adapter.
     */
    public final void loadGamblingList() {
        setLoading(true);
        this.filter.setUid(this.userInfo.getUid());
        this.filter.setIfLimit(true);
        this.filter.setPageNumber(this.pageNumber);
        this.filter.setPageSize(20);
        this.filter.setSortBy(this.sortBy);
        this.filter.setGameIndex("SLI");
        (this.gamblingListCall = CicadaServiceFactory.createCicadaProtocol().getGamblingList("Bearer " + SpUtils.get("USER_INFORMATION", new UserInformationBean()).getToken(), this.filter.getMap())).enqueue(new CicadaCallBack<CicadaResponse<ArrayList<GamblingListBean>>>() {
            // Increments pageNumber before the request, so after page 1 the next load asks for
            // page 2.
            private void onLoadMore() {
                TraceLogger.log("onLoadMore");
                HealthyStockMarketFragment.this.filter.setPageNumber(++HealthyStockMarketFragment.this.pageNumber);
                HealthyStockMarketFragment.this.loadGamblingList();
            }

            @Override
            public void onFail(Throwable th) {
                HealthyStockMarketFragment.this.setLoading(false);
                // Sorting is allowed again and the load-more footer is finished on failure too, so
                // neither stays locked.
                HealthyStockMarketFragment.this.canSort = true;
                HealthyStockMarketFragment.this.binding.refreshLayout.setRefreshing(false);
                if (th.getMessage().equals("LOGGED_ON_OTHER_DEVICE")) {
                    HealthyStockMarketFragment.this.activity.showLoginDialog(LoginActivity.class);
                } else {
                    HealthyStockMarketFragment.this.showToast(th.getMessage());
                }
                HealthyStockMarketFragment.this.gamblingAdapter.getLoadMoreModule().loadMoreComplete();
            }

            @Override
            public void onSuccess(Call<CicadaResponse<ArrayList<GamblingListBean>>> call, Response<CicadaResponse<ArrayList<GamblingListBean>>> response) {
                HealthyStockMarketFragment.this.setLoading(false);
                HealthyStockMarketFragment.this.canSort = true;
                HealthyStockMarketFragment.this.binding.refreshLayout.setRefreshing(false);
                // A non-empty page appends its entries and registers this callback's onLoadMore
                // again, so each loaded page links to the next.
                if (response.body().getResponsedata().size() > 0) {
                    HealthyStockMarketFragment.this.gamblingAdapter.getData().addAll(response.body().getResponsedata());
                    HealthyStockMarketFragment.this.gamblingAdapter.getLoadMoreModule().setEnableLoadMore(true);
                    HealthyStockMarketFragment.this.gamblingAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> onLoadMore());
                } else {
                    TraceLogger.log("小于0");
                    // The first empty page installs the empty-list view and turns load-more off,
                    // which stops paging until a reset.
                    View emptyView = LayoutInflater.from(HealthyStockMarketFragment.this.context).inflate(R.layout.item_null_data, null, false);
                    ImageView imageView = emptyView.findViewById(R.id.iv_null_data);
                    TextView textView = emptyView.findViewById(R.id.tv_null_data);
                    imageView.setImageResource(R.mipmap.bg_challenge_null);
                    textView.setText("健康股市暂时是空的~");
                    HealthyStockMarketFragment.this.gamblingAdapter.setEmptyView(emptyView);
                    HealthyStockMarketFragment.this.gamblingAdapter.getLoadMoreModule().setEnableLoadMore(false);
                    HealthyStockMarketFragment.this.gamblingAdapter.getLoadMoreModule().setAutoLoadMore(false);
                }
                HealthyStockMarketFragment.this.gamblingAdapter.getLoadMoreModule().loadMoreComplete();
                HealthyStockMarketFragment.this.gamblingAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Fetches the user's own best record for the stored game index. On a normal load it then
     * reloads the list from page 1; after an entry tap it checks whether the user may challenge
     * that entry.
     */
    public final void loadMaxGambling(boolean showHintDialog) {
        setLoading(true);
        (this.maxGamblingCall = CicadaServiceFactory.createCicadaProtocol().getOneMaxGambling("Bearer " + SpUtils.get("USER_INFORMATION", new UserInformationBean()).getToken(), SpUtils.get("USER_INFORMATION", new UserInformationBean()).getUid(), SpUtils.get("GAME_INDEX_SELECT", ""))).enqueue(new CicadaCallBack<CicadaResponse<GamblingMaxBean>>() {
            // Confirm button of the challenge mode dialog: live opponent mode.
            private void onOnlineChallengeClick(View view) {
                SpUtils.put("MODE", "OPPONENT_JIT");
                HealthyStockMarketFragment.this.gameMode = 2;
                HealthyStockMarketFragment.this.startGambling();
            }

            // Cancel button of the same dialog: record opponent mode; both modes use gameMode 2.
            private void onSoulBattleModeClick(View view) {
                SpUtils.put("MODE", "OPPONENT");
                HealthyStockMarketFragment.this.gameMode = 2;
                HealthyStockMarketFragment.this.startGambling();
            }

            private void onModeClose(View view) {
                HealthyStockMarketFragment.this.setLoading(false);
            }

            @Override
            public void onFail(Throwable th) {
                HealthyStockMarketFragment.this.binding.refreshLayout.setRefreshing(false);
                HealthyStockMarketFragment.this.setLoading(false);
                if (th.getMessage().equals("LOGGED_ON_OTHER_DEVICE")) {
                    HealthyStockMarketFragment.this.activity.showLoginDialog(LoginActivity.class);
                } else if (!"NO_NET".equals(th.getMessage())) {
                    HealthyStockMarketFragment.this.showToast(th.getMessage());
                }
            }

            @Override
            public void onSuccess(Call<CicadaResponse<GamblingMaxBean>> call, Response<CicadaResponse<GamblingMaxBean>> response) {
                HealthyStockMarketFragment.this.setLoading(false);
                if (!HealthyStockMarketFragment.this.isChallenging) {
                    HealthyStockMarketFragment.this.pageNumber = 1;
                    HealthyStockMarketFragment.this.loadGamblingList();
                }
                // The 404 code means the user has no record yet; showNoRecordHint also clears
                // isChallenging, and it opens its hint only when showHintDialog is true.
                if (response.body().getResponsecode() == 404) {
                    HealthyStockMarketFragment.this.showNoRecordHint(showHintDialog);
                } else {
                    GamblingMaxBean responsedata = response.body().getResponsedata();
                    HealthyStockMarketFragment.this.gameId = responsedata.getGame_id();
                    if (HealthyStockMarketFragment.this.isChallenging) {
                        HealthyStockMarketFragment.this.isChallenging = false;
                        HealthyStockMarketFragment.this.setLoading(false);
                        int win_count_level = HealthyStockMarketFragment.this.selectedBean.getWin_count_level();
                        int game_level = HealthyStockMarketFragment.this.selectedBean.getGame_level();
                        // The opponent's tier string gives the ranks just below and above it. Each
                        // rank string is split into its first two characters, the tier name, and
                        // the rest, the level, to get an inclusive point window.
                        String tierName = RankTiers.getTierName(win_count_level) + RankTiers.getLevelLabel(win_count_level);
                        String previousRank = RankTiers.getPreviousRank(tierName, game_level);
                        String nextRank = RankTiers.getNextRank(tierName, game_level);
                        int pointsForRank = RankTiers.getPointsForRank(previousRank.substring(0, 2), previousRank.substring(2));
                        int remainingPoints = RankTiers.getRemainingPoints(nextRank.substring(0, 2), nextRank.substring(2));
                        if (HealthyStockMarketFragment.this.initialInfo != null) {
                            HealthyStockMarketFragment.this.setLoading(true);
                            int win_count_level2 = HealthyStockMarketFragment.this.initialInfo.getWin_count_level();
                            TraceLogger.log(pointsForRank + "--" + win_count_level2 + "--" + remainingPoints);
                            // Example: a window of 10 to 30 accepts a user with 10 or 30 points
                            // and rejects 31, which only shows a toast.
                            if (win_count_level2 >= pointsForRank && win_count_level2 <= remainingPoints) {
                                HealthyStockMarketFragment.this.opponentName = HealthyStockMarketFragment.this.selectedBean.getName();
                                HealthyStockMarketFragment.this.targetGameId = HealthyStockMarketFragment.this.selectedBean.getGame_id();
                                HealthyStockMarketFragment.this.limitId = HealthyStockMarketFragment.this.selectedBean.getLimit_id();
                                HealthyStockMarketFragment.this.targetUid = HealthyStockMarketFragment.this.selectedBean.getUid();
                                // Free-category entries are played for their win/loss limit,
                                // others for their credit limit, and LIMIT_MODE_QOUTE records
                                // which one applies.
                                if (HealthyStockMarketFragment.this.selectedBean.getLimit_category().contains("自由")) {
                                    HealthyStockMarketFragment.this.limitWinLost = HealthyStockMarketFragment.this.selectedBean.getLimit_winlost();
                                    SpUtils.put("LIMIT_MODE_QOUTE ", Boolean.FALSE);
                                } else {
                                    SpUtils.put("LIMIT_MODE_QOUTE ", Boolean.TRUE);
                                    HealthyStockMarketFragment.this.limitWinLost = HealthyStockMarketFragment.this.selectedBean.getLimit_credits();
                                }
                                SpUtils.put("LIMIT_WINLOST", HealthyStockMarketFragment.this.limitWinLost);
                                // The entry is read again from the adapter at selectedPosition and
                                // stored for the game screen.
                                SpUtils.put("GAME_LIST_BEAN", (GamblingListBean) HealthyStockMarketFragment.this.gamblingAdapter.getData().get(HealthyStockMarketFragment.this.selectedPosition));
                                ChallengeCheckDialogBuilder builder = ChallengeCheckDialogBuilder.create(HealthyStockMarketFragment.this.context);
                                builder.setWidth(DisplayUtils.scaleWidth(HealthyStockMarketFragment.this.context, 580));
                                builder.setTitle("请选择您要挑战的模式");
                                builder.setOpponentName(HealthyStockMarketFragment.this.opponentName);
                                builder.setPoints("" + HealthyStockMarketFragment.this.limitWinLost);
                                builder.setConfirmText(HealthyStockMarketFragment.this.getResources().getString(R.string.online_challenge));
                                builder.setConfirmListener(view -> onOnlineChallengeClick(view));
                                builder.setCancelText(HealthyStockMarketFragment.this.getResources().getString(R.string.soul_battle));
                                builder.setCancelListener(view -> onSoulBattleModeClick(view));
                                builder.setCloseListener(view -> onModeClose(view));
                                HealthyStockMarketFragment.this.challengeModeDialog = builder.build();
                                // Not cancelable, so only its three buttons close it; the close
                                // button clears the loading state set above.
                                HealthyStockMarketFragment.this.challengeModeDialog.setCancelable(false);
                                if (!HealthyStockMarketFragment.this.challengeModeDialog.isShowing()) {
                                    HealthyStockMarketFragment.this.challengeModeDialog.show();
                                }
                            } else {
                                HealthyStockMarketFragment.this.setLoading(false);
                                HealthyStockMarketFragment.this.showToast("不满足挑战段位条件！");
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Posts a start request built from the challenge fields and opens the game activity on
     * success. Child clicks of the activity's container are blocked until a response arrives.
     */
    public final void startGambling() {
        ChildClickableLinearLayout layout = this.container;
        if (layout != null) {
            layout.setChildClickable(false);
        }
        setLoading(true);
        SessionUtils.reset();
        (this.startBean = new GamblingStartBean()).setGame_mode(this.gameMode);
        // In self mode these fields still hold whatever the last challenge set, or their defaults
        // if none ran.
        this.startBean.setLimit_id(this.limitId);
        this.startBean.setDeviceid(SpUtils.get("UUID", null));
        this.startBean.setGame_id(this.gameId);
        this.startBean.setUid(this.userInfo.getUid());
        this.startBean.setTarget_uid(this.targetUid);
        this.startBean.setGame_index(SpUtils.get("GAME_INDEX_SELECT", ""));
        this.startBean.setGame_target_id(this.targetGameId);
        TraceLogger.log(GsonUtils.toJson(this.startBean));
        (this.gamblingStartCall = CicadaServiceFactory.createCicadaProtocol().postGamblingStart("Bearer " + SpUtils.get("USER_INFORMATION", new UserInformationBean()).getToken(), this.startBean)).enqueue(new CicadaCallBack<CicadaResponse<GamblingStartBean>>() {
            @Override
            public void onFail(Throwable th) {
                if (HealthyStockMarketFragment.this.container != null) {
                    HealthyStockMarketFragment.this.container.setChildClickable(true);
                }
                HealthyStockMarketFragment.this.setLoading(false);
                if (th.getMessage().equals("LOGGED_ON_OTHER_DEVICE")) {
                    HealthyStockMarketFragment.this.activity.showLoginDialog(LoginActivity.class);
                } else {
                    HealthyStockMarketFragment.this.showToast(th.getMessage());
                }
            }

            @Override
            public void onSuccess(Call<CicadaResponse<GamblingStartBean>> call, Response<CicadaResponse<GamblingStartBean>> response) {
                HealthyStockMarketFragment.this.setLoading(false);
                if (HealthyStockMarketFragment.this.container != null) {
                    HealthyStockMarketFragment.this.container.setChildClickable(true);
                }
                // Opponent modes need response data; modes 0 and 1 skip to the game launch.
                if (HealthyStockMarketFragment.this.gameMode != 0 && HealthyStockMarketFragment.this.gameMode != 1) {
                    HealthyStockMarketFragment.this.setLoading(false);
                    if (response.body().getResponsedata() == null) {
                        HealthyStockMarketFragment.this.showToast(response.body().getResponsemessage());
                        return;
                    }
                    GamblingStartBean responsedata = response.body().getResponsedata();
                    GamblingMaxBean gamblingonselfinitialdto = responsedata.getGamblingonselfinitialdto();
                    HealthyStockMarketFragment.this.canStart = responsedata.isCanstart();
                    // A refused start shows the server's reason and reloads the list from page 1;
                    // the cleared data is redrawn when that list request succeeds.
                    if (!HealthyStockMarketFragment.this.canStart) {
                        HealthyStockMarketFragment.this.showToast(responsedata.getCanstart_description());
                        HealthyStockMarketFragment.this.gamblingAdapter.getData().clear();
                        HealthyStockMarketFragment.this.pageNumber = 1;
                        HealthyStockMarketFragment.this.loadGamblingList();
                        return;
                    }
                    // Stores the user's own record details from the response for the game screen.
                    SpUtils.put("GAME_LIST_BEAN_LIST", gamblingonselfinitialdto.getGame_index_list());
                    SpUtils.put("CREATE_DATETIME", gamblingonselfinitialdto.getCreate_datetime());
                    TraceLogger.log("右边战力：" + gamblingonselfinitialdto.getGame_power());
                }
                // Request code 1, so finishing the game triggers the reload in onActivityResult.
                HealthyStockMarketFragment.this.startActivityForResult2(GameBrainGravitationActivity.class, 1);
            }
        });
    }

    /**
     * Asks whether the user still has an unsettled challenge; this request is not kept in a field,
     * so onDestroyView does not cancel it.
     */
    public final void checkUserInGambling() {
        CicadaServiceFactory.createCicadaProtocol().getUserIsInGambling("Bearer " + SpUtils.get("USER_INFORMATION", new UserInformationBean()).getToken(), SpUtils.get("USER_INFORMATION", new UserInformationBean()).getUid()).enqueue(new CicadaCallBack<CicadaResponse<UserIsInGamblingBean>>() {
            @Override
            public void onFail(Throwable th) {
                if (th.getMessage().equals("LOGGED_ON_OTHER_DEVICE")) {
                    HealthyStockMarketFragment.this.activity.showLoginDialog(LoginActivity.class);
                } else if (!th.getMessage().equals("暂无网络连接")) {
                    HealthyStockMarketFragment.this.showToast(th.getMessage());
                }
            }

            @Override
            public void onSuccess(Call<CicadaResponse<UserIsInGamblingBean>> call, Response<CicadaResponse<UserIsInGamblingBean>> response) {
                UserIsInGamblingBean responsedata = response.body().getResponsedata();
                HealthyStockMarketFragment.this.isInGambling = responsedata.getIsingambling();
                TraceLogger.log("isInGambling:" + HealthyStockMarketFragment.this.isInGambling);
                // An open challenge offers submission through commitDialog. Otherwise the commit
                // flag is set, which the tap handler needs before it allows a new challenge.
                if (HealthyStockMarketFragment.this.isInGambling == 1) {
                    HealthyStockMarketFragment.this.showDialog(HealthyStockMarketFragment.this.commitDialog);
                } else {
                    SpUtils.put("IS_GAME_COMMIT_SUCCESS ", Boolean.TRUE);
                }
            }
        });
    }

    /**
     * Built once in initData and reused; only the confirm button gets a listener here.
     */
    public final void initCommitDialog() {
        HintDialog dialog = HintDialog.create(this.context);
        dialog.setWidth(DisplayUtils.scaleWidth(this.context, 580));
        dialog.setTitle(getResources().getString(R.string.zen_hint));
        dialog.setHint(getResources().getString(R.string.zen_hint_hint));
        dialog.setConfirmText(getResources().getString(R.string.confirm_commit));
        dialog.setCancelText(getResources().getString(R.string.not_commit));
        dialog.setConfirmListener(view -> onCommitConfirm(view));
        this.commitDialog = dialog.buildDialog();
    }

    /**
     * Accepts null, because several dialogs exist only after their first use.
     */
    public final void dismissDialog(AlertDialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Does not check for null, so the dialog must already be built.
     */
    public final void showDialog(AlertDialog dialog) {
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * Shows the progress bar and blocks child clicks of the fragment's layout while loading. Calls
     * from overlapping requests are not counted, so the latest call decides the state.
     */
    public final void setLoading(boolean loading) {
        boolean clickable;
        ChildClickableLinearLayout childClickableLinearLayout;
        if (loading) {
            ProgressBar progressBar = this.binding.progressView;
            clickable = false;
            progressBar.setVisibility(View.VISIBLE);
            childClickableLinearLayout = this.binding.healthyStockMarketLayout;
        } else {
            this.binding.progressView.setVisibility(View.GONE);
            childClickableLinearLayout = this.binding.healthyStockMarketLayout;
            clickable = true;
        }
        childClickableLinearLayout.setChildClickable(clickable);
    }

    /**
     * Marks the commit as done and shows the settlement dialog built from the balance response.
     */
    public final void showBalanceResult(Response<CicadaResponse<GamblingBalanceBean>> response) {
        SpUtils.put("IS_GAME_COMMIT_SUCCESS ", Boolean.TRUE);
        GamblingBalanceBean responsedata = response.body().getResponsedata();
        ArrayList<ResubmitBean> arrayList = new ArrayList<>();
        arrayList.add(new ResubmitBean("挑战类型：", responsedata.getGambling_type_name()));
        arrayList.add(new ResubmitBean("挑战方式：", responsedata.getGambling_method_name()));
        arrayList.add(new ResubmitBean("挑战对手：", responsedata.getTarget_user_name()));
        arrayList.add(responsedata.isIs_win() ? new ResubmitBean("挑战结果：", "胜利") : new ResubmitBean("挑战结果：", "失败"));
        // A game_level of 0 means no rank change; otherwise a win adds one star and a loss removes
        // one.
        arrayList.add(new ResubmitBean("段位变化：", responsedata.getGame_level() == 0 ? "无变化" : responsedata.isIs_win() ? "+1星" : "-1星"));
        // One decimal at most, so 12.34 shows "12.3" and 5.0 shows "5".
        DecimalFormat format = new DecimalFormat("#.#");
        arrayList.add(new ResubmitBean("投资积分：", "" + format.format(responsedata.getGambling_score())));
        // A win always adds "+" before the exchange score, e.g. 3.26 shows "+3.3"; on a loss a
        // negative score shows its own minus sign.
        arrayList.add(new ResubmitBean(getResources().getString(R.string.zen_coin) + "：", "" + (responsedata.isIs_win() ? "+" + format.format(responsedata.getGambling_exchange_score()) : format.format(responsedata.getGambling_exchange_score()))));
        // Here and in the final line, "+" is added only for values above zero, so zero shows "0"
        // with no sign.
        arrayList.add(new ResubmitBean("提前退出惩罚：", "兑换积分" + (responsedata.getPunishcont() > 0.0d ? "+" + format.format(responsedata.getPunishcont()) : format.format(responsedata.getPunishcont()))));
        arrayList.add(new ResubmitBean("最终结算：", "兑换积分" + (responsedata.getGame_exchange_score() > 0.0d ? "+" + format.format(responsedata.getGame_exchange_score()) : format.format(responsedata.getGame_exchange_score())) + "，\n投资积分" + (responsedata.getGame_score() > 0.0d ? "+" + format.format(responsedata.getGame_score()) : format.format(responsedata.getGame_score()))));
        ResubmitDialog dialog = ResubmitDialog.create(this.context);
        dialog.setWidth(DisplayUtils.scaleWidth(this.context, 580));
        dialog.setTitle("健康股市结算");
        dialog.setItems(arrayList);
        dialog.buildDialog().show();
    }

    /**
     * Clears the challenge and refresh state on every 404 response, but builds the hint dialog
     * only when show is true. Its text and cancel label depend on whether the user has started
     * before.
     */
    public final void showNoRecordHint(boolean show) {
        this.isChallenging = false;
        this.binding.refreshLayout.setRefreshing(false);
        if (show) {
            setLoading(false);
            GamblingInitialInfoBean info = this.initialInfo;
            if (info != null) {
                this.hasStartedGambling = info.isIsstartedgambling();
            }
            String hint;
            String cancelText;
            if (this.hasStartedGambling) {
                hint = "您的最强灵魂记录已过期，赶紧进入灵魂挑战，创建新的记录吧！";
                cancelText = "取消";
            } else {
                hint = "欢迎来到健康股市，挑战自己或者其他玩家，可以获取" + getResources().getString(R.string.zen_coin) + "！赶紧试试吧！";
                cancelText = "了解更多";
            }
            HintDialog dialog = HintDialog.create(this.context);
            dialog.setWidth(DisplayUtils.scaleWidth(this.context, 580));
            dialog.setTitle("信息提示");
            dialog.setHint(hint);
            dialog.setCancelText(cancelText);
            dialog.setCancelListener(view -> onLearnMoreClick(view));
            dialog.setConfirmText(getResources().getString(R.string.soul_battle));
            dialog.setConfirmListener(view -> onSoulBattleClick(view));
            if (!(this.hintDialog = dialog.buildDialog()).isShowing()) {
                this.hintDialog.show();
            }
        }
    }

    /**
     * Uploads the cached live-mode result file's text; on success shows the settlement and deletes
     * that file.
     */
    public final void postOpponentJit(GamblingRSABody gamblingRSABody) {
        (this.opponentJitCall = CicadaServiceFactory.createCicadaProtocol().postOpponentJitRSA("Bearer " + SpUtils.get("USER_INFORMATION", new UserInformationBean()).getToken(), gamblingRSABody)).enqueue(new CicadaCallBack<CicadaResponse<GamblingBalanceBean>>() {
            @Override
            public void onFail(Throwable th) {
                if (th.getMessage().equals("LOGGED_ON_OTHER_DEVICE")) {
                    HealthyStockMarketFragment.this.activity.showLoginDialog(LoginActivity.class);
                } else {
                    HealthyStockMarketFragment.this.showToast(th.getMessage());
                }
            }

            @Override
            public void onSuccess(Call<CicadaResponse<GamblingBalanceBean>> call, Response<CicadaResponse<GamblingBalanceBean>> response) {
                HealthyStockMarketFragment.this.showBalanceResult(response);
                FileUtils.delete(AppPaths.basePath + "jit_" + HealthyStockMarketFragment.this.userInfo.getUid() + ".txt");
            }
        });
    }

    /**
     * Same flow for the cached record-mode result file, the suol file.
     */
    public final void postOpponent(GamblingRSABody gamblingRSABody) {
        (this.opponentCall = CicadaServiceFactory.createCicadaProtocol().postOpponentRSA("Bearer " + SpUtils.get("USER_INFORMATION", new UserInformationBean()).getToken(), gamblingRSABody)).enqueue(new CicadaCallBack<CicadaResponse<GamblingBalanceBean>>() {
            @Override
            public void onFail(Throwable th) {
                if (th.getMessage().equals("LOGGED_ON_OTHER_DEVICE")) {
                    HealthyStockMarketFragment.this.activity.showLoginDialog(LoginActivity.class);
                } else {
                    HealthyStockMarketFragment.this.showToast(th.getMessage());
                }
            }

            @Override
            public void onSuccess(Call<CicadaResponse<GamblingBalanceBean>> call, Response<CicadaResponse<GamblingBalanceBean>> response) {
                HealthyStockMarketFragment.this.showBalanceResult(response);
                FileUtils.delete(AppPaths.basePath + "suol_" + HealthyStockMarketFragment.this.userInfo.getUid() + ".txt");
            }
        });
    }

    /**
     * Runs for any request or result code: empties the list, resets to page 1 and reloads with the
     * no-record hint allowed.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        this.gamblingAdapter.getData().clear();
        this.gamblingAdapter.notifyDataSetChanged();
        this.pageNumber = 1;
        this.showHint = true;
        loadInitialInfo();
    }

    /**
     * Stops the discovery that ensureBluetoothReady may have started; the adapter is left enabled.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        BluetoothAdapter adapter = this.bluetoothAdapter;
        if (adapter != null && adapter.isDiscovering()) {
            this.bluetoothAdapter.cancelDiscovery();
            TraceLogger.log("cancelDiscovery");
        }
        if (this.bluetoothAdapter != null) {
            this.bluetoothAdapter = null;
        }
    }

    /**
     * Clears the MIN_VALUE and MAX_VALUE preferences and cancels each tracked request that has
     * been enqueued, so their callbacks are not left running after the views are gone.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        TraceLogger.log("onDestroyView");
        SpUtils.put("MIN_VALUE", "");
        SpUtils.put("MAX_VALUE", "");
        Call<CicadaResponse<GamblingMaxBean>> call = this.maxGamblingCall;
        if (call != null && call.isExecuted()) {
            this.maxGamblingCall.cancel();
        }
        Call<CicadaResponse<GamblingInitialInfoBean>> call2 = this.initialInfoCall;
        if (call2 != null && call2.isExecuted()) {
            this.initialInfoCall.cancel();
        }
        Call<CicadaResponse<ArrayList<GamblingListBean>>> call3 = this.gamblingListCall;
        if (call3 != null && call3.isExecuted()) {
            this.gamblingListCall.cancel();
        }
        Call<CicadaResponse<GamblingStartBean>> call4 = this.gamblingStartCall;
        if (call4 != null && call4.isExecuted()) {
            this.gamblingStartCall.cancel();
        }
        Call<CicadaResponse<GamblingBalanceBean>> call5 = this.opponentJitCall;
        if (call5 != null && call5.isExecuted()) {
            this.opponentJitCall.cancel();
        }
        Call<CicadaResponse<GamblingBalanceBean>> call6 = this.opponentCall;
        if (call6 != null && call6.isExecuted()) {
            this.opponentCall.cancel();
        }
        Call<CicadaResponse<GamblingBalanceBean>> call7 = this.commitNullCall;
        if (call7 != null && call7.isExecuted()) {
            this.commitNullCall.cancel();
        }
    }

    /**
     * Dismisses each dialog that is showing; modeDialog and commitDialog are reused later, while
     * the others are rebuilt before they are shown.
     */
    @Override
    public void onPause() {
        super.onPause();
        dismissDialog(this.infoDialog);
        dismissDialog(this.modeDialog);
        dismissDialog(this.challengeModeDialog);
        dismissDialog(this.rechargeDialog);
        dismissDialog(this.hintDialog);
        dismissDialog(this.commitDialog);
    }

    /**
     * Builds the views and adapters from the lists made in initParams, and builds the mode dialog
     * once with the game index list.
     */
    @Override
    @SuppressLint({"ResourceAsColor", "ResourceType"})
    public View createContentView(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z2) {
        this.binding = HealthyStockMarketBinding.inflate(layoutInflater);
        ImmersionBar.with(this).navigationBarColor(R.color.white).navigationBarDarkIcon(true).statusBarDarkFont(true).titleBar(this.binding.titleLayout).init();
        // Null on a device without Bluetooth, in which case ensureBluetoothReady always returns
        // true.
        this.bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        this.sortAdapter = new ChallengeSortAdapter(R.layout.item_rv_challenge_sort, this.sortList);
        // Five columns, one per sort label.
        LinearLayoutManager gridLayoutManager = new GridLayoutManager(this.context, 5);
        gridLayoutManager.setOrientation(1);
        this.binding.challengeSortList.setLayoutManager(gridLayoutManager);
        this.binding.challengeSortList.setAdapter(this.sortAdapter);
        this.filterAdapter = new ChallengeFilterAdapter(this.context, R.layout.item_rv_filter_challenge, this.filterList);
        // A single horizontal row of filter headers.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(1, 0);
        this.binding.challengeFilterList.setLayoutManager(staggeredGridLayoutManager);
        this.binding.challengeFilterList.setAdapter(this.filterAdapter);
        // Starts with an empty list that loadGamblingList fills and the reset paths clear.
        this.gamblingAdapter = new GamblingListAdapter(this.context, R.layout.item_rv_challenge_pk, new ArrayList<>());
        LinearLayoutManager myLinearLayoutManager = new MyLinearLayoutManager(this.context);
        myLinearLayoutManager.setOrientation(1);
        this.binding.challengePkList.setLayoutManager(myLinearLayoutManager);
        this.binding.challengePkList.setAdapter(this.gamblingAdapter);
        this.binding.refreshLayout.setColorSchemeColors(R.color.zen_explain_blue);
        // Tapping the header shadow view opens the mode dialog in onStartClick.
        this.binding.refreshLayout.setProgressViewEndTarget(false, 100);
        this.binding.refreshLayout.setOnRefreshListener(() -> onRefresh());
        RequestOptions transform = RequestOptions.bitmapTransform(new RoundedCorners(20));
        Glide.with(this).load("https://assets.example/img/other/24.png").centerCrop().apply(transform).into(this.binding.headBinding.ivBackground);
        this.binding.headBinding.shadowView.setVisibility(View.VISIBLE);
        ChallengeModeDialog modeBuilder = ChallengeModeDialog.create(this.context);
        modeBuilder.setWidth(DisplayUtils.scaleWidth(this.context, 580));
        modeBuilder.setItems(this.gameIndexList);
        modeBuilder.setItemClickListener(position -> onModeSelected(position));
        modeBuilder.setCloseListener(position -> onModeDialogClosed(position));
        (this.modeDialog = modeBuilder.build()).setCancelable(false);
        return this.binding.getRoot();
    }

    /**
     * First load, with the no-record hint allowed.
     */
    @Override
    public void initViews() {
        this.showHint = true;
        loadInitialInfo();
    }

    /**
     * Wires the controls; the entry tap handler runs its checks in order and stops at the first
     * one that fails.
     */
    @Override
    public void initListeners() {
        this.binding.leftImage.setOnClickListener(view -> onBackClick(view));
        this.binding.challengeHelpLayout.setOnClickListener(view -> onIntroduceClick(view));
        this.binding.headBinding.shadowView.setOnClickListener(view -> onStartClick(view));
        this.sortAdapter.setClickListener((descending, view, position) -> onSortClick(descending, view, position));
        this.filterAdapter.setFilterListener((type, text, value) -> onFilterChanged(type, text, value));
        this.gamblingAdapter.setOnItemClickListener(new DebouncedItemClickListener() {
            @Override
            @SuppressLint("ResourceType")
            public void onDebouncedClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int i) {
                if (HealthyStockMarketFragment.this.ensureBluetoothReady()) {
                    HealthyStockMarketFragment.this.selectedPosition = i;
                    HealthyStockMarketFragment.this.selectedBean = (GamblingListBean) baseQuickAdapter.getData().get(i);
                    // Tapping one's own entry switches the host's bottom navigation to the "my"
                    // tab instead of challenging.
                    if (HealthyStockMarketFragment.this.selectedBean.getUid() == HealthyStockMarketFragment.this.userInfo.getUid()) {
                        ((BottomNavigationView) HealthyStockMarketFragment.this.getActivity().findViewById(R.id.nav_view)).setSelectedItemId(R.id.navigation_my);
                        return;
                    }
                    if (HealthyStockMarketFragment.this.initialInfo != null) {
                        int minus1 = HealthyStockMarketFragment.this.selectedBean.getLimit_category().contains("自由") ? HealthyStockMarketFragment.this.selectedBean.getLimit_winlost() : HealthyStockMarketFragment.this.selectedBean.getLimit_credits();
                        // Total balance must be strictly greater than the entry's stake: 30 + 20 =
                        // 50 against a stake of 50 counts as not enough, against 49 it passes.
                        double credits = HealthyStockMarketFragment.this.initialInfo.getCredits() + HealthyStockMarketFragment.this.initialInfo.getExchangeable_credits();
                        double d = minus1;
                        if (credits > d) {
                            HealthyStockMarketFragment.this.notEnoughCredits = false;
                        } else {
                            HealthyStockMarketFragment.this.notEnoughCredits = true;
                        }
                        if (HealthyStockMarketFragment.this.notEnoughCredits) {
                            HintDialog dialog = HintDialog.create(HealthyStockMarketFragment.this.context);
                            dialog.setWidth(DisplayUtils.scaleWidth(HealthyStockMarketFragment.this.context, 580));
                            dialog.setTitle("信息提示");
                            dialog.setHint("您的健康积分不满足最低挑战条件，是否前往充值？");
                            dialog.setCancelText(HealthyStockMarketFragment.this.getResources().getString(R.string.cancel));
                            dialog.setConfirmText(HealthyStockMarketFragment.this.getResources().getString(R.string.returnTo));
                            dialog.setCancelListener(button -> {
                            });
                            dialog.setConfirmListener(button -> {
                            });
                            HealthyStockMarketFragment.this.rechargeDialog = dialog.buildDialog();
                            if (!HealthyStockMarketFragment.this.rechargeDialog.isShowing()) {
                                HealthyStockMarketFragment.this.rechargeDialog.show();
                            }
                        } else {
                            String str;
                            // The entry must be in the UNLOCK state and have challenges left;
                            // otherwise a toast explains which check failed.
                            if (!HealthyStockMarketFragment.this.selectedBean.getGame_state().equals("UNLOCK")) {
                                str = "当前擂台正在被挑战，请稍后再试！";
                            } else {
                                if (HealthyStockMarketFragment.this.selectedBean.getChallenge_count() > 0) {
                                    Boolean defaultValue = Boolean.FALSE;
                                    TraceLogger.log(SpUtils.get("IS_GAME_COMMIT_SUCCESS ", defaultValue));
                                    // A commit flag that is not set, or was never stored, sends
                                    // the user through checkUserInGambling first instead of
                                    // starting the challenge.
                                    if (!SpUtils.get("IS_GAME_COMMIT_SUCCESS ", defaultValue).booleanValue()) {
                                        HealthyStockMarketFragment.this.checkUserInGambling();
                                        return;
                                    }
                                    // The challenge goes on in loadMaxGambling's success branch,
                                    // which runs the rank check.
                                    HealthyStockMarketFragment.this.isChallenging = true;
                                    HealthyStockMarketFragment.this.showHint = true;
                                    HealthyStockMarketFragment.this.loadMaxGambling(HealthyStockMarketFragment.this.showHint);
                                    return;
                                }
                                str = "剩余挑战次数为0！";
                            }
                            HealthyStockMarketFragment.this.showToast(str);
                        }
                    }
                }
            }
        });
        // Taps on the info area go to onItemInfoClick, not to the challenge handler.
        this.gamblingAdapter.addChildClickViewIds(R.id.ll_challenge_pk_info);
        this.gamblingAdapter.setOnItemChildClickListener((adapter, view, position) -> onItemInfoClick(adapter, view, position));
    }

    /**
     * commitDialog must be built before checkUserInGambling's success arrives, since showDialog
     * does not accept null; the container found here is the view that startGambling blocks.
     */
    @Override
    public void initData() {
        initCommitDialog();
        this.container = (ChildClickableLinearLayout) this.activity.findViewById(R.id.container);
    }

    /**
     * Gets the host activity, the default game index, the sort and filter labels, cached user info
     * and dictionary, and the sort keys. userInfo must already be stored, because most requests
     * read its uid.
     */
    @Override
    public void initParams() {
        this.activity = (HealthyStockMarketActivity) getActivity();
        SpUtils.put("GAME_INDEX_SELECT", "SLI");
        this.gameIndexList = new ArrayList<>();
        this.gameIndexList.add(getResources().getString(R.string.game_index_sleep));
        this.filter = new GamblingListFilter();
        this.sortList = new ArrayList<>();
        // Five labels, matching the ten entries of sortKeys at positions 2n and 2n+1.
        this.sortList.add(new ChallengeSortBean("金额"));
        this.sortList.add(new ChallengeSortBean("胜率"));
        this.sortList.add(new ChallengeSortBean("胜场"));
        this.sortList.add(new ChallengeSortBean("连胜"));
        this.sortList.add(new ChallengeSortBean("最新"));
        this.filterList = new ArrayList<>();
        // The header order gives the filter types 0 to 3 handled in onFilterChanged, and the first
        // two labels are the ones it treats as clearing their filter.
        this.filterList.add(new ChallengeFilterBean("性别"));
        this.filterList.add(new ChallengeFilterBean("年龄"));
        this.filterList.add(new ChallengeFilterBean("积分范围"));
        this.filterList.add(new ChallengeFilterBean("所在区域"));
        this.userInfo = SpUtils.get("USER_INFORMATION", null);
        this.dictBean = SpUtils.get("DICT_ALL", null);
        this.sortKeys = new String[]{"gameMoney asc", "gameMoney desc", "winRate asc", "winRate desc", "winCount asc", "winCount desc", "winStreakCount asc", "winStreakCount desc", "latest asc", "latest desc"};
    }
}
