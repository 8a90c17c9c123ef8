/*
 * Holds typed references into the activity_group_item layout, which has a title row, a
 * RecyclerView, a bottom row and a progress spinner. bind checks ten child views in a fixed order,
 * each inside the previous one's null test, and builds the binding only once every one is found.
 * inflate creates the tree and delegates to bind, so both paths share the same checks.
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

import com.melranix.cicada.R;
import com.melranix.cicada.report.comparison.ChildClickableRelativeLayout;
import com.github.ybq.android.spinkit.SpinKitView;

public final class ActivityGroupItemBinding implements ViewBinding {

    public final LinearLayout rootView;

    public final ImageView ivLeft;

    public final LinearLayout llTitle;

    public final RecyclerView rvGroupItem;

    public final TextView tvTitle;

    /**
     * Receives the root plus all ten views bind looked up, in the same order bind finds them.
     */
    public ActivityGroupItemBinding(LinearLayout rootView, ChildClickableRelativeLayout ccrl, ImageView ivAdd, ImageView ivBottom, ImageView ivLeft, LinearLayout llBottom, LinearLayout llTitle, RecyclerView rvGroupItem, SpinKitView svProgress, TextView tvBottom, TextView tvTitle) {
        this.rootView = rootView;
        this.ivLeft = ivLeft;
        this.llTitle = llTitle;
        this.rvGroupItem = rvGroupItem;
        this.tvTitle = tvTitle;
    }

    @Override
    public LinearLayout getRoot() { return this.rootView; }

    public static ActivityGroupItemBinding bind(View rootView) {
        // Before each findViewById, id is set to the id about to be searched, so the value left in
        // id when control leaves the labeled block is the first missing view. If ivLeft is absent,
        // for example, the later ids are never assigned and the error names R.id.ivLeft.
        int id;missing_id: {
            id = R.id.ccrl;
            ChildClickableRelativeLayout ccrl = rootView.findViewById(id);
            if (ccrl != null) {
                id = R.id.ivAdd;
                ImageView ivAdd = rootView.findViewById(id);
                if (ivAdd != null) {
                    id = R.id.ivBottom;
                    ImageView ivBottom = rootView.findViewById(id);
                    if (ivBottom != null) {
                        id = R.id.ivLeft;
                        ImageView ivLeft = rootView.findViewById(id);
                        if (ivLeft != null) {
                            id = R.id.llBottom;
                            LinearLayout llBottom = rootView.findViewById(id);
                            if (llBottom != null) {
                                // This lookup uses the id constant from another package's R class;
                                // the view in the layout must carry that id for the check to pass.
                                id = com.ixravia.zenlibrary.R.id.llTitle;
                                LinearLayout llTitle = rootView.findViewById(id);
                                if (llTitle != null) {
                                    id = R.id.rvGroupItem;
                                    RecyclerView rvGroupItem = rootView.findViewById(id);
                                    if (rvGroupItem != null) {
                                        id = R.id.svProgress;
                                        SpinKitView svProgress = rootView.findViewById(id);
                                        if (svProgress != null) {
                                            id = R.id.tvBottom;
                                            TextView tvBottom = rootView.findViewById(id);
                                            if (tvBottom != null) {
                                                id = R.id.tvTitle;
                                                TextView tvTitle = rootView.findViewById(id);
                                                if (tvTitle != null) {
                                                    return new ActivityGroupItemBinding((LinearLayout) rootView, ccrl, ivAdd, ivBottom, ivLeft, llBottom, llTitle, rvGroupItem, svProgress, tvBottom, tvTitle);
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
        // Runs only after a failed lookup; getResourceName turns the numeric id into its
        // package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static ActivityGroupItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityGroupItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false, so parent only supplies layout params and the returned view is
        // the layout's root rather than parent. When attachToParent is true the root is added
        // here, which needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_group_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
