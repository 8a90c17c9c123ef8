/*
 * Binds an already inflated report title view tree to final typed fields, with no inflate
 * overloads. bind checks four child ids in order and casts the root to LinearLayout. The root then
 * fills both rootView and rootLayout. A missing child stops the process with a
 * NullPointerException naming that child's resource.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.melranix.cicada.R;

public final class ReportTitleBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivSearchArrow;

  /**
   * Refers to the same LinearLayout as rootView, because bind passes the root for both.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView tvRvReportTitleIndex1;

  @NonNull
  public final TextView tvRvReportTitleOpen;

  /**
   * The parameter order matches the argument order in bind, where the root appears first and
   * third.
   */
  public ReportTitleBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivSearchArrow,
      @NonNull LinearLayout rootLayout, @NonNull LinearLayout llRvReportTitleOpen,
      @NonNull TextView tvRvReportTitleIndex1, @NonNull TextView tvRvReportTitleOpen) {
    this.rootView = rootView;
    this.ivSearchArrow = ivSearchArrow;
    this.rootLayout = rootLayout;
    this.tvRvReportTitleIndex1 = tvRvReportTitleIndex1;
    this.tvRvReportTitleOpen = tvRvReportTitleOpen;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReportTitleBinding bind(@NonNull View rootView) {
    // The first missing view breaks out so its id can be reported.
    int id;
    // id is set before each lookup, so after a break it holds the id that could not be found.
    missingId: {
      id = R.id.iv_search_arrow;
      ImageView ivSearchArrow = rootView.findViewById(id);
      if (ivSearchArrow == null) {
        break missingId;
      }

      // The root cast comes after the first lookup. A missing iv_search_arrow is therefore
      // reported before a wrong root type would raise ClassCastException.
      LinearLayout root = (LinearLayout) rootView;

      // ll_rv_report_title_open is required like the others, so its absence makes bind throw.
      id = R.id.ll_rv_report_title_open;
      LinearLayout llRvReportTitleOpen = rootView.findViewById(id);
      if (llRvReportTitleOpen == null) {
        break missingId;
      }

      id = R.id.tv_rv_report_title_index1;
      TextView tvRvReportTitleIndex1 = rootView.findViewById(id);
      if (tvRvReportTitleIndex1 == null) {
        break missingId;
      }

      id = R.id.tv_rv_report_title_open;
      TextView tvRvReportTitleOpen = rootView.findViewById(id);
      if (tvRvReportTitleOpen == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed, with root supplied for both rootView and
      // rootLayout.
      return new ReportTitleBinding(root, ivSearchArrow, root, llRvReportTitleOpen,
          tvRvReportTitleIndex1, tvRvReportTitleOpen);
    }
    // getResourceName supplies readable package:type/entry text in place of the numeric id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
