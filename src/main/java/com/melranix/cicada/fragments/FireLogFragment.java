/*
 * Lists the records from the history endpoint for a chosen date range and record type in a
 * RecyclerView. The two date pickers, the filter popup and swipe-to-refresh all end in reloadLogs,
 * which empties the list and calls fetchLogs. fetchLogs builds a GamblingAllListBean query from
 * the stored user, the two date texts and filterType, then enqueues it. The callback either fills
 * the adapter or sets an empty view, and both paths undo the loading state that setLoading(true)
 * turned on. The date text views are shared state: fetchLogs reads them, and the end picker may
 * rewrite the start text.
 */
package com.melranix.cicada.fragments;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.melranix.cicada.R;
import com.melranix.cicada.activity.HealthyStockMarketActivity;
import com.melranix.cicada.activity.LoginActivity;
import com.melranix.cicada.dao.bean.CicadaResponse;
import com.melranix.cicada.dao.bean.UserInformationBean;
import com.melranix.cicada.dao.bean.gambling.FireLogBean;
import com.melranix.cicada.dao.bean.gambling.GamblingAllListBean;
import com.melranix.cicada.dao.retrofit.CicadaCallBack;
import com.melranix.cicada.views.CommonBottomPopup;
import com.gyf.immersionbar.ImmersionBar;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import app.storage.prefs.SpUtils;
import app.ui.base.BaseFragment;
import app.core.TraceLogger;
import app.listener.DateUtils;
import app.listener.NetworkUtils2;
import app.gambling.FireLogAdapter;
import api.CicadaServiceFactory;
import app.ui.binding2.FireLogBinding;
import com.lxj.xpopup.XPopup;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Response;

public class FireLogFragment extends BaseFragment {

    public FireLogBinding binding;
    public HealthyStockMarketActivity activity;

    /**
     * Set in initData to seven days before today; the start picker opens on this date.
     */
    public String startDate;
    /**
     * Judging by showStartDatePicker, index 0 is the year, index 1 a 1-based month and index 2 the
     * day.
     */
    public int[] todayParts = DateUtils.splitDate(DateUtils.getToday());

    /**
     * Both pickers are kept in fields so that a second tap dismisses the previous dialog before a
     * new one is built.
     */
    public DatePickerDialog startDatePicker;
    public DatePickerDialog endDatePicker;
    /**
     * Rebuilt by every fetchLogs call.
     */
    public GamblingAllListBean query;
    public FireLogAdapter logAdapter;

    /**
     * Each load overwrites this field, so only the latest request is reachable from here, and it
     * is the one onDestroyView may cancel.
     */
    public Call<CicadaResponse<ArrayList<FireLogBean>>> historyCall;

    public CommonBottomPopup filterPopup;
    public XPopup.Builder popupBuilder;
    /**
     * The popup reports the index of the chosen label, and that index becomes filterType and the
     * query's type. Their order therefore defines the type codes 0 to 5.
     */
    public String[] filterItems = {"\u6240\u6709\u8bb0\u5f55", "\u80dc\u5229\u8bb0\u5f55", "\u5931\u8d25\u8bb0\u5f55",
            "\u653b\u64c2\u8bb0\u5f55", "\u5b88\u64c2\u8bb0\u5f55", "\u7075\u9b42\u8bb0\u5f55"};
    /**
     * The index into filterItems; 0, the first label, is the default.
     */
    public int filterType = 0;

    public FireLogFragment() {
        // today's year, month and day are read here but not used further
        int[] startParts = {todayParts[0], todayParts[1], todayParts[2]};
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, boolean savedInstanceState) {
        binding = FireLogBinding.inflate(inflater);

        ImmersionBar.with(this)
                .navigationBarColor(R.color.white)
                .navigationBarDarkIcon(true)
                .statusBarDarkFont(true)
                .titleBar(binding.titleLayout)
                .init();
        // The adapter starts empty. fetchLogs and reloadLogs change the list returned by getData()
        // in place and never swap in a new one.
        logAdapter = new FireLogAdapter(R.layout.item_rv_fire_log, new ArrayList<>());
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.list.setLayoutManager(layoutManager);
        binding.list.setAdapter(logAdapter);
        binding.refreshLayout.setColorSchemeColors(R.color.zen_explain_blue);
        // Pulling down reloads with the current dates and filter.
        binding.refreshLayout.setOnRefreshListener(this::onSwipeRefresh);

        return binding.getRoot();
    }

    @Override
    public void initViews() {
        // This is the first load. It reads the two date texts, so it needs initData to have filled
        // them already.
        reloadLogs();
    }

    @Override
    public void initListeners() {
        binding.leftIcon.setOnClickListener(this::onBackClicked);
        binding.startTimeText.setOnClickListener(this::showStartDatePicker);
        binding.endTimeText.setOnClickListener(this::showEndDatePicker);

        // The labels are passed in order, so the index handed to the item listener lines up with
        // filterItems.
        filterPopup = new CommonBottomPopup(context, Arrays.asList(filterItems), "\u8bf7\u9009\u62e9");
        popupBuilder = new XPopup.Builder(context);
        binding.allLayout.setOnClickListener(this::showFilterPopup);
        filterPopup.setItemListener((idx, name) -> onFilterSelected(idx, name));
    }

    @Override
    public void initData() {
        // By default the range starts seven days back and ends today.
        startDate = DateUtils.getDateByOffset(-7);
        binding.startTimeText.setText(startDate);
        binding.endTimeText.setText(DateUtils.getToday());
    }

    @Override
    public void initParams() {
        // The back button and the logged-on-elsewhere path in fetchLogs both use activity. If the
        // host is not a HealthyStockMarketActivity, this cast throws ClassCastException.
        activity = (HealthyStockMarketActivity) getActivity();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only a call that has already been enqueued is cancelled.
        if (historyCall != null) {
            if (historyCall.isExecuted()) {
                historyCall.cancel();
            }
        }
    }

    private void onSwipeRefresh() {

        reloadLogs();
    }

    private void onBackClicked(View v) {
        activity.finish();
    }

    private void showStartDatePicker(View v) {
        if (startDatePicker != null) {
            startDatePicker.dismiss();
        }

        // The picker takes a 0-based month, while splitDate gives a 1-based one, hence the -1.
        int[] timeParts=DateUtils.splitDate(startDate);
        startDatePicker = DatePickerDialog.newInstance(
                (view, year, month, dayOfMonth) -> {
                    // Picker months are 0-based, so month + 1 is used. For example, month index 2
                    // and day 5 become "-03-05" after the year.
                    String date = String.format(Locale.getDefault(), "%d-%s-%s", year, padTwoDigits(month + 1), padTwoDigits(dayOfMonth));
                    TraceLogger.log(date);
                    binding.startTimeText.setText(date);
                    reloadLogs();
                }, timeParts[0], timeParts[1]-1,timeParts[2]
        );
        Calendar calendar = Calendar.getInstance();
        // The start date cannot be set later than the end text. If that text cannot be parsed,
        // requireNonNull fails at once with a NullPointerException.
        Date endDate = DateUtils.parseDate(binding.endTimeText.getText().toString());
        Objects.requireNonNull(endDate);
        calendar.setTime(endDate);
        startDatePicker.setMaxDate(calendar);
        startDatePicker.setAccentColor(getResources().getColor(R.color.blue_0bf));
        startDatePicker.show(getActivity().getSupportFragmentManager(), "StartDatePickerDialog");
    }

    private void showEndDatePicker(View v) {
        if (endDatePicker != null) {
            endDatePicker.dismiss();
        }
        endDatePicker = DatePickerDialog.newInstance(
                (view, year, month, dayOfMonth) -> {
                    String date = String.format(Locale.getDefault(), "%d-%s-%s", year, padTwoDigits(month + 1), padTwoDigits(dayOfMonth));
                    binding.endTimeText.setText(date);
                    TraceLogger.log("asd" + DateUtils.compareDate(binding.startTimeText.getText().toString(), binding.endTimeText.getText().toString()));
                    // When compareDate returns 1 for start against end, the start text is moved to
                    // the new end, so the range is never left inverted.
                    if (DateUtils.compareDate(binding.startTimeText.getText().toString(), binding.endTimeText.getText().toString()) == 1) {
                        binding.startTimeText.setText(binding.endTimeText.getText().toString());
                    }
                    reloadLogs();
                }
        );
        Calendar calendar = Calendar.getInstance();
        // End dates are capped at today.
        Date today = DateUtils.parseDate(DateUtils.getToday());
        Objects.requireNonNull(today);
        calendar.setTime(today);
        endDatePicker.setMaxDate(calendar);
        endDatePicker.setAccentColor(getResources().getColor(R.color.blue_0bf));
        endDatePicker.show(getActivity().getSupportFragmentManager(), "EndDatePickerDialog");
    }

    private void showFilterPopup(View v) {
        // The popup builder is anchored at the tapped view before the popup is shown.
        popupBuilder.atView(v);
        popupBuilder.asCustom(filterPopup);
        filterPopup.show();
    }

    private void onFilterSelected(int idx, String name) {
        // Shows the chosen label, stores its index as the query type and reloads.
        binding.allText.setText(name);
        filterType = idx;
        reloadLogs();
    }

    /**
     * Shows the empty view and stops refreshing when there is no network.
     */
    public final boolean showNoNetworkIfOffline() {
        // When offline, the list gets an empty view and the refresh spinner stops. Returning true
        // makes fetchLogs skip the request, and setLoading(true) is never reached on this path.
        if (!NetworkUtils2.isNetworkAvailable(context)) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_null_data, null, false);
            logAdapter.setEmptyView(view);
            binding.refreshLayout.setRefreshing(false);
            return true;
        }
        return false;
    }

    /**
     * 拉去数据
     */
    public final void fetchLogs() {
        if (showNoNetworkIfOffline()) {
            return;
        }
        setLoading(true);
        query = new GamblingAllListBean();
        // The signed-in user is read from preferences, with a fresh UserInformationBean as the
        // fallback when none is stored.
        UserInformationBean user = SpUtils.get("USER_INFORMATION", new UserInformationBean());
        query.setUid(user.getUid());
        query.setGameIndex("SLI");
        // Each date text is sent as a yyyyMMdd000000 number (see toDateNumber).
        query.setStartDate(toDateNumber(binding.startTimeText));
        query.setEndDate(toDateNumber(binding.endTimeText));
        query.setType(filterType);

        // The token is read from preferences again and sent with a "Bearer " prefix. The call is
        // kept in historyCall so that onDestroyView can cancel it.
        historyCall = CicadaServiceFactory.createCicadaProtocol().getGamblingAllHistory("Bearer " + SpUtils.get("USER_INFORMATION", new UserInformationBean()).getToken(), query.getMap());
        historyCall.enqueue(new CicadaCallBack<CicadaResponse<ArrayList<FireLogBean>>>() {
            @Override
            public void onFail(Throwable t) {
                // Both callbacks stop the swipe spinner and undo setLoading(true).
                binding.refreshLayout.setRefreshing(false);
                setLoading(false);
                // A failure whose message is exactly LOGGED_ON_OTHER_DEVICE opens the host's login
                // dialog. Any other message is shown as a toast.
                if ("LOGGED_ON_OTHER_DEVICE".equals(t.getMessage())) {
                    activity.showLoginDialog(LoginActivity.class);
                } else
                    showToast(t.getMessage());
            }

            @Override
            public void onSuccess(Call<CicadaResponse<ArrayList<FireLogBean>>> call, Response<CicadaResponse<ArrayList<FireLogBean>>> response) {
                setLoading(false);
                binding.refreshLayout.setRefreshing(false);
                ArrayList<FireLogBean> data = response.body().getResponsedata();
                TraceLogger.log(data.size() + "");
                // Only a non-empty result replaces the rows. The list was already cleared by
                // reloadLogs, the only caller of fetchLogs.
                if (data.size() > 0) {
                    // The old rows are replaced by the new ones, then the change is announced.
                    List logs = logAdapter.getData();
                    logs.clear();
                    logs.addAll(data);
                    logAdapter.notifyDataSetChanged();
                    TraceLogger.log("\u5237\u65b0");
                } else {

                    // The empty view is inflated again on every empty result and gets this
                    // screen's own image and text.
                    logAdapter.notifyDataSetChanged();

                    View view = LayoutInflater.from(context).inflate(R.layout.item_null_data, null, false);
                    ImageView iv = view.findViewById(R.id.iv_null_data);
                    TextView tv = view.findViewById(R.id.tv_null_data);
                    iv.setImageResource(R.mipmap.bg_fire_log_null);
                    tv.setText("\u6218\u6597\u65e5\u5fd7\u6682\u65f6\u662f\u7a7a\u7684~");
                    logAdapter.setEmptyView(view);
                }
            }
        });
    }

    public final String padTwoDigits(int value) {
        StringBuilder result = new StringBuilder();
        // Values from 0 to 9 get a leading zero: 3 gives "03", while 12 stays "12".
        if (value <= 9) {
            result.append(0);
        }
        result.append(value);
        return result.toString();
    }

    /**
     * Turns a yyyy-MM-dd text into a yyyyMMdd000000 number.
     */
    public final BigInteger toDateNumber(TextView view)
    {
        // Only dashes are removed, so any other non-digit character makes the BigInteger
        // constructor throw NumberFormatException.
        String dateString = view.getText().toString().replace("-", "") + "000000";
        return new BigInteger(dateString);
    }

    /**
     * Clears the list and loads it again.
     */
    public final void reloadLogs() {
        // Rows are cleared before fetching, so old rows disappear at once even if the device is
        // offline or the request then fails.
        logAdapter.getData().clear();
        logAdapter.notifyDataSetChanged();
        fetchLogs();
    }

    /**
     * Calls come in pairs: fetchLogs turns loading on before enqueueing, and each callback turns
     * it off.
     */
    public final void setLoading(boolean loading) {
        if (loading) {
            binding.progress.setVisibility(View.VISIBLE);
            binding.fireLogLayout.setChildClickable(false);
        } else {
            binding.progress.setVisibility(View.GONE);
            binding.fireLogLayout.setChildClickable(true);
        }
    }

}
