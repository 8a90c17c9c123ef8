/*
 * Holds the child views of the inflated fragment_member layout as public fields for a fragment to
 * use. inflate builds the tree and hands it to bind, and bind can also be called on a tree that
 * already exists. bind looks up each required id in a fixed order and throws on the first one that
 * is absent. Only after all are found does it cast the root to RelativeLayout and construct the
 * binding. The constructor does nothing but field assignments, and no other state is kept.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.melranix.cicada.R;
import com.melranix.cicada.report.comparison.ChildClickableLinearLayout;
import com.rd.PageIndicatorView;

/** View binding for the fragment_member layout. */
public final class MemberFragmentBinding implements ViewBinding {
    /**
     * Returned by getRoot; bind fills it with the tree root itself, not with any looked-up child.
     */
    public final RelativeLayout rootLayout;

    /**
     * Looked up first, by bg_fragment_member_menu_indicator, so its absence is the earliest
     * failure bind can report.
     */
    public final PageIndicatorView menuIndicator;

    public final ImageView avatarImage;

    public final RecyclerView moneyList;

    public final RecyclerView friendList;

    /**
     * kdhjfLabel (tv_fragment_member_kdhjf) and kdhjfValue (tvKdhjf) are separate views; tzjfLabel
     * and tzjfValue split the same way.
     */
    public final TextView kdhjfLabel;

    public final TextView ljjhLabel;

    public final TextView memberName;

    public final TextView memberSex;

    public final TextView tzjfLabel;

    public final TextView wdkqLabel;

    public final TextView kdhjfValue;

    /**
     * Found by tv_my_touxiang, the same id name QrCodeAuthBinding uses for its myTouxiangText.
     */
    public final TextView myTouxiangLabel;

    public final TextView nameLabel;

    public final TextView privilegeCount;

    public final TextView rechargeActive;

    public final TextView timesText;

    public final TextView tzjfValue;

    /**
     * The last view bind looks up, by vp_fragment_member_menu.
     */
    public final ViewPager menuPager;

    /**
     * Parameters follow bind's lookup order, with the root first. No checks are made, so a null
     * passed directly ends up in its field.
     */
    public MemberFragmentBinding(RelativeLayout rootLayout, PageIndicatorView menuIndicator,
            ChildClickableLinearLayout cclLayout, ImageView avatarImage, LinearLayout userInfoLayout,
            RelativeLayout parentLayout,
            LinearLayout myInformationLayout, RecyclerView moneyList, RecyclerView friendList,
            CardView svipCard, TextView kdhjfLabel, TextView ljjhLabel, TextView memberName,
            TextView memberSex, TextView tzjfLabel, TextView wdkqLabel, TextView kdhjfValue,
            TextView myTouxiangLabel, TextView nameLabel, TextView privilegeCount,
            TextView rechargeActive, TextView timesText, TextView tzjfValue, ViewPager menuPager) {
        this.rootLayout = rootLayout;
        this.menuIndicator = menuIndicator;
        this.avatarImage = avatarImage;
        this.moneyList = moneyList;
        this.friendList = friendList;
        this.kdhjfLabel = kdhjfLabel;
        this.ljjhLabel = ljjhLabel;
        this.memberName = memberName;
        this.memberSex = memberSex;
        this.tzjfLabel = tzjfLabel;
        this.wdkqLabel = wdkqLabel;
        this.kdhjfValue = kdhjfValue;
        this.myTouxiangLabel = myTouxiangLabel;
        this.nameLabel = nameLabel;
        this.privilegeCount = privilegeCount;
        this.rechargeActive = rechargeActive;
        this.timesText = timesText;
        this.tzjfValue = tzjfValue;
        this.menuPager = menuPager;
    }

    @Override
    public RelativeLayout getRoot() {
        // Returns the tree root as cast in bind, so after inflate it is the top view of
        // fragment_member.
        return rootLayout;
    }

    /**
     * Inflates without a parent, so nothing is attached and no parent supplies layout params for
     * the root.
     */
    public static MemberFragmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static MemberFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The parent, when given, supplies layout params for the root, while attaching is left to
        // the check below.
        View root = inflater.inflate(R.layout.fragment_member, parent, false);
        // parent must be non-null on this branch; the one-argument inflate passes false and never
        // reaches it.
        if (attachToParent) {
            parent.addView(root);
        }
        // If bind throws, the root has already been added to parent.
        return bind(root);
    }

    /**
     * Resolves every required child by id. The cast of the root to RelativeLayout happens only
     * after all lookups succeed, so a missing id is reported before a wrong root type would be.
     */
    public static MemberFragmentBinding bind(View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        // Breaking out of this block skips the return and lands on the throw below, with id still
        // holding the id that failed. For instance, if svip_card is missing, the eight views
        // before it were found and id equals R.id.svip_card.
        missingId: {
            id = R.id.bg_fragment_member_menu_indicator;
            PageIndicatorView menuIndicator = rootView.findViewById(id);
            if (menuIndicator == null) {
                break missingId;
            }

            id = R.id.ccl_LinearLayout;
            // The result is cast to ChildClickableLinearLayout on assignment, so a view with this
            // id but another type throws ClassCastException instead of breaking out.
            ChildClickableLinearLayout cclXmlId = rootView.findViewById(id);
            if (cclXmlId == null) {
                break missingId;
            }

            id = R.id.iv_fragment_member_touxiang;
            ImageView avatarImage = rootView.findViewById(id);
            if (avatarImage == null) {
                break missingId;
            }

            id = R.id.ll_user_info;
            LinearLayout userInfoLayout = rootView.findViewById(id);
            if (userInfoLayout == null) {
                break missingId;
            }

            id = R.id.parent_layout;
            RelativeLayout parentLayout = rootView.findViewById(id);
            if (parentLayout == null) {
                break missingId;
            }

            id = R.id.rl_my_information;
            LinearLayout myInformationLayout = rootView.findViewById(id);
            if (myInformationLayout == null) {
                break missingId;
            }

            id = R.id.rv_fragment_member_money;
            RecyclerView moneyList = rootView.findViewById(id);
            if (moneyList == null) {
                break missingId;
            }

            id = R.id.rvFriend;
            RecyclerView friendList = rootView.findViewById(id);
            if (friendList == null) {
                break missingId;
            }

            id = R.id.svip_card;
            CardView svipCard = rootView.findViewById(id);
            if (svipCard == null) {
                break missingId;
            }

            id = R.id.tv_fragment_member_kdhjf;
            TextView kdhjfLabel = rootView.findViewById(id);
            if (kdhjfLabel == null) {
                break missingId;
            }

            id = R.id.tv_fragment_member_ljjh;
            TextView ljjhLabel = rootView.findViewById(id);
            if (ljjhLabel == null) {
                break missingId;
            }

            id = R.id.tv_fragment_member_name;
            TextView memberName = rootView.findViewById(id);
            if (memberName == null) {
                break missingId;
            }

            id = R.id.tv_fragment_member_sex;
            TextView memberSex = rootView.findViewById(id);
            if (memberSex == null) {
                break missingId;
            }

            id = R.id.tv_fragment_member_tzjf;
            TextView tzjfLabel = rootView.findViewById(id);
            if (tzjfLabel == null) {
                break missingId;
            }

            id = R.id.tv_fragment_member_wdkq;
            TextView wdkqLabel = rootView.findViewById(id);
            if (wdkqLabel == null) {
                break missingId;
            }

            id = R.id.tvKdhjf;
            TextView kdhjfValue = rootView.findViewById(id);
            if (kdhjfValue == null) {
                break missingId;
            }

            id = R.id.tv_my_touxiang;
            TextView myTouxiangLabel = rootView.findViewById(id);
            if (myTouxiangLabel == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView nameLabel = rootView.findViewById(id);
            if (nameLabel == null) {
                break missingId;
            }

            id = R.id.tv_privilege_count;
            TextView privilegeCount = rootView.findViewById(id);
            if (privilegeCount == null) {
                break missingId;
            }

            id = R.id.tv_recharge_active;
            TextView rechargeActive = rootView.findViewById(id);
            if (rechargeActive == null) {
                break missingId;
            }

            id = R.id.tvTimes;
            TextView timesText = rootView.findViewById(id);
            if (timesText == null) {
                break missingId;
            }

            id = R.id.tvTzjf;
            TextView tzjfValue = rootView.findViewById(id);
            if (tzjfValue == null) {
                break missingId;
            }

            id = R.id.vp_fragment_member_menu;
            ViewPager menuPager = rootView.findViewById(id);
            if (menuPager == null) {
                break missingId;
            }

            // The root is cast only here, so this throws ClassCastException if the root is not a
            // RelativeLayout, even though every lookup passed. The arguments must match the
            // constructor's order exactly, since most share the TextView type and a swap would
            // still compile.
            return new MemberFragmentBinding((RelativeLayout) rootView, menuIndicator, cclXmlId,
                    avatarImage, userInfoLayout, parentLayout, myInformationLayout,
                    moneyList, friendList, svipCard, kdhjfLabel, ljjhLabel, memberName, memberSex,
                    tzjfLabel, wdkqLabel, kdhjfValue, myTouxiangLabel, nameLabel, privilegeCount,
                    rechargeActive, timesText, tzjfValue, menuPager);
        }
        // Only reached by a break. getResourceName resolves the failed id to its full name,
        // package:id/entry, for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // Throws rather than returning null, so a caller gets either every view or an exception.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
