/*
 * Holds the five views of the quick text dialog layout together with its root. inflate creates the
 * layout and hands the root to bind, which looks up each view by id and throws, naming the id,
 * when one is missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melranix.cicada.R;

/**
 * Binding for the quick text dialog: a title, a message, a hint and two buttons.
 */
public final class DialogQuickTextBinding implements ViewBinding {

    public final LinearLayout rootView;

    public final TextView tvDialogTitle;

    public final TextView tvDialogMessage;

    public final TextView tvDialogHint;

    public final TextView tvPositive;

    public final TextView tvPassive;

    public DialogQuickTextBinding(LinearLayout rootView, TextView tvDialogTitle, TextView tvDialogMessage, TextView tvDialogHint, TextView tvPositive, TextView tvPassive) {
        this.rootView = rootView;
        this.tvDialogTitle = tvDialogTitle;
        this.tvDialogMessage = tvDialogMessage;
        this.tvDialogHint = tvDialogHint;
        this.tvPositive = tvPositive;
        this.tvPassive = tvPassive;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogQuickTextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogQuickTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater is never told to attach, so the parent only supplies layout params;
        // attaching is done below when asked.
        View root = inflater.inflate(R.layout.dialog_quick_text, parent, false);
        if (attachToParent) {
            // When attachToParent is true the parent must not be null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogQuickTextBinding bind(@NonNull View rootView) {
        int id;
        // Breaking out of this block skips the return and leaves id set to the view that was not
        // found.
        missingId: {
            // Each id is stored before its lookup, so the error below names exactly the first
            // missing view.
            id = R.id.tv_dialog_title;
            TextView tvDialogTitle = rootView.findViewById(id);
            if (tvDialogTitle == null) {
                break missingId;
            }

            id = R.id.tv_dialog_message;
            TextView tvDialogMessage = rootView.findViewById(id);
            if (tvDialogMessage == null) {
                break missingId;
            }

            id = R.id.tv_dialog_hint;
            TextView tvDialogHint = rootView.findViewById(id);
            if (tvDialogHint == null) {
                break missingId;
            }

            id = R.id.tv_positive;
            TextView tvPositive = rootView.findViewById(id);
            if (tvPositive == null) {
                break missingId;
            }

            id = R.id.tv_passive;
            TextView tvPassive = rootView.findViewById(id);
            if (tvPassive == null) {
                break missingId;
            }

            // The root view must be a LinearLayout for this cast to succeed.
            return new DialogQuickTextBinding((LinearLayout) rootView, tvDialogTitle, tvDialogMessage, tvDialogHint, tvPositive, tvPassive);
        }
        // getResourceName gives the full name, with package, type and entry, for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view fails here at bind time rather than later at first use.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
