/*
 * Shows a sleep-training report screen with the user's name and age, the latest session's trend
 * line, a chart of how training time splits across four ranges, and a trend of per-session
 * averages. initView creates the view binding and two bottom popups, and setListeners and loadData
 * both depend on them. loadData starts two independent requests: one for the latest session, and
 * one for the share chart over the last seven days. When the share request succeeds it chains the
 * average request, using the range kept in averageMinusDay. Each popup choice turns a day offset
 * into a whole-day start and end, and the response data is mapped into chart beans and sampled
 * time labels.
 */
package com.melranix.cicada.activity;

import android.view.LayoutInflater;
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
import app.ui.binding2.SleepReportQuickBinding;
import api.CicadaServiceFactory;
import app.core.TraceLogger;
import app.listener.DateUtils;
import app.listener.SafeClickListener;
import app.storage.prefs.SpUtils;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class SleepReportQuickActivity extends BaseActivity {
    public SleepReportQuickBinding binding;
    public UserInformationBean userInformation;
    /**
     * The index order of these labels matches the switch cases in applyPercentageSelection and
     * applyAverageSelection, which map indexes 0 to 3 onto offsets of -6, -13, -30 and -90 days.
     */
    public String[] timeOptions = {"最近一周","最近两周","最近一个月","最近三个月"};
    public CommonBottomPopup percentagePopup, averagePopup;
    /**
     * One builder per popup. Each click re-anchors its builder to the clicked view before the
     * popup is shown.
     */
    public com.lxj.xpopup.XPopup.Builder percentagePopupBuilder, averagePopupBuilder;
    /**
     * The start offset for the average chart, shared between applyAverageSelection and the chained
     * reload in requestSleepingAreas. The default of -6 means the first average request covers
     * today and the six days before it, which matches the first popup option.
     */
    private int averageMinusDay = -6;

    @Override
    public void loadData() {
        // The cached user must already be stored under this key; the nickname, age, gender, uid
        // and token used on this screen all come from it.
        userInformation = SpUtils.get("USER_INFORMATION", null);
        binding.userNameText.setText(userInformation.getNickname());
        binding.ageSexText.setText(userInformation.getAge() + "岁（" + userInformation.getGender() + "）");

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date date = new Date(System.currentTimeMillis());
        // The current time is only a placeholder here, because loadLastSleepingData replaces it
        // with the latest session's create_time when that session exists.
        binding.zenTextTimeText.setText(sdf.format(date));

        // 睡眠训练数据
        loadLastSleepingData();

        // 睡眠训练时长占比
        int minusDay = -6;
        // The offset is -6 rather than -7 because both ends are inclusive whole days, so the range
        // is today plus six earlier days.
        requestSleepingAreas(DateUtils.offsetDate(minusDay), DateUtils.offsetDate(0));
    }

    @Override
    public void initView() {
        // The binding is created first because setContentView, the title bar setup and every later
        // method reach their views through it.
        binding = SleepReportQuickBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());

        ImmersionBar.with(this).navigationBarColor(R.color.white)
                .navigationBarDarkIcon(true).statusBarDarkFont(true).titleBar(binding.titleBar.titleBar).init();

        binding.titleBar.titleText.setText("睡眠训练报告");
        binding.titleBar.rightIcon.setVisibility(View.INVISIBLE);

        // 时长占比popup
        percentagePopup = new CommonBottomPopup(this, Arrays.asList(timeOptions), "请选择时间");
        percentagePopupBuilder = new com.lxj.xpopup.XPopup.Builder(this);
        percentagePopupBuilder.moveUpToKeyboard(false);
        percentagePopupBuilder.enableDrag(true);

        // 训练均值趋势popup
        averagePopup = new CommonBottomPopup(this, Arrays.asList(timeOptions), "请选择时间");
        averagePopupBuilder = new com.lxj.xpopup.XPopup.Builder(this);
        averagePopupBuilder.moveUpToKeyboard(false);
        averagePopupBuilder.enableDrag(true);
    }

    @Override
    public void initIntentData() {

    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void setListeners() {
        // The back icon finishes the screen with the custom zoom transition instead of the default
        // one.
        binding.titleBar.leftIcon.setOnClickListener((v -> finishWithAnimation(v)));
        binding.percentageLayout.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                percentagePopupBuilder.atView(v);
                percentagePopupBuilder.asCustom(percentagePopup);
                percentagePopup.show();
            }
        });
        binding.averageLayout.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                averagePopupBuilder.atView(v);
                averagePopupBuilder.asCustom(averagePopup);
                averagePopup.show();
            }
        });
        // Each popup's item callback passes the chosen index and label on, so the index must stay
        // aligned with timeOptions.
        percentagePopup.setItemListener((index, data) -> applyPercentageSelection(index, data));
        averagePopup.setItemListener((index, data) -> applyAverageSelection(index, data));
    }
    
    /**
     * 完成当前界面，并添加指定动画
     *
     * @param view 哪个view触发的退出动作
     */
    private void finishWithAnimation(View view) {
        // overridePendingTransition is called right after finish so the given enter and exit
        // animations replace the default closing transition.
        finish();
        overridePendingTransition(R.anim.zoom_smaller_enter_bottom, R.anim.zoom_smaller_exit_bottom);
    }

    private void applyPercentageSelection(int position, String data) {
        // The label is set before the range check, so an index outside 0 to 3 changes the label
        // text but sends no request.
        binding.percentageTimeText.setText(data);
        int minusDay = 0;
        switch (position) {
            case 0:
                minusDay = -6;
                break;
            case 1:
                minusDay = -13;
                break;
            case 2:
                minusDay = -30;
                break;
            case 3:
                minusDay = -90;
                break;
            default:
                return;
        }
        // Only the share chart is requested directly. Its success callback then reloads the
        // average chart with the stored averageMinusDay, not with this offset.
        requestSleepingAreas(DateUtils.offsetDate(minusDay), DateUtils.offsetDate(0));
    }

    private void applyAverageSelection(int position, String data) {
        binding.averageTimeText.setText(data);
        int minusDay = 0;
        switch (position) {
            case 0:
                minusDay = -6;
                break;
            case 1:
                minusDay = -13;
                break;
            case 2:
                minusDay = -30;
                break;
            case 3:
                minusDay = -90;
                break;
            default:
                return;
        }
        // The offset is stored before the request so that later reloads chained from
        // requestSleepingAreas keep this chosen range.
        averageMinusDay = minusDay;
        requestSliAvgList(DateUtils.offsetDate(minusDay), DateUtils.offsetDate(0));
    }

    /**
     * 睡眠训练生理数据
     */
    public final void loadLastSleepingData() {
        // The token is sent as a Bearer authorization value. The response holds one session
        // record, or null data when there is none.
        CicadaServiceFactory.createCicadaProtocol().getLastSleepingData("Bearer " + userInformation.getToken()).enqueue(new CicadaCallBack<CicadaResponse<MeditationRecordBean>>() {
            @Override
            public void onFail(Throwable throwable) {
                // The literal message LOGGED_ON_OTHER_DEVICE sends the user to the login dialog,
                // and any other failure text is posted as a message.
                if (throwable.getMessage().equals("LOGGED_ON_OTHER_DEVICE")) {
                    showLoginDialog(LoginActivity.class);
                } else {
                    postMessage(throwable.getMessage());
                }
            }

            @Override
            public void onSuccess(Call<CicadaResponse<MeditationRecordBean>> call, Response<CicadaResponse<MeditationRecordBean>> response) {
                TraceLogger.log("getAreasList:" + helper.toJson(response.body()));
                MeditationRecordBean responsedata = response.body().getResponsedata();
                
                // If there is no latest session, the whole section keeps its placeholder time and
                // its views are left unset.
                if (null!=responsedata){
                    String create_time = responsedata.getCreate_time();
                    binding.zenTextTimeText.setText(create_time);
                    // sli_list is a JSON array of chart entries, and each entry's data field
                    // carries a numeric time value that entryTimeStrings parses.
                    List<Entry> list = helper.fromJson(responsedata.getSli_list(), new com.google.gson.reflect.TypeToken<List<Entry>>() {}.getType());
                    if (null != list && list.size() > 0) {
                        binding.sliCurTrendLineChart.setDataBeans(entryLineData(list));
                        ArrayList<ZenReportTimeStringBean> tbs = sampleTimeStrings(entryTimeStrings(list));
                        ZenReportTimeAdapter timeAdapter = new ZenReportTimeAdapter(R.layout.item_rv_time_text, tbs);
                        // The span count equals the number of sampled labels, so they sit in a
                        // single row with one column each.
                        GridLayoutManager timeManager = new GridLayoutManager(SleepReportQuickActivity.this, tbs.size());
                        binding.sliCurTrendTimeList.setLayoutManager(timeManager);
                        binding.sliCurTrendTimeList.setAdapter(timeAdapter);
                    } else {
                        ArrayList<BrainTrendLineDataBean> dataBeans = new ArrayList<>();
                        // An empty bean list is set so the chart is still given data when the
                        // session has no entries.
                        binding.sliCurTrendLineChart.setDataBeans(dataBeans);
                    }
                    
                    ArrayList<DistrictBean> districtList = new ArrayList<>();
                    // The four rows go in a fixed order from area_100 down to area_30, each paired
                    // with a colour and a label string. A null area shows as the bare label,
                    // because formatPercent returns an empty string.
                    districtList.add(new DistrictBean(getResources().getColor(R.color.trend_orange), getResources().getString(R.string.sli_1) + formatPercent(responsedata.getArea_100())));
                    districtList.add(new DistrictBean(getResources().getColor(R.color.trend_green), getResources().getString(R.string.sli_2) + formatPercent(responsedata.getArea_85())));
                    districtList.add(new DistrictBean(getResources().getColor(R.color.trend_purple), getResources().getString(R.string.sli_3) + formatPercent(responsedata.getArea_60())));
                    districtList.add(new DistrictBean(getResources().getColor(R.color.trend_blue), getResources().getString(R.string.sli_4) + formatPercent(responsedata.getArea_30())));
                    DistrictAdapter districtAdapter = new DistrictAdapter(R.layout.item_rv_district_label, districtList);
                    // Four labels divided by 2 gives 2 columns, so the legend is laid out as a 2
                    // by 2 grid.
                    GridLayoutManager districtManager = new GridLayoutManager(SleepReportQuickActivity.this, districtList.size() / 2);
                    binding.sliCurTrendLabelList.setLayoutManager(districtManager);
                    binding.sliCurTrendLabelList.setAdapter(districtAdapter);
                }
            }
        });
    }

    public final void requestSleepingAreas(String dayStart, String dayEnd) {
        // The user is read again from storage on every request rather than reusing the field set
        // in loadData.
        userInformation = SpUtils.get("USER_INFORMATION", null);
        ZenReportQueryMapFilterBean filterBean = new ZenReportQueryMapFilterBean();
        filterBean.setUid(userInformation.getUid());
        filterBean.setStartDate(startOfDay(dayStart));
        filterBean.setEndDate(endOfDay(dayEnd));
        filterBean.setPageNumber(1);
        // Page 1 with a page size of 9999 is meant to fetch the whole range in one page. Sorting
        // by ascending time puts the oldest record first, which is the order the chart and the
        // time labels use.
        filterBean.setPageSize(9999);
        filterBean.setSortBy("time asc");
        TraceLogger.log("filter:" + helper.toJson(filterBean));
        CicadaServiceFactory.createCicadaProtocol().getSleepingAreasListAsync("Bearer " + userInformation.getToken(), filterBean.getMap()).enqueue(new CicadaCallBack<CicadaResponse<ArrayList<MeditationRecordBean>>>() {
            @Override
            public void onFail(Throwable throwable) {
                if (throwable.getMessage().equals("LOGGED_ON_OTHER_DEVICE")) {
                    showLoginDialog(LoginActivity.class);
                } else {
                    postMessage(throwable.getMessage());
                }
            }

            @Override
            public void onSuccess(Call<CicadaResponse<ArrayList<MeditationRecordBean>>> call, Response<CicadaResponse<ArrayList<MeditationRecordBean>>> response) {
                TraceLogger.log("getAreasList:" + helper.toJson(response.body()));
                ArrayList<MeditationRecordBean> mrs = response.body().getResponsedata();
                // When this request succeeds, the average chart is reloaded with the range the
                // average popup last selected, so it stays in step with the average text label.
                renderSliPercentage(mrs);
                // 睡眠训练生理指标
                requestSliAvgList(DateUtils.offsetDate(averageMinusDay), DateUtils.offsetDate(0));
            }
        });
    }

    public final void requestSliAvgList(String dayStart, String dayEnd) {
        userInformation = SpUtils.get("USER_INFORMATION", null);
        ZenReportQueryMapFilterBean filterBean = new ZenReportQueryMapFilterBean();
        filterBean.setUid(userInformation.getUid());
        filterBean.setStartDate(startOfDay(dayStart));
        filterBean.setEndDate(endOfDay(dayEnd));
        filterBean.setPageNumber(1);
        filterBean.setPageSize(9999);
        filterBean.setSortBy("time asc");
        TraceLogger.log("filter:" + helper.toJson(filterBean));
        CicadaServiceFactory.createCicadaProtocol().getSleepingSliAvgListAsync("Bearer " + userInformation.getToken(), filterBean.getMap()).enqueue(new CicadaCallBack<CicadaResponse<ArrayList<MeditationRecordBean>>>() {
            @Override
            public void onFail(Throwable throwable) {
                if (throwable.getMessage().equals("LOGGED_ON_OTHER_DEVICE")) {
                    showLoginDialog(LoginActivity.class);
                } else {
                    postMessage(throwable.getMessage());
                }
            }

            @Override
            public void onSuccess(Call<CicadaResponse<ArrayList<MeditationRecordBean>>> call, Response<CicadaResponse<ArrayList<MeditationRecordBean>>> response) {
                // A non-empty list redraws the average chart; an empty list refreshes only the
                // legend.
                ArrayList<MeditationRecordBean> mrs = response.body().getResponsedata();
                renderSliAverage(mrs);
            }
        });
    }

    /**
     * 睡眠训练生理指标
     */
    public final void renderSliAverage(ArrayList<MeditationRecordBean> mrs) {
        // With no records, the line chart and the time axis keep whatever they showed before, and
        // only the legend below is rebuilt.
        if (mrs.size() > 0) {
            // sli训练均值折线图
            binding.sliAverageLineChart.setDataBeans(toSliLineDataBeans(mrs));
            // 时间轴
            ArrayList<ZenReportTimeStringBean> tbs = sampleTimeStrings(recordTimeStrings(mrs));
            ZenReportTimeAdapter timeAdapter = new ZenReportTimeAdapter(R.layout.item_rv_time_text, tbs);
            // Math.max keeps the span count at 1 or more, since a grid cannot have zero columns.
            GridLayoutManager timeManager = new GridLayoutManager(SleepReportQuickActivity.this, Math.max(tbs.size(),1));
            binding.sliAverageTimeList.setLayoutManager(timeManager);
            binding.sliAverageTimeList.setAdapter(timeAdapter);
        }
        // 标签
        ArrayList<DistrictBean> districtList = new ArrayList<>();
        // Unlike the latest-session legend, these labels carry no percentage values because they
        // describe a range of sessions.
        districtList.add(new DistrictBean(getResources().getColor(R.color.trend_orange), getResources().getString(R.string.sli_1)));
        districtList.add(new DistrictBean(getResources().getColor(R.color.trend_green), getResources().getString(R.string.sli_2)));
        districtList.add(new DistrictBean(getResources().getColor(R.color.trend_purple), getResources().getString(R.string.sli_3)));
        districtList.add(new DistrictBean(getResources().getColor(R.color.trend_blue), getResources().getString(R.string.sli_4)));
        DistrictAdapter districtAdapter = new DistrictAdapter(R.layout.item_rv_district_label, districtList);
        GridLayoutManager districtManager = new GridLayoutManager(SleepReportQuickActivity.this, districtList.size() / 2);
        binding.sliAverageLabelList.setLayoutManager(districtManager);
        binding.sliAverageLabelList.setAdapter(districtAdapter);
    }

    /**
     * 睡眠训练时长占比
     */
    public final void renderSliPercentage(ArrayList<MeditationRecordBean> mrs) {
        // The same empty-list rule as renderSliAverage applies: the previous chart and time axis
        // stay in place.
        if (mrs.size() > 0) {
            // 百分比图
            binding.sliPercentageChart.setDataBeans(toPercentageDataBeans(mrs));
            // 时间轴
            ArrayList<ZenReportTimeStringBean> tbs = sampleTimeStrings(recordTimeStrings(mrs));
            ZenReportTimeAdapter timeAdapter = new ZenReportTimeAdapter(R.layout.item_rv_time_text, tbs);
            GridLayoutManager timeManager = new GridLayoutManager(SleepReportQuickActivity.this, Math.max(tbs.size(),1));
            binding.sliPercentageTimeList.setLayoutManager(timeManager);
            binding.sliPercentageTimeList.setAdapter(timeAdapter);
        }
        // 标签
        ArrayList<DistrictBean> districtList = new ArrayList<>();
        districtList.add(new DistrictBean(getResources().getColor(R.color.trend_orange), getResources().getString(R.string.sli_1)));
        districtList.add(new DistrictBean(getResources().getColor(R.color.trend_green), getResources().getString(R.string.sli_2)));
        districtList.add(new DistrictBean(getResources().getColor(R.color.trend_purple), getResources().getString(R.string.sli_3)));
        districtList.add(new DistrictBean(getResources().getColor(R.color.trend_blue), getResources().getString(R.string.sli_4)));
        DistrictAdapter districtAdapter = new DistrictAdapter(R.layout.item_rv_district_label, districtList);
        GridLayoutManager districtManager = new GridLayoutManager(SleepReportQuickActivity.this, districtList.size() / 2);
        binding.sliPercentageLabelList.setLayoutManager(districtManager);
        binding.sliPercentageLabelList.setAdapter(districtAdapter);
    }

    public final String startOfDay(String date) {
        // Appends the first second of the day to a day string from DateUtils.offsetDate. Paired
        // with endOfDay, this makes both ends of the query range inclusive.
        return date + " 00:00:00";
    }

    public final String endOfDay(String date) {
        // The end bound is the last whole second of the day, so records from any time that day are
        // included.
        return date + " 23:59:59";
    }

    public final ArrayList<BrainTrendLineDataBean> toSliLineDataBeans(ArrayList<MeditationRecordBean> mrs) {
        ArrayList<BrainTrendLineDataBean> dataBeans = new ArrayList<>();
        for (MeditationRecordBean mr : mrs) {
            // sli_avg is rounded half-up to one decimal before it becomes a float; for example,
            // 72.45 becomes 72.5.
            float y = mr.getSli_avg().setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
            dataBeans.add(new BrainTrendLineDataBean(y, mr.getCreate_time()));
        }
        return dataBeans;
    }

    /**
     * 时间段X轴
     */
    public final ArrayList<ZenReportTimeStringBean> sampleTimeStrings(ArrayList<ZenReportTimeStringBean> timeStrings) {
        ArrayList<ZenReportTimeStringBean> tbs = new ArrayList<>();
        // Five or fewer labels are copied as they are. Longer lists keep the first and last
        // labels, plus every per-th label in between.
        if (timeStrings.size() > 5) {
            tbs.add(timeStrings.get(0));
            int per;
            // Example: 6 labels (even) give per = ceil(6/3) = 2, so indexes 0, 2, 4 and 5 are
            // kept. 10 labels give per = 4, so indexes 0, 4, 8 and 9 are kept. 7 labels (odd) give
            // per = ceil(7/4) = 2, so indexes 0, 2, 4 and 6 are kept.
            if (timeStrings.size() % 2 == 0) {
                per = (int) Math.ceil((double) timeStrings.size() / 3);
            } else {
                per = (int) Math.ceil((double) timeStrings.size() / 4);
            }
            // The loop stops before the last index so the final label is added only once, by the
            // line after the loop. As the examples show, the last two kept labels can be
            // neighbours.
            for (int i = per; i < timeStrings.size() - 1; i += per) {
                tbs.add(timeStrings.get(i));
            }
            tbs.add(timeStrings.get(timeStrings.size() - 1));
        } else {
            tbs.addAll(timeStrings);
        }
        return tbs;
    }

    public final ArrayList<BrainTrendLineDataBean> entryLineData(List<Entry> entries) {
        ArrayList<BrainTrendLineDataBean> dataBeans = new ArrayList<>();
        for (Entry entry : entries) {
            // The y value is used as it is, and the entry's data is turned into text to label the
            // point.
            dataBeans.add(new BrainTrendLineDataBean(entry.getY(), entry.getData().toString()));
        }
        return dataBeans;
    }

    public final ArrayList<ZenReportTimeStringBean> entryTimeStrings(List<Entry> entries) {
        ArrayList<ZenReportTimeStringBean> reportTimeStrings = new ArrayList<>();
        for (Entry entry : entries) {
            // The entry data must be a numeric string: it is parsed as a double and formatted by
            // DateUtils.formatTime, and a non-numeric value throws NumberFormatException.
            reportTimeStrings.add(new ZenReportTimeStringBean(DateUtils.formatTime(Double.parseDouble(entry.getData().toString()))));
        }
        return reportTimeStrings;
    }

    public final ArrayList<ZenReportTimeStringBean> recordTimeStrings(ArrayList<MeditationRecordBean> mrs) {
        ArrayList<ZenReportTimeStringBean> reportTimeStrings = new ArrayList<>();
        for (MeditationRecordBean mr : mrs) {
            ZenReportTimeStringBean tb = new ZenReportTimeStringBean();
            // Both the full create_time and the short form are kept, so the time adapter has each
            // version available.
            tb.setTimeStr(mr.getCreate_time());
            tb.setSimpleTimeStr(mr.getSimpleCreateTime());
            reportTimeStrings.add(tb);
        }
        return reportTimeStrings;
    }

    public final ArrayList<BrainTrendPercentageDataBean> toPercentageDataBeans(ArrayList<MeditationRecordBean> mrs) {
        ArrayList<BrainTrendPercentageDataBean> dataBeans = new ArrayList<>();
        for (MeditationRecordBean mr : mrs) {
            ArrayList<Float> ps = new ArrayList<>();
            // The four shares are added in the same order as the legend rows and colours (orange,
            // green, purple, blue), and each is rounded half-up to one decimal.
            ps.add(mr.getArea_100().setScale(1, BigDecimal.ROUND_HALF_UP).floatValue());
            ps.add(mr.getArea_85().setScale(1, BigDecimal.ROUND_HALF_UP).floatValue());
            ps.add(mr.getArea_60().setScale(1, BigDecimal.ROUND_HALF_UP).floatValue());
            ps.add(mr.getArea_30().setScale(1, BigDecimal.ROUND_HALF_UP).floatValue());
            dataBeans.add(new BrainTrendPercentageDataBean(ps, mr.getCreate_time()));
        }
        return dataBeans;
    }

    public final String formatPercent(BigDecimal percent) {
        String result = "";
        if (null != percent) {
            // The number is rounded to one decimal and then printed through a double, so 33.333
            // gives "33.3%" and 12 gives "12.0%". A null percent gives an empty string.
            result = percent.setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue() + "%";
        }
        return result;
    }

}
