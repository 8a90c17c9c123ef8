/*
 * Gives the integral-detail screen typed access to its views under a RelativeLayout root. inflate
 * creates the tree from activity_integral_detail and passes it to bind. bind looks up sixteen
 * child views in a fixed order, and every one is required. The first absent view ends the chain
 * with an exception naming it. On success, every view except llTitle is stored in a public final
 * field for callers to use directly.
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
import androidx.viewbinding.ViewBinding;

import com.melranix.cicada.R;
import com.melranix.cicada.report.comparison.ChildClickableLinearLayout;
import com.github.ybq.android.spinkit.SpinKitView;

/**
 * Holds references into exactly one inflated tree. The fields are final, so a new tree needs a new
 * binding from inflate or bind.
 */
public final class ActivityIntegralDetailBinding implements ViewBinding {
    public final RelativeLayout rootView;
    /**
     * Found under the ccll id, unlike the report-list and top screens, which use their own ccll_*
     * ids for the same view type.
     */
    public final ChildClickableLinearLayout childClickableLayout;
    public final ImageView ivLeft;
    public final ImageView ivMemberInfo;
    public final ImageView ivSearchArrowLeft;
    public final ImageView ivSearchArrowRight;
    public final LinearLayout llComparison;
    public final LinearLayout llMemberInfo;
    public final LinearLayout llSearchDate;
    public final LinearLayout llTitleBar;
    public final RecyclerView rvIntegralDetail;
    public final SpinKitView svProgress;
    public final TextView tvMemberInfo;
    public final TextView tvTag;
    public final TextView tvTimeRange;
    public final TextView tvTitle;

    /**
     * llTitle is required as an argument but never assigned, so for this screen it is checked for
     * presence only.
     */
    public ActivityIntegralDetailBinding(RelativeLayout rootView, ChildClickableLinearLayout childClickableLayout, ImageView ivLeft, ImageView ivMemberInfo, ImageView ivSearchArrowLeft,
                                         ImageView ivSearchArrowRight, LinearLayout llComparison, LinearLayout llMemberInfo, LinearLayout llSearchDate, LinearLayout llTitle,
                                         LinearLayout llTitleBar, RecyclerView rvIntegralDetail, SpinKitView svProgress, TextView tvMemberInfo, TextView tvTag, TextView tvTimeRange,
                                         TextView tvTitle) {
        this.rootView = rootView;
        this.childClickableLayout = childClickableLayout;
        this.ivLeft = ivLeft;
        this.ivMemberInfo = ivMemberInfo;
        this.ivSearchArrowLeft = ivSearchArrowLeft;
        this.ivSearchArrowRight = ivSearchArrowRight;
        this.llComparison = llComparison;
        this.llMemberInfo = llMemberInfo;
        this.llSearchDate = llSearchDate;
        this.llTitleBar = llTitleBar;
        this.rvIntegralDetail = rvIntegralDetail;
        this.svProgress = svProgress;
        this.tvMemberInfo = tvMemberInfo;
        this.tvTag = tvTag;
        this.tvTimeRange = tvTimeRange;
        this.tvTitle = tvTitle;
    }

    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    @androidx.annotation.NonNull
    public static ActivityIntegralDetailBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        // Produces a detached tree: with a null parent no parent layout params are applied and
        // nothing is added.
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static ActivityIntegralDetailBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation is always done without attaching. This keeps the returned root as the inflated
        // view itself rather than the parent, which bind needs for its cast and lookups.
        View view = inflater.inflate(R.layout.activity_integral_detail, parent, false);
        if (attachToParent) {
            // A true attachToParent with a null parent throws here, so callers that attach must
            // pass a parent.
            parent.addView(view);
        }
        return bind(view);
    }

    @androidx.annotation.NonNull
    public static ActivityIntegralDetailBinding bind(@androidx.annotation.NonNull View rootView) {
        // id always holds the id of the lookup in progress, so the exception at the end can name
        // the first view that was missing. For example, if ccll and iv_left are present but
        // ivMemberInfo is absent, the message names ivMemberInfo and no later lookups run.
        int id = R.id.ccll;
        ChildClickableLinearLayout childClickableLayout = rootView.findViewById(id);
        if (childClickableLayout != null) {
            id = R.id.iv_left;
            ImageView ivLeft = rootView.findViewById(id);
            if (ivLeft != null) {
                id = R.id.ivMemberInfo;
                ImageView ivMemberInfo = rootView.findViewById(id);
                if (ivMemberInfo != null) {
                    id = R.id.ivSearchArrowLeft;
                    ImageView ivSearchArrowLeft = rootView.findViewById(id);
                    if (ivSearchArrowLeft != null) {
                        id = R.id.ivSearchArrowRight;
                        ImageView ivSearchArrowRight = rootView.findViewById(id);
                        if (ivSearchArrowRight != null) {
                            id = R.id.ll_comparison;
                            LinearLayout llComparison = rootView.findViewById(id);
                            if (llComparison != null) {
                                id = R.id.llMemberInfo;
                                LinearLayout llMemberInfo = rootView.findViewById(id);
                                if (llMemberInfo != null) {
                                    id = R.id.ll_search_date;
                                    LinearLayout llSearchDate = rootView.findViewById(id);
                                    if (llSearchDate != null) {
                                        // This id comes from the com.ixravia.zenlibrary resource class
                                        // rather than the app's R, so the layout must contain a
                                        // view carrying that library id.
                                        id = com.ixravia.zenlibrary.R.id.llTitle;
                                        LinearLayout llTitle = rootView.findViewById(id);
                                        if (llTitle != null) {
                                            id = R.id.llTitleBar;
                                            LinearLayout llTitleBar = rootView.findViewById(id);
                                            if (llTitleBar != null) {
                                                id = R.id.rv_integral_detail;
                                                RecyclerView rvIntegralDetail = rootView.findViewById(id);
                                                if (rvIntegralDetail != null) {
                                                    id = R.id.svProgress;
                                                    // SpinKitView comes from the spinkit library; it is
                                                    // found under the app's svProgress id.
                                                    SpinKitView svProgress = rootView.findViewById(id);
                                                    if (svProgress != null) {
                                                        id = R.id.tvMemberInfo;
                                                        TextView tvMemberInfo = rootView.findViewById(id);
                                                        if (tvMemberInfo != null) {
                                                            id = R.id.tvTag;
                                                            TextView tvTag = rootView.findViewById(id);
                                                            if (tvTag != null) {
                                                                id = R.id.tv_time_range;
                                                                TextView tvTimeRange = rootView.findViewById(id);
                                                                if (tvTimeRange != null) {
                                                                    id = R.id.tv_title;
                                                                    TextView tvTitle = rootView.findViewById(id);
                                                                    if (tvTitle != null) {
                                                                        // Arguments are positional and many share a type.
                                                                        // Swapping, for example, llTitle and llTitleBar, or
                                                                        // tvTimeRange and tvTitle, still compiles but stores
                                                                        // the wrong view. The cast needs a RelativeLayout
                                                                        // root and throws ClassCastException otherwise.
                                                                        return new ActivityIntegralDetailBinding((RelativeLayout) rootView, childClickableLayout, ivLeft, ivMemberInfo, ivSearchArrowLeft, ivSearchArrowRight, llComparison, llMemberInfo, llSearchDate, llTitle, llTitleBar, rvIntegralDetail, svProgress, tvMemberInfo, tvTag, tvTimeRange, tvTitle);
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
        // Only reachable after some findViewById returned null, with id left at that lookup's
        // value.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
