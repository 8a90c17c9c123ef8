/*
 * Binds the fragment_synthesize layout, whose root is a SmartRefreshLayout. inflate creates the
 * views and bind fetches nine descendants by id. The root itself is reused as the refresh layout,
 * so no lookup is needed for it. The binding exposes the footers, scroll view, three
 * RecyclerViews, shadow container and tip text. Any missing id ends bind with a
 * NullPointerException naming the first one not found.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.melranix.cicada.R;
import com.loopeer.shadow.ShadowView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FragmentSynthesizeBinding implements androidx.viewbinding.ViewBinding {
  /**
   * Same object as refreshLayout: bind passes the cast root view into both parameters.
   */
  public final SmartRefreshLayout root;

  public final LinearLayout llFoot1;

  public final LinearLayout llFoot2;

  public final NestedScrollView nsvThirdReport;

  public final SmartRefreshLayout refreshLayout;

  public final RecyclerView rvReportIndexShare;

  public final RecyclerView rvSpecialTip;

  public final RecyclerView rvSynthesize;

  public final ShadowView svThirdReport;

  public final TextView tvReportSpecialTip;

  /**
   * The constructor only stores references. Non-null values are guaranteed only when it is called
   * from bind after the checks.
   */
  public FragmentSynthesizeBinding(SmartRefreshLayout rootView,
      LinearLayout llFoot1, LinearLayout llFoot2, LinearLayout llZenKnowledgeBottom,
      NestedScrollView nsvThirdReport, SmartRefreshLayout refreshLayout,
      RecyclerView rvReportIndexShare, RecyclerView rvSpecialTip,
      RecyclerView rvSynthesize, ShadowView svThirdReport,
      TextView tvReportSpecialTip) {
    this.root = rootView;
    this.llFoot1 = llFoot1;
    this.llFoot2 = llFoot2;
    this.nsvThirdReport = nsvThirdReport;
    this.refreshLayout = refreshLayout;
    this.rvReportIndexShare = rvReportIndexShare;
    this.rvSpecialTip = rvSpecialTip;
    this.rvSynthesize = rvSynthesize;
    this.svThirdReport = svThirdReport;
    this.tvReportSpecialTip = tvReportSpecialTip;
  }

  @Override
  public SmartRefreshLayout getRoot() {
    return root;
  }

  public static FragmentSynthesizeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentSynthesizeBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so the returned root is the layout's own SmartRefreshLayout. The
    // parent, if given, contributes layout parameters only.
    View root = inflater.inflate(R.layout.fragment_synthesize, parent, false);
    // Manual attachment keeps bind's input the layout root. A true attachToParent with a null
    // parent throws from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentSynthesizeBinding bind(View rootView) {
    // A missing view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.llFoot1;
      LinearLayout llFoot1 = rootView.findViewById(id);
      if (llFoot1 == null) {
        break missingId;
      }

      id = R.id.llFoot2;
      LinearLayout llFoot2 = rootView.findViewById(id);
      if (llFoot2 == null) {
        break missingId;
      }

      // The id is ll_zen_knowledge_feedback_email but the local is llZenKnowledgeBottom. The
      // lookup depends only on the id, so that is the name a failure reports.
      id = R.id.ll_zen_knowledge_feedback_email;
      LinearLayout llZenKnowledgeBottom = rootView.findViewById(id);
      if (llZenKnowledgeBottom == null) {
        break missingId;
      }

      id = R.id.nsv_third_report;
      NestedScrollView nsvThirdReport = rootView.findViewById(id);
      if (nsvThirdReport == null) {
        break missingId;
      }

      // No lookup or null check is needed here, because the root itself serves as the refresh
      // layout. The cast throws ClassCastException if the layout's root is not a
      // SmartRefreshLayout, before any later lookup runs.
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;

      // The layout must use the id rvRvReportIndexShare; the exposed field drops the repeated
      // prefix.
      id = R.id.rvRvReportIndexShare;
      RecyclerView rvReportIndexShare = rootView.findViewById(id);
      if (rvReportIndexShare == null) {
        break missingId;
      }

      id = R.id.rvSpecialTip;
      RecyclerView rvSpecialTip = rootView.findViewById(id);
      if (rvSpecialTip == null) {
        break missingId;
      }

      id = R.id.rvSynthesize;
      RecyclerView rvSynthesize = rootView.findViewById(id);
      if (rvSynthesize == null) {
        break missingId;
      }

      id = R.id.svThirdReport;
      ShadowView svThirdReport = rootView.findViewById(id);
      if (svThirdReport == null) {
        break missingId;
      }

      id = R.id.tvReportSpecialTip;
      TextView tvReportSpecialTip = rootView.findViewById(id);
      if (tvReportSpecialTip == null) {
        break missingId;
      }

      // The root is cast again here and passed alongside refreshLayout, so the constructor
      // receives the same view twice.
      return new FragmentSynthesizeBinding((SmartRefreshLayout) rootView, llFoot1, llFoot2,
          llZenKnowledgeBottom, nsvThirdReport, refreshLayout, rvReportIndexShare, rvSpecialTip,
          rvSynthesize, svThirdReport, tvReportSpecialTip);
    }
    // getResourceName turns the failing id into package:id/name. For example, a layout without
    // rvSpecialTip gives a message ending in id/rvSpecialTip.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
