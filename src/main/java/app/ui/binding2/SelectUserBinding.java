/*
 * Binds the inflated layout's tab bar and ViewPager2 to fields. inflate creates the tree, and bind
 * looks up both views by id in order. It throws a NullPointerException naming the first one that
 * is absent.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.melranix.cicada.R;
import com.flyco.tablayout.CommonTabLayout;

public final class SelectUserBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final CommonTabLayout tabNavigation;
    public final ViewPager2 vpPage;

    public SelectUserBinding(LinearLayout linearLayout, CommonTabLayout commonTabLayout, ViewPager2 viewPager2) {
        this.rootView = linearLayout;
        this.tabNavigation = commonTabLayout;
        this.vpPage = viewPager2;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflates without a parent, so the caller attaches the returned root.
     */
    public static SelectUserBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * z being true requires a non-null viewGroup, because addView is called on it.
     */
    public static SelectUserBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.activity_select_user, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * i2 is set to each id before its lookup. For example, when the tab bar exists but the pager
     * does not, i2 is R.id.vpPage2 at the throw.
     */
    public static SelectUserBinding bind(View view) {
        int i2 = R.id.ctlMenuNavigation;
        CommonTabLayout commonTabLayout = view.findViewById(R.id.ctlMenuNavigation);
        if (commonTabLayout != null) {
            i2 = R.id.vpPage2;
            ViewPager2 viewPager2 = (ViewPager2) view.findViewById(R.id.vpPage2);
            if (viewPager2 != null) {
                // The root must be a LinearLayout, or this cast throws a ClassCastException.
                return new SelectUserBinding((LinearLayout) view, commonTabLayout, viewPager2);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i2)));
    }
}
