/*
 * Binds one report index list item, whose root is a LinearLayout, to typed fields. Unlike the
 * other bindings it offers only bind, so callers inflate the item view themselves and pass it in.
 * bind requires seven child ids, checked in order, and throws a NullPointerException naming the
 * first one missing. The root itself serves as rvReportIndexItem.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.melranix.cicada.R;

public final class ReportIndexItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivRvThirdReport;

  /**
   * Same object as rootView: bind passes the root, cast to LinearLayout, for both.
   */
  @NonNull
  public final LinearLayout rvReportIndexItem;

  @NonNull
  public final RecyclerView rvRvReportIndex;

  @NonNull
  public final TextView tvRvReportRisklevel;

  @NonNull
  public final TextView tvRvReportTitle;

  /**
   * Takes ten views in bind's order; four of them are checked by bind but not kept: the title
   * index layout, rl_my_information and the two index text views.
   */
  public ReportIndexItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivRvThirdReport, @NonNull LinearLayout rvReportIndexItem,
      @NonNull LinearLayout llRvReportTitleIndex, @NonNull LinearLayout rlMyInformation,
      @NonNull RecyclerView rvRvReportIndex, @NonNull TextView tvRvReportRisklevel,
      @NonNull TextView tvRvReportTitle, @NonNull TextView tvRvReportTitleIndex,
      @NonNull TextView tvRvReportTitleIndexHint) {
    this.rootView = rootView;
    this.ivRvThirdReport = ivRvThirdReport;
    this.rvReportIndexItem = rvReportIndexItem;
    this.rvRvReportIndex = rvRvReportIndex;
    this.tvRvReportRisklevel = tvRvReportRisklevel;
    this.tvRvReportTitle = tvRvReportTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReportIndexItemBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    missingId: {
      id = R.id.iv_rv_third_report;
      ImageView ivRvThirdReport = rootView.findViewById(id);
      if (ivRvThirdReport == null) {
        break missingId;
      }

      // No lookup here: the root is cast to LinearLayout after the first lookup, so a root of
      // another type throws ClassCastException before the remaining lookups run.
      LinearLayout rvReportIndexItem = (LinearLayout) rootView;

      id = R.id.ll_rv_report_title_index;
      LinearLayout llRvReportTitleIndex = rootView.findViewById(id);
      if (llRvReportTitleIndex == null) {
        break missingId;
      }

      // Assigned to a LinearLayout, so the view with this id must be a LinearLayout or a
      // ClassCastException follows.
      id = R.id.rl_my_information;
      LinearLayout rlMyInformation = rootView.findViewById(id);
      if (rlMyInformation == null) {
        break missingId;
      }

      id = R.id.rvRvReportIndex;
      RecyclerView rvRvReportIndex = rootView.findViewById(id);
      if (rvRvReportIndex == null) {
        break missingId;
      }

      id = R.id.tv_rv_report_risklevel;
      TextView tvRvReportRisklevel = rootView.findViewById(id);
      if (tvRvReportRisklevel == null) {
        break missingId;
      }

      id = R.id.tv_rv_report_title;
      TextView tvRvReportTitle = rootView.findViewById(id);
      if (tvRvReportTitle == null) {
        break missingId;
      }

      id = R.id.tv_rv_report_title_index;
      TextView tvRvReportTitleIndex = rootView.findViewById(id);
      if (tvRvReportTitleIndex == null) {
        break missingId;
      }

      id = R.id.tv_rv_report_title_index_hint;
      TextView tvRvReportTitleIndexHint = rootView.findViewById(id);
      if (tvRvReportTitleIndexHint == null) {
        break missingId;
      }

      // rvReportIndexItem is passed twice, once as rootView and once as the item layout.
      return new ReportIndexItemBinding(rvReportIndexItem, ivRvThirdReport,
          rvReportIndexItem, llRvReportTitleIndex, rlMyInformation, rvRvReportIndex,
          tvRvReportRisklevel, tvRvReportTitle, tvRvReportTitleIndex, tvRvReportTitleIndexHint);
    }
    // Reached only by a break from a failed lookup; id is the one that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
