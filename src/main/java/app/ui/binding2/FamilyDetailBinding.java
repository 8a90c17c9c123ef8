/*
 * Gives typed access to the views of the family-detail fragment layout. inflate builds the view
 * tree, optionally adds it to a parent, and passes the root to bind. bind resolves the five
 * required children by ID and throws on the first one it cannot find.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import com.melranix.cicada.R;
import com.melranix.cicada.report.comparison.ChildClickableLinearLayout;
import com.github.ybq.android.spinkit.SpinKitView;

import androidx.viewbinding.ViewBinding;

/**
 * 家庭详情页
 */
public final class FamilyDetailBinding implements ViewBinding {
    public final RelativeLayout rootView;
    public final ChildClickableLinearLayout clickableLayout;
    public final ImageView leftIcon;
    public final LinearLayout titleLayout;
    public final SpinKitView progressView;
    public final ViewPager viewPager;

    public FamilyDetailBinding(RelativeLayout rootView,
                               ChildClickableLinearLayout clickableLayout,
                               ImageView leftIcon,
                               LinearLayout titleLayout,
                               SpinKitView progressView,
                               ViewPager viewPager) {
        this.rootView = rootView;
        this.clickableLayout = clickableLayout;
        this.leftIcon = leftIcon;
        this.titleLayout = titleLayout;
        this.progressView = progressView;
        this.viewPager = viewPager;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static FamilyDetailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FamilyDetailBinding inflate(LayoutInflater inflater,
                                              ViewGroup parent,
                                              boolean attachToParent) {
        // Passing parent lets the inflater produce matching layout parameters, while attaching is
        // done separately below. parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_family_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups run in the order written, and id is updated before each one, so a break leaves the
     * ID of the first absent view in id. For example, if ccll and iv_left resolve but ll_title
     * does not, the exception names ll_title.
     */
    public static FamilyDetailBinding bind(View rootView) {
        int id;
        missingId:
        {
            id = R.id.ccll;
            ChildClickableLinearLayout clickableLayout = rootView.findViewById(id);
            if (clickableLayout == null) {
                break missingId;
            }

            id = R.id.iv_left;
            ImageView leftIcon = rootView.findViewById(id);
            if (leftIcon == null) {
                break missingId;
            }

            id = R.id.ll_title;
            LinearLayout titleLayout = rootView.findViewById(id);
            if (titleLayout == null) {
                break missingId;
            }

            // The progress view is matched by svProgress from this app's own R class.
            id = R.id.svProgress;
            SpinKitView progressView = rootView.findViewById(id);
            if (progressView == null) {
                break missingId;
            }

            id = R.id.vp;
            ViewPager viewPager = rootView.findViewById(id);
            if (viewPager == null) {
                break missingId;
            }

            // The cast of the root to RelativeLayout runs only after all five lookups succeed, so
            // a root of the wrong type shows up as a ClassCastException.
            return new FamilyDetailBinding((RelativeLayout) rootView, clickableLayout, leftIcon,
                    titleLayout, progressView, viewPager);
        }
        // Turns the failing numeric ID into its full resource name, so the message says which view
        // the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
