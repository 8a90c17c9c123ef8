/*
 * Binds the sleep report fragment layout, whose root is a SmartRefreshLayout wrapping a
 * NestedScrollView, three RecyclerViews and two report-title includes. bind checks each child by
 * ID in a fixed order and wraps both includes in separate ReportTitleBinding objects. It passes
 * the root itself in as the refresh layout. The first missing child triggers a
 * NullPointerException naming its ID. The inflate overloads inflate R.layout.fragment_sleep and
 * hand the root to bind.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.melranix.cicada.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FragmentSleepBinding implements ViewBinding {
    @NonNull
    public final SmartRefreshLayout rootLayout;
    @NonNull
    public final ReportTitleBinding reportItemOne;
    @NonNull
    public final ReportTitleBinding reportItemTwo;
    @NonNull
    public final NestedScrollView nestedScroll;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    public final RecyclerView reportListOne;
    @NonNull
    public final RecyclerView reportListTwo;
    @NonNull
    public final RecyclerView reportListThree;

    /**
     * The ivRight and textView arguments are not stored. When the object is built by bind,
     * rootLayout and refreshLayout receive the same object.
     */
    public FragmentSleepBinding(@NonNull SmartRefreshLayout rootLayout,
                                 @NonNull ImageView ivRight,
                                 @NonNull ReportTitleBinding reportItemOne,
                                 @NonNull ReportTitleBinding reportItemTwo,
                                 @NonNull NestedScrollView nestedScroll,
                                 @NonNull SmartRefreshLayout refreshLayout,
                                 @NonNull RecyclerView reportListOne,
                                 @NonNull RecyclerView reportListTwo,
                                 @NonNull RecyclerView reportListThree,
                                 @NonNull TextView textView) {
        this.rootLayout = rootLayout;
        this.reportItemOne = reportItemOne;
        this.reportItemTwo = reportItemTwo;
        this.nestedScroll = nestedScroll;
        this.refreshLayout = refreshLayout;
        this.reportListOne = reportListOne;
        this.reportListTwo = reportListTwo;
        this.reportListThree = reportListThree;
    }

    @Override
    @NonNull
    public SmartRefreshLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static FragmentSleepBinding bind(@NonNull View rootView) {
        int id;
        missingId: {

        id = R.id.iv_right;
        ImageView ivRight = rootView.findViewById(id);
        if (ivRight == null) {
            break missingId;
        }
        // The includes with IDs ll_report62 and ll_report63 are each wrapped in their own
        // ReportTitleBinding. As a result, reportItemOne and reportItemTwo refer to different
        // subtrees.
        id = R.id.ll_report62;
        View reportItemOneView = rootView.findViewById(id);
        if (reportItemOneView == null) {
            break missingId;
        }
        ReportTitleBinding reportItemOneBinding = ReportTitleBinding.bind(reportItemOneView);

        id = R.id.ll_report63;
        View reportItemTwoView = rootView.findViewById(id);
        if (reportItemTwoView == null) {
            break missingId;
        }
        ReportTitleBinding reportItemTwoBinding = ReportTitleBinding.bind(reportItemTwoView);

        id = R.id.nsv_third_report;
        NestedScrollView nestedScroll = rootView.findViewById(id);
        if (nestedScroll == null) {
            break missingId;
        }

        // No lookup happens here, because the root is the refresh layout. This cast runs before
        // the remaining lookups, so a root that is not a SmartRefreshLayout throws
        // ClassCastException even if a later view is also missing.
        SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;

        id = R.id.rv_report61;
        RecyclerView reportListOne = rootView.findViewById(id);
        if (reportListOne == null) {
            break missingId;
        }

        id = R.id.rv_report62;
        RecyclerView reportListTwo = rootView.findViewById(id);
        if (reportListTwo == null) {
            break missingId;
        }

        id = R.id.rv_report63;
        RecyclerView reportListThree = rootView.findViewById(id);
        if (reportListThree == null) {
            break missingId;
        }

        // This ID comes from another module's R class. The layout must declare a view with that
        // module's identifier.
        id = com.smarttop.library.R.id.textView;
        TextView textView = rootView.findViewById(id);
        if (textView == null) {
            break missingId;
        }

        // The root is cast again and passed in as rootLayout. Together with refreshLayout, both
        // fields then point to one view.
        return new FragmentSleepBinding((SmartRefreshLayout) rootView, ivRight,
                reportItemOneBinding, reportItemTwoBinding, nestedScroll, refreshLayout,
                reportListOne, reportListTwo, reportListThree, textView);
        }
        // Reached only by a break, so id names the first view whose lookup returned null, in the
        // order tried above.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static FragmentSleepBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSleepBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is added to the parent by addView only when attachToParent is true. In that
        // case parent must be non-null.
        View root = inflater.inflate(R.layout.fragment_sleep, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
