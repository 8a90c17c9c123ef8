/*
 * Binds the activity_zen_report layout, whose LinearLayout root holds three chart views, six
 * label/time lists, summary text views and a nested title bar. bind looks up twenty ids in a fixed
 * order. It wraps the view under title_bar through ItemTitleBarBinding.bind and passes everything
 * to the constructor. The first id that cannot be found stops the chain with a
 * NullPointerException naming that id. inflate builds the tree from the layout and then calls
 * bind, and getRoot returns the bound root.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ixravia.zenlibrary.widget.zbt.chart.trend.BrainTrendLineChartView;
import com.ixravia.zenlibrary.widget.zbt.chart.trend.BrainTrendPercentageChartView;
import com.melranix.cicada.R;

/**
 * Fields are final and set only by the constructor. When built through bind or inflate, none of
 * them is null.
 */
public final class ZenReportBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final LinearLayout llAverage;

    public final LinearLayout llPercentage;

    /**
     * The label and time lists come in pairs, one pair per chart: average, current trend and
     * percentage. bind requires all six.
     */
    public final RecyclerView rvSliAverageLabel;

    public final RecyclerView rvSliAverageTime;

    public final RecyclerView rvSliCurTrendLineChartLabel;

    public final RecyclerView rvSliCurTrendLineChartTime;

    public final RecyclerView rvSliPercentageChartLabel;

    public final RecyclerView rvSliPercentageChartTime;

    /**
     * Both line charts share the BrainTrendLineChartView type from the chart library. Only their
     * ids, sli_average_line_chart and sli_cur_trend_line_chart, tell them apart.
     */
    public final BrainTrendLineChartView sliAverageLineChart;

    public final BrainTrendLineChartView sliCurTrendLineChart;

    /**
     * The percentage chart is a separate view type, so a layout that puts a line chart under
     * sli_percentage_chart fails the assignment with a ClassCastException.
     */
    public final BrainTrendPercentageChartView sliPercentageChart;

    /**
     * This holds the nested binding for the view under R.id.title_bar, not that view itself.
     */
    public final ItemTitleBarBinding titleBar;

    public final TextView tvAgeSex;

    public final TextView tvAverageTime;

    public final TextView tvPercentageTime;

    public final TextView tvUserName;

    public final TextView tvZenTextTime;

    /**
     * Stores its arguments without checks. ivAverageDown and ivPercentageDown are taken as
     * arguments, but no field is assigned from them here.
     */
    public ZenReportBinding(LinearLayout rootView, ImageView ivAverageDown, ImageView ivPercentageDown,
                            LinearLayout llAverage, LinearLayout llPercentage, RecyclerView rvSliAverageLabel,
                            RecyclerView rvSliAverageTime, RecyclerView rvSliCurTrendLineChartLabel, RecyclerView rvSliCurTrendLineChartTime,
                            RecyclerView rvSliPercentageChartLabel, RecyclerView rvSliPercentageChartTime, BrainTrendLineChartView sliAverageLineChart,
                            BrainTrendLineChartView sliCurTrendLineChart, BrainTrendPercentageChartView sliPercentageChart, ItemTitleBarBinding titleBar,
                            TextView tvAgeSex, TextView tvAverageTime, TextView tvPercentageTime, TextView tvUserName,
                            TextView tvZenTextTime) {
        this.rootView = rootView;
        this.llAverage = llAverage;
        this.llPercentage = llPercentage;
        this.rvSliAverageLabel = rvSliAverageLabel;
        this.rvSliAverageTime = rvSliAverageTime;
        this.rvSliCurTrendLineChartLabel = rvSliCurTrendLineChartLabel;
        this.rvSliCurTrendLineChartTime = rvSliCurTrendLineChartTime;
        this.rvSliPercentageChartLabel = rvSliPercentageChartLabel;
        this.rvSliPercentageChartTime = rvSliPercentageChartTime;
        this.sliAverageLineChart = sliAverageLineChart;
        this.sliCurTrendLineChart = sliCurTrendLineChart;
        this.sliPercentageChart = sliPercentageChart;
        this.titleBar = titleBar;
        this.tvAgeSex = tvAgeSex;
        this.tvAverageTime = tvAverageTime;
        this.tvPercentageTime = tvPercentageTime;
        this.tvUserName = tvUserName;
        this.tvZenTextTime = tvZenTextTime;
    }

    /**
     * Runs twenty findViewById calls in order, each nested inside the previous null check. The
     * first null result skips all later lookups and leaves id at that lookup's value.
     */
    public static ZenReportBinding bind(android.view.View rootView) {
        // The two arrow icons are looked up first, so a layout missing either one fails before any
        // chart or list is checked.
        int id = R.id.iv_average_down;
        ImageView ivAverageDown = rootView.findViewById(id);
        if (ivAverageDown != null) {
            id = R.id.iv_percentage_down;
            ImageView ivPercentageDown = rootView.findViewById(id);
            if (ivPercentageDown != null) {
                id = R.id.ll_average;
                LinearLayout llAverage = rootView.findViewById(id);
                if (llAverage != null) {
                    id = R.id.ll_percentage;
                    LinearLayout llPercentage = rootView.findViewById(id);
                    if (llPercentage != null) {
                        id = R.id.rv_sli_average_label;
                        RecyclerView rvSliAverageLabel = rootView.findViewById(id);
                        if (rvSliAverageLabel != null) {
                            id = R.id.rv_sli_average_time;
                            RecyclerView rvSliAverageTime = rootView.findViewById(id);
                            if (rvSliAverageTime != null) {
                                id = R.id.rv_sli_cur_trend_line_chart_label;
                                RecyclerView rvSliCurTrendLineChartLabel = rootView.findViewById(id);
                                if (rvSliCurTrendLineChartLabel != null) {
                                    id = R.id.rv_sli_cur_trend_line_chart_time;
                                    RecyclerView rvSliCurTrendLineChartTime = rootView.findViewById(id);
                                    if (rvSliCurTrendLineChartTime != null) {
                                        id = R.id.rv_sli_percentage_chart_label;
                                        RecyclerView rvSliPercentageChartLabel = rootView.findViewById(id);
                                        if (rvSliPercentageChartLabel != null) {
                                            id = R.id.rv_sli_percentage_chart_time;
                                            RecyclerView rvSliPercentageChartTime = rootView.findViewById(id);
                                            if (rvSliPercentageChartTime != null) {
                                                // A view found under a chart id but of another class
                                                // throws ClassCastException at the assignment, not
                                                // the missing-view error.
                                                id = R.id.sli_average_line_chart;
                                                BrainTrendLineChartView sliAverageLineChart = rootView.findViewById(id);
                                                if (sliAverageLineChart != null) {
                                                    id = R.id.sli_cur_trend_line_chart;
                                                    BrainTrendLineChartView sliCurTrendLineChart = rootView.findViewById(id);
                                                    if (sliCurTrendLineChart != null) {
                                                        id = R.id.sli_percentage_chart;
                                                        BrainTrendPercentageChartView sliPercentageChart = rootView.findViewById(id);
                                                        if (sliPercentageChart != null) {
                                                            id = R.id.title_bar;
                                                            android.view.View titleBar = rootView.findViewById(id);
                                                            if (titleBar != null) {
                                                                // The title bar is wrapped as soon as it is found,
                                                                // before the text views are looked up. If
                                                                // ItemTitleBarBinding.bind throws, that exception
                                                                // escapes instead of this method's own message.
                                                                ItemTitleBarBinding binding = ItemTitleBarBinding.bind(titleBar);
                                                                id = R.id.tv_age_sex;
                                                                TextView tvAgeSex = rootView.findViewById(id);
                                                                if (tvAgeSex != null) {
                                                                    id = R.id.tv_average_time;
                                                                    TextView tvAverageTime = rootView.findViewById(id);
                                                                    if (tvAverageTime != null) {
                                                                        id = R.id.tv_percentage_time;
                                                                        TextView tvPercentageTime = rootView.findViewById(id);
                                                                        if (tvPercentageTime != null) {
                                                                            id = R.id.tv_user_name;
                                                                            TextView tvUserName = rootView.findViewById(id);
                                                                            if (tvUserName != null) {
                                                                                id = R.id.tv_zen_text_time;
                                                                                TextView tvZenTextTime = rootView.findViewById(id);
                                                                                if (tvZenTextTime != null) {
                                                                                    // Reached only when all twenty lookups succeed. The
                                                                                    // root is cast to LinearLayout, so a differently
                                                                                    // typed root throws ClassCastException here.
                                                                                    return new ZenReportBinding((LinearLayout)
                                                                                            rootView, ivAverageDown, ivPercentageDown, llAverage,
                                                                                            llPercentage, rvSliAverageLabel, rvSliAverageTime, rvSliCurTrendLineChartLabel,
                                                                                            rvSliCurTrendLineChartTime, rvSliPercentageChartLabel, rvSliPercentageChartTime, sliAverageLineChart,
                                                                                            sliCurTrendLineChart, sliPercentageChart, binding, tvAgeSex,
                                                                                            tvAverageTime, tvPercentageTime, tvUserName, tvZenTextTime);
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if tv_user_name is absent, every earlier lookup passed, id holds
        // R.id.tv_user_name, and the message ends with id/tv_user_name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }

    /**
     * Inflates with no parent, so the root is attached nowhere and gets no parent-specific
     * LayoutParams.
     */
    public static ZenReportBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ZenReportBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent, when given, only shapes LayoutParams because attachToRoot is false. Attaching
        // happens below and requires parent to be non-null.
        android.view.View root = inflater.inflate(R.layout.activity_zen_report, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attach, so on a missing view the root is already in parent when the
        // exception propagates.
        return bind(root);
    }

    /**
     * Returns the root narrowed to LinearLayout, matching the cast made in bind.
     */
    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
