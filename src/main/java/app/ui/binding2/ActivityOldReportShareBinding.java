/*
 * Holds typed references into the activity_old_report_share layout: a
 * ChildClickableRelativeLayout, a title bar wrapped in its own binding, a RecyclerView and a
 * SpinKitView progress indicator. bind requires five children, including a NestedScrollView, and
 * builds the binding only when all are present. inflate delegates to bind after creating the tree.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.melranix.cicada.R;
import com.melranix.cicada.report.comparison.ChildClickableRelativeLayout;
import com.github.ybq.android.spinkit.SpinKitView;

public final class ActivityOldReportShareBinding implements ViewBinding {

    public final LinearLayout rootView;

    public final ChildClickableRelativeLayout ccll;

    public final ItemTitleBarBinding titleBar;

    public final RecyclerView rvSynthesize;

    public final SpinKitView svProgress;

    public ActivityOldReportShareBinding(LinearLayout rootView,
            ChildClickableRelativeLayout ccll,
            ItemTitleBarBinding titleBar, NestedScrollView nsvThirdReport,
            RecyclerView rvSynthesize,
            SpinKitView svProgress) {
        this.rootView = rootView;
        this.ccll = ccll;
        this.titleBar = titleBar;
        this.rvSynthesize = rvSynthesize;
        this.svProgress = svProgress;
    }

    @Override
    public LinearLayout getRoot() { return this.rootView; }

    public static ActivityOldReportShareBinding bind(View rootView) {
        // A missing child leaves id at that child's id. With ccll present but ll_title_bar absent,
        // the error names R.id.ll_title_bar and nothing further is searched.
        int id;missing_id: {
            id = R.id.ccll;
            ChildClickableRelativeLayout ccll = rootView.findViewById(id);
            if (ccll != null) {
                id = R.id.ll_title_bar;
                View llTitleBar = rootView.findViewById(id);
                if (llTitleBar != null) {
                    // The title bar view is handed to ItemTitleBarBinding.bind, and that binding,
                    // not the raw view, is what the constructor receives.
                    ItemTitleBarBinding binding_llTitleBar = ItemTitleBarBinding.bind(llTitleBar);
                    id = R.id.nsv_third_report;
                    NestedScrollView nsvThirdReport = rootView.findViewById(id);
                    if (nsvThirdReport != null) {
                        id = R.id.rv_synthesize;
                        RecyclerView rvSynthesize = rootView.findViewById(id);
                        if (rvSynthesize != null) {
                            id = R.id.svProgress;
                            SpinKitView svProgress = rootView.findViewById(id);
                            if (svProgress != null) {
                                // Argument order must match the constructor: root, ccll, title bar
                                // binding, scroll view, list, spinner.
                                return new ActivityOldReportShareBinding((LinearLayout) rootView, ccll,
                                        binding_llTitleBar, nsvThirdReport, rvSynthesize, svProgress);
                            }
                        }
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static ActivityOldReportShareBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityOldReportShareBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflated without attaching, so parent only contributes layout params. With
        // attachToParent true the root is added manually, and a null parent then fails at addView.
        View root = inflater.inflate(R.layout.activity_old_report_share, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
