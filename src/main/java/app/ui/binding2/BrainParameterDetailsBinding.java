/*
 * Gives typed access to the views of the activity_brain_parameter_details layout, so callers need
 * no lookups of their own. inflate hands off to inflateAndAttach with no parent. inflateAndAttach
 * inflates the layout and optionally adds it to a parent. Both end in bind, which is also the
 * entry point for a view tree that was inflated elsewhere. bind checks twenty child views in a
 * fixed order and builds the object only when all of them are found; otherwise it throws, naming
 * the first missing id. Every field is final and is set once in the constructor.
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

import com.ixravia.zenlibrary.widget.zbt.chart.segment.SegmentView;
import com.ixravia.zenlibrary.widget.zbt.chart.trend.BrainTrendLineChartView;
import com.melranix.cicada.R;

/**
 * Implementing ViewBinding lets generic code reach the layout's top view through getRoot without
 * knowing this class.
 */
public final class BrainParameterDetailsBinding implements ViewBinding {
    /**
     * The same object as the view handed to bind, after the cast to RelativeLayout.
     */
    public final RelativeLayout root;

    public final ImageView backIcon;

    public final LinearLayout historyLayout;

    public final LinearLayout titleLayout;

    public final RecyclerView labelList;

    /**
     * A chart widget from the zenlibrary package, found under R.id.sv_segment.
     */
    public final SegmentView segmentView;

    /**
     * Found under R.id.trend_line_chart, the snake_case id that this layout uses.
     */
    public final BrainTrendLineChartView trendChart;

    public final TextView backText;

    public final TextView estimateText;

    public final TextView historyText;

    public final TextView parameterAnalysisText;

    public final TextView parameterDetailsText;

    public final TextView parameterNameText;

    public final TextView parameterSampleText;

    public final TextView titleText;

    /**
     * Performs no checks, so a direct call with nulls produces fields that are null; only bind
     * guarantees that every argument is non-null.
     */
    public BrainParameterDetailsBinding(RelativeLayout root, ImageView historyIcon,
                                        ImageView backIcon, LinearLayout adviceLayout, LinearLayout analysisResultLayout,
                                        LinearLayout historyLayout, LinearLayout titleLayout, RecyclerView labelList,
                                        RecyclerView timeList, SegmentView segmentView, BrainTrendLineChartView trendChart,
                                        TextView adviceText, TextView analysisResultText, TextView backText,
                                        TextView estimateText, TextView historyText, TextView parameterAnalysisText,
                                        TextView parameterDetailsText, TextView parameterNameText,
                                        TextView parameterSampleText, TextView titleText) {
        this.root = root;
        this.backIcon = backIcon;
        this.historyLayout = historyLayout;
        this.titleLayout = titleLayout;
        this.labelList = labelList;
        this.segmentView = segmentView;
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
     * Returns the narrower RelativeLayout type, so callers of this class need no cast.
     */
    @Override
    public RelativeLayout getRoot() {
        return root;
    }

    /**
     * With no parent, the inflater creates no LayoutParams for the root, so whoever later adds the
     * view to a container must supply them.
     */
    public static BrainParameterDetailsBinding inflate(LayoutInflater inflater) {
        return inflateAndAttach(inflater, null, false);
    }

    public static BrainParameterDetailsBinding inflateAndAttach(LayoutInflater inflater,
                                                                ViewGroup root, boolean attachToRoot) {
        // The inflater always gets false, so it returns the layout's own top view rather than the
        // parent. A non-null parent is still used to build matching LayoutParams.
        View rootView = inflater.inflate(R.layout.activity_brain_parameter_details, root, false);
        // When attachToRoot is true, root must be non-null, or addView is called on null and
        // throws NullPointerException.
        if (attachToRoot) {
            root.addView(rootView);
        }
        // bind runs after the attach step, so a missing view throws only after the inflated tree
        // is already inside the parent.
        return bind(rootView);
    }

    /**
     * findViewById also matches rootView itself. Example: if tv_advice is absent, the first ten
     * lookups succeed, id is left at R.id.tv_advice, and the message ends with that id's resource
     * name.
     */
    public static BrainParameterDetailsBinding bind(View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId:
        {
            // id is set before each lookup, so when a break leaves the block it holds the id of
            // the view whose check failed; reordering these steps changes which id gets reported.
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

            id = R.id.ll_advice;
            LinearLayout adviceLayout = rootView.findViewById(id);
            if (adviceLayout == null) {
                break missingId;
            }

            id = R.id.ll_analysis_result;
            LinearLayout analysisResultLayout = rootView.findViewById(id);
            if (analysisResultLayout == null) {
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
            SegmentView segmentView = rootView.findViewById(id);
            if (segmentView == null) {
                break missingId;
            }

            id = R.id.trend_line_chart;
            BrainTrendLineChartView trendChart = rootView.findViewById(id);
            if (trendChart == null) {
                break missingId;
            }

            id = R.id.tv_advice;
            TextView adviceText = rootView.findViewById(id);
            if (adviceText == null) {
                break missingId;
            }

            id = R.id.tv_analysis_result;
            TextView analysisResultText = rootView.findViewById(id);
            if (analysisResultText == null) {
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

            // The cast runs only after all twenty lookups succeed. A top view that is not a
            // RelativeLayout throws ClassCastException here, not the missing-view exception.
            return new BrainParameterDetailsBinding((RelativeLayout) rootView, historyIcon,
                    backIcon, adviceLayout, analysisResultLayout, historyLayout, titleLayout,
                    labelList, timeList, segmentView, trendChart, adviceText, analysisResultText,
                    backText, estimateText, historyText, parameterAnalysisText, parameterDetailsText,
                    parameterNameText, parameterSampleText, titleText);
        }
        // Reached only through a break. getResourceName turns the numeric id into its
        // package:type/entry form, which makes the message readable.
        String missingId = rootView.getResources().getResourceName(id);
        // Callers see NullPointerException for a layout that lacks a required view, with the
        // resource name in the message rather than the raw number.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
