/*
 * Holds typed references into the activity_my_order_inquiry layout. Its RelativeLayout root
 * contains a title bar with left and right icons and a title, a question text, a TabLayout and a
 * ViewPager2. bind requires all nine children, found in a fixed order, before it constructs the
 * binding. inflate routes through bind, so a layout missing any of them fails the same way on
 * either path.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.melranix.cicada.R;
import com.melranix.cicada.report.comparison.ChildClickableLinearLayout;
import com.google.android.material.tabs.TabLayout;

public final class ActivityMyOrderInquiryBinding implements ViewBinding {

    public final RelativeLayout rootView;

    public final ImageView ivLeft;

    public final ImageView ivRight;

    public final LinearLayout llTitleBar;

    public final TabLayout tabOrderType;

    public final TextView tvQuestion;

    public final TextView tvTitle;

    public final ViewPager2 viewPager2;

    public ActivityMyOrderInquiryBinding(RelativeLayout rootView, ChildClickableLinearLayout cclLayout, ImageView ivLeft, ImageView ivRight, LinearLayout llTitleBar, TabLayout tabOrderType, TextView tvQuestion, TextView tvTitle, View vLine, ViewPager2 viewPager2) {
        this.rootView = rootView;
        this.ivLeft = ivLeft;
        this.ivRight = ivRight;
        this.llTitleBar = llTitleBar;
        this.tabOrderType = tabOrderType;
        this.tvQuestion = tvQuestion;
        this.tvTitle = tvTitle;
        this.viewPager2 = viewPager2;
    }

    @Override
    public RelativeLayout getRoot() { return this.rootView; }

    public static ActivityMyOrderInquiryBinding bind(View rootView) {
        // Each nested check assigns id before searching, so id tracks progress. If only
        // view_pager2 is missing, all eight earlier checks pass and the message names
        // R.id.view_pager2.
        int id;missing_id: {
            id = R.id.ccl_LinearLayout;
            ChildClickableLinearLayout cclLayout = rootView.findViewById(id);
            if (cclLayout != null) {
                id = R.id.iv_left;
                ImageView ivLeft = rootView.findViewById(id);
                if (ivLeft != null) {
                    id = R.id.iv_right;
                    ImageView ivRight = rootView.findViewById(id);
                    if (ivRight != null) {
                        id = R.id.ll_title_bar;
                        LinearLayout llTitleBar = rootView.findViewById(id);
                        if (llTitleBar != null) {
                            id = R.id.tab_order_type;
                            TabLayout tabOrderType = rootView.findViewById(id);
                            if (tabOrderType != null) {
                                id = R.id.tv_question;
                                TextView tvQuestion = rootView.findViewById(id);
                                if (tvQuestion != null) {
                                    id = R.id.tv_title;
                                    TextView tvTitle = rootView.findViewById(id);
                                    if (tvTitle != null) {
                                        // The divider's id constant comes from another library's R
                                        // class rather than the app's; the lookup only passes if
                                        // the layout's view carries that same id.
                                        id = cn.pedant.SweetAlert.R.id.v_line_horizontal;
                                        View vLine = rootView.findViewById(id);
                                        if (vLine != null) {
                                            id = R.id.view_pager2;
                                            ViewPager2 viewPager2 = rootView.findViewById(id);
                                            if (viewPager2 != null) {
                                                // The root cast means this binding only fits layouts
                                                // whose root is a RelativeLayout; any other root
                                                // type throws ClassCastException.
                                                return new ActivityMyOrderInquiryBinding((RelativeLayout) rootView, cclLayout, ivLeft, ivRight, llTitleBar, tabOrderType, tvQuestion, tvTitle, vLine, viewPager2);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; the thrown NullPointerException carries the
        // resource name of the id left in id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static ActivityMyOrderInquiryBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityMyOrderInquiryBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The layout is inflated without attaching, so parent only contributes layout params and
        // the result is the layout's own root. With attachToParent true the root is added
        // manually, and a null parent then fails at addView.
        View root = inflater.inflate(R.layout.activity_my_order_inquiry, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
