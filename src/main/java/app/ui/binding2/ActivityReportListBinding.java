/*
 * Gives the report-list screen typed access to its views. inflate creates the tree from
 * activity_report_list and passes it to bind. bind checks sixteen child ids in a fixed order and
 * returns a binding only if all are present. Otherwise it throws, naming the first id not found.
 * Most of the found views are then exposed as public final fields.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.melranix.cicada.R;
import com.melranix.cicada.report.comparison.ChildClickableLinearLayout;
import com.github.ybq.android.spinkit.SpinKitView;

/**
 * Binds the report-list layout with a RelativeLayout root; ivRight and tvTimeRange must
 * exist in the layout but are not kept as fields.
 */
public final class ActivityReportListBinding implements ViewBinding {
    /**
     * The same view that bind was given, cast to RelativeLayout; getRoot returns it.
     */
    public final RelativeLayout rootView;
    public final ChildClickableLinearLayout childClickableLayout;
    public final ImageView ivLeft;
    public final ImageView ivSearchArrow;
    public final LinearLayout llChallengeTop;
    public final LinearLayout llComparison;
    public final LinearLayout llSearchDate;
    public final LinearLayout llTitleBar;
    public final RecyclerView rvReportList;
    /**
     * The swipe-to-refresh container from the androidx swiperefreshlayout library, found under
     * srl_refresh.
     */
    public final SwipeRefreshLayout srlRefresh;
    public final SpinKitView svProgress;
    /**
     * Looked up with an id from com.smarttop.library rather than the app's own ids, so the layout
     * must carry that library id.
     */
    public final TextView textView;
    public final TextView tvGauge;
    public final TextView tvManage;
    public final TextView tvTitle;

    /**
     * ivRight and tvTimeRange are accepted here so that bind can pass every view it verified.
     */
    public ActivityReportListBinding(RelativeLayout rootView, ChildClickableLinearLayout childClickableLayout, ImageView ivLeft, ImageView ivRight, ImageView ivSearchArrow,
                                     LinearLayout llChallengeTop, LinearLayout llComparison, LinearLayout llSearchDate, LinearLayout llTitleBar, RecyclerView rvReportList,
                                     SwipeRefreshLayout srlRefresh, SpinKitView svProgress, TextView textView, TextView tvGauge, TextView tvManage, TextView tvTimeRange,
                                     TextView tvTitle) {
        this.rootView = rootView;
        this.childClickableLayout = childClickableLayout;
        this.ivLeft = ivLeft;
        this.ivSearchArrow = ivSearchArrow;
        this.llChallengeTop = llChallengeTop;
        this.llComparison = llComparison;
        this.llSearchDate = llSearchDate;
        this.llTitleBar = llTitleBar;
        this.rvReportList = rvReportList;
        this.srlRefresh = srlRefresh;
        this.svProgress = svProgress;
        this.textView = textView;
        this.tvGauge = tvGauge;
        this.tvManage = tvManage;
        this.tvTitle = tvTitle;
    }

    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    @androidx.annotation.NonNull
    public static ActivityReportListBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        // Shortcut for a tree with no parent, so no parent layout params are applied and nothing
        // is attached.
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static ActivityReportListBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is never forwarded to inflation. The parent is used only for layout
        // params, and the add is done by hand below.
        View view = inflater.inflate(R.layout.activity_report_list, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must be non-null or addView throws.
            parent.addView(view);
        }
        return bind(view);
    }

    @androidx.annotation.NonNull
    public static ActivityReportListBinding bind(@androidx.annotation.NonNull View rootView) {
        // Each lookup first stores its id in id, so on failure the message reports the exact
        // missing view. For example, if srl_refresh is absent, every later lookup is skipped and
        // the exception names srl_refresh.
        int id = R.id.ccll_report_list;
        ChildClickableLinearLayout childClickableLayout = rootView.findViewById(id);
        if (childClickableLayout != null) {
            id = R.id.iv_left;
            ImageView ivLeft = rootView.findViewById(id);
            if (ivLeft != null) {
                id = R.id.iv_right;
                ImageView ivRight = rootView.findViewById(id);
                if (ivRight != null) {
                    id = R.id.iv_search_arrow;
                    ImageView ivSearchArrow = rootView.findViewById(id);
                    if (ivSearchArrow != null) {
                        id = R.id.ll_challenge_top;
                        LinearLayout llChallengeTop = rootView.findViewById(id);
                        if (llChallengeTop != null) {
                            id = R.id.ll_comparison;
                            LinearLayout llComparison = rootView.findViewById(id);
                            if (llComparison != null) {
                                id = R.id.ll_search_date;
                                LinearLayout llSearchDate = rootView.findViewById(id);
                                if (llSearchDate != null) {
                                    id = R.id.llTitleBar;
                                    LinearLayout llTitleBar = rootView.findViewById(id);
                                    if (llTitleBar != null) {
                                        id = R.id.rv_report_list;
                                        RecyclerView rvReportList = rootView.findViewById(id);
                                        if (rvReportList != null) {
                                            id = R.id.srl_refresh;
                                            SwipeRefreshLayout srlRefresh = rootView.findViewById(id);
                                            if (srlRefresh != null) {
                                                id = R.id.svProgress;
                                                SpinKitView svProgress = rootView.findViewById(id);
                                                if (svProgress != null) {
                                                    // If this library id is absent from the layout, bind
                                                    // fails here even when every app-side id is present.
                                                    id = com.smarttop.library.R.id.textView;
                                                    TextView textView = rootView.findViewById(id);
                                                    if (textView != null) {
                                                        id = R.id.tv_gauge;
                                                        TextView tvGauge = rootView.findViewById(id);
                                                        if (tvGauge != null) {
                                                            id = R.id.tvManage;
                                                            TextView tvManage = rootView.findViewById(id);
                                                            if (tvManage != null) {
                                                                id = R.id.tv_time_range;
                                                                TextView tvTimeRange = rootView.findViewById(id);
                                                                if (tvTimeRange != null) {
                                                                    id = R.id.tv_title;
                                                                    TextView tvTitle = rootView.findViewById(id);
                                                                    if (tvTitle != null) {
                                                                        // Five TextViews are passed back to back, so their
                                                                        // order must match the constructor exactly, or
                                                                        // fields such as tvGauge and tvManage receive each
                                                                        // other's views without any compile error. The root
                                                                        // must be a RelativeLayout for the cast.
                                                                        return new ActivityReportListBinding((RelativeLayout) rootView, childClickableLayout, ivLeft, ivRight, ivSearchArrow, llChallengeTop, llComparison, llSearchDate, llTitleBar, rvReportList, srlRefresh, svProgress, textView, tvGauge, tvManage, tvTimeRange, tvTitle);
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName expands id into its full
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
