/*
 * Shows a paged list of reports for the person described by the SignBean in the launching intent,
 * filtered by a date range and loaded 20 at a time. initPresenter reads that bean and the cached
 * user, then builds the shared query, which initView and loadReports need: initView sets up the
 * adapter and requests the first page. Each non-empty page is appended and advances pageNumber,
 * and load-more calls loadReports again. Tapping a report may ask to unlock it, then runs
 * openReportDetail → checkMeasureReason → openReportWeb, possibly by way of postMeasureReason or
 * the scale screen. setBusyState blocks input while requests run.
 */
package com.melranix.cicada.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.ixravia.zenlibrary.base.BaseActivity;
import com.blankj.utilcode.util.ToastUtils;
import com.melranix.cicada.R;
import com.melranix.cicada.dao.bean.CicadaResponse;
import com.melranix.cicada.dao.bean.SignBean;
import com.melranix.cicada.dao.bean.UserInformationBean;
import com.melranix.cicada.dao.bean.report.BrainScaleBody;
import com.melranix.cicada.dao.bean.report.ReportListQueryMapBean;
import com.melranix.cicada.dao.bean.report.SimpleReportListBean;
import com.melranix.cicada.dao.retrofit.CicadaCallBack;
import com.melranix.cicada.report.list.SearchDatePopupView;
import com.melranix.cicada.xpfweb.GaugeWebActivity;
import com.gyf.immersionbar.ImmersionBar;
import com.lxj.xpopup.core.BasePopupView;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import app.storage.prefs.SpUtils;
import app.core.DisplayUtils;
import app.core.TraceLogger;
import app.dialog.DeleteReportDialog;
import app.dialog.QuickDialog;
import app.listener.DateUtils;
import app.listener.SafeClickListener;
import app.media.DebouncedItemClickListener;
import api.CicadaServiceFactory;
import app.ui.binding2.ActivityReportListBinding;
import app.ui.measure.ReportListAdapter;
import app.common.lib.util.EventTracker;
import app.common.lib.util.ResUtils;
import app.report.DataCache;
import app.toast.ToastUtils2;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 报告列表页
 */
public class ReportListActivity extends BaseActivity {
    public ActivityReportListBinding binding;
    /**
     * Holds every page loaded so far in order, so an index into its data is a global position
     * across pages of 20; reloadCurrentPage relies on this.
     */
    public ReportListAdapter adapter;

    /**
     * Dash-separated year-month-day texts; the parse methods below strip the dashes and expect
     * only digits to remain.
     */
    public String startDate, endDate;
    /**
     * Next page to request. It starts at 1, goes up after each non-empty page, and is reset to 1
     * by refresh, search confirm and delete.
     */
    public int pageNumber = 1;
    /**
     * Request parameters shared by loadReports and reloadCurrentPage; the last values set here are
     * what the next request sends.
     */
    public ReportListQueryMapBean queryMap;
    /**
     * Delete mode. While true, the adapter shows delete icons and taps on items are ignored.
     */
    public boolean managing = false;
    public AlertDialog deleteDialog;
    /**
     * Cached profile read once from prefs; fetchVipInfo refreshes only its service count on each
     * resume.
     */
    public UserInformationBean userInfo;
    /**
     * Mirrors setBusyState; onBackPressed does nothing while it is true.
     */
    public boolean loading = false;

    /**
     * File name of the report whose delete icon was tapped last; deleteReport sends it.
     */
    public String eegFileName = "";
    public Call<CicadaResponse<String>> deleteCall;
    /**
     * Replaced by each list request, including the single-page reload.
     */
    public Call<CicadaResponse<ArrayList<SimpleReportListBean>>> reportCall;

    public SearchDatePopupView searchDatePopup;
    public com.lxj.xpopup.XPopup.Builder popupBuilder;
    /**
     * File name of the last opened report, used with the "partial_refresh" pref key in
     * onActivityResult.
     */
    public String reportName = "";
    public String birthday;
    /**
     * Adapter index of the last tapped item; reloadCurrentPage derives from it both the page to
     * fetch and the index within that page.
     */
    public int clickPosition = 0;
    /**
     * Name taken from the tapped report; when empty, openReportWeb builds a name from the profile
     * instead.
     */
    public String userName = "";
    /**
     * Supplies uid, mid, tag and change. Later methods call its getters without a null check, so
     * the intent must carry the "TAG" extra.
     */
    public SignBean signBean;
    public TextView nullDataText;
    public AlertDialog confirmDialog;

    @Override
    public void initPresenter() {
        setNetworkTip(getResources().getString(R.string.report_search), true);
        // Read before initView runs, because initView branches on its tag and uid.
        signBean = (SignBean) getIntent().getSerializableExtra("TAG");
        TraceLogger.log("id:" + helper.toJson(signBean));
        // initView compares this bean's uid with the report owner, so a saved profile must exist
        // before this screen opens.
        userInfo = SpUtils.get("USER_INFORMATION", null);
        // Default range is 30 days back through today.
        setDateRange(-30, 0);

        // First query: the last 30 days, page 1, 20 per page, with the sort text passed to the
        // server as written.
        queryMap = new ReportListQueryMapBean();
        queryMap.setStartDate(parseStartTimestamp(startDate));
        queryMap.setEndDate(parseEndTimestamp(endDate));
        queryMap.setPageNumber(pageNumber);
        queryMap.setPageSize(20);
        queryMap.setSortBy("cssj desc");
    }

    /**
     * Strips the dashes and appends 000000, so an eight-digit date becomes a fourteen-digit number
     * at the start of that day. Any other non-digit text throws NumberFormatException.
     */
    public final long parseStartTimestamp(String date) {
        return Long.parseLong(appendTimeSuffix(date, "000000"));
    }

    /**
     * Appends 235959 so the range covers all of the last day.
     */
    public final long parseEndTimestamp(String date) {
        return Long.parseLong(appendTimeSuffix(date, "235959"));
    }

    public final String appendTimeSuffix(String date, String suffix) {
        return date.replace("-", "") + suffix;
    }

    /**
     * Offsets are in days from today, and negative values mean the past; for example (-6, 0) spans
     * seven days including today.
     */
    public final void setDateRange(int fromDays, int toDays) {
        startDate = DateUtils.formatDateOffset(fromDays);
        endDate = DateUtils.formatDateOffset(toDays);
    }

    @Override
    public void initIntentData() {

    }

    @Override
    public void loadData() {
        // The popup is created here, but its views are wired only in onCreated below.
        searchDatePopup = new SearchDatePopupView(this);
        popupBuilder = new com.lxj.xpopup.XPopup.Builder(this);
        // Taps outside the popup don't close it; confirm dismisses it.
        popupBuilder.dismissOnTouchOutside(Boolean.FALSE);
        popupBuilder.setPopupCallback(new com.lxj.xpopup.interfaces.SimpleCallback() {
            @Override
            public void onCreated(BasePopupView popupView) {
                super.onCreated(popupView);
                // Fills both date fields from startDate and endDate and attaches their pickers.
                bindDatePickers();

                // Preset buttons only reset the range and refill the fields. No request is sent
                // until confirm is tapped.
                searchDatePopup.lastWeekView.setOnClickListener(v -> applyDateRangeAndRefresh(-6, 0));
                searchDatePopup.lastMonthView.setOnClickListener(v -> applyDateRangeAndRefresh(-30, 0));
                searchDatePopup.lastThreeMonthView.setOnClickListener(v -> applyDateRangeAndRefresh(-90, 0));
                // Confirm leaves delete mode, empties the list, takes the range from the field
                // texts and reloads from page 1.
                searchDatePopup.confirmView.setOnClickListener(v -> {
                    managing = false;
                    binding.tvManage.setText("管理");
                    adapter.setDeleteMode(managing);

                    adapter.getData().clear();
                    adapter.notifyDataSetChanged();

                    // Reads the visible field texts, so picks made in the date dialogs take effect
                    // even though startDate and endDate stay unchanged.
                    queryMap.setStartDate(parseStartTimestamp(searchDatePopup.startDateView.getText().toString()));
                    queryMap.setEndDate(parseEndTimestamp(searchDatePopup.endDateView.getText().toString()));
                    // Resets pageNumber to 1 and puts it in the query in one step.
                    queryMap.setPageNumber(pageNumber = 1);
                    loadReports();
                    searchDatePopup.dismiss();
                });
            }

            @Override
            public void onShow(BasePopupView popupView) {
                super.onShow(popupView);
                // The arrow points up while the popup is open and down again when it closes.
                binding.ivSearchArrow.setImageResource(R.drawable.ic_svg_arrow_up);
            }

            @Override
            public void onDismiss(BasePopupView popupView) {
                super.onDismiss(popupView);
                binding.ivSearchArrow.setImageResource(R.drawable.ic_svg_arrow_down);
            }
        });
    }

    @Override
    public void initView() {
        binding = ActivityReportListBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());

        ImmersionBar.with(this).navigationBarColor(R.color.white).navigationBarDarkIcon(true).statusBarDarkFont(true).titleBar(binding.llTitleBar).init();
        binding.tvGauge.setText(getResources().getString(R.string.report_search));

        binding.getRoot().<ImageView>findViewById(R.id.iv_right).setImageResource(R.drawable.ic_svg_update);
        binding.getRoot().<TextView>findViewById(R.id.tv_title).setText(R.string.report_search);
        com.lxj.xpopup.XPopup.setPrimaryColor(ContextCompat.getColor(this, R.color.black_66));

        // Starts empty; loadReports appends each page into this list.
        adapter = new ReportListAdapter(R.layout.item_rv_report_list, new ArrayList<>());
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.rvReportList.setLayoutManager(layoutManager);
        binding.rvReportList.setAdapter(adapter);
        // Requests the first page now, using the queryMap built in initPresenter.
        loadReports();

        // A tag of 1 hides the top test entry.
        if (signBean.getTag() == 1) {
            binding.llChallengeTop.setVisibility(View.GONE);
        } else {
            binding.llChallengeTop.setVisibility(View.VISIBLE);
        }

        //如果用户id和报告uid 不一致 不显示管理
        if (userInfo.getUid() != signBean.getUid()) {
            // INVISIBLE rather than GONE, so the title layout keeps its space.
            binding.tvManage.setVisibility(View.INVISIBLE);
        } else {
            binding.tvManage.setVisibility(View.VISIBLE);
        }

        //删除报告
        DeleteReportDialog deleteReportDialog = DeleteReportDialog.create(this);
        deleteReportDialog.setWidth(DisplayUtils.scaleWidth(this, 680));
        deleteReportDialog.setConfirmListener(v -> onDeleteConfirmed(v));
        // Built once and shown again on each delete tap.
        deleteDialog = deleteReportDialog.build();
    }

    @Override
    public void setListeners() {
        binding.getRoot().findViewById(R.id.iv_left).setOnClickListener(v -> onBackClick(v));
        // 管理
        binding.tvManage.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                // Toggles delete mode; the label shows the action that leaves the current mode.
                managing = !managing;
                binding.tvManage.setText(managing ? "取消" : "管理");
                adapter.setDeleteMode(managing);
            }
        });

        //上方固定图标点击
        binding.llChallengeTop.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                // Leaves delete mode before opening the recording screen.
                managing = false;
                binding.tvManage.setText("管理");
                adapter.setDeleteMode(managing);
                SystemClock.sleep(500);
                // 脑波测试
                openActivityForResult(LocalRecordWaveActivity.class, 1);
            }
        });

        //跳转到量表网页
        binding.textView.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                openActivityForResult(GaugeWebActivity.class, 1);
            }
        });

        // 报告比较
        binding.llComparison.setOnClickListener(v -> onCompareClick(v));

        //搜索日期
        binding.llSearchDate.setOnClickListener(this::showSearchPopup);

        //刷新
        binding.srlRefresh.setColorSchemeColors(getResources().getColor(R.color.blue_0bf));
        // Sets how far the refresh spinner travels down, to 100 pixels.
        binding.srlRefresh.setProgressViewEndTarget(false, 100);
        // Pull-to-refresh empties the list and reloads from page 1.
        binding.srlRefresh.setOnRefreshListener(() -> onRefresh());

        // Registers the delete icon as a child click target, so showDeleteDialog receives the
        // tapped position.
        adapter.addChildClickViewIds(R.id.ivDelete);
        adapter.setOnItemChildClickListener((adapter1, view, position) -> showDeleteDialog(adapter1, view, position));

        // item点击
        adapter.setOnItemClickListener(new DebouncedItemClickListener() {
            @Override
            public void onDebouncedClick(com.chad.library.adapter.base.BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Ignores item taps in delete mode, where taps are meant for the delete icons.
                if (!managing) {
                    clickPosition = position;
                    List<SimpleReportListBean> data = ReportListActivity.this.adapter.getData();
                    //isdedution 0 未扣除 1 已扣除
                    if (data.get(position).getIsdedution() == 0) {
                        // An unpaid report needs at least one remaining service use; the count
                        // comes from fetchVipInfo.
                        if (userInfo.getServicetimes() < 1) {
                            ToastUtils.showShort("当前测量次数不足！");
                            return;
                        }
                    }
                    // Blocks input from here. The network callbacks release it, and so do the
                    // unlock dialog's cancel and close buttons.
                    setBusyState(true);
                    reportName = data.get(position).getEegfilename();
                    birthday = data.get(position).getBirthday();
                    SimpleReportListBean cicadaReportItem = (SimpleReportListBean) adapter.getData().get(position);
                    //如果不扣除 默认为已扣除
                    String appType = SpUtils.get("APP_TYPE", "TYPE_ZEN");
                    // With an unset app type the default is TYPE_ZEN. For app types other than
                    // TYPE_ZEN and TYPE_TAIWAN, the item is marked deducted locally, so it opens
                    // at once without the unlock dialog.
                    if (appType.equals("TYPE_ZEN") || appType.equals("TYPE_TAIWAN")) {

                    } else {
                        data.get(position).setIsdedution(1);
                    }
                    if (data.get(position).getIsdedution() == 1) {
                        //已扣除 直接打开报告
                        openReportDetail(cicadaReportItem, false, data.get(position).getUid());
                    } else {
                        // The greeting uses the profile name from prefs, not the report's user
                        // name.
                        String stringBuilder = "尊敬的 " +
                                SpUtils.get("USER_INFORMATION", new UserInformationBean()).getInfo_name() +
                                "您好！检测到该报告生成时未扣除服务次数，是否消耗1次脑状态测量服务解锁该报告？";
                        QuickDialog unlockDialog = QuickDialog.create(ReportListActivity.this);
                        unlockDialog.setWidth(DisplayUtils.scaleWidth(ReportListActivity.this, 680));
                        unlockDialog.setTitle(getResources().getString(R.string.hint));
                        unlockDialog.setContent(stringBuilder);
                        unlockDialog.setPositiveText(getResources().getString(R.string.unlock));
                        unlockDialog.setPassiveText(getResources().getString(R.string.cancel));
                        unlockDialog.setPositiveListener(v -> {
                            // Unlocking passes cost as true down through checkMeasureReason to
                            // openReportWeb.
                            openReportDetail(cicadaReportItem, true, data.get(position).getUid());
                        });
                        unlockDialog.setPassiveListener(v -> setBusyState(false));
                        unlockDialog.setCloseListener(v -> setBusyState(false));
                        confirmDialog = unlockDialog.build();
                        // Each tap builds a new dialog, and it is shown only if it is not already
                        // open.
                        if (!confirmDialog.isShowing()) {
                            confirmDialog.show();
                        }
                    }
                }
            }
        });
    }

    /**
     * 删除报告
     */
    private void showDeleteDialog(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
        // The shared delete dialog opens only if it is built and not already showing.
        if (deleteDialog != null && !deleteDialog.isShowing()) {
            deleteDialog.show();
        }
        // Confirm later deletes the report tapped most recently, because this field is overwritten
        // on every tap.
        eegFileName = this.adapter.getData().get(position).getEegfilename();
    }

    private void onDeleteConfirmed(View v) {
        ToastUtils2.showInfo("正在删除！");
        // The toast shows first; deleteReport then blocks input until the server answers.
        deleteReport();
    }

    private void onCompareClick(View v) {
        // Opens the comparison list with no extras and no result expected.
        openActivity(ComparisonListActivity.class);
    }

    private void onRefresh() {
        // Clears the list first so that page 1 replaces the list instead of being appended after
        // old rows.
        adapter.getData().clear();
        adapter.notifyDataSetChanged();

        queryMap.setPageNumber(pageNumber = 1);
        loadReports();
    }

    public final void bindDatePickers() {
        // Does nothing until the popup exists, which is the case for the preset buttons as well.
        if (searchDatePopup == null) {
            return;
        }

        if (searchDatePopup.startDateView != null) {
            searchDatePopup.startDateView.setText(startDate);
            searchDatePopup.startDateView.setOnClickListener(new View.OnClickListener() {
                // The picker's starting day is parsed once when the listener is made, and the
                // month is made zero-based for the picker; a month part of 3 becomes 2.
                int[] dateParts = DateUtils.splitDate(startDate);
                int year = dateParts[0], month = dateParts[1] - 1, day = dateParts[2];

                @Override
                public void onClick(View v) {
                    // The picker opens on the last day picked, or on startDate the first time.
                    DatePickerDialog dialog = DatePickerDialog.newInstance((view, year, monthOfYear, dayOfMonth) -> onStartDateSet(view, year, monthOfYear, dayOfMonth), year, month, day);
                    Calendar cal = Calendar.getInstance();
                    // The latest allowed start is the end field's current date, so start can't
                    // pass end. requireNonNull throws if that text can't be parsed.
                    cal.setTime(Objects.requireNonNull(DateUtils.parseDate(searchDatePopup.endDateView.getText().toString())));
                    dialog.setMaxDate(cal);
                    dialog.setAccentColor(getResources().getColor(R.color.blue_0bf));
                    dialog.show(getSupportFragmentManager(), "StartDatePickerDialog");
                }

                /**
                 * 设置开始日期
                 */
                private void onStartDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
                    // Stores the pick so the next opening of the picker starts on it.
                    this.year = year;
                    this.month = monthOfYear;
                    this.day = dayOfMonth;
                    // Writes year-MM-DD with the month made one-based again; monthOfYear 2 and day
                    // 5 give "-03-05".
                    searchDatePopup.startDateView.setText(String.format(Locale.getDefault(), "%d-%s-%s", year, padTwoDigits(monthOfYear + 1), padTwoDigits(dayOfMonth)));
                }
            });
        }

        if (searchDatePopup.endDateView != null) {
            searchDatePopup.endDateView.setText(endDate);
            searchDatePopup.endDateView.setOnClickListener(new View.OnClickListener() {
                int[] dateParts = DateUtils.splitDate(endDate);
                // Same parse as the start field, taken from endDate.
                int year = dateParts[0], month = dateParts[1] - 1, day = dateParts[2];

                @Override
                public void onClick(View v) {
                    // Passes the clicked end field so the callback can write into it.
                    DatePickerDialog dialog = DatePickerDialog.newInstance((view, year, monthOfYear, dayOfMonth) -> onEndDateSet(v, view, year, monthOfYear, dayOfMonth), year, month, day);
                    Calendar cal = Calendar.getInstance();
                    cal.setTime(Objects.requireNonNull(DateUtils.parseDate(searchDatePopup.startDateView.getText().toString())));
                    // The end date ranges from the start field's date up to today.
                    dialog.setMinDate(cal);
                    dialog.setMaxDate(Calendar.getInstance());
                    dialog.setAccentColor(getResources().getColor(R.color.blue_0bf));
                    dialog.show(getSupportFragmentManager(), "EndDatePickerDialog");
                }

                /**
                 * 设置结束日期
                 */
                private void onEndDateSet(View v, DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
                    this.year = year;
                    this.month = monthOfYear;
                    this.day = dayOfMonth;
                    ((TextView) v).setText(String.format(Locale.getDefault(), "%d-%s-%s", year, padTwoDigits(monthOfYear + 1), padTwoDigits(dayOfMonth)));
                }
            });
        }
    }

    /**
     * Resets startDate and endDate and refills the popup fields; the list reloads only after
     * confirm.
     */
    public final void applyDateRangeAndRefresh(int fromDays, int toDays) {
        setDateRange(fromDays, toDays);
        bindDatePickers();
    }

    /**
     * Values up to 9 get a leading zero: 5 gives "05" and 12 gives "12".
     */
    public final String padTwoDigits(int value) {
        StringBuilder builder = new StringBuilder();
        if (value <= 9) {
            builder.append(0);
        }
        return builder.append(value).toString();
    }

    /**
     * True shows the progress view, disables the top entry and child taps in childClickableLayout,
     * and sets loading; false undoes each of these.
     */
    public final void setBusyState(boolean busy) {
        if (busy) {
            loading = true;
            // 防止重复点击
            binding.llChallengeTop.setEnabled(false);
            binding.childClickableLayout.setChildClickable(false);
            binding.svProgress.setVisibility(View.VISIBLE);
        } else {
            loading = false;
            binding.llChallengeTop.setEnabled(true);
            binding.childClickableLayout.setChildClickable(true);
            binding.svProgress.setVisibility(View.GONE);
        }
    }

    public final void deleteReport() {
        setBusyState(true);
        // Deletes the report by its file name, sending the cached token as a Bearer header.
        deleteCall = CicadaServiceFactory.createCicadaProtocol().getDelReport("Bearer " + userInfo.getToken(), eegFileName);
        deleteCall.enqueue(new CicadaCallBack<CicadaResponse<String>>() {
            @Override
            public void onFail(Throwable e) {
                setBusyState(false);
                // The session-ended message opens the login dialog; any other message is shown as
                // a notice.
                if (e.getMessage().equals("LOGGED_ON_OTHER_DEVICE")) {
                    showLoginDialog(LoginActivity.class);
                } else {
                    postMessage(e.getMessage());
                }
            }

            @Override
            public void onSuccess(Call<CicadaResponse<String>> call, Response<CicadaResponse<String>> response) {
                setBusyState(false);
                // On success the list is rebuilt from page 1, without looking at the response
                // body.
                if (adapter != null) {
                    adapter.getData().clear();
                    adapter.notifyDataSetChanged();
                    queryMap.setPageNumber(pageNumber = 1);
                    loadReports();
                }
            }
        });
    }

    public final void showSearchPopup(View v) {
        // Anchors the popup under the tapped search bar before showing it.
        popupBuilder.atView(v);
        popupBuilder.asCustom(searchDatePopup);
        searchDatePopup.show();
    }

    @Override
    public void onBackPressed() {
        // Back does nothing while a request is in progress.
        if (!loading) {
            finish();
            // A change value of 1 closes with the zoom animation; other values use the default
            // transition.
            if (signBean.getChange() == 1) {
                overridePendingTransition(R.anim.zoom_smaller_enter_bottom, R.anim.zoom_smaller_exit_bottom);
            }
        }
    }

    private void onBackClick(View view) {
        // Unlike onBackPressed, the title back button closes the screen even while busy.
        finish();
        if (signBean.getChange() == 1) {
            overridePendingTransition(R.anim.zoom_smaller_enter_bottom, R.anim.zoom_smaller_exit_bottom);
        }
    }

    public final void loadReports() {
        // Appends the page named in queryMap. It serves the first load, refresh, search, delete
        // and load-more.
        setBusyState(true);
        // Reads the token fresh from prefs on each call instead of using userInfo.
        UserInformationBean userInformationBean = SpUtils.get("USER_INFORMATION", new UserInformationBean());
        // The list always belongs to the uid and mid from the intent's bean, which may differ from
        // the logged-in user.
        queryMap.setUid(signBean.getUid());
        queryMap.setMid(signBean.getMid());
        reportCall = CicadaServiceFactory.createCicadaProtocol().getBrainReportAssessList("Bearer " + userInformationBean.getToken(), queryMap.getMap());
        reportCall.enqueue(new CicadaCallBack<CicadaResponse<ArrayList<SimpleReportListBean>>>() {
            @Override
            public void onFail(Throwable e) {
                setBusyState(false);
                if (e.getMessage().equals("LOGGED_ON_OTHER_DEVICE")) {
                    showLoginDialog(LoginActivity.class);
                } else if ("暂无网络连接".equals(e.getMessage())) {
                    //  如果获取不到报告列表，显示错误布局
                    postMessage(e.getMessage());
                    // With no network, the empty layout is set as the adapter's empty view and the
                    // message is shown.
                    View inflate = LayoutInflater.from(ReportListActivity.this).inflate(R.layout.item_null_data, null, false);
                    adapter.setEmptyView(inflate);
                } else {
                    postMessage(e.getMessage());
                }
                // Every failure ends the load-more footer and the pull-to-refresh spinner.
                adapter.getLoadMoreModule().loadMoreComplete();
                binding.srlRefresh.setRefreshing(false);
            }

            @Override
            public void onSuccess(Call<CicadaResponse<ArrayList<SimpleReportListBean>>> call,
                                  Response<CicadaResponse<ArrayList<SimpleReportListBean>>> response) {
                setBusyState(false);
                try {
                    // A non-empty page is appended and the page number advances, so after page 1
                    // the next load-more asks for page 2.
                    if (response.body().getResponsedata().size() > 0) {
                        adapter.getData().addAll(response.body().getResponsedata());
                        queryMap.setPageNumber(++pageNumber);
                        adapter.getLoadMoreModule().setEnableLoadMore(true);
                        // The load-more listener is registered again on each page; it just calls
                        // loadReports.
                        adapter.getLoadMoreModule().setOnLoadMoreListener(ReportListActivity.this::onLoadMore);
                    } else {
                        // An empty page sets the empty-state view and turns load-more off, so
                        // paging stops at the first empty page.
                        View inflate = LayoutInflater.from(ReportListActivity.this).inflate(R.layout.item_null_data, null, false);
                        ImageView imageView = inflate.findViewById(R.id.iv_null_data);
                        nullDataText = inflate.findViewById(R.id.tv_null_data);
                        nullDataText.setText("报告暂时是空的~");
                        imageView.setImageResource(R.mipmap.bg_fire_log_null);
                        adapter.setEmptyView(inflate);
                        adapter.getLoadMoreModule().setEnableLoadMore(false);
                        adapter.getLoadMoreModule().setAutoLoadMore(false);
                    }
                    adapter.getLoadMoreModule().loadMoreComplete();
                    adapter.notifyDataSetChanged();
                    binding.srlRefresh.setRefreshing(false);
                } catch (Exception e) {
                }

            }
        });
    }

    private void onLoadMore() {
        loadReports();
    }

    /**
     * Asks the server for the report's measure reason. If one exists, the report opens. If not, a
     * scale body saved under eegFileName plus "report_measure_reason" is sent again; otherwise the
     * scale screen opens for a result.
     */
    public final void checkMeasureReason(String eegFileName, boolean cost) {
        setBusyState(true);
        CicadaServiceFactory.createCicadaProtocol().getOneReportMeasureReson("Bearer " + userInfo.getToken(), eegFileName)
                .enqueue(new CicadaCallBack<CicadaResponse<String>>() {
                    @Override
                    public void onFail(Throwable e) {
                        setBusyState(false);
                        if (Objects.equals(e.getMessage(), "LOGGED_ON_OTHER_DEVICE")) {
                            showLoginDialog(LoginActivity.class);
                        } else {
                            ToastUtils2.showError(e.getMessage());
                        }
                    }

                    @Override
                    public void onSuccess(Call<CicadaResponse<String>> call, Response<CicadaResponse<String>> response) {
                        setBusyState(false);
                        if (!TextUtils.isEmpty(response.body().getResponsedata())) {
                            openReportWeb(eegFileName, cost);
                        } else {
                            BrainScaleBody body = SpUtils.get(eegFileName + "report_measure_reason", null);
                            if (body != null) {
                                EventTracker.trackEvent("重新提交量表", "重新提交量表");
                                ReportListActivity.this.postMeasureReason(body, cost);
                            } else {
                                // The scale screen gets the report's file name and birthday and is
                                // told it was opened from this list.
                                Intent intent = new Intent(ReportListActivity.this, BrainStateMeasurementScaleActivity.class);
                                intent.putExtra("REPORT_NAME", eegFileName);
                                intent.putExtra("REPORT_BIRTHDAY", birthday);
                                intent.putExtra("IS_REPORT_LIST", true);
                                startActivityForResult(intent, 1);
                            }
                        }
                    }
                });
    }

    /**
     * Sends the saved scale body and opens the report only after the server accepts it. On failure
     * the report stays closed and an error is shown.
     */
    public final void postMeasureReason(BrainScaleBody body, boolean cost) {
        CicadaServiceFactory.createCicadaProtocol().setMeasureReason("Bearer " + SpUtils.get("USER_INFORMATION", new UserInformationBean()).getToken(), body)
                .enqueue(new CicadaCallBack<CicadaResponse<String>>() {
                    @Override
                    public void onFail(Throwable e) {
                        if (Objects.equals(e.getMessage(), "LOGGED_ON_OTHER_DEVICE")) {
                            showLoginDialog(LoginActivity.class);
                        } else {
                            ToastUtils2.showError(e.getMessage());
                        }
                    }

                    @Override
                    public void onSuccess(Call<CicadaResponse<String>> call, Response<CicadaResponse<String>> response) {
                        openReportWeb(body.getEegfilename(), cost);
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads one item only when the list has rows, the tapped item is still unpaid, and the
        // pref flag saved under the report name plus "partial_refresh" is true.
        if (adapter.getData().size() > 0) {
            if (adapter.getData().get(clickPosition).getIsdedution() == 0) {
                if (SpUtils.get(reportName + "partial_refresh", false)) {
                    if (adapter != null) {
                        setBusyState(false);
                        reloadCurrentPage();
                    }
                }
            }
        }
    }

    /**
     * Fetches only the page holding clickPosition and swaps that single item in place, keeping the
     * rest of the list and the scroll position.
     */
    public final void reloadCurrentPage() {
        setBusyState(true);
        UserInformationBean userInformationBean = SpUtils.get("USER_INFORMATION", new UserInformationBean());
        TraceLogger.log("currentClickPosition/20:" + clickPosition / 20 + "1");
        // With 20 per page, position 45 gives page 45/20+1 = 3, and the item is at index 45%20 = 5
        // on that page.
        queryMap.setPageNumber(clickPosition / 20 + 1);
        queryMap.setUid(signBean.getUid());
        queryMap.setMid(signBean.getMid());
        reportCall = CicadaServiceFactory.createCicadaProtocol().getBrainReportAssessList("Bearer " + userInformationBean.getToken(), queryMap.getMap());
        reportCall.enqueue(new CicadaCallBack<CicadaResponse<ArrayList<SimpleReportListBean>>>() {
            @Override
            public void onFail(Throwable e) {
                setBusyState(false);
                if (e.getMessage().equals("LOGGED_ON_OTHER_DEVICE")) {
                    showLoginDialog(LoginActivity.class);
                } else if ("暂无网络连接".equals(e.getMessage())) {
                    postMessage(e.getMessage());
                } else {
                    postMessage(e.getMessage());
                }
            }

            @Override
            public void onSuccess(Call<CicadaResponse<ArrayList<SimpleReportListBean>>> call, Response<CicadaResponse<ArrayList<SimpleReportListBean>>> response) {
                setBusyState(false);
                if (response.body().getResponsedata().size() > 0) {
                    // 该页内的位置
                    SimpleReportListBean cicadaReportItem = response.body().getResponsedata().get(clickPosition % 20);

                    SimpleReportListBean previousItem = adapter.getData().get(clickPosition);
                    // Inserts the fresh item at the same position and then removes the old object,
                    // so the row stays in place.
                    adapter.addData(clickPosition, cicadaReportItem);
                    adapter.remove(previousItem);
                }
            }
        });
        // The request has already been built with the computed page, so the query gets back the
        // next page to load for load-more.
        queryMap.setPageNumber(pageNumber);
    }

    public final void openReportDetail(SimpleReportListBean reportItem, boolean cost, int uid) {
        // Saves the whole item in prefs under the key as spelled, before the measure-reason check.
        SpUtils.put("REORT_ADRESS", reportItem);
        // This name, when not empty, takes the place of the profile-based name in openReportWeb.
        userName = reportItem.getUser_name();
        checkMeasureReason(reportItem.getEegfilename(), cost);
    }

    public final void openReportWeb(String eegFileName, boolean cost) {
        setBusyState(false);
        UserInformationBean info = SpUtils.get("USER_INFORMATION", new UserInformationBean());
        String appType = SpUtils.get("APP_TYPE", "TYPE_ZEN");
        boolean addHeader = true;
        // These three app types send 0 for the header flag; all others send 1.
        if (appType.equals("TYPE_ZEN") || appType.equals("TYPE_TAIWAN") || appType.equals("TYPE_301")) {
            addHeader = false;
        }
        String unlockCode = "";
        // Only TYPE_301 passes an unlock code; other types pass an empty text.
        if (appType.equals("TYPE_301")) {
            unlockCode = "YOUR_TYPE_301_APP_KEY";
        }
        String userNameToUse ;
        // Fallback name: profile name, age and gender, each separated by two tabs.
        if (ResUtils.isEmpty(userName)) {
            userNameToUse = info.getInfo_name() + "\t\t" + info.getAge() + "\t\t" + info.getGender();
        } else {
            userNameToUse = userName;
        }
        DataCache.openReportForResult("eegfilename", eegFileName, userNameToUse, "reportDetailsNew/", true, addHeader ? 1 : 0,unlockCode, 1,"");
    }

    public final void fetchVipInfo() {
        // Fetches the logged-in user's VIP data, using the token and uid from prefs.
        CicadaServiceFactory.createCicadaProtocol().getVipUserInfo("Bearer " + SpUtils.get("USER_INFORMATION", new UserInformationBean()).getToken(), SpUtils.get("USER_INFORMATION", new UserInformationBean()).getUid()).enqueue(new CicadaCallBack<CicadaResponse<UserInformationBean>>() {
            @Override
            public void onFail(Throwable e) {
                if (e.getMessage().equals("LOGGED_ON_OTHER_DEVICE")) {
                    showLoginDialog(LoginActivity.class);
                } else if (e.getMessage().equals("暂无网络连接")) {
                    postMessage(getResources().getString(R.string.net));
                } else {
                    postMessage(e.getMessage());
                }
            }

            @Override
            public void onSuccess(Call<CicadaResponse<UserInformationBean>> call, Response<CicadaResponse<UserInformationBean>> response) {
                if (response.body().getResponsedata() != null) {
                    UserInformationBean responsedata = response.body().getResponsedata();
                    // Copies only the service count into userInfo, and prefs are not updated; the
                    // item-tap check reads this value.
                    userInfo.setServicetimes(responsedata.getServicetimes());
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        TraceLogger.log("onResume");
        // Runs on every resume, so the count is fresh after returning from an unlock or a test.
        fetchVipInfo();
    }
}
