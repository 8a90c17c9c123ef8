/*
 * Holds typed references into a layout with a LinearLayout root. The root holds a
 * ChildClickableRelativeLayout, a type image, a title bar wrapped in its own binding, and three
 * text views for hint, state and step. bind finds all six children in a fixed order and throws a
 * NullPointerException naming the first missing one. inflate creates the tree from the layout
 * resource and delegates to bind.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.melranix.cicada.R;
import com.melranix.cicada.report.comparison.ChildClickableRelativeLayout;

public final class ActivityTencentBinding implements ViewBinding {

    public final LinearLayout rootView;

    public final ChildClickableRelativeLayout ccr;

    public final ImageView ivTencentType;

    public final ItemTitleBarBinding titleBar;

    public final TextView tvTencentHint;

    public final TextView tvTencentState;

    public final TextView tvTencentStep;

    /**
     * Stores each view as passed; the title bar arrives as a binding, not as a raw view.
     */
    public ActivityTencentBinding(LinearLayout rootView, ChildClickableRelativeLayout ccr,
            ImageView ivTencentType, ItemTitleBarBinding titleBar, TextView tvTencentHint,
            TextView tvTencentState, TextView tvTencentStep) {
        this.rootView = rootView;
        this.ccr = ccr;
        this.ivTencentType = ivTencentType;
        this.titleBar = titleBar;
        this.tvTencentHint = tvTencentHint;
        this.tvTencentState = tvTencentState;
        this.tvTencentStep = tvTencentStep;
    }

    @Override
    public LinearLayout getRoot() { return this.rootView; }

    public static ActivityTencentBinding bind(View rootView) {
        // Lookups run ccr, type image, title bar, hint, state, step, and id always holds the one
        // being tried. So if ccr and the image exist but the title bar does not, the message names
        // R.id.ll_title_bar.
        int id;missing_id: {
            id = R.id.ccr;
            ChildClickableRelativeLayout ccr = rootView.findViewById(id);
            if (ccr != null) {
                id = R.id.iv_tencent_type;
                ImageView ivTencentType = rootView.findViewById(id);
                if (ivTencentType != null) {
                    id = R.id.ll_title_bar;
                    View llTitleBar = rootView.findViewById(id);
                    if (llTitleBar != null) {
                        // The title bar view is wrapped by ItemTitleBarBinding.bind, and only that
                        // binding reaches the constructor.
                        ItemTitleBarBinding binding_llTitleBar = ItemTitleBarBinding.bind(llTitleBar);
                        id = R.id.tv_tencent_hint;
                        TextView tvTencentHint = rootView.findViewById(id);
                        if (tvTencentHint != null) {
                            id = R.id.tv_tencent_state;
                            TextView tvTencentState = rootView.findViewById(id);
                            if (tvTencentState != null) {
                                id = R.id.tv_tencent_step;
                                TextView tvTencentStep = rootView.findViewById(id);
                                if (tvTencentStep != null) {
                                    return new ActivityTencentBinding((LinearLayout) rootView, ccr,
                                            ivTencentType, binding_llTitleBar, tvTencentHint,
                                            tvTencentState, tvTencentStep);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a failed lookup; getResourceName expands the id into
        // package:type/entry form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static ActivityTencentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityTencentBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false so the returned view is this layout's root; attachToParent true
        // needs a non-null parent for addView.
        View root = inflater.inflate(R.layout.activity_tencent_binding, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
