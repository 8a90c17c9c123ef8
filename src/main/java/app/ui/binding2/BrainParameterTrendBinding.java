/*
 * Gives typed, final references to the views of the brain parameter trend layout: its two line
 * charts, the parameter and time rows, two lists, text views, a progress spinner and a nested
 * title bar binding. The inflate overloads build the tree from
 * R.layout.activity_brain_parameter_trend_analysis and pass its root to bind, and bind can also be
 * called on a tree that is already inflated. bind looks up each required id in a fixed order and
 * stops at the first view that is absent, throwing an exception that names that id. When all are
 * present, it hands the views to the constructor, and the root must be a RelativeLayout.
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

import com.ixravia.zenlibrary.widget.zbt.chart.trend.BrainTrendLineChartView;
import com.melranix.cicada.R;
import com.melranix.cicada.report.comparison.ChildClickableLinearLayout;
import com.github.mikephil.charting.charts.LineChart;
import com.github.ybq.android.spinkit.SpinKitView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

/**
 * Each field is final and set once in the constructor, so a binding always reflects the tree it
 * was built from; getRoot returns the RelativeLayout root.
 */
public final class BrainParameterTrendBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final BrainTrendLineChartView btvSingleTrend;

  @NonNull
  public final ChildClickableLinearLayout ccll;

  @NonNull
  public final LineChart lcMultiple;

  @NonNull
  public final LinearLayout llMultiParameter;

  @NonNull
  public final LinearLayout llSingleParameter;

  @NonNull
  public final LinearLayout llTimesMultiple;

  @NonNull
  public final LinearLayout llTimesSingle;

  /**
   * Holds the nested binding for the included title bar rather than the raw view, so the title
   * bar's children are reached through that binding's fields.
   */
  @NonNull
  public final ItemTitleBarBinding llTitleBar;

  @NonNull
  public final RecyclerView rvMultipleDescription;

  @NonNull
  public final RecyclerView rvSingleTrendLabel;

  @NonNull
  public final SpinKitView svProgress;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvDescriptionName;

  @NonNull
  public final TextView tvMultiParameter;

  @NonNull
  public final TextView tvSingleParameter;

  @NonNull
  public final TextView tvTimesMultiple;

  @NonNull
  public final TextView tvTimesSingle;

  /**
   * bind passes the views in exactly this parameter order, so any change to the parameter list
   * must be matched in the call there.
   */
  public BrainParameterTrendBinding(@NonNull RelativeLayout rootView,
      @NonNull BrainTrendLineChartView btvSingleTrend, @NonNull ChildClickableLinearLayout ccll,
      @NonNull ImageView ivTimesMultiple, @NonNull ImageView ivTimesSingle,
      @NonNull LineChart lcMultiple, @NonNull LinearLayout llMultiParameter,
      @NonNull LinearLayout llSingleParameter, @NonNull LinearLayout llTimesMultiple,
      @NonNull LinearLayout llTimesSingle, @NonNull ItemTitleBarBinding llTitleBar,
      @NonNull RecyclerView rvMultipleDescription, @NonNull RecyclerView rvSingleTrendLabel,
      @NonNull SpinKitView svProgress, @NonNull TextView tvDescription,
      @NonNull TextView tvDescriptionName, @NonNull TextView tvMultiParameter,
      @NonNull TextView tvParameterName,
      @NonNull TextView tvSingleParameter, @NonNull TextView tvTimesMultiple,
      @NonNull TextView tvTimesSingle) {
    this.rootView = rootView;
    this.btvSingleTrend = btvSingleTrend;
    this.ccll = ccll;
    this.lcMultiple = lcMultiple;
    this.llMultiParameter = llMultiParameter;
    this.llSingleParameter = llSingleParameter;
    this.llTimesMultiple = llTimesMultiple;
    this.llTimesSingle = llTimesSingle;
    this.llTitleBar = llTitleBar;
    this.rvMultipleDescription = rvMultipleDescription;
    this.rvSingleTrendLabel = rvSingleTrendLabel;
    this.svProgress = svProgress;
    this.tvDescription = tvDescription;
    this.tvDescriptionName = tvDescriptionName;
    this.tvMultiParameter = tvMultiParameter;
    this.tvSingleParameter = tvSingleParameter;
    this.tvTimesMultiple = tvTimesMultiple;
    this.tvTimesSingle = tvTimesSingle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BrainParameterTrendBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BrainParameterTrendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; a non-null parent is still passed so the inflater can create
    // layout parameters suited to it, and attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_brain_parameter_trend_analysis, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it with no
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BrainParameterTrendBinding bind(@NonNull View rootView) {
    // Assigned before each lookup, so when a lookup fails and the block is left, it still holds
    // the id that was not found.
    int id;
    // Leaving this labeled block by break skips the return and falls through to the exception
    // below; running to its end returns a binding.
    missingId: {
      // Lookups run in this fixed order, so when several views are missing, only the first one
      // reached is reported.
      id = R.id.btvSingleTrend;
      BrainTrendLineChartView btvSingleTrend = rootView.findViewById(id);
      if (btvSingleTrend == null) {
        break missingId;
      }

      id = R.id.ccll;
      ChildClickableLinearLayout ccll = rootView.findViewById(id);
      if (ccll == null) {
        break missingId;
      }

      id = R.id.iv_times_multiple;
      ImageView ivTimesMultiple = rootView.findViewById(id);
      if (ivTimesMultiple == null) {
        break missingId;
      }

      id = R.id.iv_times_single;
      ImageView ivTimesSingle = rootView.findViewById(id);
      if (ivTimesSingle == null) {
        break missingId;
      }

      id = R.id.lc_multiple;
      LineChart lcMultiple = rootView.findViewById(id);
      if (lcMultiple == null) {
        break missingId;
      }

      id = R.id.ll_multi_parameter;
      LinearLayout llMultiParameter = rootView.findViewById(id);
      if (llMultiParameter == null) {
        break missingId;
      }

      id = R.id.ll_single_parameter;
      LinearLayout llSingleParameter = rootView.findViewById(id);
      if (llSingleParameter == null) {
        break missingId;
      }

      id = R.id.ll_times_multiple;
      LinearLayout llTimesMultiple = rootView.findViewById(id);
      if (llTimesMultiple == null) {
        break missingId;
      }

      id = R.id.ll_times_single;
      LinearLayout llTimesSingle = rootView.findViewById(id);
      if (llTimesSingle == null) {
        break missingId;
      }

      id = R.id.llTitleBar;
      // Fetched as a plain View and then wrapped, so the title bar's own children are resolved by
      // the nested binding.
      View llTitleBar = rootView.findViewById(id);
      if (llTitleBar == null) {
        break missingId;
      }
      // Reached only after the included view was found, so the nested bind always receives a
      // non-null view.
      ItemTitleBarBinding binding_llTitleBar = ItemTitleBarBinding.bind(llTitleBar);

      id = R.id.rv_multiple_description;
      RecyclerView rvMultipleDescription = rootView.findViewById(id);
      if (rvMultipleDescription == null) {
        break missingId;
      }

      id = R.id.rvSingleTrendLabel;
      RecyclerView rvSingleTrendLabel = rootView.findViewById(id);
      if (rvSingleTrendLabel == null) {
        break missingId;
      }

      id = R.id.svProgress;
      SpinKitView svProgress = rootView.findViewById(id);
      if (svProgress == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = rootView.findViewById(id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_description_name;
      TextView tvDescriptionName = rootView.findViewById(id);
      if (tvDescriptionName == null) {
        break missingId;
      }

      id = R.id.tv_multi_parameter;
      TextView tvMultiParameter = rootView.findViewById(id);
      if (tvMultiParameter == null) {
        break missingId;
      }

      id = R.id.tv_parameter_name;
      TextView tvParameterName = rootView.findViewById(id);
      if (tvParameterName == null) {
        break missingId;
      }

      id = R.id.tv_single_parameter;
      TextView tvSingleParameter = rootView.findViewById(id);
      if (tvSingleParameter == null) {
        break missingId;
      }

      id = R.id.tv_times_multiple;
      TextView tvTimesMultiple = rootView.findViewById(id);
      if (tvTimesMultiple == null) {
        break missingId;
      }

      id = R.id.tv_times_single;
      TextView tvTimesSingle = rootView.findViewById(id);
      if (tvTimesSingle == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout; any other root type fails here with a
      // ClassCastException even though every id was found.
      return new BrainParameterTrendBinding((RelativeLayout) rootView, btvSingleTrend, ccll,
          ivTimesMultiple, ivTimesSingle, lcMultiple, llMultiParameter, llSingleParameter,
          llTimesMultiple, llTimesSingle, binding_llTitleBar, rvMultipleDescription,
          rvSingleTrendLabel, svProgress, tvDescription, tvDescriptionName, tvMultiParameter,
          tvParameterName, tvSingleParameter, tvTimesMultiple, tvTimesSingle);
    }
    // Converts the failing id into its resource name, so a missing ccll, for example, gives a name
    // ending in id/ccll, which is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
