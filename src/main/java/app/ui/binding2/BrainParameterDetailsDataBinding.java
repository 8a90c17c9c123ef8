/*
 * Gives typed access to the views of the activity_brain_parameter_details_data layout. inflate and
 * inflateAndAttach both end in bind, and bind can also wrap a tree inflated elsewhere. bind checks
 * sixteen child views in a fixed order and returns an instance only when every one is present;
 * otherwise it throws, naming the first absent id. Compared with BrainParameterDetailsBinding, the
 * segment view is a SegmentDataView, the chart is a BrainTrendSingleLineChartView under a
 * camelCase id, and the advice and analysis-result views are not looked up.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ixravia.zenlibrary.widget.zbt.chart.segment.SegmentDataView;
import com.ixravia.zenlibrary.widget.zbt.chart.trend.BrainTrendSingleLineChartView;
import com.melranix.cicada.R;

/**
 * Exposes the found views as final fields and its top view through ViewBinding's getRoot.
 */
public final class BrainParameterDetailsDataBinding implements ViewBinding {
    /**
     * The view bind received, cast to RelativeLayout once every lookup has passed.
     */
    public final RelativeLayout root;

    public final ImageView backIcon;

    public final LinearLayout historyLayout;

    public final LinearLayout titleLayout;

    public final RecyclerView labelList;

    /**
     * Found under R.id.sv_segment, the same id name the other parameter-details binding uses. Here
     * the assignment casts it to SegmentDataView, so the layout must declare that type.
     */
    public final SegmentDataView segmentDataView;

    /**
     * Found under R.id.trendLineChart, not trend_line_chart, so renaming the id in the layout
     * requires changing bind.
     */
    public final BrainTrendSingleLineChartView trendChart;

    public final TextView backText;

    public final TextView estimateText;

    public final TextView historyText;

    public final TextView parameterAnalysisText;

    public final TextView parameterDetailsText;

    public final TextView parameterNameText;

    public final TextView parameterSampleText;

    public final TextView titleText;

    /**
     * Stores whatever it is given without checks; only a call through bind guarantees non-null
     * views.
     */
    public BrainParameterDetailsDataBinding(RelativeLayout root, ImageView historyIcon,
                                            ImageView backIcon, LinearLayout historyLayout, LinearLayout titleLayout,
                                            RecyclerView labelList, RecyclerView timeList, SegmentDataView segmentDataView,
                                            BrainTrendSingleLineChartView trendChart, TextView backText, TextView estimateText,
                                            TextView historyText, TextView parameterAnalysisText, TextView parameterDetailsText,
                                            TextView parameterNameText, TextView parameterSampleText, TextView titleText) {
        this.root = root;
        this.backIcon = backIcon;
        this.historyLayout = historyLayout;
        this.titleLayout = titleLayout;
        this.labelList = labelList;
        this.segmentDataView = segmentDataView;
        this.trendChart = trendChart;
        this.backText = backText;
        this.estimateText = estimateText;
        this.historyText = historyText;
        this.parameterAnalysisText = parameterAnalysisText;
        this.parameterDetailsText = parameterDetailsText;
        this.parameterNameText = parameterNameText;
        this.parameterSampleText = parameterSampleText;
        this.titleText = titleText;
    }

    /**
     * Typed as RelativeLayout, matching the cast in bind.
     */
    @Override
    public RelativeLayout getRoot() {
        return root;
    }

    /**
     * Inflating without a parent means no LayoutParams are attached to the root until a container
     * supplies them.
     */
    public static BrainParameterDetailsDataBinding inflate(LayoutInflater inflater) {
        return inflateAndAttach(inflater, null, false);
    }

    public static BrainParameterDetailsDataBinding inflateAndAttach(LayoutInflater inflater,
                                                                    ViewGroup root, boolean attachToRoot) {
        // false keeps the inflater from attaching, so it returns this layout's top view and not
        // the parent. A non-null parent still shapes the LayoutParams.
        View rootView = inflater.inflate(R.layout.activity_brain_parameter_details_data, root, false);
        // A true flag with a null root throws NullPointerException from addView.
        if (attachToRoot) {
            root.addView(rootView);
        }
        // Binding happens after attaching, so a missing view fails with the inflated view already
        // added to root.
        return bind(rootView);
    }

    /**
     * Example: when tv_back is missing, the eight lookups before it succeed, the break leaves id
     * at R.id.tv_back, and the thrown message names that resource.
     */
    public static BrainParameterDetailsDataBinding bind(View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId:
        {
            // Each step stores the id before searching, which is what lets the code after the
            // block report the failed one.
            id = R.id.iv_history;
            ImageView historyIcon = rootView.findViewById(id);
            if (historyIcon == null) {
                break missingId;
            }

            id = R.id.iv_left;
            ImageView backIcon = rootView.findViewById(id);
            if (backIcon == null) {
                break missingId;
            }

            id = R.id.ll_history;
            LinearLayout historyLayout = rootView.findViewById(id);
            if (historyLayout == null) {
                break missingId;
            }

            id = R.id.ll_title;
            LinearLayout titleLayout = rootView.findViewById(id);
            if (titleLayout == null) {
                break missingId;
            }

            id = R.id.rv_trend_line_chart_label;
            RecyclerView labelList = rootView.findViewById(id);
            if (labelList == null) {
                break missingId;
            }

            id = R.id.rv_trend_line_chart_time;
            RecyclerView timeList = rootView.findViewById(id);
            if (timeList == null) {
                break missingId;
            }

            id = R.id.sv_segment;
            SegmentDataView segmentDataView = rootView.findViewById(id);
            if (segmentDataView == null) {
                break missingId;
            }

            id = R.id.trendLineChart;
            BrainTrendSingleLineChartView trendChart = rootView.findViewById(id);
            if (trendChart == null) {
                break missingId;
            }

            id = R.id.tv_back;
            TextView backText = rootView.findViewById(id);
            if (backText == null) {
                break missingId;
            }

            id = R.id.tv_estimate;
            TextView estimateText = rootView.findViewById(id);
            if (estimateText == null) {
                break missingId;
            }

            id = R.id.tv_history;
            TextView historyText = rootView.findViewById(id);
            if (historyText == null) {
                break missingId;
            }

            id = R.id.tv_parameter_analysis_result;
            TextView parameterAnalysisText = rootView.findViewById(id);
            if (parameterAnalysisText == null) {
                break missingId;
            }

            id = R.id.tv_parameter_details;
            TextView parameterDetailsText = rootView.findViewById(id);
            if (parameterDetailsText == null) {
                break missingId;
            }

            id = R.id.tv_parameter_name;
            TextView parameterNameText = rootView.findViewById(id);
            if (parameterNameText == null) {
                break missingId;
            }

            id = R.id.tv_parameter_sample_details;
            TextView parameterSampleText = rootView.findViewById(id);
            if (parameterSampleText == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView titleText = rootView.findViewById(id);
            if (titleText == null) {
                break missingId;
            }

            // The RelativeLayout cast is reached only when all sixteen views exist; a different
            // top view type throws ClassCastException here.
            return new BrainParameterDetailsDataBinding((RelativeLayout) rootView, historyIcon,
                    backIcon, historyLayout, titleLayout, labelList, timeList, segmentDataView,
                    trendChart, backText, estimateText, historyText, parameterAnalysisText,
                    parameterDetailsText, parameterNameText, parameterSampleText, titleText);
        }
        // getResourceName makes the message show the id's package:type/entry name instead of a
        // number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
