/*
 * Shows a sleep training report with three charts: a stored latest-session SLI trend, and two
 * server-backed trend charts (area percentages and SLI averages) over a user-picked day range.
 * loadData shows the user header and stored report, then requests area records; each area success
 * starts an SLI request, so both server charts refresh together. Each chart's x-axis labels are
 * thinned by sampleTimeLabels before they fill a grid RecyclerView. If the page opens with TAG 1,
 * screen brightness drops to zero until the first unconsumed touch restores it.
 */
package com.melranix.cicada.activity;

import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.ixravia.zenlibrary.base.BaseActivity;
import com.ixravia.zenlibrary.widget.zbt.chart.trend.BrainTrendLineDataBean;
import com.ixravia.zenlibrary.widget.zbt.chart.trend.BrainTrendPercentageDataBean;
import com.melranix.cicada.R;
import com.melranix.cicada.dao.bean.CicadaResponse;
import com.melranix.cicada.dao.bean.UserInformationBean;
import com.melranix.cicada.dao.bean.zenReport.MeditationRecordBean;
import com.melranix.cicada.dao.bean.zenReport.ZenReportQueryMapFilterBean;
import com.melranix.cicada.dao.retrofit.CicadaCallBack;
import com.melranix.cicada.report.DistrictBean;
import com.melranix.cicada.report.ZenReportTimeStringBean;
import com.melranix.cicada.views.CommonBottomPopup;
import com.github.mikephil.charting.data.Entry;
import com.gyf.immersionbar.ImmersionBar;

import app.report.adapter2.DistrictAdapter;
import app.report.adapter2.ZenReportTimeAdapter;
import app.ui.binding2.SleepReportBinding;
import api.CicadaServiceFactory;
import com.blankj.utilcode.util.BrightnessUtils;
import app.core.TraceLogger;
import app.listener.DateUtils;
import app.listener.SafeClickListener;
import app.storage.prefs.SpUtils;
import com.lxj.xpopup.XPopup;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Popups are built in initView and wired in setListeners, so setListeners depends on initView
 * having run first or the popup fields are still null.
 */
public class SleepReportActivity extends BaseActivity {
    private SleepReportBinding binding;
    /**
     * Four range labels shared by both popups; positions 0 to 3 map to day offsets -6, -13, -30
     * and -90 in the click handlers.
     */
    private String[] timeRangeOptions = {"最近一周",
            "最近两周",
            "最近一个月",
            "最近三个月"};

    /**
     * Picker and anchor builder for the area-percentage chart range; kept apart from the SLI pair
     * so each chart keeps its own choice.
     */
    private CommonBottomPopup areaTimePopup;
    private XPopup.Builder areaPopup;

    private CommonBottomPopup sliTimePopup;
    private XPopup.Builder sliPopup;

    //并非用户个人信息，而是登录用户的信息
    private UserInformationBean userInfo;

    /**
     * Start offset for the SLI range, read again each time an area response chains an SLI fetch;
     * -6 with an end offset of 0 gives the default seven-day span.
     */
    private int sliPast = -6;


    /**
     * Runs the zoom-out exit animation right after finish so the page shrinks away instead of
     * using the default transition.
     */
    private void closePage(View v) {
        finish();
        overridePendingTransition(R.anim.zoom_smaller_enter_bottom, R.anim.zoom_smaller_exit_bottom);
    }


    /**
     * Anchors the shared builder at the tapped row so the picker opens from it.
     */
    private void clickShowAreaPopup(View v) {
        areaPopup.atView(v).asCustom(areaTimePopup).show();
    }


    private void clickShowSLIPopup(View v) {
        sliPopup.atView(v).asCustom(sliTimePopup).show();
    }


    /**
     * Reads each stored Entry's y as the plotted value and its data object, as a string, as the
     * point's time label.
     */
    private ArrayList<BrainTrendLineDataBean> toLineBeans(List<Entry> entries) {
        ArrayList<BrainTrendLineDataBean> lineDataBeans = new ArrayList<>();
        for (Entry i : entries) {
            lineDataBeans.add(new BrainTrendLineDataBean((float) i.getY(), i.getData().toString()));
        }
        return lineDataBeans;
    }


    /**
     * Each Entry's data must parse as a double, since it goes through Double.parseDouble before
     * DateUtils.formatTime; non-numeric data throws NumberFormatException.
     */
    private ArrayList<ZenReportTimeStringBean> toTimeStringBeans(List<Entry> entries) {
        ArrayList<ZenReportTimeStringBean> zenReportTimeStringBeans = new ArrayList<>();
        for (Entry i : entries) {
            zenReportTimeStringBeans.add(new ZenReportTimeStringBean(DateUtils.formatTime(Double.parseDouble(i.getData().toString()))));
        }
        return zenReportTimeStringBeans;
    }

    /**
     * Refreshes only the area chart's range, yet its success callback also reloads the SLI chart
     * with sliPast, so both charts update.
     */
    private void clickTimeDurationItem(int position, String text) {
        binding.tvPercentageTime.setText(text);
        // Offsets count back from today; -6 through 0 covers seven days including today, -13
        // fourteen, and so on.
        int past = 0;
        switch (position) {
            case 0: {
                past = -6 + 0;
                break;
            }
            case 1: {
                past = -13 + 0;
                break;
            }
            case 2: {
                past = -30 + 0;
                break;
            }
            case 3: {
                past = -90 + 0;
                break;
            }
            // An unknown position skips the fetch, though the label text has already been set.
            default:
                return;
        }
        fetchAreaList(DateUtils.getOffsetDate(past), DateUtils.getOffsetDate(0));
    }

    /**
     * Stores the chosen offset in sliPast before fetching so later chained refreshes from the area
     * request keep this range instead of reverting to seven days.
     */
    private void clickTimeDurationItemSli(int position, String text) {
        binding.tvAverageTime.setText(text);
        int past = 0;
        switch (position) {
            case 0: {
                past = -6 + 0;
                break;
            }
            case 1: {
                past = -13 + 0;
                break;
            }
            case 2: {
                past = -30 + 0;
                break;
            }
            case 3: {
                past = -90 + 0;
                break;
            }
            default:
                return;
        }
        sliPast = past;
        fetchSliAverages(DateUtils.getOffsetDate(past), DateUtils.getOffsetDate(0));
    }


    /**
     * Rounds each average to one decimal half-up before converting to float, so 3.45 plots as 3.5,
     * and labels the point with the record's creation time.
     */
    private ArrayList<BrainTrendLineDataBean> toSliLineBeans(ArrayList<MeditationRecordBean> recordBeans) {
        ArrayList<BrainTrendLineDataBean> result = new ArrayList<>();
        for (MeditationRecordBean meditationRecordBean : recordBeans) {
            BigDecimal sli = meditationRecordBean.getSli_avg().setScale(1, BigDecimal.ROUND_HALF_UP);
            float sliFloat = sli.floatValue();
            result.add(new BrainTrendLineDataBean(sliFloat, meditationRecordBean.getCreate_time()));
        }
        return result;
    }


    /**
     * Keeps both full and short creation times per record, for the time adapter to use.
     */
    private ArrayList<ZenReportTimeStringBean> toTimeStringBeans(ArrayList<MeditationRecordBean> recordBeans) {
        ArrayList<ZenReportTimeStringBean> result = new ArrayList<>();
        for (MeditationRecordBean meditationRecordBean : recordBeans) {
            ZenReportTimeStringBean zenReportTimeStringBean = new ZenReportTimeStringBean();
            zenReportTimeStringBean.setTimeStr(meditationRecordBean.getCreate_time());
            zenReportTimeStringBean.setSimpleTimeStr(meditationRecordBean.getSimpleCreateTime());
            result.add(zenReportTimeStringBean);
        }
        return result;
    }


    /**
     * Builds one stacked entry per record with four rounded values in the fixed order area_100,
     * area_85, area_60, area_30; this order must match the four coloured labels added in
     * bindAreaChart.
     */
    private ArrayList<BrainTrendPercentageDataBean> toAreaPercentageBeans(ArrayList<MeditationRecordBean> recordBeans) {
        ArrayList<BrainTrendPercentageDataBean> result = new ArrayList<>();
        for (MeditationRecordBean i : recordBeans) {
            ArrayList<Float> list = new ArrayList<>();
            BigDecimal area100 = i.getArea_100().setScale(1, BigDecimal.ROUND_HALF_UP);
            BigDecimal area85 = i.getArea_85().setScale(1, BigDecimal.ROUND_HALF_UP);
            BigDecimal area60 = i.getArea_60().setScale(1, BigDecimal.ROUND_HALF_UP);
            BigDecimal area30 = i.getArea_30().setScale(1, BigDecimal.ROUND_HALF_UP);
            list.add(area100.floatValue());
            list.add(area85.floatValue());
            list.add(area60.floatValue());
            list.add(area30.floatValue());
            result.add(new BrainTrendPercentageDataBean(list, i.getCreate_time()));
        }
        return result;
    }

    /**
     * Null gives an empty string, so the label shows only its name; otherwise 12.345 rounds to
     * 12.3 and prints as "12.3%", and 50 prints as "50.0%" because the one-decimal scale survives
     * the double conversion.
     */
    private String formatPercent(BigDecimal x) {
        String xPercent = "";

        if (x != null) {
            x = x.setScale(1, BigDecimal.ROUND_HALF_UP);
            double s = x.doubleValue();
            xPercent = s + "%";
        }
        return xPercent;
    }


    /**
     * Rereads the stored login info on each call so the uid and token reflect current storage
     * rather than the cached field.
     */
    private void fetchAreaList(String start, String end) {
        userInfo = SpUtils.get("USER_INFORMATION", null);
        ZenReportQueryMapFilterBean zenReportQueryMapFilterBean = new ZenReportQueryMapFilterBean();
        zenReportQueryMapFilterBean.setUid(userInfo.getUid());
        zenReportQueryMapFilterBean.setStartDate(startOfDay(start));
        zenReportQueryMapFilterBean.setEndDate(endOfDay(end));
        // Page 1 with size 9999 asks for the whole range in one page; "time asc" returns oldest
        // first, the left-to-right order the chart and time labels expect.
        zenReportQueryMapFilterBean.setPageNumber(1);
        zenReportQueryMapFilterBean.setPageSize(9999);
        zenReportQueryMapFilterBean.setSortBy("time asc");
        TraceLogger.log("filter:" + helper.toJson(zenReportQueryMapFilterBean));
        // The token is sent with the "Bearer " prefix in the request header argument.
        Call<CicadaResponse<ArrayList<MeditationRecordBean>>> call = CicadaServiceFactory.createCicadaProtocol().getSleepingAreasListAsync("Bearer " + userInfo.getToken(), zenReportQueryMapFilterBean.getMap());
        call.enqueue(new CicadaCallBack<CicadaResponse<ArrayList<MeditationRecordBean>>>() {
            @Override
            public void onSuccess(Call<CicadaResponse<ArrayList<MeditationRecordBean>>> call, Response<CicadaResponse<ArrayList<MeditationRecordBean>>> response) {
                TraceLogger.log("getAreasList:" + helper.toJson(response.body()));
                bindAreaChart(response.body().getResponsedata());
                // The SLI request starts only after the area response arrives, so on load the two
                // charts fill one after another. This chained call uses the range last chosen
                // in the SLI popup, seven days by default.
                fetchSliAverages(DateUtils.getOffsetDate(sliPast), DateUtils.getOffsetDate(0));
            }

            @Override
            public void onFail(Throwable t) {
                // A session taken over elsewhere opens the login dialog and returns, so no error
                // message is shown in that case; any other failure shows its message.
                if ("LOGGED_ON_OTHER_DEVICE".equals(t.getMessage())){
                    showLoginDialog(LoginActivity.class);
                    return;
                }
                postMessage(t.getMessage());
            }
        });
    }

    /**
     * Pads a bare date to the last second of that day so the end day is included; startOfDay below
     * pads to midnight.
     */
    private String endOfDay(String s) {
        return s + " 23:59:59";
    }


    private String startOfDay(String s) {
        return s + " 00:00:00";
    }


    /**
     * Builds the same filter as fetchAreaList but hits the SLI-average endpoint and chains nothing
     * after success.
     */
    private void fetchSliAverages(String start, String end) {
        userInfo = SpUtils.get("USER_INFORMATION", null);
        ZenReportQueryMapFilterBean zenReportQueryMapFilterBean = new ZenReportQueryMapFilterBean();
        zenReportQueryMapFilterBean.setUid(userInfo.getUid());
        zenReportQueryMapFilterBean.setStartDate(startOfDay(start));
        zenReportQueryMapFilterBean.setEndDate(endOfDay(end));
        zenReportQueryMapFilterBean.setPageNumber(1);
        zenReportQueryMapFilterBean.setPageSize(9999);
        zenReportQueryMapFilterBean.setSortBy("time asc");
        TraceLogger.log("filter:" + helper.toJson(zenReportQueryMapFilterBean));
        Call<CicadaResponse<ArrayList<MeditationRecordBean>>> call = CicadaServiceFactory.createCicadaProtocol().getSleepingSliAvgListAsync("Bearer " + userInfo.getToken(), zenReportQueryMapFilterBean.getMap());
        call.enqueue(new CicadaCallBack<CicadaResponse<ArrayList<MeditationRecordBean>>>() {
            @Override
            public void onSuccess(Call<CicadaResponse<ArrayList<MeditationRecordBean>>> call, Response<CicadaResponse<ArrayList<MeditationRecordBean>>> response) {
                bindSliChart(response.body().getResponsedata());
            }

            @Override
            public void onFail(Throwable t) {
                if ("LOGGED_ON_OTHER_DEVICE".equals(t.getMessage())){
                    showLoginDialog(LoginActivity.class);
                    return;
                }
                postMessage(t.getMessage());
            }
        });
    }

    /**
     * A non-empty list fills the line chart and its time row; an empty list clears the chart and
     * removes the row adapter so old points and labels disappear. The four legend labels are
     * rebuilt either way.
     */
    private void bindSliChart(ArrayList<MeditationRecordBean> recordBeans) {
        //这是一个图表
        if (recordBeans.size() > 0) {
            binding.sliAverageLineChart.setDataBeans(toSliLineBeans(recordBeans));
            ArrayList<ZenReportTimeStringBean> unSampledTimeSting = toTimeStringBeans(recordBeans);
            ArrayList<ZenReportTimeStringBean> sampledTimeString = sampleTimeLabels(unSampledTimeSting);
            ZenReportTimeAdapter adapter = new ZenReportTimeAdapter(R.layout.item_rv_time_text, sampledTimeString);
            // Keeps the span count at least one, the lowest GridLayoutManager accepts, with one
            // column per sampled label so they spread evenly under the chart.
            GridLayoutManager layoutManager = new GridLayoutManager(this, Math.max(sampledTimeString.size(), 1));
            binding.rvSliAverageTime.setLayoutManager(layoutManager);
            binding.rvSliAverageTime.setAdapter(adapter);
        } else {
            binding.sliAverageLineChart.setDataBeans(new ArrayList<>());
            binding.rvSliAverageTime.setAdapter(null);
        }
        //这是图表标签
        ArrayList<DistrictBean> districtBeanList = new ArrayList<>();
        districtBeanList.add(new DistrictBean(getResources().getColor(R.color.trend_orange), getResources().getString(R.string.sli_1)));
        districtBeanList.add(new DistrictBean(getResources().getColor(R.color.trend_green), getResources().getString(R.string.sli_2)));
        districtBeanList.add(new DistrictBean(getResources().getColor(R.color.trend_purple), getResources().getString(R.string.sli_3)));
        districtBeanList.add(new DistrictBean(getResources().getColor(R.color.trend_blue), getResources().getString(R.string.sli_4)));
        DistrictAdapter districtAdapter = new DistrictAdapter(R.layout.item_rv_district_label, districtBeanList);
        // Four labels divided by two gives two columns, laying the legend out as a 2 by 2 grid.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, districtBeanList.size() / 2);
        binding.rvSliAverageLabel.setLayoutManager(gridLayoutManager);
        binding.rvSliAverageLabel.setAdapter(districtAdapter);
    }


    /**
     * Reads the last stored sleep report, falling back to an empty bean, so this chart works
     * without a network call.
     */
    private void loadSleepReport() {
        MeditationRecordBean report = SpUtils.get("SLEEP_REPORT", new MeditationRecordBean());
        String sliString = report.getSli_list();
        // sli_list holds a JSON array of chart entries; a null or empty result leaves the trend
        // chart untouched, though the legend below is still filled.
        List<Entry> list = helper.fromJson(sliString, new com.google.gson.reflect.TypeToken<List<Entry>>() {
        }.getType());
        //这是一个图表
        if (list != null && list.size() > 0) {
            binding.sliCurTrendLineChart.setDataBeans(toLineBeans(list));
            ArrayList<ZenReportTimeStringBean> unSampledTimeSting = toTimeStringBeans(list);
            ArrayList<ZenReportTimeStringBean> sampledTimeString = sampleTimeLabels(unSampledTimeSting);
            ZenReportTimeAdapter adapter = new ZenReportTimeAdapter(R.layout.item_rv_time_text, sampledTimeString);
            // The list is non-empty here, so sampling returns at least one label and the span
            // count is at least one.
            GridLayoutManager layoutManager = new GridLayoutManager(this, sampledTimeString.size());
            binding.rvSliCurTrendLineChartTime.setLayoutManager(layoutManager);
            binding.rvSliCurTrendLineChartTime.setAdapter(adapter);
        }
        //这是图表标签
        ArrayList<DistrictBean> districtBeanList = new ArrayList<>();
        // Unlike the server charts, this legend appends each zone's stored percentage to its name,
        // in the same area_100 to area_30 colour order.
        districtBeanList.add(new DistrictBean(getResources().getColor(R.color.trend_orange), getResources().getString(R.string.sli_1) + formatPercent(report.getArea_100())));
        districtBeanList.add(new DistrictBean(getResources().getColor(R.color.trend_green), getResources().getString(R.string.sli_2) + formatPercent(report.getArea_85())));
        districtBeanList.add(new DistrictBean(getResources().getColor(R.color.trend_purple), getResources().getString(R.string.sli_3) + formatPercent(report.getArea_60())));
        districtBeanList.add(new DistrictBean(getResources().getColor(R.color.trend_blue), getResources().getString(R.string.sli_4) + formatPercent(report.getArea_30())));
        DistrictAdapter districtAdapter = new DistrictAdapter(R.layout.item_rv_district_label, districtBeanList);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, districtBeanList.size() / 2);
        binding.rvSliCurTrendLineChartLabel.setLayoutManager(gridLayoutManager);
        binding.rvSliCurTrendLineChartLabel.setAdapter(districtAdapter);
    }

    /**
     * Reduces a long axis to a few labels, always keeping the first and last. Five or fewer are
     * copied as they are; an empty list returns empty.
     */
    private ArrayList<ZenReportTimeStringBean> sampleTimeLabels(ArrayList<ZenReportTimeStringBean> unSampledTimeSting) {
        ArrayList<ZenReportTimeStringBean> sampledTimeString = new ArrayList<>();

        if (unSampledTimeSting.size() > 5) {
            sampledTimeString.add(unSampledTimeSting.get(0));
            double gap;
            // Even counts step by a third of the size and odd counts by a quarter, rounded up.
            // Size 10: step ceil(3.33)=4 keeps indexes 0, 4, 8, 9. Size 7: step ceil(1.75)=2 keeps
            // 0, 2, 4, 6. Size 6: step 2 keeps 0, 2, 4, 5.
            if (unSampledTimeSting.size() % 2 == 0) {
                gap = unSampledTimeSting.size() / 3.0;
            } else {
                gap = unSampledTimeSting.size() / 4.0;
            }
            int gapInt = (int) Math.ceil(gap);
            // Stops before the last index so the final label added below is never added twice.
            for (int i = gapInt; i < unSampledTimeSting.size() - 1; i += gapInt) {
                sampledTimeString.add(unSampledTimeSting.get(i));
            }
            sampledTimeString.add(unSampledTimeSting.get(unSampledTimeSting.size() - 1));
        } else {
            sampledTimeString.addAll(unSampledTimeSting);
        }

        return sampledTimeString;
    }

    /**
     * Mirrors bindSliChart for the stacked percentage chart, including clearing the chart and time
     * row on an empty response.
     */
    private void bindAreaChart(ArrayList<MeditationRecordBean> recordBeans) {
        //这是一个图表
        if (recordBeans.size() > 0) {
            binding.sliPercentageChart.setDataBeans(toAreaPercentageBeans(recordBeans));
            ArrayList<ZenReportTimeStringBean> unSampledTimeSting = toTimeStringBeans(recordBeans);
            ArrayList<ZenReportTimeStringBean> sampledTimeString = sampleTimeLabels(unSampledTimeSting);
            ZenReportTimeAdapter adapter = new ZenReportTimeAdapter(R.layout.item_rv_time_text, sampledTimeString);
            GridLayoutManager layoutManager = new GridLayoutManager(this, Math.max(sampledTimeString.size(), 1));
            binding.rvSliPercentageChartTime.setLayoutManager(layoutManager);
            binding.rvSliPercentageChartTime.setAdapter(adapter);
        } else {
            binding.sliPercentageChart.setDataBeans(new ArrayList<>());
            binding.rvSliPercentageChartTime.setAdapter(null);
        }
        //这是图表标签
        ArrayList<DistrictBean> districtBeanList = new ArrayList<>();
        districtBeanList.add(new DistrictBean(getResources().getColor(R.color.trend_orange), getResources().getString(R.string.sli_1)));
        districtBeanList.add(new DistrictBean(getResources().getColor(R.color.trend_green), getResources().getString(R.string.sli_2)));
        districtBeanList.add(new DistrictBean(getResources().getColor(R.color.trend_purple), getResources().getString(R.string.sli_3)));
        districtBeanList.add(new DistrictBean(getResources().getColor(R.color.trend_blue), getResources().getString(R.string.sli_4)));
        DistrictAdapter districtAdapter = new DistrictAdapter(R.layout.item_rv_district_label, districtBeanList);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, districtBeanList.size() / 2);
        binding.rvSliPercentageChartLabel.setLayoutManager(gridLayoutManager);
        binding.rvSliPercentageChartLabel.setAdapter(districtAdapter);
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initIntentData() {

    }

    @Override
    public void initView() {
        binding = SleepReportBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
        ImmersionBar.with(this).navigationBarColor(R.color.white)
                .navigationBarDarkIcon(true)
                .statusBarDarkFont(true).titleBar(binding.titleBar.titleBar).init();
        binding.titleBar.titleText.setText("睡眠训练报告");
        binding.titleBar.rightIcon.setVisibility(View.INVISIBLE);

        // TAG 1 disables child clicks and blanks the backlight; onTouchEvent undoes both on the
        // next press. getExtras() must be non-null, so the page has to be started with extras.
        int fromPoet = getIntent().getExtras().getInt("TAG", 0);
        if (fromPoet == 1) {
            binding.ccrl.setChildClickable(false);
            ///关闭屏幕背光
            BrightnessUtils.setBrightness(0);
        }

        // Both pickers get the same four labels but separate popup objects, so each tracks its own
        // selection.
        List<String> data = Arrays.asList(timeRangeOptions);
        areaTimePopup = new CommonBottomPopup(this, data, "请选择时间");
        areaPopup = new XPopup.Builder(this).moveUpToKeyboard(false).enableDrag(true);

        sliTimePopup = new CommonBottomPopup(this, data, "请选择时间");
        sliPopup = new XPopup.Builder(this).moveUpToKeyboard(false).enableDrag(true);
    }

    @Override
    public void loadData() {
        // Requires stored login info; the nickname and "age (gender)" header come from it.
        userInfo = SpUtils.get("USER_INFORMATION", null);
        binding.tvUserName.setText(userInfo.getNickname());
        binding.tvAgeSex.setText(userInfo.getAge() + "岁" + "（" + userInfo.getGender() + "）");
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date date = new Date(System.currentTimeMillis());
        binding.tvZenTextTime.setText(sdf.format(date));

        loadSleepReport();

        // Initial area request for the last seven days; its success triggers the first SLI request
        // with the default sliPast.
        fetchAreaList(DateUtils.getOffsetDate(-6), DateUtils.getOffsetDate(0));
    }


    @Override
    public void setListeners() {
        binding.titleBar.leftIcon.setOnClickListener((v) -> closePage(v));
        binding.llPercentage.setOnClickListener(new SafeClickListener(){
            @Override
            public void onSafeClick(View v) {
                clickShowAreaPopup(v);
            }
        });
        binding.llAverage.setOnClickListener(new SafeClickListener(){
            @Override
            public void onSafeClick(View v) {
                clickShowSLIPopup(v);
            }
        });

        // Each picker reports the tapped position and label text, which pick the offset and set
        // the row's displayed range.
        areaTimePopup.setItemListener((position,text) -> clickTimeDurationItem(position, text));
        sliTimePopup.setItemListener((position,text) -> clickTimeDurationItemSli(position,text));
    }

    /**
     * Activity.onTouchEvent only gets touches no view consumed; on a press it restores the saved
     * brightness, 100 if none is stored, and re-enables child clicks, ending the dimmed state set
     * in initView.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            TraceLogger.log("点击了");
            int brightness = SpUtils.get("SLEEP_BRIGHTNESS",100);
            TraceLogger.log(brightness+"");
            BrightnessUtils.setBrightness(brightness);
            binding.ccrl.setChildClickable(true);
        }

        return super.onTouchEvent(event);
    }
}
