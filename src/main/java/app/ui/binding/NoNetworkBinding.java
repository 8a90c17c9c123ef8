/*
 * View binding for the no-network page: a LinearLayout root holding a back icon, a tip text and a
 * retry button. inflate and bind both end in bind, which finds the three children by id in a fixed
 * order and fails on the first one that is absent. Screens that use this page get the views
 * straight from the returned fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melranix.cicada.R;

/**
 * Binding for the page shown instead of a screen when there is no network: back, a tip and retry.
 */
public final class NoNetworkBinding implements ViewBinding {

    public final LinearLayout rootView;

    public final ImageView btnBack;

    public final TextView tvTip;

    public final Button btnRetry;

    /**
     * Receives views that bind has already resolved; all three are non-null when built through
     * bind.
     */
    public NoNetworkBinding(LinearLayout rootView, ImageView btnBack, TextView tvTip, Button btnRetry) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.tvTip = tvTip;
        this.btnRetry = btnRetry;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NoNetworkBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the XML layout params of the root are ignored.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NoNetworkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The root is attached by hand, not by the inflater, so bind always receives the inflated
        // root itself; when attachToParent is true, parent must not be null.
        View root = inflater.inflate(R.layout.no_network, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NoNetworkBinding bind(@NonNull View rootView) {
        // The checks run back, tip, retry; id is updated before each lookup, so the exception
        // names the first id that is missing, even if later ones are also absent.
        int id;
        missingId: {
            id = R.id.btn_back;
            ImageView btnBack = rootView.findViewById(id);
            if (btnBack == null) {
                break missingId;
            }

            id = R.id.tv_tip;
            TextView tvTip = rootView.findViewById(id);
            if (tvTip == null) {
                break missingId;
            }

            id = R.id.btn_retry;
            Button btnRetry = rootView.findViewById(id);
            if (btnRetry == null) {
                break missingId;
            }

            // rootView must be a LinearLayout for this cast to succeed.
            return new NoNetworkBinding((LinearLayout) rootView, btnBack, tvTip, btnRetry);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
