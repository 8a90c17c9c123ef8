/*
 * Gives the top fragment typed access to its views. inflate builds the tree from fragment_top and
 * passes it to bind. bind requires eight child views in order and fails on the first absent one.
 * The back image, title container, filter list, tab layout and pager are stored for callers. The
 * clickable container and the two text views are only verified.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;
import androidx.viewbinding.ViewBinding;

import com.melranix.cicada.R;
import com.melranix.cicada.report.comparison.ChildClickableLinearLayout;
import com.google.android.material.tabs.TabLayout;

public final class FragmentTopBinding implements ViewBinding {
    public final RelativeLayout rootView;
    public final ImageView ivLeft;
    public final LinearLayout llTitle;
    public final RecyclerView rvTopFilter;
    public final TabLayout tlTop;
    public final ViewPager2 vpTop;

    /**
     * childClickableLayout, tvRight and tvTitle are required arguments but never assigned.
     */
    public FragmentTopBinding(RelativeLayout rootView, ChildClickableLinearLayout childClickableLayout, ImageView ivLeft, LinearLayout llTitle, RecyclerView rvTopFilter,
                              TabLayout tlTop, TextView tvRight, TextView tvTitle, ViewPager2 vpTop) {
        this.rootView = rootView;
        this.ivLeft = ivLeft;
        this.llTitle = llTitle;
        this.rvTopFilter = rvTopFilter;
        this.tlTop = tlTop;
        this.vpTop = vpTop;
    }

    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    @androidx.annotation.NonNull
    public static FragmentTopBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static FragmentTopBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching. attachToParent true needs a non-null parent for addView,
        // otherwise it throws.
        View view = inflater.inflate(R.layout.fragment_top, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @androidx.annotation.NonNull
    public static FragmentTopBinding bind(@androidx.annotation.NonNull View rootView) {
        // id tracks the current lookup so the exception can name it. For example, if tl_top is
        // missing, tv_right, tv_title and vp_top are never searched, and the message names tl_top.
        int id = R.id.ccll_top;
        ChildClickableLinearLayout childClickableLayout = rootView.findViewById(id);
        if (childClickableLayout != null) {
            id = R.id.iv_left;
            ImageView ivLeft = rootView.findViewById(id);
            if (ivLeft != null) {
                id = R.id.ll_title;
                LinearLayout llTitle = rootView.findViewById(id);
                if (llTitle != null) {
                    id = R.id.rv_top_filter;
                    RecyclerView rvTopFilter = rootView.findViewById(id);
                    if (rvTopFilter != null) {
                        id = R.id.tl_top;
                        TabLayout tlTop = rootView.findViewById(id);
                        if (tlTop != null) {
                            id = R.id.tv_right;
                            TextView tvRight = rootView.findViewById(id);
                            if (tvRight != null) {
                                id = R.id.tv_title;
                                TextView tvTitle = rootView.findViewById(id);
                                if (tvTitle != null) {
                                    id = R.id.vp_top;
                                    ViewPager2 vpTop = rootView.findViewById(id);
                                    if (vpTop != null) {
                                        // The root passed to bind must be a RelativeLayout, or
                                        // this cast throws after all lookups have passed.
                                        return new FragmentTopBinding((RelativeLayout) rootView, childClickableLayout, ivLeft, llTitle, rvTopFilter, tlTop, tvRight, tvTitle, vpTop);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns id into the readable
        // name shown in the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
