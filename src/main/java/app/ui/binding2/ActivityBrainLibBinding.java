/*
 * Holds typed references to the views of the activity_brain_lib layout: a title bar wrapped in its
 * own binding, and a RecyclerView. inflate builds the view tree and passes it to bind. bind finds
 * each required child by id and throws a NullPointerException naming the first one that is absent.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.melranix.cicada.R;

public final class ActivityBrainLibBinding implements ViewBinding {

    public final LinearLayout rootView;

    public final ItemTitleBarBinding titleBar;

    public final RecyclerView rvLib;

    public ActivityBrainLibBinding(LinearLayout rootView, ItemTitleBarBinding titleBar, RecyclerView rvLib) {
        this.rootView = rootView;
        this.titleBar = titleBar;
        this.rvLib = rvLib;
    }

    @Override
    public LinearLayout getRoot() { return this.rootView; }

    public static ActivityBrainLibBinding bind(View rootView) {
        // id always holds the last id tried, so falling out of the labeled block reports that
        // view; a missing rv_lib leaves id at R.id.rv_lib.
        int id;missing_id: {
            id = R.id.ll_title;
            View titleBar = rootView.findViewById(id);
            if (titleBar != null) {
                ItemTitleBarBinding binding_titleBar = ItemTitleBarBinding.bind(titleBar);
                id = R.id.rv_lib;
                RecyclerView rvLib = rootView.findViewById(id);
                if (rvLib != null) {
                    // The cast requires the layout root to be a LinearLayout; any other root type
                    // throws ClassCastException.
                    return new ActivityBrainLibBinding((LinearLayout) rootView, binding_titleBar, rvLib);
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static ActivityBrainLibBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityBrainLibBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_brain_lib, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
