/*
 * Shows trend charts of brain parameters for the stored user. One panel draws a single parameter
 * over coloured level bands; the other draws a line chart for a fixed pair of parameters. The
 * parameter list comes from saved preferences, and four bottom popups change the selected
 * parameter, pair and record counts. Each change calls refreshSingleView or refreshMultiView,
 * which update the labels at once and send an asynchronous trend request whose callback draws the
 * chart. initPresenter must run before loadData and setListeners, and setListeners needs the time
 * options that loadData creates.
 */
package com.melranix.cicada.activity;

import android.content.res.Resources;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.ixravia.zenlibrary.base.BaseActivity;
import com.ixravia.zenlibrary.dao.BrainField;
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
import com.melranix.cicada.views.CommonBottomPopup;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.gyf.immersionbar.ImmersionBar;
import com.lxj.xpopup.impl.BottomListPopupView;

import app.report.adapter2.BrainFieldAdapter;
import app.report.adapter2.DistrictAdapter;
import app.ui.binding2.BrainParameterTrendBinding;
import api.CicadaServiceFactory;
import app.report.RiskColorUtils;
import app.storage.prefs.SpUtils;
import app.core.DisplayUtils;
import app.core.TraceLogger;
import com.lxj.xpopup.XPopup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class BrainParameterTrendAnalysisActivity extends BaseActivity {

    /**
     * Created in initView; every other method reaches its views through it, so initView has to run
     * before any of them.
     */
    public BrainParameterTrendBinding binding;

    public BottomListPopupView fieldPopup;
    public BottomListPopupView timePopup;
    public BottomListPopupView groupPopup;
    public BottomListPopupView multiTimePopup;
    /**
     * Stays null when nothing is stored, which disables the whole screen. Its order fixes the rows
     * of the parameter picker, and onFieldSelected looks up by that same position.
     */
    public ArrayList<BrainField> brainFields;
    /**
     * Positions in these two lists match the labels built by getTimeLabels, so a tapped row's
     * position selects the matching option.
     */
    public ArrayList<TimeSelector> singleTimeOptions;
    public ArrayList<TimeSelector> multiTimeOptions;
    public BrainField selectedField;
    public TimeSelector selectedTime;
    public TimeSelector selectedMultiTime;

    /**
     * Each inner list is one preset pair from initPresenter; it holds fewer than two fields when
     * an abbreviation is not in brainFields.
     */
    public ArrayList<ArrayList<BrainField>> fieldGroups;
    public ArrayList<BrainField> selectedFieldGroup;
    public BrainFieldAdapter fieldAdapter;
    public ArrayList<BottomListPopupView> popups;
    /**
     * Set by updateDistrictBands for the current field and kept until the next band update, so
     * getLevelText answers in two-level mode while that field is shown.
     */
    public boolean isBinaryType = false;

    @Override
    public void initIntentData() {

    }

    @Override
    public void initView() {
        binding = BrainParameterTrendBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());

        ImmersionBar.with(this)
                .navigationBarColor(R.color.white)
                .navigationBarDarkIcon(true)
                .transparentStatusBar()
                .statusBarDarkFont(true)
                .fullScreen(false)
                .titleBar(binding.llTitleBar.titleBar)
                .init();
        binding.llTitleBar.titleBar.setBackground(getResources().getDrawable(R.drawable.bg_title_bar));
        binding.llTitleBar.leftIcon.setImageResource(R.drawable.ic_svg_left_white);
        binding.llTitleBar.titleText.setText(getResources().getString(R.string.brain_trend_map));
        binding.llTitleBar.titleText.setTextColor(Color.WHITE);
        binding.llTitleBar.rightIcon.setVisibility(View.INVISIBLE);

        // setupChart only sets interaction flags on the multi chart, so it can run before any data
        // exists.
        setupChart();
    }

    @Override
    public void loadData() {
        // Built first because refreshSingleView and refreshMultiView read selectedTime and
        // selectedMultiTime.
        initTimeOptions();

        // Without a stored field list nothing is drawn, matching the early returns in
        // initPresenter and setListeners.
        if (brainFields != null) {
            refreshSingleView();
            // The adapter must exist before refreshMultiView, which hands it the selected group;
            // refreshSingleView does not use it.
            fieldAdapter = new BrainFieldAdapter(R.layout.item_rv_multiple_description, selectedFieldGroup);
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            binding.rvMultipleDescription.setLayoutManager(layoutManager);
            binding.rvMultipleDescription.setAdapter(fieldAdapter);
            refreshMultiView();
        }
    }

    @Override
    public void initPresenter() {
        setNetworkTip(getResources().getString(R.string.brain_trend_map), true);

        // The field list comes from saved preferences and, when present, must be non-empty,
        // because the first entry becomes the default selection.
        brainFields = SpUtils.getObject("BRAIN_FIELDS", null);
        if (brainFields == null) {
            return;
        }
        selectedField = brainFields.get(0);

        // Fixed pairs of parameters offered in the multi-parameter picker. An abbreviation absent
        // from brainFields is left out of its pair.
        fieldGroups = new ArrayList<>();
        fieldGroups.add(createFieldList(findFieldByAbbreviation("qxdczs"), findFieldByAbbreviation("jlqxzs")));
        fieldGroups.add(createFieldList(findFieldByAbbreviation("nzz"), findFieldByAbbreviation("npk")));
        fieldGroups.add(createFieldList(findFieldByAbbreviation("wzz"), findFieldByAbbreviation("nnl")));
        fieldGroups.add(createFieldList(findFieldByAbbreviation("nyz"), findFieldByAbbreviation("nwd")));

        // Default pair for the multi chart; it may be empty or hold one field if its abbreviations
        // were not found.
        selectedFieldGroup = fieldGroups.get(0);

        popups = new ArrayList<>();
        popups.add(fieldPopup);
        popups.add(timePopup);
        popups.add(groupPopup);
        popups.add(multiTimePopup);
    }

    @Override
    public void setListeners() {
        binding.llTitleBar.leftIcon.setOnClickListener(this::onBackClicked);
        if (brainFields == null) {
            return;
        }
        // Each label array is built from the same list that the item handlers later index by
        // position, so row i maps to element i. getTimeLabels would get null here if
        // initTimeOptions had not run yet.
        CommonBottomPopup fieldPopup = new CommonBottomPopup(this, Arrays.asList(getFieldNames()), "请选择指标类型");
        XPopup.Builder fieldBuilder = new XPopup.Builder(this);
        CommonBottomPopup timePopup = new CommonBottomPopup(this, Arrays.asList(getTimeLabels(singleTimeOptions)), "请选择次数");
        XPopup.Builder timeBuilder = new XPopup.Builder(this);
        CommonBottomPopup groupPopup = new CommonBottomPopup(this, Arrays.asList(buildFieldGroupNames()), "请选择多指标类型");
        XPopup.Builder groupBuilder = new XPopup.Builder(this);
        CommonBottomPopup multiTimePopup = new CommonBottomPopup(this, Arrays.asList(getTimeLabels(multiTimeOptions)), "请选择次数");
        XPopup.Builder multiTimeBuilder = new XPopup.Builder(this);

        // Each tap anchors its builder at the tapped row and shows the same popup instance again,
        // so the list is built only once.
        binding.llSingleParameter.setOnClickListener(v -> {
            fieldBuilder.atView(v);
            fieldBuilder.asCustom(fieldPopup);
            fieldPopup.show();
        });

        binding.llTimesSingle.setOnClickListener(v -> {
            timeBuilder.atView(v);
            timeBuilder.asCustom(timePopup);
            timePopup.show();
        });

        binding.llMultiParameter.setOnClickListener(v -> {
            groupBuilder.atView(v);
            groupBuilder.asCustom(groupPopup);
            groupPopup.show();
        });

        binding.llTimesMultiple.setOnClickListener(v -> {
            multiTimeBuilder.atView(v);
            multiTimeBuilder.asCustom(multiTimePopup);
            multiTimePopup.show();
        });

        fieldPopup.setItemListener((position, field) -> onFieldSelected(position, field));
        timePopup.setItemListener((position, field) -> onTimeSelected(position, field));
        groupPopup.setItemListener((position, field) -> onFieldGroupSelected(position, field));
        multiTimePopup.setItemListener((position, field) -> onMultiTimeSelected(position, field));
    }

    private void onBackClicked(View view){
        finish();
    }

    /**
     * The label text is ignored; the selection is taken by position only.
     */
    private void onFieldSelected(int position,String field) {
        selectedField = brainFields.get(position);
        refreshSingleView();
    }

    private void onTimeSelected(int position,String time) {
        selectedTime = singleTimeOptions.get(position);
        refreshSingleView();
    }

    private void onFieldGroupSelected(int position,String fields) {
        selectedFieldGroup = fieldGroups.get(position);
        refreshMultiView();
    }

    private void onMultiTimeSelected(int position,String time) {
        selectedMultiTime = multiTimeOptions.get(position);
        refreshMultiView();
    }

    @Override
    public void finish() {
        super.finish();
        // Applied after super.finish so the closing uses these animations instead of the default
        // ones.
        overridePendingTransition(R.anim.zoom_smaller_enter_bottom, R.anim.zoom_smaller_exit_bottom);
    }

    /**
     * Scans the whole list and returns the first field with this abbreviation, or null when none
     * matches; createFieldList drops such nulls.
     */
    public final BrainField findFieldByAbbreviation(String abbreviation) {
        for (BrainField field : brainFields) {
            if (abbreviation.equals(field.getParameterabbreviation())) {
                return field;
            }
        }
        return null;
    }

    /**
     * Turns the level into its text, asks RiskColorUtils for a colour string for that field and
     * text, and parses it; Color.parseColor throws IllegalArgumentException if the string is not a
     * colour.
     */
    public final int getLevelColor(String field, int level) {
        return Color.parseColor(RiskColorUtils.getReportColor(this, field, getLevelText(level)));
    }

    /**
     * In two-level mode only levels 1 and 2 have text; otherwise levels 1 to 4 do. Any other level
     * gives an empty string in both modes.
     */
    public final String getLevelText(int level) {
        if (isBinaryType) {
            if (level == 1) {
                return "正常";
            }
            if (level == 2) {
                return "异常";
            }
            return "";
        }
        if (level == 1) {
            return "正常范围";
        }
        if (level == 2) {
            return "轻度偏离";
        }
        if (level == 3) {
            return "中度偏离";
        }
        if (level == 4) {
            return "重度偏离";
        }
        return "";
    }

    /**
     * Joins each pair's names with commas, for example two names become "A,B" and a one-field pair
     * has no comma. Index i of the result matches fieldGroups index i, which onFieldGroupSelected
     * relies on.
     */
    public final String[] buildFieldGroupNames() {
        String[] names = new String[fieldGroups.size()];
        for (int i = 0; i < fieldGroups.size(); i++) {
            StringBuilder nameBuilder = new StringBuilder();
            ArrayList<BrainField> group = fieldGroups.get(i);
            for (int j = 0; j < group.size(); j++) {
                nameBuilder.append(group.get(j).getParametername());
                if (j != group.size() - 1) {
                    nameBuilder.append(",");
                }
            }
            names[i] = nameBuilder.toString();
        }
        return names;
    }

    /**
     * Sends one request that asks for every abbreviation in the selected group over the selected
     * record count; the callback draws one line per returned trend.
     */
    public final void requestMultiTrends() {
        // Shown here and cleared in both callbacks, so the pickers stay disabled until the call
        // ends.
        setLoadingState(true);
        // A new empty UserInformationBean is used when no user is stored.
        UserInformationBean user = SpUtils.getObject("USER_INFORMATION", new UserInformationBean());
        TrendRequestBody requestBody = new TrendRequestBody();
        requestBody.setUid(user.getUid());
        requestBody.setTimes(selectedMultiTime.getTimeValue());
        requestBody.setUserName(user.getInfo_name());

        ArrayList<String> properties = new ArrayList<>();
        for (BrainField field : selectedFieldGroup) {
            properties.add(field.getParameterabbreviation());
        }
        requestBody.setProperty(properties);
        TraceLogger.log(helper.toJson(requestBody));
        CicadaServiceFactory.createCicadaProtocol().getTargetTrends("Bearer " + user.getToken(), requestBody)
                .enqueue(new CicadaCallBack<CicadaResponse<TargetTrendsResponse>>() {
            @Override
            public void onSuccess(Call<CicadaResponse<TargetTrendsResponse>> call, Response<CicadaResponse<TargetTrendsResponse>> response) {
                setLoadingState(false);
                TraceLogger.log("onSuccess:" + helper.toJson(response.body()));
                drawMultiTrendChart(response.body().getResponsedata().getTargettrend());
            }

            @Override
            public void onFail(Throwable throwable) {
                setLoadingState(false);

                // Two known messages are handled: the other-device one opens the login dialog and
                // the network one is replaced by the localised R.string.net text. Any other
                // message is posted as it is.
                if (throwable.getMessage().equals("LOGGED_ON_OTHER_DEVICE")) {
                    showLoginDialog(LoginActivity.class);
                } else if (throwable.getMessage().equals("暂无网络连接")) {
                    postMessage(getResources().getString(R.string.net));
                } else {
                    postMessage(throwable.getMessage());
                }
            }
        });
    }

    /**
     * Falls back to the abbreviation itself, so a trend with an unknown abbreviation still gets a
     * legend label.
     */
    public final String getParameterName(String abbreviation) {
        for (BrainField field : brainFields) {
            if (abbreviation.equals(field.getParameterabbreviation())) {
                return field.getParametername();
            }
        }
        return abbreviation;
    }

    /**
     * Gives a data set its line colour, a lighter circle colour blended toward white, a darker
     * value colour blended toward black, fixed sizes and smooth cubic lines.
     */
    public final void styleLineSet(LineDataSet set, int color) {
        Resources resources = getResources();
        int whiteColor = resources.getColor(R.color.white);
        int blackColor = resources.getColor(R.color.black);
        set.setColor(color);
        set.setCircleColor(DisplayUtils.blendColors(color, whiteColor, 0.7f));
        set.setCircleHoleColor(whiteColor);
        set.setValueTextColor(DisplayUtils.blendColors(color, blackColor, 0.9f));
        set.setLineWidth(2f);
        set.setCircleRadius(4.5f);
        set.setCircleHoleRadius(2.5f);
        set.setValueTextSize(11f);
        set.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        // The cast cuts off the fraction toward zero, so 72.8 shows as "72" and -3.7 as "-3".
        set.setValueFormatter(new IndexAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return (int) value + "";
            }
        });
    }

    /**
     * Keeps the non-null arguments in order, so createFieldList(a, null) gives [a] and all-null
     * input gives an empty list.
     */
    public final ArrayList<BrainField> createFieldList(BrainField... fields) {
        ArrayList<BrainField> result = new ArrayList<>();
        for (BrainField field : fields) {
            if (field != null) {
                result.add(field);
            }
        }
        return result;
    }

    public final String[] getTimeLabels(ArrayList<TimeSelector> selectors) {
        String[] labels = new String[selectors.size()];
        for (int i = 0; i < selectors.size(); i++) {
            labels[i] = selectors.get(i).getTimeStr();
        }
        return labels;
    }

    /**
     * Comma-joins the names of the current group the same way buildFieldGroupNames does, for the
     * multi-parameter header.
     */
    public final String joinSelectedFieldNames() {
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < selectedFieldGroup.size(); i++) {
            stringBuilder.append(selectedFieldGroup.get(i).getParametername());
            if (i != selectedFieldGroup.size() - 1) {
                stringBuilder.append(",");
            }
        }
        return stringBuilder.toString();
    }

    public final void setupChart() {
        binding.lcMultiple.setTouchEnabled(false);
        binding.lcMultiple.setDragEnabled(false);
        binding.lcMultiple.setScaleEnabled(false);
        binding.lcMultiple.setDoubleTapToZoomEnabled(false);
        binding.lcMultiple.setDescription(null);
        binding.lcMultiple.getLegend().setTextSize(12);
    }

    /**
     * Both Y axes stop at 105, a little above 100. This runs again on every multi refresh.
     */
    public final void setupAxes() {
        binding.lcMultiple.getAxisLeft().setAxisMaximum(105f);
        binding.lcMultiple.getAxisLeft().setMinWidth(0f);
        binding.lcMultiple.getAxisRight().setAxisMaximum(105f);
        binding.lcMultiple.getAxisRight().setMinWidth(0f);
        binding.lcMultiple.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
    }

    /**
     * Asks for the selected field only. On failure it only hides the loading state, with no
     * message, and the previous chart stays.
     */
    public final void requestSingleTrend() {
        setLoadingState(true);
        UserInformationBean user = SpUtils.getObject("USER_INFORMATION", new UserInformationBean());
        TrendRequestBody requestBody = new TrendRequestBody();
        requestBody.setUid(user.getUid());
        requestBody.setTimes(selectedTime.getTimeValue());
        requestBody.setUserName(user.getInfo_name());

        ArrayList<String> properties = new ArrayList<>();
        properties.add(selectedField.getParameterabbreviation());
        requestBody.setProperty(properties);
        TraceLogger.log(helper.toJson(requestBody));
        CicadaServiceFactory.createCicadaProtocol().getTargetTrends("Bearer " + user.getToken(), requestBody)
                .enqueue(new CicadaCallBack<CicadaResponse<TargetTrendsResponse>>() {
            @Override
            public void onSuccess(Call<CicadaResponse<TargetTrendsResponse>> call, Response<CicadaResponse<TargetTrendsResponse>> response) {
                setLoadingState(false);
                TraceLogger.log("onSuccess:" + helper.toJson(response.body()));
                drawSingleTrendChart(response.body().getResponsedata().getTargettrend());
            }

            @Override
            public void onFail(Throwable throwable) {
                setLoadingState(false);
            }
        });
    }

    /**
     * Builds the coloured level bands and the legend labels for selectedField. For example, with
     * no cutoff, lower "40", upper "60" and a name not in the switch, ranges become [0,40,60,100];
     * with levels "2-1-2" the bands are level 2 over 0..40, level 1 over 40..60 and level 2 over
     * 60..100.
     */
    public final void updateDistrictBands() {
        ArrayList<BrainTrendLineDistrictBean> bands = new ArrayList<>();
        ArrayList<DistrictBean> labels = new ArrayList<>();
        ArrayList<Integer> ranges = new ArrayList<>();

        // Without a cutoff value the boundaries are 0, the lower limit unless it is "0", the upper
        // limit, and then a top value chosen by parameter name.
        if (TextUtils.isEmpty(selectedField.getCutoffvalue())) {
            ranges.add(0);
            if (!selectedField.getParameterrangelower().equals("0")) {
                ranges.add(Integer.parseInt(selectedField.getParameterrangelower()));
            }
            ranges.add(Integer.parseInt(selectedField.getParameterrangeupper()));

            switch (selectedField.getParametername()) {
                case "脑惰性":
                case "脑耗能":
                    ranges.add(1000);
                    break;
                case "左右脑偏侧":
                    ranges.add(10000);
                    break;
                default:
                    ranges.add(100);
                    break;
            }
        } else {
            // An explicit cutoff such as "a-b-c" gives the boundaries directly; Integer.parseInt
            // throws on any part that is not a whole number.
            String[] cutoffs = selectedField.getCutoffvalue().split("-");
            for (String cutoff : cutoffs) {
                ranges.add(Integer.parseInt(cutoff));
            }
        }

        // One level per band. The number of levels must be at most one less than the number of
        // boundaries, or ranges.get(i + 1) goes out of bounds.
        String[] cutoffLevels = selectedField.getCutoflevel().split("\\-");
        // Set before the loop because getLevelText reads it while the band names are built.
        isBinaryType = "mxtt".equals(selectedField.getParameterabbreviation());

        // Band i lies between boundary i and boundary i+1, and its name is the level text with the
        // two fixed suffix words removed.
        for (int i = 0; i < cutoffLevels.length; i++) {
            bands.add(new BrainTrendLineDistrictBean(
                    getLevelText(Integer.parseInt(cutoffLevels[i])).replace("偏离", "").replace("范围", ""),
                    getLevelColor(selectedField.getParameterabbreviation(), Integer.parseInt(cutoffLevels[i])),
                    ranges.get(i + 1),
                    ranges.get(i)
            ));
            labels.add(new DistrictBean(
                    getLevelColor(selectedField.getParameterabbreviation(), Integer.parseInt(cutoffLevels[i])),
                    getLevelText(Integer.parseInt(cutoffLevels[i])).replace("偏离", "").replace("范围", "")
            ));
        }

        // drop labels whose name already appears earlier in the list
        for (int i = 0; i < labels.size() - 1; i++) {
            // j counts down so that removing index j never shifts an index still to be checked. In
            // the example above, levels 2,1,2 give labels [2,1,2], which become [2,1].
            for (int j = labels.size() - 1; j > i; j--) {
                if (labels.get(i).getDistrictName().equals(labels.get(j).getDistrictName())) {
                    labels.remove(j);
                }
            }
        }

        // highest upper bound first
        Collections.sort(bands, new Comparator<BrainTrendLineDistrictBean>() {
            // Orders by upper bound, largest first. Collections.sort is stable, so bands with
            // equal upper bounds keep their order.
            @Override
            public int compare(BrainTrendLineDistrictBean o1, BrainTrendLineDistrictBean o2) {
                float diff = o1.getRangUpper() - o2.getRangUpper();
                if (diff > 0) {
                    return -1;
                } else if (diff < 0) {
                    return 1;
                } else {
                    return 0;
                }
            }
        });

        TraceLogger.log("b:" + bands.size());
        binding.btvSingleTrend.setDistrictBeans(bands);

        // The grid has one column per label, so all labels share a single row. It is skipped when
        // there are no labels, since a grid with zero columns is not allowed.
        if (labels.size() > 0) {
            DistrictAdapter adapter = new DistrictAdapter(R.layout.item_rv_district_label, labels);
            GridLayoutManager layoutManager = new GridLayoutManager(this, labels.size());
            binding.rvSingleTrendLabel.setLayoutManager(layoutManager);
            binding.rvSingleTrendLabel.setAdapter(adapter);
        }
    }

    /**
     * The two pickers get separate lists with the same options, each starting at the first option
     * (10). The last option sends 999 as its count.
     */
    public final void initTimeOptions() {
        singleTimeOptions = new ArrayList<>();
        singleTimeOptions.add(new TimeSelector("最近10次", 10));
        singleTimeOptions.add(new TimeSelector("最近30次", 30));
        singleTimeOptions.add(new TimeSelector("最近50次", 50));
        singleTimeOptions.add(new TimeSelector("最近所有", 999));
        selectedTime = singleTimeOptions.get(0);

        multiTimeOptions = new ArrayList<>();
        multiTimeOptions.add(new TimeSelector("最近10次", 10));
        multiTimeOptions.add(new TimeSelector("最近30次", 30));
        multiTimeOptions.add(new TimeSelector("最近50次", 50));
        multiTimeOptions.add(new TimeSelector("最近所有", 999));
        selectedMultiTime = multiTimeOptions.get(0);
    }

    public final String[] getFieldNames() {
        String[] names = new String[brainFields.size()];
        for (int i = 0; i < brainFields.size(); i++) {
            names[i] = brainFields.get(i).getParametername();
        }
        return names;
    }

    /**
     * While loading, the progress view is shown and the children of ccll stop taking clicks, so no
     * picker can start a second request.
     */
    public final void setLoadingState(boolean isLoading) {
        if (isLoading) {
            binding.svProgress.setVisibility(View.VISIBLE);
            binding.ccll.setChildClickable(false);
        } else {
            binding.svProgress.setVisibility(View.GONE);
            binding.ccll.setChildClickable(true);
        }
    }

    /**
     * Keeps only the trend whose name equals the selected abbreviation and turns each trend time
     * into text for the view.
     */
    public final void drawSingleTrendChart(List<TargetTrend> responses) {
        ArrayList<BrainTrendLineDataBean> beans = new ArrayList<>();
        for (TargetTrend response : responses) {
            if (response.getAdditionalindicatorsname().equals(selectedField.getParameterabbreviation())) {
                for (AdditionalProp property : response.getAdditionalprop()) {
                    beans.add(new BrainTrendLineDataBean(property.getTrendval(), property.getTrendtime() + ""));
                }
            }
        }
        binding.btvSingleTrend.setDataBeans(beans);

        // For example, choosing the 999 option with 25 stored records posts a message with the
        // count 25.
        if (beans.size() < selectedTime.getTimeValue()) {
            postMessage("您最近共有" + beans.size() + "条数据！");
        }
    }

    /**
     * Builds one line per returned trend, named through getParameterName.
     */
    public final void drawMultiTrendChart(List<TargetTrend> responses) {
        TraceLogger.log(responses.size() + "");
        ArrayList<ILineDataSet> dataSets = new ArrayList<>();
        for (int i = 0; i < responses.size(); i++) {
            TargetTrend response = responses.get(i);
            LineDataSet dataSet = new LineDataSet(new ArrayList<>(), getParameterName(response.getAdditionalindicatorsname()));
            ArrayList<AdditionalProp> properties = response.getAdditionalprop();
            if (properties.size() > 0) {
                for (int j = 0; j < properties.size(); j++) {
                    // The x value is the position j, and the trend time is kept as the entry's
                    // data.
                    dataSet.addEntry(new Entry(j, properties.get(j).getTrendval(), properties.get(j).getTrendtime()));
                }
            } else {
                // An empty trend still gets one point at (0, 0), so the set is never empty.
                dataSet.addEntry(new Entry(0, 0, 0f));
            }
            // Colours alternate by position: even sets blue, odd sets green, so a two-field pair
            // gets one of each.
            styleLineSet(dataSet, i % 2 == 0 ? getResources().getColor(R.color.zen_report_blue) : getResources().getColor(R.color.report_green));
            dataSets.add(dataSet);
        }
        LineData lineData = new LineData(dataSets);
        binding.lcMultiple.setData(lineData);
        binding.lcMultiple.invalidate();
    }

    /**
     * Bands are built first, which also sets isBinaryType for this field. The texts below are set
     * at once while the trend request is still pending.
     */
    public final void refreshSingleView() {
        updateDistrictBands();
        requestSingleTrend();
        binding.tvTimesSingle.setText(selectedTime.getTimeStr());
        binding.tvSingleParameter.setText(selectedField.getParametername());
        binding.tvDescriptionName.setText(selectedField.getParametername());
        binding.tvDescription.setText(selectedField.getParameterdescription());
    }

    /**
     * Axes are set again and the adapter gets the new group before the texts change; the chart
     * itself is redrawn only when the request returns.
     */
    public final void refreshMultiView() {
        setupAxes();
        requestMultiTrends();
        fieldAdapter.setNewData(selectedFieldGroup);
        fieldAdapter.notifyDataSetChanged();
        binding.tvMultiParameter.setText(joinSelectedFieldNames());
        binding.tvTimesMultiple.setText(selectedMultiTime.getTimeStr());
    }
}
