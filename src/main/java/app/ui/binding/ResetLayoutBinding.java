/*
 * View binding for the load-failed view of web pages: a LinearLayout root with a message text and
 * a retry button. inflate and bind both end in bind, which resolves the two children by id and
 * either returns the holder or throws naming the missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melranix.cicada.R;

/**
 * Binding for the load-failed view of web pages: a message and a retry button.
 */
public final class ResetLayoutBinding implements ViewBinding {

    public final LinearLayout rootView;

    public final TextView messageText;

    public final Button retryButton;

    /**
     * Takes views already found by bind; the fields never change afterwards.
     */
    public ResetLayoutBinding(LinearLayout rootView, TextView messageText, Button retryButton) {
        this.rootView = rootView;
        this.messageText = messageText;
        this.retryButton = retryButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ResetLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the root's XML layout params are not applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ResetLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflation never attaches to the parent directly; adding happens here only when
        // attachToParent is true, which then needs a non-null parent.
        View root = inflater.inflate(R.layout.reset_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ResetLayoutBinding bind(@NonNull View rootView) {
        // Lookups go message then retry, and id keeps the id being searched, so the error text
        // names the first child not found.
        int id;
        missingId: {
            id = R.id.tv_message;
            TextView messageText = rootView.findViewById(id);
            if (messageText == null) {
                break missingId;
            }

            id = R.id.btn_retry;
            Button retryButton = rootView.findViewById(id);
            if (retryButton == null) {
                break missingId;
            }

            // Throws ClassCastException if the root in the layout is not a LinearLayout.
            return new ResetLayoutBinding((LinearLayout) rootView, messageText, retryButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
