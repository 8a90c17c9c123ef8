/*
 * Holds typed references to the views of the activity_fourth_report layout, so callers reach them
 * without doing their own lookups. Both inflate overloads build the view tree and hand it to bind.
 * bind looks up each required id in a fixed order. It either builds the instance, with every view
 * found, or throws an exception naming the first id that is missing. Each field is final and set
 * once in the constructor, and getRoot exposes the root layout. Because bind needs every listed
 * id, adding or removing a view in the layout means matching changes to both bind and the
 * constructor.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.melranix.cicada.R;
import com.melranix.cicada.report.comparison.ChildClickableLinearLayout;
import com.melranix.cicada.report.comparison.ChildClickableRelativeLayout;
import com.github.ybq.android.spinkit.SpinKitView;

/**
 * <p> 第四种报告列表界面 Binding
 *
 */
public final class FourthReportBinding implements ViewBinding {
    /**
     * The inflated root itself. bind casts the root view to this type, so the layout's top element
     * must be a ChildClickableRelativeLayout or binding fails with a ClassCastException.
     */
    public final ChildClickableRelativeLayout rootView;

    public final ChildClickableLinearLayout ccll;

    /**
     * Refers to the same object as rootView, because bind passes the cast root for both arguments.
     */
    public final ChildClickableRelativeLayout containerRoot;

    public final ImageView ivLeft;

    public final ImageView ivRemark;

    public final ImageView ivRight;

    public final ImageView ivThirdReportCancel;

    public final ImageView ivThirdReportSearch;

    public final ImageView ivThirdReportSearchIcon;

    public final ImageView ivThirdReportSearchBg;

    public final LinearLayout llRemark;

    public final LinearLayout llThirdReportList;

    public final LinearLayout llThirdReportListLayout;

    public final LinearLayout llTitle;

    public final RecyclerView reportList;

    public final SpinKitView progressView;

    public final TextView remarkNumDetailText;

    public final TextView reportDateText;

    public final TextView titleText;

    public final View thirdReportView;

    public final View thirdReportTopView;

    public final ViewPager2 pager;

    /**
     * Arguments follow bind's lookup order, so reordering one side means reordering the other.
     * llVp and reportTitleText are accepted but kept in no field, yet bind still requires both to
     * exist in the layout.
     */
    public FourthReportBinding(ChildClickableRelativeLayout rootView,
        ChildClickableLinearLayout ccll,
        ChildClickableRelativeLayout containerRoot, ImageView ivLeft,
        ImageView ivRemark, ImageView ivRight,
        ImageView ivThirdReportCancel, ImageView ivThirdReportSearch,
        ImageView ivThirdReportSearchIcon, ImageView ivThirdReportSearchBg,
        LinearLayout llRemark, LinearLayout llThirdReportList,
        LinearLayout llThirdReportListLayout, LinearLayout llTitle,
        LinearLayout llVp, RecyclerView reportList,
        SpinKitView progressView, TextView remarkNumDetailText,
        TextView reportDateText, TextView reportTitleText, TextView titleText,
        View thirdReportView, View thirdReportTopView,
        ViewPager2 pager) {
        this.rootView = rootView;
        this.ccll = ccll;
        this.containerRoot = containerRoot;
        this.ivLeft = ivLeft;
        this.ivRemark = ivRemark;
        this.ivRight = ivRight;
        this.ivThirdReportCancel = ivThirdReportCancel;
        this.ivThirdReportSearch = ivThirdReportSearch;
        this.ivThirdReportSearchIcon = ivThirdReportSearchIcon;
        this.ivThirdReportSearchBg = ivThirdReportSearchBg;
        this.llRemark = llRemark;
        this.llThirdReportList = llThirdReportList;
        this.llThirdReportListLayout = llThirdReportListLayout;
        this.llTitle = llTitle;
        this.reportList = reportList;
        this.progressView = progressView;
        this.remarkNumDetailText = remarkNumDetailText;
        this.reportDateText = reportDateText;
        this.titleText = titleText;
        this.thirdReportView = thirdReportView;
        this.thirdReportTopView = thirdReportTopView;
        this.pager = pager;
    }

    /**
     * The narrowed return type lets callers use the root's own class without a cast.
     */
    @Override
    public ChildClickableRelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root is not attached anywhere and gets no layout params from
     * a container.
     */
    public static FourthReportBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater is called with attachToRoot false, so parent, when given, only supplies layout
     * params. Passing true would make inflate return parent instead of the layout's root, which
     * bind could not cast. Attaching is therefore done by hand with addView. A true attachToParent
     * with a null parent throws a NullPointerException at addView.
     */
    public static FourthReportBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_fourth_report, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Stops at the first id that findViewById cannot resolve in the tree under rootView. Example:
     * if iv_remark is absent, ccll and iv_left are found, id holds R.id.iv_remark when the block
     * is left, and the thrown message names that resource; later ids are never checked.
     */
    public static FourthReportBinding bind(View rootView) {
        // A missing view breaks out of the block with its id kept for the error message.
        int id;
        // The labeled block ends in a return, so control reaches the code after it only through a
        // break, which means a view was missing.
        missingId: {
            id = R.id.ccll;
            ChildClickableLinearLayout ccll = rootView.findViewById(id);
            if (ccll == null) {
                break missingId;
            }

            // This cast runs after the ccll lookup. A root of another class fails here with a
            // ClassCastException before any further id is checked.
            ChildClickableRelativeLayout containerRoot = (ChildClickableRelativeLayout) rootView;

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
            ImageView ivThirdReportCancel = rootView.findViewById(id);
            if (ivThirdReportCancel == null) {
                break missingId;
            }

            id = R.id.iv_rv_third_report_search;
            ImageView ivThirdReportSearch = rootView.findViewById(id);
            if (ivThirdReportSearch == null) {
                break missingId;
            }

            id = R.id.iv_third_report_search;
            ImageView ivThirdReportSearchIcon = rootView.findViewById(id);
            if (ivThirdReportSearchIcon == null) {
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

            id = R.id.ll_third_report_list;
            LinearLayout llThirdReportList = rootView.findViewById(id);
            if (llThirdReportList == null) {
                break missingId;
            }

            id = R.id.llThirdReportListLayout;
            LinearLayout llThirdReportListLayout = rootView.findViewById(id);
            if (llThirdReportListLayout == null) {
                break missingId;
            }

            id = R.id.ll_title;
            LinearLayout llTitle = rootView.findViewById(id);
            if (llTitle == null) {
                break missingId;
            }

            id = R.id.llVp;
            LinearLayout llVp = rootView.findViewById(id);
            if (llVp == null) {
                break missingId;
            }

            id = R.id.rv_report_list;
            RecyclerView reportList = rootView.findViewById(id);
            if (reportList == null) {
                break missingId;
            }

            // This id comes from the com.ixravia.zenlibrary R class, unlike the surrounding
            // lookups. The layout must therefore contain a view carrying that library's id.
            id = com.ixravia.zenlibrary.R.id.sv_progress;
            SpinKitView progressView = rootView.findViewById(id);
            if (progressView == null) {
                break missingId;
            }

            id = R.id.tv_remark_num_detail;
            TextView remarkNumDetailText = rootView.findViewById(id);
            if (remarkNumDetailText == null) {
                break missingId;
            }

            id = R.id.tvReportDate;
            TextView reportDateText = rootView.findViewById(id);
            if (reportDateText == null) {
                break missingId;
            }

            id = R.id.tv_report_title;
            TextView reportTitleText = rootView.findViewById(id);
            if (reportTitleText == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView titleText = rootView.findViewById(id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.v_third_report;
            View thirdReportView = rootView.findViewById(id);
            if (thirdReportView == null) {
                break missingId;
            }

            id = R.id.v_third_report_top;
            View thirdReportTopView = rootView.findViewById(id);
            if (thirdReportTopView == null) {
                break missingId;
            }

            id = R.id.viewpager2;
            ViewPager2 pager = rootView.findViewById(id);
            if (pager == null) {
                break missingId;
            }

            // Reached only when every lookup succeeded. rootView is cast again for the first
            // argument, and the earlier cast is reused as containerRoot.
            return new FourthReportBinding((ChildClickableRelativeLayout) rootView, ccll,
                containerRoot, ivLeft, ivRemark, ivRight, ivThirdReportCancel, ivThirdReportSearch,
                ivThirdReportSearchIcon, ivThirdReportSearchBg, llRemark, llThirdReportList,
                llThirdReportListLayout, llTitle, llVp, reportList, progressView, remarkNumDetailText,
                reportDateText, reportTitleText, titleText, thirdReportView, thirdReportTopView,
                pager);
        }
        // id still holds the value assigned just before the failed lookup. getResourceName turns
        // it into its package:type/entry form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null means callers get either a fully populated binding or
        // an exception.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
