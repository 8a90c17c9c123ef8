/*
 * Holds the picture and text of the empty-list layout. inflate creates the layout and passes it to
 * bind, which finds both views by id or throws, naming the first one missing.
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
 * Binding for the empty-list view: a picture and a line of text.
 */
public final class ItemNullDataBinding implements ViewBinding {

    public final LinearLayout rootView;

    public final ImageView ivNullData;

    public final TextView tvNullData;

    public ItemNullDataBinding(LinearLayout rootView, ImageView ivNullData, TextView tvNullData) {
        this.rootView = rootView;
        this.ivNullData = ivNullData;
        this.tvNullData = tvNullData;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemNullDataBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemNullDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing false keeps the view unattached while the parent still gives it layout params.
        View root = inflater.inflate(R.layout.item_null_data, parent, false);
        if (attachToParent) {
            // Needs a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemNullDataBinding bind(@NonNull View rootView) {
        int id;
        // Leaving this block by break skips the return, with id still holding the view that was
        // not found.
        missingId: {
            id = R.id.iv_null_data;
            ImageView ivNullData = rootView.findViewById(id);
            if (ivNullData == null) {
                break missingId;
            }

            id = R.id.tv_null_data;
            TextView tvNullData = rootView.findViewById(id);
            if (tvNullData == null) {
                break missingId;
            }

            // The layout's root must be a LinearLayout, or this cast throws.
            return new ItemNullDataBinding((LinearLayout) rootView, ivNullData, tvNullData);
        }
        // The resource name, in the form package:id/name, makes the message point at the missing
        // view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
