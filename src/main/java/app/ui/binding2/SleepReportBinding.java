/*
 * Holds the views of the activity_sleep_report layout: three chart views from the zenlibrary
 * package, six RecyclerViews, five text views and an included title bar exposed as its own
 * binding. bind looks each view up under the root in a fixed order, stops at the first id not
 * found and throws a NullPointerException naming it. inflate only produces the root and hands it
 * to bind. The root LinearLayout itself is passed for the llLeft argument instead of being looked
 * up by id.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ixravia.zenlibrary.widget.zbt.chart.trend.BrainTrendLineChartView;
import com.ixravia.zenlibrary.widget.zbt.chart.trend.BrainTrendPercentageChartView;
import com.melranix.cicada.R;
import com.melranix.cicada.report.comparison.ChildClickableRelativeLayout;

public final class SleepReportBinding implements ViewBinding {
  /**
   * The root passed to bind, cast to LinearLayout; getRoot returns it.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ChildClickableRelativeLayout ccrl;

  @NonNull
  public final LinearLayout llAverage;

  @NonNull
  public final LinearLayout llPercentage;

  /**
   * The six RecyclerViews come in label and time pairs matching the three charts: average, current
   * trend and percentage.
   */
  @NonNull
  public final RecyclerView rvSliAverageLabel;

  @NonNull
  public final RecyclerView rvSliAverageTime;

  @NonNull
  public final RecyclerView rvSliCurTrendLineChartLabel;

  @NonNull
  public final RecyclerView rvSliCurTrendLineChartTime;

  @NonNull
  public final RecyclerView rvSliPercentageChartLabel;

  @NonNull
  public final RecyclerView rvSliPercentageChartTime;

  @NonNull
  public final BrainTrendLineChartView sliAverageLineChart;

  @NonNull
  public final BrainTrendLineChartView sliCurTrendLineChart;

  @NonNull
  public final BrainTrendPercentageChartView sliPercentageChart;

  /**
   * Binding for the included titleBar view, built with ItemTitleBarBinding.bind.
   */
  @NonNull
  public final ItemTitleBarBinding titleBar;

  @NonNull
  public final TextView tvAgeSex;

  @NonNull
  public final TextView tvAverageTime;

  @NonNull
  public final TextView tvPercentageTime;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvZenTextTime;

  /**
   * Receives twenty-two views in the order bind passes them; many neighbours share a type, such as
   * the six RecyclerViews and the five TextViews, so reordering on either side still compiles and
   * silently swaps views.
   */
  public SleepReportBinding(@NonNull LinearLayout rootView,
      @NonNull ChildClickableRelativeLayout ccrl, @NonNull ImageView ivAverageDown,
      @NonNull ImageView ivPercentageDown, @NonNull LinearLayout llAverage,
      @NonNull LinearLayout llLeft, @NonNull LinearLayout llPercentage,
      @NonNull RecyclerView rvSliAverageLabel, @NonNull RecyclerView rvSliAverageTime,
      @NonNull RecyclerView rvSliCurTrendLineChartLabel,
      @NonNull RecyclerView rvSliCurTrendLineChartTime,
      @NonNull RecyclerView rvSliPercentageChartLabel,
      @NonNull RecyclerView rvSliPercentageChartTime,
      @NonNull BrainTrendLineChartView sliAverageLineChart,
      @NonNull BrainTrendLineChartView sliCurTrendLineChart,
      @NonNull BrainTrendPercentageChartView sliPercentageChart,
      @NonNull ItemTitleBarBinding titleBar, @NonNull TextView tvAgeSex,
      @NonNull TextView tvAverageTime, @NonNull TextView tvPercentageTime,
      @NonNull TextView tvUserName, @NonNull TextView tvZenTextTime) {
    this.rootView = rootView;
    this.ccrl = ccrl;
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

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SleepReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SleepReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind gets the inflated LinearLayout rather than parent;
    // attaching happens below only when asked and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_sleep_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SleepReportBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Ids are checked in this order, so when several are absent the message names the earliest;
    // for example, with both ll_average and tv_user_name missing it reports ll_average.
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

      // llLeft is the root itself, cast without a lookup; a root that is not a LinearLayout throws
      // ClassCastException here, before the remaining lookups run.
      LinearLayout llLeft = (LinearLayout) rootView;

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

      id = R.id.sli_average_line_chart;
      BrainTrendLineChartView sliAverageLineChart = rootView.findViewById(id);
      if (sliAverageLineChart == null) {
        break missingId;
      }

      id = R.id.sliCurTrendLineChart;
      BrainTrendLineChartView sliCurTrendLineChart = rootView.findViewById(id);
      if (sliCurTrendLineChart == null) {
        break missingId;
      }

      id = R.id.sliPercentageChart;
      BrainTrendPercentageChartView sliPercentageChart = rootView.findViewById(id);
      if (sliPercentageChart == null) {
        break missingId;
      }

      id = R.id.titleBar;
      View titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }
      // ItemTitleBarBinding.bind runs as soon as the view is found, so an exception it throws ends
      // bind before tv_age_sex is looked up.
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

      // Every lookup above returned non-null; rootView is cast again and is the same instance
      // passed as llLeft.
      return new SleepReportBinding((LinearLayout) rootView, ccrl, ivAverageDown, ivPercentageDown,
          llAverage, llLeft, llPercentage, rvSliAverageLabel, rvSliAverageTime,
          rvSliCurTrendLineChartLabel, rvSliCurTrendLineChartTime, rvSliPercentageChartLabel,
          rvSliPercentageChartTime, sliAverageLineChart, sliCurTrendLineChart, sliPercentageChart,
          binding_titleBar, tvAgeSex, tvAverageTime, tvPercentageTime, tvUserName, tvZenTextTime);
    }
    // getResourceName gives the package:type/entry form of the id, so the message shows the
    // resource name rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
