/*
 * Binds the gauge web screen, a RelativeLayout holding a web view, a progress spinner and two
 * included sub-layouts, into typed fields. inflate builds the tree from
 * R.layout.activity_gauge_web, and bind then resolves four ids in order. For the two included
 * layouts, bind finds each root view and builds a nested binding from it, so ilEmty and llTitleBar
 * hold bindings rather than views. Any missing id ends in a NullPointerException that names it.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.ui.binding.ItemNullDataBinding;

import com.melranix.cicada.R;
import com.melranix.cicada.xpfweb.AppH5WebView;
import com.github.ybq.android.spinkit.SpinKitView;

public final class ActivityGaugeWebBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final AppH5WebView h5Webview;

    @NonNull
    public final ItemNullDataBinding ilEmty;

    @NonNull
    public final ItemTitleBarBinding llTitleBar;

    @NonNull
    public final SpinKitView svProgress;

    public ActivityGaugeWebBinding(@NonNull RelativeLayout rootView, @NonNull AppH5WebView h5Webview,
            @NonNull ItemNullDataBinding ilEmty, @NonNull ItemTitleBarBinding llTitleBar,
            @NonNull SpinKitView svProgress) {
        this.rootView = rootView;
        this.h5Webview = h5Webview;
        this.ilEmty = ilEmty;
        this.llTitleBar = llTitleBar;
        this.svProgress = svProgress;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityGaugeWebBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityGaugeWebBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // parent only supplies layout params at this point. The root is added to parent below when
        // attachToParent is true, and bind runs after that add.
        View root = inflater.inflate(R.layout.activity_gauge_web, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityGaugeWebBinding bind(@NonNull View rootView) {
        // A failed lookup leaves the block with the missing view's id still in id.
        int id;
        missingId: {
            id = R.id.h5_webview;
            AppH5WebView h5Webview = rootView.findViewById(id);
            if (h5Webview == null) {
                break missingId;
            }

            id = R.id.il_emty;
            // The included layout's root is fetched as a plain View, and only its own binding
            // class handles its children. The null check has to come first because that view is
            // passed straight to bind.
            View ilEmty = rootView.findViewById(id);
            if (ilEmty == null) {
                break missingId;
            }
            // The nested binding is built right away, before the later ids are checked. If a later
            // lookup fails, this binding is dropped along with the thrown exception.
            ItemNullDataBinding binding_ilEmty = ItemNullDataBinding.bind(ilEmty);

            id = R.id.llTitleBar;
            View llTitleBar = rootView.findViewById(id);
            if (llTitleBar == null) {
                break missingId;
            }
            // Unlike the plain lookups, this view goes through the data binding library, which
            // builds the binding registered for the item_title_bar layout.
            ItemTitleBarBinding binding_llTitleBar = ItemTitleBarBinding.bind(llTitleBar);

            id = R.id.svProgress;
            SpinKitView svProgress = rootView.findViewById(id);
            if (svProgress == null) {
                break missingId;
            }

            // The root must be a RelativeLayout for this cast to succeed. The nested bindings take
            // the place of the raw included views in the argument list.
            return new ActivityGaugeWebBinding((RelativeLayout) rootView, h5Webview, binding_ilEmty,
                    binding_llTitleBar, svProgress);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
