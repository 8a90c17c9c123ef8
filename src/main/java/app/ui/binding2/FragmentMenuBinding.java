/*
 * Holds a typed reference to the RecyclerView in the fragment_menu layout, whose root must be a
 * LinearLayout. bind checks the one required child and throws a NullPointerException naming it
 * when absent. inflate creates the tree and delegates to bind.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.melranix.cicada.R;

public final class FragmentMenuBinding implements ViewBinding {

    public final LinearLayout rootView;

    public final RecyclerView rvMenu;

    public FragmentMenuBinding(LinearLayout rootView, RecyclerView rvMenu) {
        this.rootView = rootView;
        this.rvMenu = rvMenu;
    }

    @Override
    public LinearLayout getRoot() { return this.rootView; }

    public static FragmentMenuBinding bind(View rootView) {
        // With a single required view there is no chain of checks, so the id constant is used
        // directly in both the lookup and the message.
        RecyclerView rvMenu = rootView.findViewById(R.id.rv_menu);
        if (rvMenu == null) {
            String missingId = rootView.getResources().getResourceName(R.id.rv_menu);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return new FragmentMenuBinding((LinearLayout) rootView, rvMenu);
    }

    public static FragmentMenuBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentMenuBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_menu, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
