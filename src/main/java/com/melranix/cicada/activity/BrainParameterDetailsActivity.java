/*
 * Shows the detail page for one brain parameter item read from stored preferences: its name,
 * rating scale, sample, explanation and conclusion, plus a trend chart of past values. loadData
 * fills the static views from segmentItem and builds the chart's colour bands from the item's
 * segments. It then looks up the parameter's abbreviation among the stored BrainField entries and
 * requests trend data for that abbreviation. The reply goes from loadTargetTrends to
 * showTrendData, which plots the matching points. Picking a range in the history popup replaces
 * selectedTime and repeats the request, so selectedTime and the abbreviation on segmentItem are
 * state shared by every request.
 */
package com.melranix.cicada.activity;

import android.graphics.drawable.Drawable;
import com.blankj.utilcode.util.GsonUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.ixravia.zenlibrary.base.BaseActivity;
import com.ixravia.zenlibrary.dao.BrainField;
import com.ixravia.zenlibrary.widget.zbt.chart.segment.SegmentBean;
import com.ixravia.zenlibrary.widget.zbt.chart.trend.BrainTrendLineDataBean;
import com.ixravia.zenlibrary.widget.zbt.chart.trend.BrainTrendLineDistrictBean;
import com.melranix.cicada.R;
import com.melranix.cicada.dao.bean.CicadaResponse;
import com.melranix.cicada.dao.bean.UserInformationBean;
import com.melranix.cicada.dao.bean.report.AdditionalProp;
import com.melranix.cicada.dao.bean.report.TargetTrend;
import com.melranix.cicada.dao.bean.report.TargetTrendsResponse;
import com.melranix.cicada.dao.bean.report.TimeSelector;
import com.melranix.cicada.dao.bean.report.TrendRequestBody;
import com.melranix.cicada.dao.retrofit.CicadaCallBack;
import com.melranix.cicada.report.DistrictBean;
import com.melranix.cicada.report.ItemSegmentBean;
import com.gyf.immersionbar.ImmersionBar;

import api.CicadaServiceFactory;
import app.core.DisplayUtils;
import app.core.TraceLogger;
import app.report.adapter2.DistrictAdapter;
import app.storage.prefs.SpUtils;
import app.ui.binding2.BrainParameterDetailsBinding;
import com.lxj.xpopup.interfaces.OnSelectListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class BrainParameterDetailsActivity extends BaseActivity {
    public BrainParameterDetailsBinding binding;

    /**
     * loadData binds nothing when this is null; loadTargetTrends and showTrendData read it without
     * their own check.
     */
    public ItemSegmentBean segmentItem;  //当前参数条目

    public ArrayList<TimeSelector> timeSelectors; //时间筛选选项
    /**
     * Current range for trend requests; loadData sets it to the first option (10 records) and the
     * history popup replaces it.
     */
    public TimeSelector selectedTime;

    @Override
    public void initPresenter() {
        // With null as the default, a missing entry leaves segmentItem null and loadData skips all
        // binding.
        segmentItem = SpUtils.get("BRAIN_PARAMETER_ITEM",null);
    }

    @Override
    public void initIntentData() {

    }


    /**
     * The binding must be inflated here before loadData and setListeners read it; the title layout
     * is handed to ImmersionBar so it sits below the transparent status bar.
     */
    @Override
    public void initView() {
        //初始化
        binding = BrainParameterDetailsBinding.inflate(LayoutInflater.from(this));
        //绑定视图
        setContentView(binding.getRoot());

        //设置状态栏
        ImmersionBar.with(this)
                .navigationBarColor(R.color.white)
                .navigationBarDarkIcon(true)
                .transparentStatusBar()
                .statusBarDarkFont(true)
                .fullScreen(false)
                .titleBar(binding.titleLayout)
                .init();

    }

    /**
     * Returns the first stored BrainField whose parameter name equals the item's title. It returns
     * null when none matches or when the list is empty, and an empty list is the default when
     * nothing is stored.
     */
    public final BrainField findBrainField() {
        //按参数名称查找对应的大脑字段
        ArrayList<BrainField> brainFields = SpUtils.get("BRAIN_FIELDS",new ArrayList<>());
        for(BrainField f : brainFields) {
            if(f.getParametername().equals(segmentItem.getTitle())) { return f;
            }
        }
        return null;
    }

    @Override
    public void loadData() {

        TraceLogger.log("initData:"+GsonUtils.toJson(segmentItem));

        if(segmentItem!=null) {
            //初始化筛选时间
            initTimeSelectors();
            // Index 0 is the 10-record option, so the first request asks for the last 10 records.
            selectedTime = timeSelectors.get(0);
            //绑定参数名称
            binding.parameterNameText.setText(segmentItem.getTitle());

            //绑定量表
            ArrayList<SegmentBean> beans = segmentItem.getSegmentBean(this);
            binding.segmentView.setDataBeans(beans);
            //绑定逻辑结果
            for(SegmentBean bean:beans) {
                // Each target segment overwrites the badge, so with several targets the last one
                // wins, and with none the badge keeps its layout text.
                if(bean.isTarget()) {
                    // Only the first space-separated word of the description is shown; a
                    // description "A B" gives "A".
                    String res = bean.getDescriptions().split(" ")[0];
                    binding.estimateText.setText(res);
                    // The badge background takes the target segment's text colour so it matches
                    // that segment on the scale.
                    Drawable drawable = DisplayUtils.createRectDrawable(DisplayUtils.scaleWidth(this,48), bean.getTextPaint().getColor());
                    binding.estimateText.setBackground(drawable);
                }
            }


            //绑定标题文本
            binding.titleText.setText(segmentItem.getTitle() + "分析详情");

            //绑定数据样本
            binding.parameterSampleText.setText(segmentItem.getSampleDetails());
            //绑定参数解释
            binding.parameterDetailsText.setText(segmentItem.getDetails());
            //绑定参数结论
            binding.parameterAnalysisText.setText(segmentItem.getAnalysisResult());


            //根据条目初始化分段
            setupSegmentChart(segmentItem);

            //根据大脑字段补全参数简称
            BrainField brainField = findBrainField();
            // The abbreviation is only overwritten when a matching field exists; otherwise the
            // item keeps what it had, and a null value makes loadTargetTrends post a message
            // instead of sending a request.
            if(brainField != null) {
                segmentItem.setAbbreviation(brainField.getParameterabbreviation());
            }
            //基于简写参数名称加载趋势数据
            loadTargetTrends();
        }
    }



    @Override
    public void setListeners() {
        binding.backIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.backText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // A new bottom list is built on each click and destroyed on dismiss. The picked index maps
        // straight into timeSelectors because getTimeLabels keeps the same order.
        binding.historyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                com.lxj.xpopup.XPopup.Builder builder = new com.lxj.xpopup.XPopup.Builder(BrainParameterDetailsActivity.this);
                builder.isDestroyOnDismiss(true);
                builder.asBottomList("请选择",
                        getTimeLabels(),
                        new OnSelectListener() {
                    @Override
                    public void onSelect(int index, String text) {
                        //更新时间选择
                        selectedTime = timeSelectors.get(index);
                        binding.historyText.setText(selectedTime.getTimeStr());
                        //重新请求数据
                        loadTargetTrends();
                    }
                }).show();
            }
        });

    }

    /**
     * Requests trend values for the single abbreviated property over selectedTime's count, using
     * the uid and token from the stored user information. selectedTime must already be set, which
     * loadData does before its first call.
     */
    public final void loadTargetTrends() {
        if(segmentItem.getAbbreviation()!=null) {
            UserInformationBean userInfo = SpUtils.get("USER_INFORMATION",new UserInformationBean());
            TrendRequestBody body = new TrendRequestBody();
            body.setUid(userInfo.getUid());
            body.setTimes(selectedTime.getTimeValue());
            ArrayList<String> property = new ArrayList<>();
            property.add(segmentItem.getAbbreviation());
            body.setProperty(property);

            TraceLogger.log(GsonUtils.toJson(body));

            // The token is sent as a Bearer value, and the call runs asynchronously, so the chart
            // only changes when onSuccess passes the reply's target trend list to showTrendData.
            CicadaServiceFactory.createCicadaProtocol().getTargetTrends("Bearer " + userInfo.getToken(),body)
                    .enqueue(new CicadaCallBack<CicadaResponse<TargetTrendsResponse>>() {
                        @Override
                        public void onSuccess(Call<CicadaResponse<TargetTrendsResponse>> call, Response<CicadaResponse<TargetTrendsResponse>> response) {
                            TraceLogger.log("getTargetTrends:"+response.body().getResponsedata().getTargettrend());
                             BrainParameterDetailsActivity.this.showTrendData(response.body().getResponsedata().getTargettrend());
                        }

                        @Override
                        public void onFail(Throwable e) {

                        }
                    });
        } else  {
            postMessage(segmentItem.getTitle() + "参数简称为null");
        }
    }


    /**
     * Options are listed in popup order; the last one, labelled as all records, requests 999.
     */
    public final void initTimeSelectors() {
        timeSelectors = new ArrayList<>();
        timeSelectors.add(new TimeSelector("最近10次", 10));
        timeSelectors.add(new TimeSelector("最近30次", 30));
        timeSelectors.add(new TimeSelector("最近50次", 50));
        timeSelectors.add(new TimeSelector("最近所有", 999));
    }

    /**
     * Labels keep the order of timeSelectors, so a popup index is also an index into that list.
     */
    public final String[] getTimeLabels() {
        String[] labels = new String[timeSelectors.size()];

        for(int i=0;i<timeSelectors.size();i++) {
            labels[i] = timeSelectors.get(i).getTimeStr();
        }

        return labels;
    }


    /**
     * 根据条目属性初始化趋势图分区和分区标签
     *
     * @param segmentItem
     */
    public final void setupSegmentChart(ItemSegmentBean segmentItem) {
        ArrayList<BrainTrendLineDistrictBean> districts = new ArrayList<>();

        ArrayList<DistrictBean> districtBeans = new ArrayList<>();
        ArrayList<SegmentBean> beans = segmentItem.getSegmentBean(this);
        for(int i=0;i<beans.size();i++) {
            SegmentBean item = beans.get(i);
            String desc = item.getDescriptions().split(" ")[0];
            int color = item.getThemeColorRes();
            int max = item.getSegmentMax();
            int min = item.getSegmentMin();
            // Bounds are taken with max and min so a segment with reversed ends still gives a
            // valid band; segmentMax 20 and segmentMin 80 give upper 80 and lower 20.
            districts.add(new BrainTrendLineDistrictBean(desc,color,Math.max(max,min),Math.min(max,min)));
            districtBeans.add(new DistrictBean(color,desc));
        }

        //按区间上限从高到低排序
        Collections.sort(districts, new Comparator<BrainTrendLineDistrictBean>() {
            @Override
            public int compare(BrainTrendLineDistrictBean o1, BrainTrendLineDistrictBean o2) {
                // Sorts bands by upper bound, highest first: uppers 30, 70, 50 become 70, 50, 30.
                // The labels in districtBeans keep the original segment order.
                float minus = o1.getRangUpper() - o2.getRangUpper();
                if(minus>0) return -1;
                else if(minus<0) return 1;
                return 0;
            }
        });

        binding.trendChart.setDistrictBeans(districts);

        DistrictAdapter districtAdapter = new DistrictAdapter(R.layout.item_rv_district_label,districtBeans);
        // The span count equals the label count, so all labels sit in one row.
        GridLayoutManager manager = new GridLayoutManager(this, districtBeans.size());
        binding.labelList.setLayoutManager(manager);
        binding.labelList.setAdapter(districtAdapter);
    }



    /**
     * 展示加载的数据
     * @param targetTrends
     */
    public final void showTrendData(List<TargetTrend> targetTrends) {
        TraceLogger.log("result:"+GsonUtils.toJson(targetTrends));
        ArrayList<BrainTrendLineDataBean> dataBeans = new ArrayList<>();
        for(TargetTrend trend : targetTrends) {
            // Only trends whose indicator name equals the item's abbreviation are plotted; each of
            // their props becomes one point, with its time converted to text.
            if(trend.getAdditionalindicatorsname().equals(segmentItem.getAbbreviation())) {
                for (AdditionalProp prop : trend.getAdditionalprop()) {
                    dataBeans.add(new BrainTrendLineDataBean(prop.getTrendval(), prop.getTrendtime() + ""));
                }
            }
        }
        binding.trendChart.setDataBeans(dataBeans);
        // Warns when fewer points came back than were requested; asking for 30 and receiving 12
        // posts a message that reports 12.
        if(dataBeans.size()<selectedTime.getTimeValue())
            postMessage("您最近共有"+dataBeans.size()+"条数据！");
    }
}
