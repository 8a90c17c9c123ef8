/*
 * Binds the inflated layout, rooted at a ChildClickableRelativeLayout, to typed fields for a title
 * row, a list, a progress spinner and an add text. bind casts the root first and then checks seven
 * children by id in order. The thrown NullPointerException names the first child that is missing.
 * The settings image and the title text must be present, but they are not kept as fields.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.melranix.cicada.R;
import com.melranix.cicada.report.comparison.ChildClickableRelativeLayout;
import com.github.ybq.android.spinkit.SpinKitView;

public final class FamilyMembersBinding implements ViewBinding {
    public final ChildClickableRelativeLayout rootView;
    /**
     * This is the same object as rootView, because bind passes the cast root for both.
     */
    public final ChildClickableRelativeLayout clickableRoot;
    public final ImageView ivLeft;
    public final LinearLayout llTitle;
    public final RecyclerView rvFamilyMembers;
    public final SpinKitView svProgress;
    public final TextView tvAdd;

    /**
     * imageView and textView2 are accepted to match bind's lookups but are dropped. ivLeft takes
     * the second image.
     */
    public FamilyMembersBinding(ChildClickableRelativeLayout childClickableRelativeLayout, ChildClickableRelativeLayout childClickableRelativeLayout2, ImageView imageView, ImageView imageView2, LinearLayout linearLayout, RecyclerView recyclerView, SpinKitView spinKitView, TextView textView, TextView textView2) {
        this.rootView = childClickableRelativeLayout;
        this.clickableRoot = childClickableRelativeLayout2;
        this.ivLeft = imageView2;
        this.llTitle = linearLayout;
        this.rvFamilyMembers = recyclerView;
        this.svProgress = spinKitView;
        this.tvAdd = textView;
    }

    @Override
    public ChildClickableRelativeLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflates with no parent, leaving attachment to the caller.
     */
    public static FamilyMembersBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * When z is true, viewGroup must be non-null, since the inflated root is added to it.
     */
    public static FamilyMembersBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.activity_manage_family_members, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static FamilyMembersBinding bind(View view) {
        // The cast runs before any lookup. So a root of another type throws a ClassCastException
        // even if every child is present.
        ChildClickableRelativeLayout childClickableRelativeLayout = (ChildClickableRelativeLayout) view;
        // i2 always carries the id currently being sought, so after a failed lookup the throw
        // reports that id. For example, a layout without svProgress fails with R.id.svProgress in
        // the message.
        int i2 = R.id.iv_family_setting;
        ImageView imageView = view.findViewById(R.id.iv_family_setting);
        if (imageView != null) {
            i2 = R.id.iv_left;
            ImageView imageView2 = view.findViewById(R.id.iv_left);
            if (imageView2 != null) {
                i2 = R.id.ll_title;
                LinearLayout linearLayout = view.findViewById(R.id.ll_title);
                if (linearLayout != null) {
                    i2 = R.id.rvFamilyMemberItems;
                    RecyclerView recyclerView = view.findViewById(R.id.rvFamilyMemberItems);
                    if (recyclerView != null) {
                        i2 = R.id.svProgress;
                        SpinKitView spinKitView = view.findViewById(R.id.svProgress);
                        if (spinKitView != null) {
                            i2 = R.id.tvAdd;
                            TextView textView = view.findViewById(R.id.tvAdd);
                            if (textView != null) {
                                i2 = R.id.tvTitle;
                                TextView textView2 = view.findViewById(R.id.tvTitle);
                                if (textView2 != null) {
                                    // The same cast root fills both root parameters.
                                    return new FamilyMembersBinding(childClickableRelativeLayout, childClickableRelativeLayout, imageView, imageView2, linearLayout, recyclerView, spinKitView, textView, textView2);
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i2)));
    }
}
