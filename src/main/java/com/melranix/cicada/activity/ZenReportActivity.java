/*
 * Builds a meditation training report screen. It shows a header with the user's nickname, age,
 * gender and the current time, a trend line read from a cached report in preferences, and two
 * charts loaded from the server: an area-percentage chart and an sli average line chart. loadData
 * draws the cached part first and then calls fetchAreasList. That call's success path draws the
 * area chart and then chains fetchSliAvgList. The two bottom-list pickers re-run one fetch each
 * for the chosen range. The sliFrom field is shared state: it carries the average chart's start
 * date into later area refreshes, and sampleTimeLabels thins every time axis.
 */
package com.melranix.cicada.activity;

import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView.LayoutManager;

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
import com.github.mikephil.charting.data.Entry;
import com.gyf.immersionbar.ImmersionBar;

import com.google.gson.reflect.TypeToken;
import app.report.adapter2.DistrictAdapter;
import app.report.adapter2.ZenReportTimeAdapter;
import app.config.BgMusicPlayer;
import app.ui.binding2.ZenReportBinding;
import api.CicadaServiceFactory;
import app.storage.prefs.SpUtils;
import app.core.TraceLogger;
import app.listener.DateUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnSelectListener;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Depends on binding being set in initView before setListeners or loadData run, since those
 * methods dereference it without a null check.
 */
public class ZenReportActivity extends BaseActivity {

    /**
     * Re-read from preferences on every fetch and in loadData, so each request uses the token and
     * uid stored at that moment.
     */
    private UserInformationBean userInfo;
    private ZenReportBinding binding;
    /**
     * Picker labels; their order must match cases 0 to 3 in both switch blocks of setListeners,
     * which map them to DateUtils.shiftDate offsets -6, -13, -30 and -90.
     */
    private String[] rangeOptions = {"最近一周","最近两周","最近一个月","最近三个月"};
    /**
     * Start date of the most recent sli average request; stays null until the first
     * fetchSliAvgList call.
     */
    private String sliFrom;

    /**
     * Each record becomes one line point whose value is sli_avg rounded half-up to one decimal
     * (3.45 becomes 3.5) and whose label is the record's create_time.
     */
    private ArrayList<BrainTrendLineDataBean> buildSliLineBeans(ArrayList<MeditationRecordBean> records) {
        ArrayList<BrainTrendLineDataBean> items = new ArrayList<>();
        for (MeditationRecordBean bean : records){
            items.add(new BrainTrendLineDataBean(bean.getSli_avg().setScale(1, BigDecimal.ROUND_HALF_UP).floatValue(),bean.getCreate_time()));
        }
        return items;
    }

    /**
     * Rebuilds line points from cached chart entries, keeping each entry's y value and using the
     * text of its attached data object as the label.
     */
    private ArrayList<BrainTrendLineDataBean> entriesToLineBeans(List<Entry> values){
        ArrayList<BrainTrendLineDataBean> items = new ArrayList<>();
        for (Entry entry : values){
            items.add(new BrainTrendLineDataBean(entry.getY(),entry.getData().toString()));
        }
        return items;
    }

    /**
     * Each entry's data object must hold text that parses as a double, or Double.parseDouble
     * throws; the parsed number is turned into display text by DateUtils.formatTime.
     */
    private ArrayList<ZenReportTimeStringBean> entriesToTimeStrings(List<Entry> values) {
        ArrayList<ZenReportTimeStringBean> items = new ArrayList<>();
        for (Entry entry : values){
            items.add(new ZenReportTimeStringBean(DateUtils.formatTime(Double.parseDouble(entry.getData().toString()))));
        }
        return items;
    }

    /**
     * Each record gives four values in a fixed order: area_100, area_85, area_60, area_30, each
     * rounded half-up to one decimal. This order lines up with the four legend entries built in
     * renderAreaReport.
     */
    private ArrayList<BrainTrendPercentageDataBean> buildPercentageBeans(ArrayList<MeditationRecordBean> records) {
         ArrayList<BrainTrendPercentageDataBean> items = new ArrayList<>();
         for (MeditationRecordBean bean : records){
             ArrayList<Float> values = new ArrayList<>();
             values.add(bean.getArea_100().setScale(1, BigDecimal.ROUND_HALF_UP).floatValue());
             values.add(bean.getArea_85().setScale(1, BigDecimal.ROUND_HALF_UP).floatValue());
             values.add(bean.getArea_60().setScale(1, BigDecimal.ROUND_HALF_UP).floatValue());
             values.add(bean.getArea_30().setScale(1, BigDecimal.ROUND_HALF_UP).floatValue());
             items.add(new BrainTrendPercentageDataBean(values,bean.getCreate_time()));
         }
         return items;
    }

    /**
     * Keeps both the full create_time and the short form from getSimpleCreateTime for every
     * record, in the same order as the chart points.
     */
    private ArrayList<ZenReportTimeStringBean> buildTimeStringBeans(ArrayList<MeditationRecordBean> records) {
        ArrayList<ZenReportTimeStringBean> output = new ArrayList<>();
        for (MeditationRecordBean bean : records){
            ZenReportTimeStringBean item = new ZenReportTimeStringBean();
            item.setTimeStr(bean.getCreate_time());
            item.setSimpleTimeStr(bean.getSimpleCreateTime());
            output.add(item);
        }
        return output;
    }

    /**
     * Example: 12.345 is rounded half-up to 12.3 and returned as "12.3%"; a whole value such as 40
     * comes back as "40.0%" because doubleValue is concatenated. Null yields an empty string, so
     * the legend shows only its label.
     */
    private String formatPercent(BigDecimal dec) {
        if (dec != null){
            return dec.setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue()+"%";
        } else {
            return "";
        }
    }

    /**
     * Queries one page of up to 9999 records between the start of the first day and the end of the
     * last, sorted by time ascending so chart points run left to right in time.
     */
    private void fetchAreasList(String from, String to) {
        userInfo = SpUtils.get("USER_INFORMATION",null);
        ZenReportQueryMapFilterBean filterBean = new ZenReportQueryMapFilterBean();
            filterBean.setUid(userInfo.getUid());
            filterBean.setStartDate(startOfDay(from));
            filterBean.setEndDate(endOfDay(to));
            filterBean.setPageNumber(1);
            filterBean.setPageSize(9999);
            filterBean.setSortBy("time asc");

        // helper serialises the filter for the trace log only; the request itself sends
        // filterBean.getMap().
        TraceLogger.log("filter:"+ helper.toJson(filterBean));
        CicadaServiceFactory.createCicadaProtocol().getAreasList("Bearer " + userInfo.getToken(),filterBean.getMap()).enqueue(new CicadaCallBack<CicadaResponse<ArrayList<MeditationRecordBean>>>() {
            @Override
            public void onFail(Throwable t) {
                // A failure whose message is exactly LOGGED_ON_OTHER_DEVICE opens the login
                // dialog; any other failure message is posted to the user as it is.
                if (t.getMessage().equals("LOGGED_ON_OTHER_DEVICE")){
                    showLoginDialog(LoginActivity.class);
                } else {
                    postMessage(t.getMessage());
                }
            }

            @Override
            public void onSuccess(Call<CicadaResponse<ArrayList<MeditationRecordBean>>> call, Response<CicadaResponse<ArrayList<MeditationRecordBean>>> response) {
                TraceLogger.log("getAreasList:"+helper.toJson(response.body()));
                ZenReportActivity.this.renderAreaReport(response.body().getResponsedata());
                // The SLI request starts only after the area result has been rendered, so the two
                // calls on the first load run one after the other. The SLI window keeps the start
                // last requested for the average chart, or the last seven days at first.
                ZenReportActivity.this.fetchSliAvgList(sliFrom != null ? sliFrom : DateUtils.shiftDate(-6),DateUtils.shiftDate(0));
            }
        });
    }

    /**
     * Appends a fixed end-of-day time to a date string, so a range always covers its whole last
     * day.
     */
    private String endOfDay(String date) {
        String output = date + " 23:59:59";
        return output;
    }

    /**
     * sliFrom is stored before the request is sent, so a later area refresh reuses this start even
     * if this request fails.
     */
    private void fetchSliAvgList(String from, String to) {
        sliFrom = from;
        userInfo = SpUtils.get("USER_INFORMATION",null);
        ZenReportQueryMapFilterBean filterBean = new ZenReportQueryMapFilterBean();
        filterBean.setUid(userInfo.getUid());
        filterBean.setStartDate(startOfDay(from));
        filterBean.setEndDate(endOfDay(to));
        filterBean.setPageNumber(1);
        filterBean.setPageSize(9999);
        filterBean.setSortBy("time asc");

        TraceLogger.log("filter:"+ helper.toJson(filterBean));
        // Failure handling matches fetchAreasList; on success only the average chart is redrawn,
        // and no further request is chained.
        CicadaServiceFactory.createCicadaProtocol().getSliAvgList("Bearer " + userInfo.getToken(),filterBean.getMap()).enqueue(new CicadaCallBack<CicadaResponse<ArrayList<MeditationRecordBean>>>() {
            @Override
            public void onFail(Throwable t) {
                if (t.getMessage().equals("LOGGED_ON_OTHER_DEVICE")){
                    showLoginDialog(LoginActivity.class);
                } else {
                    postMessage(t.getMessage());
                }
            }

            @Override
            public void onSuccess(Call<CicadaResponse<ArrayList<MeditationRecordBean>>> call, Response<CicadaResponse<ArrayList<MeditationRecordBean>>> response) {
                ZenReportActivity.this.renderSliReport(response.body().getResponsedata());
            }
        });
    }

    /**
     * Reads the saved report under ZEN_REPORT, falling back to a new empty bean, and draws the
     * current trend chart and its legend from it without any network call.
     */
    private void loadCachedReport(){
        MeditationRecordBean savedReport = SpUtils.get("ZEN_REPORT",new MeditationRecordBean());
        // 通过匿名子类保留 List<Entry> 的泛型类型
        Type listType = new TypeToken<List<Entry>>() {}.getType();
        // sli_list holds a JSON array of chart entries; when it is missing or empty, the trend
        // chart and its time row are left untouched.
        List<Entry> entries = helper.fromJson(savedReport.getSli_list(), listType);

        if (entries != null && entries.size() > 0) {
            this.binding.sliCurTrendLineChart.setDataBeans(entriesToLineBeans(entries));
            ArrayList<ZenReportTimeStringBean> timeStrings =  sampleTimeLabels(entriesToTimeStrings(entries));
            ZenReportTimeAdapter timeAdapter = new ZenReportTimeAdapter(R.layout.item_rv_time_text, timeStrings);
            // The span count equals the number of sampled labels, so every label sits in a single
            // row under the chart; sampling keeps that count at six or fewer for short inputs (see
            // sampleTimeLabels).
            LayoutManager timeManager = new GridLayoutManager(ZenReportActivity.this, timeStrings.size());
            this.binding.rvSliCurTrendLineChartTime.setLayoutManager(timeManager);
            this.binding.rvSliCurTrendLineChartTime.setAdapter(timeAdapter);
        }

        // Four legend items, each a colour plus a string resource followed by the cached
        // percentage for its area. 4 / 2 gives two columns, so the legend is laid out as a 2 x 2
        // grid.
        ArrayList<DistrictBean> colorGroups = new ArrayList<>();
        colorGroups.add(new DistrictBean(this.getResources().getColor(R.color.trend_orange),this.getResources().getString(R.string.sli_1)+this.formatPercent(savedReport.getArea_100())));
        colorGroups.add(new DistrictBean(this.getResources().getColor(R.color.trend_green),this.getResources().getString(R.string.sli_2)+this.formatPercent(savedReport.getArea_85())));
        colorGroups.add(new DistrictBean(this.getResources().getColor(R.color.trend_purple),this.getResources().getString(R.string.sli_3)+this.formatPercent(savedReport.getArea_60())));
        colorGroups.add(new DistrictBean(this.getResources().getColor(R.color.trend_blue),this.getResources().getString(R.string.sli_4)+this.formatPercent(savedReport.getArea_30())));
        DistrictAdapter labelAdapter = new DistrictAdapter(R.layout.item_rv_district_label, colorGroups);
        LayoutManager labelManager = new GridLayoutManager(ZenReportActivity.this, colorGroups.size() / 2);
        this.binding.rvSliCurTrendLineChartLabel.setLayoutManager(labelManager);
        this.binding.rvSliCurTrendLineChartLabel.setAdapter(labelAdapter);

    }

    /**
     * Appends a fixed start-of-day time, so a range includes the whole of its first day.
     */
    private String startOfDay(String date) {
        String output = date + " 00:00:00";
        return output;
    }

    /**
     * An empty result leaves the line chart and time row as they were; only the legend is rebuilt
     * on every call.
     */
    private void renderSliReport(ArrayList<MeditationRecordBean> records) {
        if (records.size() > 0) {
            this.binding.sliAverageLineChart.setDataBeans(buildSliLineBeans(records));
            ArrayList<ZenReportTimeStringBean> timeStrings = sampleTimeLabels(buildTimeStringBeans(records));
            ZenReportTimeAdapter timeAdapter = new ZenReportTimeAdapter(R.layout.item_rv_time_text, timeStrings);
            // Math.max keeps the grid span at least 1, since GridLayoutManager does not accept a
            // span count below 1.
            LayoutManager timeManager = new GridLayoutManager(ZenReportActivity.this, Math.max(timeStrings.size(),1));
            this.binding.rvSliAverageTime.setLayoutManager(timeManager);
            this.binding.rvSliAverageTime.setAdapter(timeAdapter);
        }

        // The average legend shows the same four colours and labels as the cached legend, but
        // without percentages.
        ArrayList<DistrictBean> colorGroups = new ArrayList<>();
        colorGroups.add(new DistrictBean(this.getResources().getColor(R.color.trend_orange),this.getResources().getString(R.string.sli_1)));
        colorGroups.add(new DistrictBean(this.getResources().getColor(R.color.trend_green),this.getResources().getString(R.string.sli_2)));
        colorGroups.add(new DistrictBean(this.getResources().getColor(R.color.trend_purple),this.getResources().getString(R.string.sli_3)));
        colorGroups.add(new DistrictBean(this.getResources().getColor(R.color.trend_blue),this.getResources().getString(R.string.sli_4)));
        DistrictAdapter labelAdapter = new DistrictAdapter(R.layout.item_rv_district_label, colorGroups);
        LayoutManager labelManager = new GridLayoutManager(ZenReportActivity.this, colorGroups.size() / 2);
        this.binding.rvSliAverageLabel.setLayoutManager(labelManager);
        this.binding.rvSliAverageLabel.setAdapter(labelAdapter);
    }

    /**
     * Same flow as renderSliReport, but it feeds the four-value percentage beans to the percentage
     * chart and fills the percentage time and legend rows.
     */
    private void renderAreaReport(ArrayList<MeditationRecordBean> records){
        if (records.size() > 0) {
            this.binding.sliPercentageChart.setDataBeans(buildPercentageBeans(records));
            ArrayList<ZenReportTimeStringBean> timeStrings = sampleTimeLabels(buildTimeStringBeans(records));
            ZenReportTimeAdapter timeAdapter = new ZenReportTimeAdapter(R.layout.item_rv_time_text, timeStrings);
            LayoutManager timeManager = new GridLayoutManager(ZenReportActivity.this, Math.max(timeStrings.size(),1));
            this.binding.rvSliPercentageChartTime.setLayoutManager(timeManager);
            this.binding.rvSliPercentageChartTime.setAdapter(timeAdapter);
        }

        ArrayList<DistrictBean> colorGroups = new ArrayList<>();
        colorGroups.add(new DistrictBean(this.getResources().getColor(R.color.trend_orange),this.getResources().getString(R.string.sli_1)));
        colorGroups.add(new DistrictBean(this.getResources().getColor(R.color.trend_green),this.getResources().getString(R.string.sli_2)));
        colorGroups.add(new DistrictBean(this.getResources().getColor(R.color.trend_purple),this.getResources().getString(R.string.sli_3)));
        colorGroups.add(new DistrictBean(this.getResources().getColor(R.color.trend_blue),this.getResources().getString(R.string.sli_4)));
        DistrictAdapter labelAdapter = new DistrictAdapter(R.layout.item_rv_district_label, colorGroups);
        LayoutManager labelManager = new GridLayoutManager(ZenReportActivity.this, colorGroups.size() / 2);
        this.binding.rvSliPercentageChartLabel.setLayoutManager(labelManager);
        this.binding.rvSliPercentageChartLabel.setAdapter(labelAdapter);
    }

    /**
     * Thins a label list to its first item, evenly stepped middle items and its last item; lists
     * of five or fewer are copied whole. Even sizes step by ceil(n/3), so n = 10 gives step 4 and
     * indexes 0, 4, 8, 9. Odd sizes step by ceil(n/4), so n = 7 gives step 2 and indexes 0, 2, 4,
     * 6. The loop stops before the last index so it is never added twice.
     */
    private ArrayList<ZenReportTimeStringBean> sampleTimeLabels(ArrayList<ZenReportTimeStringBean> input) {
        ArrayList<ZenReportTimeStringBean> output = new ArrayList<>();
        if (input.size() > 5) {
            output.add(input.get(0));
            int step;
            if (input.size() % 2 == 0){
                step = (int) Math.ceil((double)input.size()/3) ;
            } else {
                step = (int) Math.ceil((double)input.size()/4) ;
            }
            int next = step;
            while (next < input.size() - 1){
                output.add(input.get(next));
                next += step;
            }
            output.add(input.get(input.size() - 1));
        } else {
            output.addAll(input);
        }
        return output;
    }

    @Override
    public void initIntentData() {

    }

    @Override
    public void setListeners() {
        // Closes the screen with a matching exit animation pair instead of the default transition.
        this.binding.titleBar.leftIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(R.anim.zoom_smaller_enter_bottom, R.anim.zoom_smaller_exit_bottom);
            }
        });
        this.binding.llPercentage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isDestroyOnDismiss makes each tap build a fresh popup, which is not kept after
                // it closes.
                XPopup.Builder popup = new XPopup.Builder(ZenReportActivity.this);
                popup.isDestroyOnDismiss(true);
                popup.asBottomList("请选择",rangeOptions,new OnSelectListener(){
                    @Override
                    public void onSelect(int position, String label) {
                        // The label text is updated as soon as an option is picked, before the
                        // request completes or even if it fails.
                        binding.tvPercentageTime.setText(label);
                        switch (position){
                            // Only the area range changes here. Its success path still reloads the
                            // average chart with the stored sliFrom, so that chart keeps its own
                            // range.
                            case 0: ZenReportActivity.this.fetchAreasList(DateUtils.shiftDate(-6),DateUtils.shiftDate(0));
                                break;
                            case 1:ZenReportActivity.this.fetchAreasList(DateUtils.shiftDate(-13),DateUtils.shiftDate(0));
                                break;
                            case 2:ZenReportActivity.this.fetchAreasList(DateUtils.shiftDate(-30),DateUtils.shiftDate(0));
                                break;
                            case 3:ZenReportActivity.this.fetchAreasList(DateUtils.shiftDate(-90),DateUtils.shiftDate(0));
                                break;
                            default:break;
                        }

                    }
                }).show();
            }
        });
        this.binding.llAverage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                XPopup.Builder popup = new XPopup.Builder(ZenReportActivity.this);
                popup.isDestroyOnDismiss(true);
                popup.asBottomList("请选择",rangeOptions,new OnSelectListener(){
                    @Override
                    public void onSelect(int position, String label) {
                        // Picking a range here stores its start in sliFrom through
                        // fetchSliAvgList, so later area refreshes keep this range for the average
                        // chart.
                        binding.tvAverageTime.setText(label);
                        switch (position){
                            case 0: fetchSliAvgList(DateUtils.shiftDate(-6),DateUtils.shiftDate(0));
                                break;
                            case 1:fetchSliAvgList(DateUtils.shiftDate(-13),DateUtils.shiftDate(0));
                                break;
                            case 2:fetchSliAvgList(DateUtils.shiftDate(-30),DateUtils.shiftDate(0));
                                break;
                            case 3:fetchSliAvgList(DateUtils.shiftDate(-90),DateUtils.shiftDate(0));
                                break;
                            default:break;
                        }
                    }
                }).show();
            }
        });
    }

    @Override
    public void loadData() {
        // Assumes user information is stored; a null result would fail on getNickname.
        userInfo = SpUtils.get("USER_INFORMATION", null);
        this.binding.tvUserName.setText(userInfo.getNickname());
        this.binding.tvAgeSex.setText(userInfo.getAge()+"岁（"+userInfo.getGender()+"）");
        // Shows the time the screen loaded, to the minute, not the time of any report.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date date = new Date(System.currentTimeMillis());
        this.binding.tvZenTextTime.setText(simpleDateFormat.format(date));
        // Cached data is drawn first so the trend chart has content while the two network requests
        // run one after the other.
        loadCachedReport();
        fetchAreasList(DateUtils.shiftDate(-6),DateUtils.shiftDate(0));
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        // binding is inflated and set as the content view here; every other method reaches views
        // through it.
        binding = ZenReportBinding.inflate(LayoutInflater.from(ZenReportActivity.this));
        setContentView(binding.getRoot());
        // Light navigation bar and dark status text, with padding applied to the title bar for the
        // status bar.
        ImmersionBar.with(ZenReportActivity.this)
                .navigationBarColor(R.color.white)
                .navigationBarDarkIcon(true)
                .statusBarDarkFont(true)
                .titleBar(binding.titleBar.titleBar).init();
        binding.titleBar.titleText.setText("冥想训练报告");
        binding.titleBar.rightIcon.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onDestroy() {
        // Tells the shared background music player to resume before the activity is torn down.
        BgMusicPlayer.getInstance().resumePlayback();
        super.onDestroy();
    }
}
