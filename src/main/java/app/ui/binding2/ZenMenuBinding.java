/*
 * Binds the fragment_zen_menu layout, whose LinearLayout root must contain one RecyclerView under
 * rv_zen_menu; otherwise bind throws a NullPointerException naming that id.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.melranix.cicada.R;

public final class ZenMenuBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final RecyclerView rvZenMenu;

    public ZenMenuBinding(LinearLayout rootView, RecyclerView rvZenMenu) {
        this.rootView = rootView;
        this.rvZenMenu = rvZenMenu;
    }

    public static ZenMenuBinding bind(android.view.View rootView) {
        int id = R.id.rv_zen_menu;
        RecyclerView rvZenMenu = rootView.findViewById(id);
        if (rvZenMenu != null) {
            // This path is taken only when the list was found. A root that is not a LinearLayout
            // throws ClassCastException here.
            return new ZenMenuBinding((LinearLayout) rootView, rvZenMenu);
        }
        // With a single lookup, id can only be R.id.rv_zen_menu at this point.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }

    public static ZenMenuBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ZenMenuBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToParent true needs a non-null parent, and the root is added before bind checks
        // it.
        android.view.View root = inflater.inflate(R.layout.fragment_zen_menu, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
