/*
 * Binds the fragment_tired layout, with a SmartRefreshLayout as its root. inflate creates the
 * views and bind looks up five descendants, taking the root itself as the refresh layout. The
 * binding exposes the root, the nested scroll view, the refresh layout and two RecyclerViews. If a
 * lookup returns null, bind throws NullPointerException with that view's resource name.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.melranix.cicada.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FragmentTiredBinding implements androidx.viewbinding.ViewBinding {
  public final SmartRefreshLayout root;

  public final NestedScrollView nsvThirdReport;

  /**
   * Holds the same object as root, because bind passes the cast root view for both.
   */
  public final SmartRefreshLayout refreshLayout;

  public final RecyclerView rvReport;

  public final RecyclerView rvReportTired;

  public FragmentTiredBinding(SmartRefreshLayout rootView, ImageView ivRight,
      NestedScrollView nsvThirdReport, SmartRefreshLayout refreshLayout,
      RecyclerView rvReport, RecyclerView rvReportTired,
      TextView textView) {
    this.root = rootView;
    this.nsvThirdReport = nsvThirdReport;
    this.refreshLayout = refreshLayout;
    this.rvReport = rvReport;
    this.rvReportTired = rvReportTired;
  }

  @Override
  public SmartRefreshLayout getRoot() {
    return root;
  }

  public static FragmentTiredBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentTiredBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Always inflated without attaching. The parent, when present, only supplies layout parameters
    // for the returned root.
    View root = inflater.inflate(R.layout.fragment_tired, parent, false);
    // Attaching after inflation keeps bind's argument the layout root. A true flag requires a
    // non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentTiredBinding bind(View rootView) {
    // A missing view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.iv_right;
      ImageView ivRight = rootView.findViewById(id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.nsv_third_report;
      NestedScrollView nsvThirdReport = rootView.findViewById(id);
      if (nsvThirdReport == null) {
        break missingId;
      }

      // The root doubles as the refresh layout, so there is no lookup or null check. A root of
      // another type throws ClassCastException here.
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;

      id = R.id.rvReport;
      RecyclerView rvReport = rootView.findViewById(id);
      if (rvReport == null) {
        break missingId;
      }

      id = R.id.rvReportTired;
      RecyclerView rvReportTired = rootView.findViewById(id);
      if (rvReportTired == null) {
        break missingId;
      }

      // This id comes from a library's R class. The layout must contain a TextView with that id
      // value, or bind reports it as missing.
      id = com.smarttop.library.R.id.textView;
      TextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      return new FragmentTiredBinding((SmartRefreshLayout) rootView, ivRight, nsvThirdReport,
          refreshLayout, rvReport, rvReportTired, textView);
    }
    // id is whatever lookup failed last. For example, a missing rvReportTired yields its
    // package:id/rvReportTired name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
