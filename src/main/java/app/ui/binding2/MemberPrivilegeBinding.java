/*
 * Gives typed access to the views of the member privilege screen: a page indicator, a tab layout
 * bound to a view pager, an "open" text, a title bar and a progress indicator. inflate builds the
 * tree from the activity_member_privilege layout and hands its root to bind. bind checks the
 * required IDs in a fixed order and throws a NullPointerException naming the first one it cannot
 * find. The root is cast to ChildClickableLinearLayout and stored as both rootView and
 * clickableLayout, so those fields refer to the same view.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.melranix.cicada.R;
import com.melranix.cicada.report.comparison.ChildClickableLinearLayout;
import com.github.ybq.android.spinkit.SpinKitView;
import com.google.android.material.tabs.TabLayout;
import com.rd.PageIndicatorView;

public final class MemberPrivilegeBinding implements ViewBinding {
    public final ChildClickableLinearLayout rootView;
    public final PageIndicatorView pageIndicator;
    public final ChildClickableLinearLayout clickableLayout;
    public final ItemTitleBarBinding titleBar;
    public final SpinKitView progress;
    public final TabLayout tabLayout;
    public final TextView openText;
    public final ViewPager viewPager;

    /**
     * bind passes the same root object as both the first and the third argument. The magic
     * indicator row and the parent layout are accepted but not kept in fields.
     */
    public MemberPrivilegeBinding(ChildClickableLinearLayout root, PageIndicatorView pageIndicator, ChildClickableLinearLayout clickableLayout, LinearLayout magicIndicatorLayout, ItemTitleBarBinding titleBar, RelativeLayout layoutContent, SpinKitView progress, TabLayout tabLayout, TextView openText, ViewPager viewPager) { this.rootView = root; this.pageIndicator = pageIndicator; this.clickableLayout = clickableLayout; this.titleBar = titleBar; this.progress = progress; this.tabLayout = tabLayout; this.openText = openText; this.viewPager = viewPager; }
    @Override
    public ChildClickableLinearLayout getRoot() { return rootView; }

    public static MemberPrivilegeBinding bind(View view) {
        // The indicator is looked up before the root is cast, so a root without it reports this ID
        // through the NullPointerException even if the root is of the wrong type.
        int id = R.id.bg_fragment_member_menu_indicator;
        PageIndicatorView pageIndicator = view.findViewById(id);
        if (pageIndicator != null) {
            // A root that is not a ChildClickableLinearLayout fails here with ClassCastException,
            // before any of the later IDs are checked.
            ChildClickableLinearLayout clickableLayout = (ChildClickableLinearLayout) view;
            id = R.id.ll_magic_indicator;
            LinearLayout magicIndicatorLayout = view.findViewById(id);
            if (magicIndicatorLayout != null) {
                id = R.id.llTitleBar;
                View llTitleBar = view.findViewById(id);
                if (llTitleBar != null) {
                    // The title bar subtree is wrapped in its own binding, so callers reach its
                    // children through titleBar.
                    ItemTitleBarBinding titleBar = ItemTitleBarBinding.bind(llTitleBar);
                    id = R.id.parent_layout;
                    RelativeLayout layoutContent = view.findViewById(id);
                    if (layoutContent != null) {
                        // The spinner ID comes from another library's R class, so the layout must
                        // declare the progress view with that exact ID.
                        id = com.ixravia.zenlibrary.R.id.sv_progress;
                        SpinKitView progress = view.findViewById(id);
                        if (progress != null) {
                            id = R.id.tl_member_privilege;
                            TabLayout tabLayout = view.findViewById(id);
                            if (tabLayout != null) {
                                id = R.id.tv_member_open;
                                TextView openText = view.findViewById(id);
                                if (openText != null) {
                                    // This ID is resolved to an androidx ViewPager, so the layout
                                    // must declare that class for the field to hold the right
                                    // type.
                                    id = R.id.vp2_member_privilege;
                                    ViewPager viewPager = view.findViewById(id);
                                    if (viewPager != null) {
                                        return new MemberPrivilegeBinding(clickableLayout, pageIndicator, clickableLayout, magicIndicatorLayout, titleBar, layoutContent, progress, tabLayout, openText, viewPager);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // id names the first failed lookup. For example, if tl_member_privilege is absent, id
        // equals R.id.tl_member_privilege, because every earlier check passed before it was
        // assigned.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static MemberPrivilegeBinding inflate(LayoutInflater inflater) { return inflate(inflater, null, false); }
    public static MemberPrivilegeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated detached and then attached manually, so parent only affects layout parameters.
        // A non-null parent is needed when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_member_privilege, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }
}
