/*
 * Gives typed access to the views of the select-user-remove layout. inflate builds the view tree,
 * optionally adds it to a parent, and passes the root to bind. bind checks all twenty required
 * children by ID in a fixed order and throws on the first one it cannot find. Only then does it
 * cast the root to LinearLayout and call the constructor. An instance holds only view references
 * and never changes the views.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melranix.cicada.R;
import com.melranix.cicada.report.comparison.ChildClickableRelativeLayout;
import com.melranix.cicada.widget.indexLib.IndexBar.widget.IndexBar;
import com.github.ybq.android.spinkit.SpinKitView;

import androidx.viewbinding.ViewBinding;

/**
 * 选择剔除用户
 */
public final class SelectUserRemoveBinding implements ViewBinding {
    /**
     * Top of the tree. bind gets it by casting the view it received, so the layout's outermost
     * element must be a LinearLayout.
     */
    public final LinearLayout rootView;
    /**
     * Custom container found under ccrl. It is the first view bind checks, so a layout without it
     * is reported before any other missing view.
     */
    public final ChildClickableRelativeLayout clickableLayout;
    public final IndexBar indexBar;
    public final LinearLayout bottomRemoveLayout;
    public final LinearLayout cancelSignLayout;
    public final LinearLayout removeMemberLayout;
    public final LinearLayout removeToLayout;
    public final LinearLayout signLayout;
    public final LinearLayout titleLayout;
    public final RecyclerView userList;
    public final SpinKitView progressView;
    public final TextView allSelectText;
    public final TextView cancelText;
    public final TextView sideBarHintText;

    /**
     * The arguments come in the same order bind looks the views up, which makes the two lists easy
     * to keep aligned when views are added or removed. It stores what it is given and checks
     * nothing.
     */
    public SelectUserRemoveBinding(LinearLayout rootView,
                                   ChildClickableRelativeLayout clickableLayout,
                                   IndexBar indexBar,
                                   ImageView ivBottomRemove,
                                   ImageView ivCancelSign,
                                   ImageView ivRemoveMember,
                                   LinearLayout bottomRemoveLayout,
                                   LinearLayout cancelSignLayout,
                                   LinearLayout removeMemberLayout,
                                   LinearLayout removeToLayout,
                                   LinearLayout signLayout,
                                   LinearLayout titleLayout,
                                   RecyclerView userList,
                                   SpinKitView progressView,
                                   TextView allSelectText,
                                   TextView bottomRemoveText,
                                   TextView cancelText,
                                   TextView cancelSignText,
                                   TextView removeMemberText,
                                   TextView sideBarHintText,
                                   TextView titleText) {
        this.rootView = rootView;
        this.clickableLayout = clickableLayout;
        this.indexBar = indexBar;
        this.bottomRemoveLayout = bottomRemoveLayout;
        this.cancelSignLayout = cancelSignLayout;
        this.removeMemberLayout = removeMemberLayout;
        this.removeToLayout = removeToLayout;
        this.signLayout = signLayout;
        this.titleLayout = titleLayout;
        this.userList = userList;
        this.progressView = progressView;
        this.allSelectText = allSelectText;
        this.cancelText = cancelText;
        this.sideBarHintText = sideBarHintText;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Shorthand with no parent. The XML root's layout_ attributes are then not turned into layout
     * parameters until a caller adds the root to a container.
     */
    public static SelectUserRemoveBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static SelectUserRemoveBinding inflate(LayoutInflater inflater,
                                                  ViewGroup parent,
                                                  boolean attachToParent) {
        // Passing parent with attachToRoot set to false gives the root layout parameters suited to
        // the parent without adding it yet. attachToParent true with a null parent fails at
        // addView.
        View root = inflater.inflate(R.layout.activity_select_user_remove, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after attaching, so a missing view throws while the root is already inside
        // parent.
        return bind(root);
    }

    /**
     * findViewById searches rootView and all its descendants. The labeled block turns the first
     * failed lookup into a jump to the throw below, skipping the constructor. id is updated just
     * before each lookup, so after a break it still holds the ID that failed.
     */
    public static SelectUserRemoveBinding bind(View rootView) {
        int id;
        missingId:
        {
            id = R.id.ccrl;
            ChildClickableRelativeLayout clickableLayout = rootView.findViewById(id);
            if (clickableLayout == null) {
                break missingId;
            }

            id = R.id.indexBar;
            IndexBar indexBar = rootView.findViewById(id);
            if (indexBar == null) {
                break missingId;
            }

            id = R.id.ivBottomRemove;
            ImageView ivBottomRemove = rootView.findViewById(id);
            if (ivBottomRemove == null) {
                break missingId;
            }

            id = R.id.ivCancelSign;
            ImageView ivCancelSign = rootView.findViewById(id);
            if (ivCancelSign == null) {
                break missingId;
            }

            id = R.id.ivRemoveMember;
            ImageView ivRemoveMember = rootView.findViewById(id);
            if (ivRemoveMember == null) {
                break missingId;
            }

            id = R.id.llBottomRemove;
            LinearLayout bottomRemoveLayout = rootView.findViewById(id);
            if (bottomRemoveLayout == null) {
                break missingId;
            }

            id = R.id.llCancelSign;
            LinearLayout cancelSignLayout = rootView.findViewById(id);
            if (cancelSignLayout == null) {
                break missingId;
            }

            id = R.id.llRemoveMember;
            LinearLayout removeMemberLayout = rootView.findViewById(id);
            if (removeMemberLayout == null) {
                break missingId;
            }

            id = R.id.llRemoveTo;
            LinearLayout removeToLayout = rootView.findViewById(id);
            if (removeToLayout == null) {
                break missingId;
            }

            id = R.id.llSign;
            LinearLayout signLayout = rootView.findViewById(id);
            if (signLayout == null) {
                break missingId;
            }

            id = R.id.ll_title;
            LinearLayout titleLayout = rootView.findViewById(id);
            if (titleLayout == null) {
                break missingId;
            }

            id = R.id.rvUserManage;
            RecyclerView userList = rootView.findViewById(id);
            if (userList == null) {
                break missingId;
            }

            // The progress view is matched by svProgress from this app's own R class.
            id = R.id.svProgress;
            SpinKitView progressView = rootView.findViewById(id);
            if (progressView == null) {
                break missingId;
            }

            id = R.id.tvAllSelect;
            TextView allSelectText = rootView.findViewById(id);
            if (allSelectText == null) {
                break missingId;
            }

            id = R.id.tvBottomRemove;
            TextView bottomRemoveText = rootView.findViewById(id);
            if (bottomRemoveText == null) {
                break missingId;
            }

            id = R.id.tvCancel;
            TextView cancelText = rootView.findViewById(id);
            if (cancelText == null) {
                break missingId;
            }

            id = R.id.tvCancelSign;
            TextView cancelSignText = rootView.findViewById(id);
            if (cancelSignText == null) {
                break missingId;
            }

            id = R.id.tvRemoveMember;
            TextView removeMemberText = rootView.findViewById(id);
            if (removeMemberText == null) {
                break missingId;
            }

            id = R.id.tvSideBarHint;
            TextView sideBarHintText = rootView.findViewById(id);
            if (sideBarHintText == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView titleText = rootView.findViewById(id);
            if (titleText == null) {
                break missingId;
            }

            // Reached only when all twenty lookups returned a view. The cast of the root runs
            // here, so a root that is not a LinearLayout fails with ClassCastException, not the
            // missing-view error.
            return new SelectUserRemoveBinding((LinearLayout) rootView, clickableLayout, indexBar,
                    ivBottomRemove, ivCancelSign, ivRemoveMember, bottomRemoveLayout, cancelSignLayout,
                    removeMemberLayout, removeToLayout, signLayout, titleLayout, userList,
                    progressView, allSelectText, bottomRemoveText, cancelText, cancelSignText,
                    removeMemberText, sideBarHintText, titleText);
        }
        // Turns the failing ID into its full package:id/name form. For example, if ccrl, indexBar
        // and ivBottomRemove resolve but ivCancelSign does not, id equals R.id.ivCancelSign, and
        // the message names that resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
