/*
 * Gives typed access to the views of the member-center layout. inflate builds the view tree,
 * optionally adds it to a parent, and passes the root to bind. bind checks each required child by
 * ID, throws on the first one it cannot find, and then builds the object. The layout's top element
 * also serves as a required view. bind casts the root itself to ChildClickableLinearLayout and
 * passes it both as the root and as childClickableLayout, so those two fields refer to the same
 * object.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewpager2.widget.ViewPager2;

import com.melranix.cicada.R;
import com.melranix.cicada.member.MyNestedScrollView;
import com.melranix.cicada.report.comparison.ChildClickableLinearLayout;
import com.github.ybq.android.spinkit.SpinKitView;
import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBinding;

/**
 * 会员中心
 */
public final class MemberBinding implements ViewBinding {
    /**
     * Typed as the custom layout, so the XML's outermost element must be a
     * ChildClickableLinearLayout. When built by bind, this is the same object as
     * childClickableLayout.
     */
    public final ChildClickableLinearLayout rootView;
    public final AppCompatCheckBox agreeCheckBox;
    public final ChildClickableLinearLayout childClickableLayout;
    public final ImageView leftIcon;
    public final LinearLayout titleLayout;
    public final SpinKitView progressView;
    public final TabLayout tabLayout;
    public final TextView explainText;
    public final TextView agreeText;
    public final TextView contactServiceText;
    public final TextView memberOpenText;
    public final TextView titleText;
    public final ViewPager2 viewPager;

    /**
     * The arguments follow bind's lookup order. When bind calls this, the first and third
     * arguments both receive the root view.
     */
    public MemberBinding(ChildClickableLinearLayout rootView,
                         AppCompatCheckBox agreeCheckBox,
                         ChildClickableLinearLayout childClickableLayout,
                         ImageView enterIcon, ImageView leftIcon,
                         LinearLayout challengeHelpLayout,
                         LinearLayout fragmentMemberAgreeLayout,
                         LinearLayout magicIndicatorLayout,
                         LinearLayout tabContainerLayout,
                         MyNestedScrollView memberScrollView, LinearLayout titleLayout,
                         SpinKitView progressView, TabLayout tabLayout,
                         TextView explainText, TextView agreeText,
                         TextView contactServiceText, TextView memberOpenText,
                         TextView titleText, ViewPager2 viewPager) {
        this.rootView = rootView;
        this.agreeCheckBox = agreeCheckBox;
        this.childClickableLayout = childClickableLayout;
        this.leftIcon = leftIcon;
        this.titleLayout = titleLayout;
        this.progressView = progressView;
        this.tabLayout = tabLayout;
        this.explainText = explainText;
        this.agreeText = agreeText;
        this.contactServiceText = contactServiceText;
        this.memberOpenText = memberOpenText;
        this.titleText = titleText;
        this.viewPager = viewPager;
    }

    /**
     * Returns the root with its custom type, so callers can use ChildClickableLinearLayout members
     * without casting.
     */
    @Override
    public ChildClickableLinearLayout getRoot() {
        return rootView;
    }

    public static MemberBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static MemberBinding inflate(LayoutInflater inflater,
                                        ViewGroup parent, boolean attachToParent) {
        // parent is passed only so the inflater can build fitting layout parameters. Attaching
        // happens below, and it requires a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.activity_member, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Runs after any attachment, so a missing view throws while the root is already inside
        // parent.
        return bind(root);
    }

    /**
     * Each lookup stores its ID in id before calling findViewById, which searches the root and all
     * its descendants. A failed lookup breaks out of the labeled block with id still naming the
     * absent view, which skips the constructor and reaches the throw.
     */
    public static MemberBinding bind(View rootView) {
        int id;
        missingId:
        {
            id = R.id.cb_fragment_member_agree;
            AppCompatCheckBox agreeCheckBox = rootView.findViewById(id);
            if (agreeCheckBox == null) {
                break missingId;
            }

            // The root is cast here instead of being looked up, with no null check. A root of
            // another type throws ClassCastException at this point, when only the checkbox has
            // been checked and before any later missing-view check.
            ChildClickableLinearLayout childClickableLayout = (ChildClickableLinearLayout) rootView;

            id = R.id.enter;
            ImageView enterIcon = rootView.findViewById(id);
            if (enterIcon == null) {
                break missingId;
            }

            id = R.id.iv_left;
            ImageView ivLeft = rootView.findViewById(id);
            if (ivLeft == null) {
                break missingId;
            }

            id = R.id.ll_challenge_help;
            LinearLayout challengeHelpLayout = rootView.findViewById(id);
            if (challengeHelpLayout == null) {
                break missingId;
            }

            id = R.id.ll_fragment_member_agree;
            LinearLayout fragmentMemberAgreeLayout = rootView.findViewById(id);
            if (fragmentMemberAgreeLayout == null) {
                break missingId;
            }

            id = R.id.ll_magic_indicator;
            LinearLayout magicIndicatorLayout = rootView.findViewById(id);
            if (magicIndicatorLayout == null) {
                break missingId;
            }

            id = R.id.ll_tab;
            LinearLayout tabContainerLayout = rootView.findViewById(id);
            if (tabContainerLayout == null) {
                break missingId;
            }

            id = R.id.nsv_member;
            MyNestedScrollView memberScrollView = rootView.findViewById(id);
            if (memberScrollView == null) {
                break missingId;
            }

            id = R.id.rl_title;
            LinearLayout titleLayout = rootView.findViewById(id);
            if (titleLayout == null) {
                break missingId;
            }

            // This ID is read from another module's R class, so the progress view in the layout
            // must carry the ID declared there.
            id = com.ixravia.zenlibrary.R.id.sv_progress;
            SpinKitView progressView = rootView.findViewById(id);
            if (progressView == null) {
                break missingId;
            }

            id = R.id.tl_top;
            TabLayout tabLayout = rootView.findViewById(id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.tv_explain;
            TextView explainText = rootView.findViewById(id);
            if (explainText == null) {
                break missingId;
            }

            id = R.id.tv_fragment_member_agree;
            TextView agreeText = rootView.findViewById(id);
            if (agreeText == null) {
                break missingId;
            }

            id = R.id.tv_fragment_member_contact_service;
            TextView contactServiceText = rootView.findViewById(id);
            if (contactServiceText == null) {
                break missingId;
            }

            id = R.id.tv_member_open;
            TextView memberOpenText = rootView.findViewById(id);
            if (memberOpenText == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView titleText = rootView.findViewById(id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.vp2_member;
            ViewPager2 viewPager = (ViewPager2) rootView.findViewById(id);
            if (viewPager == null) {
                break missingId;
            }

            // Reached only when every lookup succeeded. The cast of the root repeats the one done
            // earlier, so it cannot fail at this point.
            return new MemberBinding((ChildClickableLinearLayout) rootView, agreeCheckBox,
                    childClickableLayout, enterIcon, ivLeft, challengeHelpLayout,
                    fragmentMemberAgreeLayout, magicIndicatorLayout, tabContainerLayout,
                    memberScrollView, titleLayout, progressView, tabLayout, explainText, agreeText,
                    contactServiceText, memberOpenText, titleText, viewPager);
        }
        // For example, if cb_fragment_member_agree and enter resolve but iv_left does not, id
        // still equals R.id.iv_left. The message then ends with that ID's full resource name, in
        // package:id/name form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
