/*
 * Binds the activity_local_record layout: bind checks eight required ids under a LinearLayout root
 * in a fixed order. The view found under llTitleBar is wrapped through ItemTitleBarBinding.bind,
 * and the wrapper is kept instead of the raw view. inflate builds the tree and then delegates to
 * bind. A missing id ends the chain with a NullPointerException naming it.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.melranix.cicada.R;
import com.melranix.cicada.report.comparison.ChildClickableLinearLayout;
import com.github.ybq.android.spinkit.SpinKitView;

public final class LocalRecordBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final ChildClickableLinearLayout ccllLocalRecord;

    public final ImageView ivSearchArrow;

    public final LinearLayout llSearchDate;

    /**
     * This holds the nested binding returned by ItemTitleBarBinding.bind for the view under
     * R.id.llTitleBar, not that view itself.
     */
    public final ItemTitleBarBinding llTitleBar;

    public final RecyclerView rvLocalList;

    public final SpinKitView svProgress;

    public final TextView tvRange;

    /**
     * The cclllLocalRecord argument is stored in the field ccllLocalRecord. Nothing is
     * null-checked here, so only bind ensures non-null values.
     */
    public LocalRecordBinding(LinearLayout rootView, ChildClickableLinearLayout cclllLocalRecord,
                              ImageView ivSearchArrow, LinearLayout llSearchDate, ItemTitleBarBinding llTitleBar,
                              RecyclerView rvLocalList, SpinKitView svProgress, TextView tvRange,
                              TextView tvTimeRange) {
        this.rootView = rootView;
        this.ccllLocalRecord = cclllLocalRecord;
        this.ivSearchArrow = ivSearchArrow;
        this.llSearchDate = llSearchDate;
        this.llTitleBar = llTitleBar;
        this.rvLocalList = rvLocalList;
        this.svProgress = svProgress;
        this.tvRange = tvRange;
    }

    /**
     * Lookups run in order from ccll_local_record through tv_time_range. Each lookup happens only
     * if the previous one found a view, and id always holds the last id tried.
     */
    public static LocalRecordBinding bind(android.view.View rootView) {
        int id = R.id.ccll_local_record;
        ChildClickableLinearLayout cclllLocalRecord = rootView.findViewById(id);
        if (cclllLocalRecord != null) {
            id = R.id.iv_search_arrow;
            ImageView ivSearchArrow = rootView.findViewById(id);
            if (ivSearchArrow != null) {
                id = R.id.llSearchDate;
                LinearLayout llSearchDate = rootView.findViewById(id);
                if (llSearchDate != null) {
                    id = R.id.llTitleBar;
                    android.view.View llTitleBar = rootView.findViewById(id);
                    if (llTitleBar != null) {
                        // The nested bind runs before rv_local_list is looked up. If it throws,
                        // its exception propagates instead of this method's missing-view message.
                        ItemTitleBarBinding binding = ItemTitleBarBinding.bind(llTitleBar);
                        id = R.id.rv_local_list;
                        RecyclerView rvLocalList = rootView.findViewById(id);
                        if (rvLocalList != null) {
                            // The progress spinner id comes from the library module's R class, so
                            // the layout must use that id.
                            id = com.ixravia.zenlibrary.R.id.sv_progress;
                            SpinKitView svProgress = rootView.findViewById(id);
                            if (svProgress != null) {
                                id = R.id.tv_range;
                                TextView tvRange = rootView.findViewById(id);
                                if (tvRange != null) {
                                    id = R.id.tv_time_range;
                                    TextView tvTimeRange = rootView.findViewById(id);
                                    if (tvTimeRange != null) {
                                        // Reached only after all eight lookups succeed. A root
                                        // that is not a LinearLayout throws ClassCastException
                                        // here.
                                        return new LocalRecordBinding((LinearLayout)
                                                rootView, cclllLocalRecord, ivSearchArrow, llSearchDate,
                                                binding, rvLocalList, svProgress, tvRange,
                                                tvTimeRange);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // id names the first lookup that returned null. For example, a missing rv_local_list
        // leaves id at R.id.rv_local_list, and the message ends with id/rv_local_list.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }

    public static LocalRecordBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LocalRecordBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false only shapes LayoutParams. When attachToParent is
        // true, parent must be non-null, and bind runs after the view is added.
        android.view.View root = inflater.inflate(R.layout.activity_local_record, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
