/*
 * Binds the member privilege fragment layout, whose root is a ChildClickableRelativeLayout, into
 * typed fields. Unlike the other lookups, bind does not search for the view passed as the
 * imageView argument. It passes the root itself in that position, so that parameter and rootView
 * receive the same object. One id, sv_progress, is taken from the com.ixravia.zenlibrary library's
 * R class rather than the app's. Several fields have names that differ from the ids of the views
 * they hold.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melranix.cicada.R;
import com.melranix.cicada.report.comparison.ChildClickableRelativeLayout;
import com.github.ybq.android.spinkit.SpinKitView;

public final class FragmentMemberPrivilegeBinding implements ViewBinding {
    @NonNull
    public final ChildClickableRelativeLayout rootView;

    @NonNull
    public final ImageView imageView2;

    /**
     * Holds the ImageView found under id iv_bg.
     */
    @NonNull
    public final ImageView background;

    /**
     * Holds the TextView found under id textView3.
     */
    @NonNull
    public final TextView textView;

    /**
     * Holds the TextView found under id tv_rich, not the one under textView3.
     */
    @NonNull
    public final TextView textView3;

    /**
     * bind passes the same root object as both rootView and imageView.
     */
    public FragmentMemberPrivilegeBinding(@NonNull ChildClickableRelativeLayout rootView,
            @NonNull ChildClickableRelativeLayout imageView, @NonNull ImageView imageView2,
            @NonNull ImageView background, @NonNull RelativeLayout llBg, @NonNull SpinKitView svProgress,
            @NonNull TextView textView, @NonNull TextView textView3) {
        this.rootView = rootView;
        this.imageView2 = imageView2;
        this.background = background;
        this.textView = textView;
        this.textView3 = textView3;
    }

    @Override
    @NonNull
    public ChildClickableRelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMemberPrivilegeBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root is detached and its layout_* attributes are not
        // turned into layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMemberPrivilegeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater gets false and returns this layout's own root. parent is used directly only
        // when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_member_privilege, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMemberPrivilegeBinding bind(@NonNull View rootView) {
        // A failed lookup leaves the block with the missing view's id still in id.
        int id;
        missingId: {
            // The root is cast before any lookup, so a root of another class fails here with
            // ClassCastException ahead of every missing-view check. No null check is needed
            // because this is bind's own argument.
            ChildClickableRelativeLayout imageView = (ChildClickableRelativeLayout) rootView;

            id = R.id.imageView2;
            ImageView imageView2 = rootView.findViewById(id);
            if (imageView2 == null) {
                break missingId;
            }

            id = R.id.iv_bg;
            ImageView background = rootView.findViewById(id);
            if (background == null) {
                break missingId;
            }

            id = R.id.ll_bg;
            RelativeLayout llBg = rootView.findViewById(id);
            if (llBg == null) {
                break missingId;
            }

            // The id constant comes from the library's R class. Lookup and error reporting treat
            // it the same as the app's ids.
            id = com.ixravia.zenlibrary.R.id.sv_progress;
            SpinKitView svProgress = rootView.findViewById(id);
            if (svProgress == null) {
                break missingId;
            }

            id = R.id.textView3;
            TextView textView = rootView.findViewById(id);
            if (textView == null) {
                break missingId;
            }

            id = R.id.tv_rich;
            TextView textView3 = rootView.findViewById(id);
            if (textView3 == null) {
                break missingId;
            }

            // The root is cast a second time for the rootView parameter and goes in alongside
            // imageView, which refers to the same object.
            return new FragmentMemberPrivilegeBinding((ChildClickableRelativeLayout) rootView, imageView, imageView2,
                    background, llBg, svProgress, textView, textView3);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
