/*
 * Gives typed access to the views of the activity_my layout through a ViewBinding whose root is a
 * RelativeLayout. Either inflate overload builds the tree from R.layout.activity_my and passes it
 * to bind. bind resolves 27 ids in a fixed order and constructs the binding only when each one is
 * found. A missing id ends binding with an exception naming that id. Otherwise every field is set
 * once and never reassigned, and the instance does no work beyond holding these references.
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

import com.melranix.cicada.R;
import com.melranix.cicada.report.comparison.ChildClickableLinearLayout;
import com.github.ybq.android.spinkit.SpinKitView;

/**
 * <p> 我的界面 Binding
 *
 */
public final class MyBinding implements ViewBinding {
    /**
     * The inflated root. The cast in bind's final constructor call requires the layout's top
     * element to be a RelativeLayout, or a ClassCastException is thrown.
     */
    public final RelativeLayout rootView;

    public final ChildClickableLinearLayout ccllMy;

    public final CardView cvKf;

    public final ImageView ivAddress;

    public final ImageView ivCompile;

    public final ImageView ivHeadMargin;

    public final ImageView ivLeft;

    /**
     * Filled from the view with id ivMyTouxiang, and myAvatarText from tvMyTouxiang. Field names
     * and ids differ here, so search the layout by id, not by field name.
     */
    public final ImageView ivMyAvatar;

    public final ImageView ivSex;

    public final LinearLayout llCutUser;

    public final LinearLayout llUserInfo;

    public final RelativeLayout rlTitle;

    public final RecyclerView rvInvite;

    public final RecyclerView rvMyCommonTools;

    public final RecyclerView rvMyExit;

    public final RecyclerView rvMyFamily;

    public final RecyclerView rvMyIntegral;

    public final RecyclerView rvMyMenu;

    public final SpinKitView progressView;

    public final TextView addressText;

    public final TextView myIdText;

    public final TextView myNameText;

    public final TextView myAvatarText;

    public final TextView myVipText;

    public final TextView sexText;

    public final TextView vipDaysText;

    /**
     * Parameter order mirrors the lookup order in bind(). Some looked-up views, such as
     * rlKf and rlMyInformation, are accepted but not stored in a field. They are still required to
     * exist for binding to succeed.
     */
    public MyBinding(RelativeLayout rootView,
        ChildClickableLinearLayout ccllMy, CardView cvKf,
        ImageView ivAddress, ImageView ivCompile,
        ImageView ivHeadMargin, ImageView ivLeft, ImageView ivMyAvatar, ImageView ivSex,
        LinearLayout llCutUser, LinearLayout llUserInfo,
        RelativeLayout rlKf, LinearLayout rlMyInformation,
        RelativeLayout rlTitle, RecyclerView rvInvite,
        RecyclerView rvMyCommonTools, RecyclerView rvMyExit,
        RecyclerView rvMyFamily, RecyclerView rvMyIntegral,
        RecyclerView rvMyMenu, SpinKitView progressView,
        TextView addressText, TextView myIdText, TextView myNameText,
        TextView myAvatarText, TextView myVipText, TextView sexText,
        TextView vipDaysText) {
        // These assignments only store references and change no view state. Nothing here checks
        // for null, so the non-null guarantee comes from bind, not from this constructor.
        this.rootView = rootView;
        this.ccllMy = ccllMy;
        this.cvKf = cvKf;
        this.ivAddress = ivAddress;
        this.ivCompile = ivCompile;
        this.ivHeadMargin = ivHeadMargin;
        this.ivLeft = ivLeft;
        this.ivMyAvatar = ivMyAvatar;
        this.ivSex = ivSex;
        this.llCutUser = llCutUser;
        this.llUserInfo = llUserInfo;
        this.rlTitle = rlTitle;
        this.rvInvite = rvInvite;
        this.rvMyCommonTools = rvMyCommonTools;
        this.rvMyExit = rvMyExit;
        this.rvMyFamily = rvMyFamily;
        this.rvMyIntegral = rvMyIntegral;
        this.rvMyMenu = rvMyMenu;
        this.progressView = progressView;
        this.addressText = addressText;
        this.myIdText = myIdText;
        this.myNameText = myNameText;
        this.myAvatarText = myAvatarText;
        this.myVipText = myVipText;
        this.sexText = sexText;
        this.vipDaysText = vipDaysText;
    }

    /**
     * The covariant return type lets callers use RelativeLayout methods on the root without a
     * cast.
     */
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * A shortcut that inflates with no parent, so the root is neither attached nor given container
     * layout params.
     */
    public static MyBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToRoot stays false so that inflate returns the layout's own root, which bind needs,
     * rather than parent. Attaching is done separately, and parent must be non-null whenever
     * attachToParent is true, or addView throws a NullPointerException.
     */
    public static MyBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_my, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks the 27 ids in the order written and gives up at the first gap. Example: a layout
     * lacking rv_my_exit passes the first 15 lookups, then id holds R.id.rv_my_exit, the block is
     * left, and the message names that id. The remaining 11 ids are never looked up.
     */
    public static MyBinding bind(View rootView) {
        // A missing view breaks out of the block with its id kept for the error message.
        int id;
        // The block's last statement is a return, so the lines after the block run only after a
        // break for a missing view.
        missingId: {
            id = R.id.ccll_my;
            ChildClickableLinearLayout ccllMy = rootView.findViewById(id);
            if (ccllMy == null) {
                break missingId;
            }

            id = R.id.cv_kf;
            CardView cvKf = rootView.findViewById(id);
            if (cvKf == null) {
                break missingId;
            }

            id = R.id.ivAddress;
            ImageView ivAddress = rootView.findViewById(id);
            if (ivAddress == null) {
                break missingId;
            }

            id = R.id.ivCompile;
            ImageView ivCompile = rootView.findViewById(id);
            if (ivCompile == null) {
                break missingId;
            }

            id = R.id.ivHeadMargin;
            ImageView ivHeadMargin = rootView.findViewById(id);
            if (ivHeadMargin == null) {
                break missingId;
            }

            id = R.id.iv_left;
            ImageView ivLeft = rootView.findViewById(id);
            if (ivLeft == null) {
                break missingId;
            }

            id = R.id.ivMyTouxiang;
            ImageView ivMyAvatar = rootView.findViewById(id);
            if (ivMyAvatar == null) {
                break missingId;
            }

            id = R.id.iv_sex;
            ImageView ivSex = rootView.findViewById(id);
            if (ivSex == null) {
                break missingId;
            }

            id = R.id.llCutUser;
            LinearLayout llCutUser = rootView.findViewById(id);
            if (llCutUser == null) {
                break missingId;
            }

            id = R.id.llUserInfo;
            LinearLayout llUserInfo = rootView.findViewById(id);
            if (llUserInfo == null) {
                break missingId;
            }

            id = R.id.rl_kf;
            RelativeLayout rlKf = rootView.findViewById(id);
            if (rlKf == null) {
                break missingId;
            }

            id = R.id.rl_my_information;
            // The declared type must match the class of the layout element with this id, or the
            // implicit cast of findViewById's generic result fails with a ClassCastException.
            LinearLayout rlMyInformation = rootView.findViewById(id);
            if (rlMyInformation == null) {
                break missingId;
            }

            id = R.id.rl_title;
            RelativeLayout rlTitle = rootView.findViewById(id);
            if (rlTitle == null) {
                break missingId;
            }

            id = R.id.rv_invite;
            RecyclerView rvInvite = rootView.findViewById(id);
            if (rvInvite == null) {
                break missingId;
            }

            id = R.id.rv_my_common_tools;
            RecyclerView rvMyCommonTools = rootView.findViewById(id);
            if (rvMyCommonTools == null) {
                break missingId;
            }

            id = R.id.rv_my_exit;
            RecyclerView rvMyExit = rootView.findViewById(id);
            if (rvMyExit == null) {
                break missingId;
            }

            id = R.id.rv_my_family;
            RecyclerView rvMyFamily = rootView.findViewById(id);
            if (rvMyFamily == null) {
                break missingId;
            }

            id = R.id.rv_my_integral;
            RecyclerView rvMyIntegral = rootView.findViewById(id);
            if (rvMyIntegral == null) {
                break missingId;
            }

            id = R.id.rv_my_menu;
            RecyclerView rvMyMenu = rootView.findViewById(id);
            if (rvMyMenu == null) {
                break missingId;
            }

            // Uses the id from the com.ixravia.zenlibrary R class, so the view found must carry
            // that library's id rather than one from this app's R.
            id = com.ixravia.zenlibrary.R.id.sv_progress;
            SpinKitView progressView = rootView.findViewById(id);
            if (progressView == null) {
                break missingId;
            }

            id = R.id.tv_address;
            TextView addressText = rootView.findViewById(id);
            if (addressText == null) {
                break missingId;
            }

            id = R.id.tv_my_id;
            TextView myIdText = rootView.findViewById(id);
            if (myIdText == null) {
                break missingId;
            }

            id = R.id.tv_my_name;
            TextView myNameText = rootView.findViewById(id);
            if (myNameText == null) {
                break missingId;
            }

            id = R.id.tvMyTouxiang;
            TextView myAvatarText = rootView.findViewById(id);
            if (myAvatarText == null) {
                break missingId;
            }

            id = R.id.tvMyVip;
            TextView myVipText = rootView.findViewById(id);
            if (myVipText == null) {
                break missingId;
            }

            id = R.id.tv_sex;
            TextView sexText = rootView.findViewById(id);
            if (sexText == null) {
                break missingId;
            }

            id = R.id.tv_vip_days;
            TextView vipDaysText = rootView.findViewById(id);
            if (vipDaysText == null) {
                break missingId;
            }

            // The root is cast only here, after all lookups. A missing view is therefore reported
            // before a wrong root type would surface as a ClassCastException.
            return new MyBinding((RelativeLayout) rootView, ccllMy, cvKf, ivAddress,
                ivCompile, ivHeadMargin, ivLeft, ivMyAvatar, ivSex, llCutUser, llUserInfo, rlKf,
                rlMyInformation, rlTitle, rvInvite, rvMyCommonTools, rvMyExit, rvMyFamily,
                rvMyIntegral, rvMyMenu, progressView, addressText, myIdText, myNameText,
                myAvatarText, myVipText, sexText, vipDaysText);
        }
        // id holds the last value assigned, which is the id of the first missing view. It is
        // converted to its resource name for a readable message.
        String missingId = rootView.getResources().getResourceName(id);
        // Missing views are reported as a NullPointerException, so callers never receive a partly
        // filled binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
