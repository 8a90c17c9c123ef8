/*
 * Binds the activity_third_report layout to typed final fields covering its RecyclerViews, images,
 * text views and five included sections. inflate creates the view tree and passes its root to
 * bind, which walks the required ids in a fixed order under that root. Each included section found
 * by id is wrapped in its own nested binding before the walk moves on. The constructor is called
 * only when every lookup succeeds, and the first id that returns null ends the walk and is named
 * in a NullPointerException. The finished instance just holds references and does no further work.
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
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.melranix.cicada.R;
import com.melranix.cicada.report.comparison.ChildClickableLinearLayout;
import com.melranix.cicada.report.comparison.ChildClickableRelativeLayout;
import com.github.ybq.android.spinkit.SpinKitView;
import com.loopeer.shadow.ShadowView;

/**
 * Every field is final and set once in the constructor, so to bind a different view tree, create a
 * new instance through bind or inflate.
 */
public final class ThirdReportBinding implements ViewBinding {
  /**
   * Root of the layout; bind() casts the view it is given to this type without checking.
   */
  @NonNull
  public final ChildClickableRelativeLayout rootView;

  /**
   * First id looked up in bind(), so a missing ccll is reported ahead of every other absent view.
   */
  @NonNull
  public final ChildClickableLinearLayout ccll;

  /**
   * Same object as rootView, taken by casting the root rather than by id lookup, so it can never
   * cause a missing-view error.
   */
  @NonNull
  public final ChildClickableRelativeLayout clRoot;

  /**
   * Looked up by id like the other views, so it may sit at any depth below the root.
   */
  @NonNull
  public final CardView cvThirdReport;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final ImageView ivRemark;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final ImageView ivRvThirdReportCancel;

  @NonNull
  public final ImageView ivRvThirdReportSearch;

  @NonNull
  public final ImageView ivThirdReportSearch;

  @NonNull
  public final ImageView ivThirdReportSearchBg;

  @NonNull
  public final LinearLayout llRemark;

  /**
   * Holds a nested binding, not a View: bind() finds the included view by id and passes it to
   * ReportTitleBinding.bind, so its children are reached through that binding. The same holds for
   * the next three fields.
   */
  @NonNull
  public final ReportTitleBinding llReport42;

  @NonNull
  public final ReportTitleBinding llReport43;

  @NonNull
  public final ReportTitleBinding llReport62;

  @NonNull
  public final ReportTitleBinding llReport63;

  /**
   * Same include pattern as the title sections, but wrapped with ReportIndexItemBinding instead of
   * ReportTitleBinding.
   */
  @NonNull
  public final ReportIndexItemBinding llReport86;

  @NonNull
  public final LinearLayout llThirdReportList;

  @NonNull
  public final LinearLayout llThirdReportListLayout;

  @NonNull
  public final LinearLayout llTitle;

  /**
   * Required like every other view; bind() fails if the layout lacks nsv_third_report.
   */
  @NonNull
  public final NestedScrollView nsvThirdReport;

  @NonNull
  public final RecyclerView rvRemark;

  @NonNull
  public final RecyclerView rvReport;

  @NonNull
  public final RecyclerView rvReport2;

  @NonNull
  public final RecyclerView rvReport3;

  @NonNull
  public final RecyclerView rvReport32;

  @NonNull
  public final RecyclerView rvReport41;

  @NonNull
  public final RecyclerView rvReport42;

  @NonNull
  public final RecyclerView rvReport43;

  @NonNull
  public final RecyclerView rvReport5;

  @NonNull
  public final RecyclerView rvReport61;

  @NonNull
  public final RecyclerView rvReport62;

  @NonNull
  public final RecyclerView rvReport63;

  @NonNull
  public final RecyclerView rvReport7;

  @NonNull
  public final RecyclerView rvReport81;

  @NonNull
  public final RecyclerView rvReport82;

  @NonNull
  public final RecyclerView rvReport83;

  @NonNull
  public final RecyclerView rvReport84;

  @NonNull
  public final RecyclerView rvReport85;

  @NonNull
  public final RecyclerView rvReport86;

  @NonNull
  public final RecyclerView rvReportList;

  @NonNull
  public final RecyclerView rvRvReportIndexShare;

  @NonNull
  public final RecyclerView rvSynthesize;

  /**
   * Its id comes from a different R class than the others, but bind() still searches for it only
   * under this layout's root.
   */
  @NonNull
  public final SpinKitView svProgress;

  @NonNull
  public final ShadowView svThirdReport;

  @NonNull
  public final TextView tvRemarkNumDetail;

  @NonNull
  public final TextView tvReportDate;

  @NonNull
  public final TextView tvReportSpecialtip;

  @NonNull
  public final TextView tvTitle;

  /**
   * Typed as plain View, so any view class under this id satisfies bind(); callers must cast to
   * use anything more specific. vThirdReportTop below works the same way.
   */
  @NonNull
  public final View vThirdReport;

  @NonNull
  public final View vThirdReportTop;

  /**
   * The constructor takes more views than it keeps, such as llZenKnowledgeFeedbackEmail and
   * tvReportTitle. bind() still looks each of them up, so the
   * layout must contain them or binding fails. The argument order must match the call in bind()
   * exactly, because many neighbouring parameters share a type and a swap would still compile.
   */
  public ThirdReportBinding(@NonNull ChildClickableRelativeLayout rootView,
      @NonNull ChildClickableLinearLayout ccll, @NonNull ChildClickableRelativeLayout clRoot,
      @NonNull CardView cvThirdReport, @NonNull ImageView ivLeft, @NonNull ImageView ivRemark,
      @NonNull ImageView ivRight, @NonNull ImageView ivRvThirdReportCancel,
      @NonNull ImageView ivRvThirdReportSearch, @NonNull ImageView ivThirdReportSearch,
      @NonNull ImageView ivThirdReportSearchBg, @NonNull LinearLayout llRemark,
      @NonNull ReportTitleBinding llReport42, @NonNull ReportTitleBinding llReport43,
      @NonNull ReportTitleBinding llReport62, @NonNull ReportTitleBinding llReport63,
      @NonNull ReportIndexItemBinding llReport86, @NonNull LinearLayout llThirdReportList,
      @NonNull LinearLayout llThirdReportListLayout, @NonNull LinearLayout llTitle,
      @NonNull LinearLayout llZenKnowledgeFeedbackEmail, @NonNull NestedScrollView nsvThirdReport,
      @NonNull RecyclerView rvRemark, @NonNull RecyclerView rvReport,
      @NonNull RecyclerView rvReport2, @NonNull RecyclerView rvReport3,
      @NonNull RecyclerView rvReport32, @NonNull RecyclerView rvReport41,
      @NonNull RecyclerView rvReport42, @NonNull RecyclerView rvReport43,
      @NonNull RecyclerView rvReport5, @NonNull RecyclerView rvReport61,
      @NonNull RecyclerView rvReport62, @NonNull RecyclerView rvReport63,
      @NonNull RecyclerView rvReport7, @NonNull RecyclerView rvReport81,
      @NonNull RecyclerView rvReport82, @NonNull RecyclerView rvReport83,
      @NonNull RecyclerView rvReport84, @NonNull RecyclerView rvReport85,
      @NonNull RecyclerView rvReport86, @NonNull RecyclerView rvReportList,
      @NonNull RecyclerView rvRvReportIndexShare, @NonNull RecyclerView rvSynthesize,
      @NonNull SpinKitView svProgress, @NonNull ShadowView svThirdReport,
      @NonNull TextView tvRemarkNumDetail, @NonNull TextView tvReportDate,
      @NonNull TextView tvReportSpecialtip, @NonNull TextView tvReportTitle,
      @NonNull TextView tvTitle, @NonNull View vThirdReport, @NonNull View vThirdReportTop) {
    // Stores each kept argument straight into its field with no checks; @NonNull is not enforced
    // at runtime, so non-null values are guaranteed only when the instance comes from bind().
    this.rootView = rootView;
    this.ccll = ccll;
    this.clRoot = clRoot;
    this.cvThirdReport = cvThirdReport;
    this.ivLeft = ivLeft;
    this.ivRemark = ivRemark;
    this.ivRight = ivRight;
    this.ivRvThirdReportCancel = ivRvThirdReportCancel;
    this.ivRvThirdReportSearch = ivRvThirdReportSearch;
    this.ivThirdReportSearch = ivThirdReportSearch;
    this.ivThirdReportSearchBg = ivThirdReportSearchBg;
    this.llRemark = llRemark;
    this.llReport42 = llReport42;
    this.llReport43 = llReport43;
    this.llReport62 = llReport62;
    this.llReport63 = llReport63;
    this.llReport86 = llReport86;
    this.llThirdReportList = llThirdReportList;
    this.llThirdReportListLayout = llThirdReportListLayout;
    this.llTitle = llTitle;
    this.nsvThirdReport = nsvThirdReport;
    this.rvRemark = rvRemark;
    this.rvReport = rvReport;
    this.rvReport2 = rvReport2;
    this.rvReport3 = rvReport3;
    this.rvReport32 = rvReport32;
    this.rvReport41 = rvReport41;
    this.rvReport42 = rvReport42;
    this.rvReport43 = rvReport43;
    this.rvReport5 = rvReport5;
    this.rvReport61 = rvReport61;
    this.rvReport62 = rvReport62;
    this.rvReport63 = rvReport63;
    this.rvReport7 = rvReport7;
    this.rvReport81 = rvReport81;
    this.rvReport82 = rvReport82;
    this.rvReport83 = rvReport83;
    this.rvReport84 = rvReport84;
    this.rvReport85 = rvReport85;
    this.rvReport86 = rvReport86;
    this.rvReportList = rvReportList;
    this.rvRvReportIndexShare = rvRvReportIndexShare;
    this.rvSynthesize = rvSynthesize;
    this.svProgress = svProgress;
    this.svThirdReport = svThirdReport;
    this.tvRemarkNumDetail = tvRemarkNumDetail;
    this.tvReportDate = tvReportDate;
    this.tvReportSpecialtip = tvReportSpecialtip;
    this.tvTitle = tvTitle;
    this.vThirdReport = vThirdReport;
    this.vThirdReportTop = vThirdReportTop;
  }

  /**
   * Covariant override of ViewBinding.getRoot; it returns the same object as the clRoot field.
   */
  @Override
  @NonNull
  public ChildClickableRelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut with no parent: the root is left detached and layout attributes meant for a parent
   * container are dropped.
   */
  @NonNull
  public static ThirdReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ThirdReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached even when attaching is requested, so this returns the layout's own root
    // rather than parent, while parent still supplies layout parameters; attaching happens
    // separately below.
    View root = inflater.inflate(R.layout.activity_third_report, parent, false);
    // A true attachToParent requires a non-null parent; with null, this addView call throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ThirdReportBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view so a missing one can be named in the exception.
    int id;
    // Any null lookup breaks out of this block with id set to the failing id; the constructor call
    // at the block's end runs only if every lookup passed.
    missingId: {
      id = R.id.ccll;
      ChildClickableLinearLayout ccll = rootView.findViewById(id);
      if (ccll == null) {
        break missingId;
      }

      // The cast comes after ccll is checked, so a root of the wrong class still reports a missing
      // ccll first; otherwise it throws ClassCastException here.
      ChildClickableRelativeLayout clRoot = (ChildClickableRelativeLayout) rootView;

      // findViewById searches all descendants, not only direct children, so if an id appears more
      // than once, the first match found in the tree is used.
      id = R.id.cv_third_report;
      CardView cvThirdReport = rootView.findViewById(id);
      if (cvThirdReport == null) {
        break missingId;
      }

      id = R.id.iv_left;
      ImageView ivLeft = rootView.findViewById(id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.iv_remark;
      ImageView ivRemark = rootView.findViewById(id);
      if (ivRemark == null) {
        break missingId;
      }

      id = R.id.iv_right;
      ImageView ivRight = rootView.findViewById(id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.iv_rv_third_report_cancel;
      ImageView ivRvThirdReportCancel = rootView.findViewById(id);
      if (ivRvThirdReportCancel == null) {
        break missingId;
      }

      id = R.id.iv_rv_third_report_search;
      ImageView ivRvThirdReportSearch = rootView.findViewById(id);
      if (ivRvThirdReportSearch == null) {
        break missingId;
      }

      id = R.id.iv_third_report_search;
      ImageView ivThirdReportSearch = rootView.findViewById(id);
      if (ivThirdReportSearch == null) {
        break missingId;
      }

      id = R.id.iv_third_report_search_bg;
      ImageView ivThirdReportSearchBg = rootView.findViewById(id);
      if (ivThirdReportSearchBg == null) {
        break missingId;
      }

      id = R.id.ll_remark;
      LinearLayout llRemark = rootView.findViewById(id);
      if (llRemark == null) {
        break missingId;
      }

      id = R.id.ll_report42;
      // Looked up as a plain View because only its subtree matters; the null check comes before
      // the nested bind, so a missing include is reported under this id.
      View llReport42 = rootView.findViewById(id);
      if (llReport42 == null) {
        break missingId;
      }
      // Binds the included section's children; any exception thrown inside ReportTitleBinding.bind
      // propagates out of this method unchanged, with no message from here.
      ReportTitleBinding binding_llReport42 = ReportTitleBinding.bind(llReport42);

      id = R.id.ll_report43;
      View llReport43 = rootView.findViewById(id);
      if (llReport43 == null) {
        break missingId;
      }
      // Same include pattern as ll_report42: a presence check, then a nested ReportTitleBinding.
      ReportTitleBinding binding_llReport43 = ReportTitleBinding.bind(llReport43);

      id = R.id.ll_report62;
      View llReport62 = rootView.findViewById(id);
      if (llReport62 == null) {
        break missingId;
      }
      ReportTitleBinding binding_llReport62 = ReportTitleBinding.bind(llReport62);

      id = R.id.ll_report63;
      View llReport63 = rootView.findViewById(id);
      if (llReport63 == null) {
        break missingId;
      }
      // Last of the four title includes; each gets its own ReportTitleBinding instance even though
      // they share a type.
      ReportTitleBinding binding_llReport63 = ReportTitleBinding.bind(llReport63);

      id = R.id.ll_report86;
      View llReport86 = rootView.findViewById(id);
      if (llReport86 == null) {
        break missingId;
      }
      // Wrapped with ReportIndexItemBinding rather than ReportTitleBinding, so this include must
      // carry the views that binding expects.
      ReportIndexItemBinding binding_llReport86 = ReportIndexItemBinding.bind(llReport86);

      id = R.id.ll_third_report_list;
      LinearLayout llThirdReportList = rootView.findViewById(id);
      if (llThirdReportList == null) {
        break missingId;
      }

      id = R.id.ll_third_report_list_layout;
      LinearLayout llThirdReportListLayout = rootView.findViewById(id);
      if (llThirdReportListLayout == null) {
        break missingId;
      }

      id = R.id.ll_title;
      LinearLayout llTitle = rootView.findViewById(id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.ll_zen_knowledge_feedback_email;
      LinearLayout llZenKnowledgeFeedbackEmail = rootView.findViewById(id);
      if (llZenKnowledgeFeedbackEmail == null) {
        break missingId;
      }

      id = R.id.nsv_third_report;
      NestedScrollView nsvThirdReport = rootView.findViewById(id);
      if (nsvThirdReport == null) {
        break missingId;
      }

      // The RecyclerViews from here on are checked in this order; if several are missing, only the
      // first one in this order appears in the exception.
      id = R.id.rvRemark;
      RecyclerView rvRemark = rootView.findViewById(id);
      if (rvRemark == null) {
        break missingId;
      }

      id = R.id.rv_report;
      RecyclerView rvReport = rootView.findViewById(id);
      if (rvReport == null) {
        break missingId;
      }

      id = R.id.rv_report2;
      RecyclerView rvReport2 = rootView.findViewById(id);
      if (rvReport2 == null) {
        break missingId;
      }

      id = R.id.rv_report3;
      RecyclerView rvReport3 = rootView.findViewById(id);
      if (rvReport3 == null) {
        break missingId;
      }

      id = R.id.rv_report32;
      RecyclerView rvReport32 = rootView.findViewById(id);
      if (rvReport32 == null) {
        break missingId;
      }

      id = R.id.rv_report41;
      RecyclerView rvReport41 = rootView.findViewById(id);
      if (rvReport41 == null) {
        break missingId;
      }

      id = R.id.rv_report42;
      RecyclerView rvReport42 = rootView.findViewById(id);
      if (rvReport42 == null) {
        break missingId;
      }

      id = R.id.rv_report43;
      RecyclerView rvReport43 = rootView.findViewById(id);
      if (rvReport43 == null) {
        break missingId;
      }

      id = R.id.rv_report5;
      RecyclerView rvReport5 = rootView.findViewById(id);
      if (rvReport5 == null) {
        break missingId;
      }

      id = R.id.rv_report61;
      RecyclerView rvReport61 = rootView.findViewById(id);
      if (rvReport61 == null) {
        break missingId;
      }

      id = R.id.rv_report62;
      RecyclerView rvReport62 = rootView.findViewById(id);
      if (rvReport62 == null) {
        break missingId;
      }

      id = R.id.rv_report63;
      RecyclerView rvReport63 = rootView.findViewById(id);
      if (rvReport63 == null) {
        break missingId;
      }

      id = R.id.rv_report7;
      RecyclerView rvReport7 = rootView.findViewById(id);
      if (rvReport7 == null) {
        break missingId;
      }

      id = R.id.rv_report81;
      RecyclerView rvReport81 = rootView.findViewById(id);
      if (rvReport81 == null) {
        break missingId;
      }

      id = R.id.rv_report82;
      RecyclerView rvReport82 = rootView.findViewById(id);
      if (rvReport82 == null) {
        break missingId;
      }

      id = R.id.rv_report83;
      RecyclerView rvReport83 = rootView.findViewById(id);
      if (rvReport83 == null) {
        break missingId;
      }

      id = R.id.rv_report84;
      RecyclerView rvReport84 = rootView.findViewById(id);
      if (rvReport84 == null) {
        break missingId;
      }

      id = R.id.rv_report85;
      RecyclerView rvReport85 = rootView.findViewById(id);
      if (rvReport85 == null) {
        break missingId;
      }

      id = R.id.rv_report86;
      RecyclerView rvReport86 = rootView.findViewById(id);
      if (rvReport86 == null) {
        break missingId;
      }

      id = R.id.rv_report_list;
      RecyclerView rvReportList = rootView.findViewById(id);
      if (rvReportList == null) {
        break missingId;
      }

      id = R.id.rvRvReportIndexShare;
      RecyclerView rvRvReportIndexShare = rootView.findViewById(id);
      if (rvRvReportIndexShare == null) {
        break missingId;
      }

      id = R.id.rvSynthesize;
      RecyclerView rvSynthesize = rootView.findViewById(id);
      if (rvSynthesize == null) {
        break missingId;
      }

      // Uses a different R class from the surrounding ids, yet the search is still confined to
      // this root's subtree.
      id = com.ixravia.zenlibrary.R.id.sv_progress;
      SpinKitView svProgress = rootView.findViewById(id);
      if (svProgress == null) {
        break missingId;
      }

      id = R.id.svThirdReport;
      ShadowView svThirdReport = rootView.findViewById(id);
      if (svThirdReport == null) {
        break missingId;
      }

      id = R.id.tv_remark_num_detail;
      TextView tvRemarkNumDetail = rootView.findViewById(id);
      if (tvRemarkNumDetail == null) {
        break missingId;
      }

      id = R.id.tvReportDate;
      TextView tvReportDate = rootView.findViewById(id);
      if (tvReportDate == null) {
        break missingId;
      }

      id = R.id.tv_report_specialtip;
      TextView tvReportSpecialtip = rootView.findViewById(id);
      if (tvReportSpecialtip == null) {
        break missingId;
      }

      id = R.id.tv_report_title;
      TextView tvReportTitle = rootView.findViewById(id);
      if (tvReportTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The variable is typed View, so any view class passes; only presence is checked.
      id = R.id.v_third_report;
      View vThirdReport = rootView.findViewById(id);
      if (vThirdReport == null) {
        break missingId;
      }

      id = R.id.v_third_report_top;
      View vThirdReportTop = rootView.findViewById(id);
      if (vThirdReportTop == null) {
        break missingId;
      }

      // Passes the nested bindings rather than the found include views, in exact constructor
      // order; rootView is cast again and yields the same object as clRoot.
      return new ThirdReportBinding((ChildClickableRelativeLayout) rootView, ccll, clRoot,
          cvThirdReport, ivLeft, ivRemark, ivRight, ivRvThirdReportCancel, ivRvThirdReportSearch,
          ivThirdReportSearch, ivThirdReportSearchBg, llRemark, binding_llReport42,
          binding_llReport43, binding_llReport62, binding_llReport63, binding_llReport86,
          llThirdReportList, llThirdReportListLayout, llTitle, llZenKnowledgeFeedbackEmail,
          nsvThirdReport, rvRemark, rvReport, rvReport2, rvReport3, rvReport32, rvReport41,
          rvReport42, rvReport43, rvReport5, rvReport61, rvReport62, rvReport63, rvReport7,
          rvReport81, rvReport82, rvReport83, rvReport84, rvReport85, rvReport86, rvReportList,
          rvRvReportIndexShare, rvSynthesize, svProgress, svThirdReport, tvRemarkNumDetail,
          tvReportDate, tvReportSpecialtip, tvReportTitle, tvTitle, vThirdReport, vThirdReportTop);
    }
    // getResourceName turns the failing id into its full package:type/entry name, e.g. a missing
    // rv_report5 gives a message ending in id/rv_report5.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
