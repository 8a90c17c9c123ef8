/*
 * Holds typed references into the activity_start layout, a RelativeLayout root containing an image
 * and a version TextView. bind requires both children before building the binding, and inflate
 * creates the tree and delegates to bind.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.melranix.cicada.R;

public final class ActivityStartBinding implements ViewBinding {

    public final RelativeLayout rootView;

    public final TextView tvVersion;

    public ActivityStartBinding(RelativeLayout rootView, ImageView imageView, TextView tvVersion) {
        this.rootView = rootView;
        this.tvVersion = tvVersion;
    }

    @Override
    public RelativeLayout getRoot() { return this.rootView; }

    public static ActivityStartBinding bind(View rootView) {
        // The image is looked up first. If both children are missing the error names R.id.i, and
        // if only the version text is missing it names R.id.tv_version.
        int id;missing_id: {
            id = R.id.i;
            ImageView imageView = rootView.findViewById(id);
            if (imageView != null) {
                id = R.id.tv_version;
                TextView tvVersion = rootView.findViewById(id);
                if (tvVersion != null) {
                    // The root must be a RelativeLayout or the cast throws ClassCastException.
                    return new ActivityStartBinding((RelativeLayout) rootView, imageView, tvVersion);
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static ActivityStartBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityStartBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false so the returned view is this layout's root; attachToParent true
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_start, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
