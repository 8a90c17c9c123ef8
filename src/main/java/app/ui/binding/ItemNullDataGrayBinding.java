/*
 * View binding for a grey empty-state layout made of a LinearLayout root, an image and a text
 * line. It is created by inflate or bind. Both go through bind, which looks up each required child
 * by id and returns a holder with direct references, so callers never call findViewById
 * themselves.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melranix.cicada.R;

/**
 * Binding for the grey empty-list view: a picture and a line of text.
 */
public final class ItemNullDataGrayBinding implements ViewBinding {

    public final LinearLayout rootView;

    public final ImageView ivEmpty;

    public final TextView tvEmpty;

    /**
     * Holds the views that bind has already found; nothing is looked up again after construction.
     */
    public ItemNullDataGrayBinding(LinearLayout rootView, ImageView ivEmpty, TextView tvEmpty) {
        this.rootView = rootView;
        this.ivEmpty = ivEmpty;
        this.tvEmpty = tvEmpty;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemNullDataGrayBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the layout params declared on the root in XML are not
        // applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemNullDataGrayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attachToParent false lets the parent supply layout params without
        // attaching yet; when attachToParent is true the root is added afterwards, which needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.item_null_data_gray, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemNullDataGrayBinding bind(@NonNull View rootView) {
        // id always holds the id being looked up, so after a break it names the first child that
        // was not found, and getResourceName turns it into the message text.
        int id;
        missingId: {
            id = R.id.iv_empty;
            ImageView ivEmpty = rootView.findViewById(id);
            if (ivEmpty == null) {
                break missingId;
            }

            id = R.id.tv_empty;
            TextView tvEmpty = rootView.findViewById(id);
            if (tvEmpty == null) {
                break missingId;
            }

            // The root must itself be a LinearLayout, or this cast throws ClassCastException.
            return new ItemNullDataGrayBinding((LinearLayout) rootView, ivEmpty, tvEmpty);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
