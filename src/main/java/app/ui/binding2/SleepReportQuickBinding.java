/*
 * Binds the activity_sleep_report_quick layout, whose root is a LinearLayout, into typed
 * references. These cover three chart views, each with a label list and a time list, plus several
 * text views and a nested title bar binding. The inflate overloads build the tree, and bind
 * resolves each id in order. bind wraps the titleBar view through ItemTitleBarBinding.bind as soon
 * as that view is found. Several looked-up views are required but not kept, and most fields are
 * named differently from their constructor parameters, so the constructor shows which id fills
 * which field.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ixravia.zenlibrary.widget.zbt.chart.trend.BrainTrendLineChartView;
import com.ixravia.zenlibrary.widget.zbt.chart.trend.BrainTrendPercentageChartView;
import com.melranix.cicada.R;
import com.melranix.cicada.report.comparison.ChildClickableRelativeLayout;

/**
 * <p> 快速睡眠报告界面 Binding
 *
 */
public final class SleepReportQuickBinding implements ViewBinding {
    /**
     * The inflated root. It must be a LinearLayout, because bind casts it to that class both
     * mid-way and in the final constructor call.
     */
    public final LinearLayout rootView;

    public final LinearLayout averageLayout;

    public final LinearLayout percentageLayout;

    public final RecyclerView sliAverageLabelList;

    public final RecyclerView sliAverageTimeList;

    public final RecyclerView sliCurTrendLabelList;

    public final RecyclerView sliCurTrendTimeList;

    public final RecyclerView sliPercentageLabelList;

    public final RecyclerView sliPercentageTimeList;

    public final BrainTrendLineChartView sliAverageLineChart;

    public final BrainTrendLineChartView sliCurTrendLineChart;

    public final BrainTrendPercentageChartView sliPercentageChart;

    /**
     * A nested binding over the view with id titleBar rather than a plain view. That view's
     * children are reached through this object.
     */
    public final ItemTitleBarBinding titleBar;

    public final TextView ageSexText;

    public final TextView averageTimeText;

    public final TextView percentageTimeText;

    public final TextView userNameText;

    public final TextView zenTextTimeText;

    /**
     * ccrl, ivAverageDown, ivPercentageDown and root are accepted but not stored, and root is the
     * same object as rootView. Fields take different names from their parameters, for example
     * averageLayout from llAverage and zenTextTimeText from tvZenTextTime.
     */
    public SleepReportQuickBinding(LinearLayout rootView,
        ChildClickableRelativeLayout ccrl, ImageView ivAverageDown,
        ImageView ivPercentageDown, LinearLayout llAverage,
        LinearLayout root, LinearLayout llPercentage,
        RecyclerView rvSliAverageLabel, RecyclerView rvSliAverageTime,
        RecyclerView rvSliCurTrendLineChartLabel,
        RecyclerView rvSliCurTrendLineChartTime,
        RecyclerView rvSliPercentageChartLabel,
        RecyclerView rvSliPercentageChartTime,
        BrainTrendLineChartView sliAverageLineChart,
        BrainTrendLineChartView sliCurTrendLineChart,
        BrainTrendPercentageChartView sliPercentageChart, ItemTitleBarBinding titleBar,
        TextView tvAgeSex, TextView tvAverageTime,
        TextView tvPercentageTime, TextView tvUserName,
        TextView tvZenTextTime) {
        this.rootView = rootView;
        this.averageLayout = llAverage;
        this.percentageLayout = llPercentage;
        this.sliAverageLabelList = rvSliAverageLabel;
        this.sliAverageTimeList = rvSliAverageTime;
        this.sliCurTrendLabelList = rvSliCurTrendLineChartLabel;
        this.sliCurTrendTimeList = rvSliCurTrendLineChartTime;
        this.sliPercentageLabelList = rvSliPercentageChartLabel;
        this.sliPercentageTimeList = rvSliPercentageChartTime;
        this.sliAverageLineChart = sliAverageLineChart;
        this.sliCurTrendLineChart = sliCurTrendLineChart;
        this.sliPercentageChart = sliPercentageChart;
        this.titleBar = titleBar;
        this.ageSexText = tvAgeSex;
        this.averageTimeText = tvAverageTime;
        this.percentageTimeText = tvPercentageTime;
        this.userNameText = tvUserName;
        this.zenTextTimeText = tvZenTextTime;
    }

    /**
     * The narrowed return type lets callers use LinearLayout methods on the root without a cast.
     */
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, leaving the root unattached and without container layout params.
     */
    public static SleepReportQuickBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToRoot is false so that inflate returns the layout's own root for bind instead of
     * parent. A true attachToParent needs a non-null parent, or addView throws a
     * NullPointerException.
     */
    public static SleepReportQuickBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_sleep_report_quick, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Example: if tv_user_name is missing, every earlier lookup and the titleBar binding have
     * already run. id then holds R.id.tv_user_name, and the exception names it.
     */
    public static SleepReportQuickBinding bind(View rootView) {
        // A missing view breaks out of the block with its id kept for the error message.
        int id;
        // Falling out of this block happens only through a break, because its final statement
        // returns the finished binding.
        missingId: {
            id = R.id.ccrl;
            ChildClickableRelativeLayout ccrl = rootView.findViewById(id);
            if (ccrl == null) {
                break missingId;
            }

            id = R.id.iv_average_down;
            ImageView ivAverageDown = rootView.findViewById(id);
            if (ivAverageDown == null) {
                break missingId;
            }

            id = R.id.iv_percentage_down;
            ImageView ivPercentageDown = rootView.findViewById(id);
            if (ivPercentageDown == null) {
                break missingId;
            }

            id = R.id.ll_average;
            LinearLayout llAverage = rootView.findViewById(id);
            if (llAverage == null) {
                break missingId;
            }

            // The root cast sits between lookups. A root that is not a LinearLayout fails here
            // with a ClassCastException, before the remaining ids are checked.
            LinearLayout root = (LinearLayout) rootView;

            id = R.id.ll_percentage;
            LinearLayout llPercentage = rootView.findViewById(id);
            if (llPercentage == null) {
                break missingId;
            }

            id = R.id.rv_sli_average_label;
            RecyclerView rvSliAverageLabel = rootView.findViewById(id);
            if (rvSliAverageLabel == null) {
                break missingId;
            }

            id = R.id.rv_sli_average_time;
            RecyclerView rvSliAverageTime = rootView.findViewById(id);
            if (rvSliAverageTime == null) {
                break missingId;
            }

            id = R.id.rv_sli_cur_trend_line_chart_label;
            RecyclerView rvSliCurTrendLineChartLabel = rootView.findViewById(id);
            if (rvSliCurTrendLineChartLabel == null) {
                break missingId;
            }

            id = R.id.rv_sli_cur_trend_line_chart_time;
            RecyclerView rvSliCurTrendLineChartTime = rootView.findViewById(id);
            if (rvSliCurTrendLineChartTime == null) {
                break missingId;
            }

            id = R.id.rv_sli_percentage_chart_label;
            RecyclerView rvSliPercentageChartLabel = rootView.findViewById(id);
            if (rvSliPercentageChartLabel == null) {
                break missingId;
            }

            id = R.id.rv_sli_percentage_chart_time;
            RecyclerView rvSliPercentageChartTime = rootView.findViewById(id);
            if (rvSliPercentageChartTime == null) {
                break missingId;
            }

            id = R.id.sliAverageLineChart;
            BrainTrendLineChartView sliAverageLineChart = rootView.findViewById(id);
            if (sliAverageLineChart == null) {
                break missingId;
            }

            id = R.id.sliCurTrendLineChart;
            BrainTrendLineChartView sliCurTrendLineChart = rootView.findViewById(id);
            if (sliCurTrendLineChart == null) {
                break missingId;
            }

            id = R.id.sli_percentage_chart;
            BrainTrendPercentageChartView sliPercentageChart = rootView.findViewById(id);
            if (sliPercentageChart == null) {
                break missingId;
            }

            id = R.id.titleBar;
            // Looked up as a plain View because only the binding built from it is kept.
            View titleBar = rootView.findViewById(id);
            if (titleBar == null) {
                break missingId;
            }
            // This runs right after the titleBar view is found and before the text view lookups.
            // Whatever ItemTitleBarBinding.bind does therefore happens ahead of any check for a
            // missing text view.
            ItemTitleBarBinding binding_titleBar = ItemTitleBarBinding.bind(titleBar);

            id = R.id.tv_age_sex;
            TextView tvAgeSex = rootView.findViewById(id);
            if (tvAgeSex == null) {
                break missingId;
            }

            id = R.id.tv_average_time;
            TextView tvAverageTime = rootView.findViewById(id);
            if (tvAverageTime == null) {
                break missingId;
            }

            id = R.id.tv_percentage_time;
            TextView tvPercentageTime = rootView.findViewById(id);
            if (tvPercentageTime == null) {
                break missingId;
            }

            id = R.id.tv_user_name;
            TextView tvUserName = rootView.findViewById(id);
            if (tvUserName == null) {
                break missingId;
            }

            id = R.id.tv_zen_text_time;
            TextView tvZenTextTime = rootView.findViewById(id);
            if (tvZenTextTime == null) {
                break missingId;
            }

            // Reached only when every id resolved. rootView is cast again for the first argument,
            // alongside the earlier cast passed as root.
            return new SleepReportQuickBinding((LinearLayout) rootView, ccrl, ivAverageDown,
                ivPercentageDown, llAverage, root, llPercentage, rvSliAverageLabel,
                rvSliAverageTime, rvSliCurTrendLineChartLabel, rvSliCurTrendLineChartTime,
                rvSliPercentageChartLabel, rvSliPercentageChartTime, sliAverageLineChart,
                sliCurTrendLineChart, sliPercentageChart, binding_titleBar, tvAgeSex,
                tvAverageTime, tvPercentageTime, tvUserName, tvZenTextTime);
        }
        // id holds the id of the first view that was not found. getResourceName converts it to a
        // resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing here means a binding object exists only when all required views are present.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
