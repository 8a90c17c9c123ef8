/*
 * Binds the activity_report layout. inflate creates the view tree, then bind fetches the title
 * bar, a user-info container, four RecyclerViews and five TextViews by id. The public fields
 * expose the title bar binding, the four lists and the five text views to the screen that owns the
 * binding. Every lookup is mandatory. The first id missing from the inflated tree stops bind with
 * a NullPointerException naming it, so later ids are never checked in that case.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melranix.cicada.R;

/**
 * The constructor copies references only; it does not inflate, look up or validate views, so an
 * instance built without bind may hold nulls.
 */
public final class ActivityReportBinding implements androidx.viewbinding.ViewBinding {
  /**
   * The same object getRoot returns; bind requires it to be a LinearLayout.
   */
  public final LinearLayout root;

  public final ItemTitleBarBinding titleBar;

  public final RecyclerView rvHealthParameter2;

  public final RecyclerView rvPhysiologyParameter;

  public final RecyclerView rvReportIndex;

  public final RecyclerView rvReportSegmentChart;

  public final TextView tvReportAdvice;

  public final TextView tvReportIndexHint;

  public final TextView tvReportRemark;

  public final TextView tvTestTime;

  public final TextView tvUserName;

  public ActivityReportBinding(LinearLayout rootView, ItemTitleBarBinding titleBar,
      LinearLayout llUserInfo, RecyclerView rvHealthParameter2,
      RecyclerView rvPhysiologyParameter, RecyclerView rvReportIndex,
      RecyclerView rvReportSegmentChart, TextView tvReportAdvice,
      TextView tvReportIndexHint, TextView tvReportRemark, TextView tvTestTime,
      TextView tvUserName) {
    this.root = rootView;
    this.titleBar = titleBar;
    this.rvHealthParameter2 = rvHealthParameter2;
    this.rvPhysiologyParameter = rvPhysiologyParameter;
    this.rvReportIndex = rvReportIndex;
    this.rvReportSegmentChart = rvReportSegmentChart;
    this.tvReportAdvice = tvReportAdvice;
    this.tvReportIndexHint = tvReportIndexHint;
    this.tvReportRemark = tvReportRemark;
    this.tvTestTime = tvTestTime;
    this.tvUserName = tvUserName;
  }

  @Override
  public LinearLayout getRoot() {
    return root;
  }

  public static ActivityReportBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityReportBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflates without attaching, so the result is always the layout's root, and the parent, if
    // any, only provides layout parameters.
    View root = inflater.inflate(R.layout.activity_report, parent, false);
    // Attaching is a separate step so that bind below sees the inflated root rather than the
    // parent. A true flag with a null parent throws from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityReportBinding bind(View rootView) {
    // A missing view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      // The title bar is checked and wrapped first. A layout missing llTitleBar reports that id
      // even if other views are also missing.
      id = R.id.llTitleBar;
      View llTitleBar = rootView.findViewById(id);
      if (llTitleBar == null) {
        break missingId;
      }
      ItemTitleBarBinding titleBar = ItemTitleBarBinding.bind(llTitleBar);

      // Required to exist even though the binding exposes no field for it; removing ll_user_info
      // from the layout makes bind throw here.
      id = R.id.ll_user_info;
      LinearLayout llUserInfo = rootView.findViewById(id);
      if (llUserInfo == null) {
        break missingId;
      }

      id = R.id.rv_health_parameter_2;
      RecyclerView rvHealthParameter2 = rootView.findViewById(id);
      if (rvHealthParameter2 == null) {
        break missingId;
      }

      id = R.id.rv_physiology_parameter;
      RecyclerView rvPhysiologyParameter = rootView.findViewById(id);
      if (rvPhysiologyParameter == null) {
        break missingId;
      }

      id = R.id.rv_report_index;
      RecyclerView rvReportIndex = rootView.findViewById(id);
      if (rvReportIndex == null) {
        break missingId;
      }

      id = R.id.rv_report_segment_chart;
      RecyclerView rvReportSegmentChart = rootView.findViewById(id);
      if (rvReportSegmentChart == null) {
        break missingId;
      }

      id = R.id.tv_report_advice;
      TextView tvReportAdvice = rootView.findViewById(id);
      if (tvReportAdvice == null) {
        break missingId;
      }

      id = R.id.tv_report_index_hint;
      TextView tvReportIndexHint = rootView.findViewById(id);
      if (tvReportIndexHint == null) {
        break missingId;
      }

      id = R.id.tv_report_remark;
      TextView tvReportRemark = rootView.findViewById(id);
      if (tvReportRemark == null) {
        break missingId;
      }

      id = R.id.tv_test_time;
      TextView tvTestTime = rootView.findViewById(id);
      if (tvTestTime == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = rootView.findViewById(id);
      if (tvUserName == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout. A different root type raises
      // ClassCastException rather than the missing-view error below.
      return new ActivityReportBinding((LinearLayout) rootView, titleBar, llUserInfo,
          rvHealthParameter2, rvPhysiologyParameter, rvReportIndex, rvReportSegmentChart,
          tvReportAdvice, tvReportIndexHint, tvReportRemark, tvTestTime, tvUserName);
    }
    // Reached only through one of the breaks above. For example, if tv_report_remark is absent, id
    // equals R.id.tv_report_remark and its full resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
