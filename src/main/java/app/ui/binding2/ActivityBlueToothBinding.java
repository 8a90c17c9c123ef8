/*
 * Wraps the Bluetooth screen's inflated view tree in one object that holds typed references to its
 * child views, so callers can reach them without calling findViewById themselves. Both inflate
 * overloads build the tree from R.layout.activity_blue_tooth and hand it to bind. bind checks each
 * required child id in a fixed order. It either constructs the binding or throws an exception
 * naming the first id it could not find. Every field is final, so a binding keeps pointing at the
 * one view tree it was built from.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ixravia.zenlibrary.utils.htextveiw.scale.ScaleTextView;
import com.melranix.cicada.R;
import com.github.ybq.android.spinkit.SpinKitView;

public final class ActivityBlueToothBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView ivLeft;

    @NonNull
    public final LinearLayout llHelp;

    @NonNull
    public final LinearLayout llTitleBar;

    @NonNull
    public final RecyclerView rvDevice;

    @NonNull
    public final ScaleTextView stvCheckedDevice;

    @NonNull
    public final ScaleTextView stvConfirm;

    @NonNull
    public final ScaleTextView stvSearch;

    @NonNull
    public final SpinKitView svAnim;

    @NonNull
    public final TextView tvHint;

    /**
     * The constructor does no lookups and no null checks of its own. bind calls it only after
     * every argument has been found, so building the binding by hand skips those guarantees.
     */
    public ActivityBlueToothBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivLeft,
            @NonNull LinearLayout llHelp, @NonNull LinearLayout llTitleBar, @NonNull RecyclerView rvDevice,
            @NonNull ScaleTextView stvCheckedDevice, @NonNull ScaleTextView stvConfirm,
            @NonNull ScaleTextView stvSearch, @NonNull SpinKitView svAnim, @NonNull TextView tvHint,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.ivLeft = ivLeft;
        this.llHelp = llHelp;
        this.llTitleBar = llTitleBar;
        this.rvDevice = rvDevice;
        this.stvCheckedDevice = stvCheckedDevice;
        this.stvConfirm = stvConfirm;
        this.stvSearch = stvSearch;
        this.svAnim = svAnim;
        this.tvHint = tvHint;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the LinearLayout that bind received and cast, which is the top of the inflated
        // layout. Adding this one view to a window or container brings the whole screen with it.
        return rootView;
    }

    @NonNull
    public static ActivityBlueToothBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent with attachToParent false gives a detached tree. The root's layout_*
        // attributes get no parent to build layout params from, and the caller must attach getRoot
        // itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityBlueToothBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater always receives false, so it returns the inflated root itself rather than
        // the parent. A non-null parent still supplies the layout params for that root. parent is
        // used directly only in the add below, so attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_blue_tooth, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attach. A missing view therefore throws only after the root has
        // already been added to parent.
        return bind(root);
    }

    /**
     * findViewById on rootView searches rootView itself and all of its descendants. The first null
     * result stops the search, so when several ids are absent only the earliest one in this order
     * is reported.
     */
    @NonNull
    public static ActivityBlueToothBinding bind(@NonNull View rootView) {
        // A failed lookup leaves the block with the missing view's id still in id.
        int id;
        missingId: {
            id = R.id.ivLeft;
            ImageView ivLeft = rootView.findViewById(id);
            if (ivLeft == null) {
                break missingId;
            }

            id = R.id.llHelp;
            LinearLayout llHelp = rootView.findViewById(id);
            if (llHelp == null) {
                break missingId;
            }

            id = R.id.llTitleBar;
            LinearLayout llTitleBar = rootView.findViewById(id);
            if (llTitleBar == null) {
                break missingId;
            }

            id = R.id.rv_device;
            RecyclerView rvDevice = rootView.findViewById(id);
            if (rvDevice == null) {
                break missingId;
            }

            id = R.id.stv_checked_device;
            ScaleTextView stvCheckedDevice = rootView.findViewById(id);
            if (stvCheckedDevice == null) {
                break missingId;
            }

            id = R.id.stv_confirm;
            ScaleTextView stvConfirm = rootView.findViewById(id);
            if (stvConfirm == null) {
                break missingId;
            }

            id = R.id.stv_search;
            ScaleTextView stvSearch = rootView.findViewById(id);
            if (stvSearch == null) {
                break missingId;
            }

            id = R.id.sv_anim;
            SpinKitView svAnim = rootView.findViewById(id);
            if (svAnim == null) {
                break missingId;
            }

            id = R.id.tv_hint;
            TextView tvHint = rootView.findViewById(id);
            if (tvHint == null) {
                break missingId;
            }

            // tv_title is checked last, so it is reported only when all nine earlier ids have
            // resolved.
            id = R.id.tv_title;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            // The cast assumes that the layout's root is a LinearLayout. Any other root type fails
            // here with a ClassCastException, not with the missing-view error.
            return new ActivityBlueToothBinding((LinearLayout) rootView, ivLeft, llHelp, llTitleBar, rvDevice,
                    stvCheckedDevice, stvConfirm, stvSearch, svAnim, tvHint, tvTitle);
        }
        // getResourceName turns the numeric id into its full package:type/entry name. For example,
        // an absent tv_hint is reported by the entry name tv_hint rather than by a number.
        String missingId = rootView.getResources().getResourceName(id);
        // The exception is unchecked, so inflate and bind declare no throws clause. A layout that
        // lacks a required view fails as soon as it is bound unless a caller catches the
        // exception.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
