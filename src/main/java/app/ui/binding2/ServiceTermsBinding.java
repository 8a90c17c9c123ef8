/*
 * Gives typed access to the service terms screen: a title bar binding, a progress spinner and a
 * text view for the terms content. inflate builds the tree from the activity_service_terms layout
 * and passes it to bind. bind checks the three required IDs in order and throws a
 * NullPointerException naming the first one it cannot find.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.melranix.cicada.R;
import com.github.ybq.android.spinkit.SpinKitView;

public final class ServiceTermsBinding implements ViewBinding {
    public final RelativeLayout rootView;
    public final ItemTitleBarBinding titleBar;
    public final SpinKitView progress;
    public final TextView richText;

    public ServiceTermsBinding(RelativeLayout root, ItemTitleBarBinding titleBar, SpinKitView progress, TextView richText) { this.rootView = root; this.titleBar = titleBar; this.progress = progress; this.richText = richText; }
    @Override
    public RelativeLayout getRoot() { return rootView; }

    public static ServiceTermsBinding bind(View view) {
        // id is updated before each lookup so the throw can name the failing one. For example, if
        // tv_rich is absent, id equals R.id.tv_rich.
        int id = R.id.llTitleBar;
        View llTitleBar = view.findViewById(id);
        if (llTitleBar != null) {
            ItemTitleBarBinding titleBar = ItemTitleBarBinding.bind(llTitleBar);
            id = com.ixravia.zenlibrary.R.id.sv_progress;
            SpinKitView progress = view.findViewById(id);
            if (progress != null) {
                id = R.id.tv_rich;
                TextView richText = view.findViewById(id);
                if (richText != null) {
                    // The root must be a RelativeLayout, or this cast throws ClassCastException
                    // after all three lookups have passed.
                    return new ServiceTermsBinding((RelativeLayout) view, titleBar, progress, richText);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static ServiceTermsBinding inflate(LayoutInflater inflater) { return inflate(inflater, null, false); }
    public static ServiceTermsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToParent false so that parent only supplies layout parameters. It is
        // attached manually afterwards, which needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_service_terms, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }
}
