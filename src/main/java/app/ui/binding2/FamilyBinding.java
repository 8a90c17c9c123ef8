/*
 * Gives typed access to the views of the family screen: a tab strip, a view pager and a progress
 * indicator. inflate builds the tree from the activity_family layout and delegates to bind. bind
 * casts the root and then checks each child ID in order, throwing a NullPointerException naming
 * the first one it cannot find. Both rootView and root end up holding the same root view.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.melranix.cicada.R;
import com.melranix.cicada.report.comparison.ChildClickableRelativeLayout;
import com.flyco.tablayout.CommonTabLayout;
import com.github.ybq.android.spinkit.SpinKitView;
import com.makeramen.roundedimageview.RoundedImageView;

public final class FamilyBinding implements ViewBinding {
    public final ChildClickableRelativeLayout rootView;
    public final ChildClickableRelativeLayout root;
    public final CommonTabLayout tabLayout;
    public final SpinKitView progress;
    public final ViewPager viewPager;

    /**
     * bind passes one object for both root arguments, so rootView (returned by getRoot) and root
     * are the same view.
     */
    public FamilyBinding(ChildClickableRelativeLayout root, ChildClickableRelativeLayout clickableLayout, CommonTabLayout tabLayout, RoundedImageView addImage, SpinKitView progress, ViewPager viewPager) { this.rootView = root; this.root = clickableLayout; this.tabLayout = tabLayout; this.progress = progress; this.viewPager = viewPager; }
    @Override
    public ChildClickableRelativeLayout getRoot() { return rootView; }

    public static FamilyBinding bind(View view) {
        // The root view itself is the clickable layout.
        ChildClickableRelativeLayout clickableLayout = (ChildClickableRelativeLayout) view;
        // The cast above runs before any lookup, so a root that is not a
        // ChildClickableRelativeLayout fails with ClassCastException before any ID is checked.
        int id = R.id.ctl;
        CommonTabLayout tabLayout = view.findViewById(id);
        if (tabLayout != null) {
            id = R.id.ivAdd;
            RoundedImageView addImage = view.findViewById(id);
            // The add image must exist for bind to succeed, even though the binding keeps no field
            // for it.
            if (addImage != null) {
                id = R.id.svProgress;
                SpinKitView progress = view.findViewById(id);
                if (progress != null) {
                    id = R.id.vp;
                    ViewPager viewPager = view.findViewById(id);
                    if (viewPager != null) {
                        return new FamilyBinding(clickableLayout, clickableLayout, tabLayout, addImage, progress, viewPager);
                    }
                }
            }
        }
        // id holds the first ID that was not found, for example R.id.vp if only the pager is
        // absent.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static FamilyBinding inflate(LayoutInflater inflater) { return inflate(inflater, null, false); }
    public static FamilyBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching so that parent only contributes layout parameters. When
        // attachToParent is true, parent must be non-null for the addView call.
        View root = inflater.inflate(R.layout.activity_family, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }
}
