/*
 * Connects the activity_zen_member_privilege layout, whose root is a ChildClickableLinearLayout,
 * to typed fields. inflate builds the tree and passes its root to bind, which resolves each
 * required id under that root in order. The first absent id produces a NullPointerException naming
 * it. The root also serves as contentLayout: bind takes it by a cast, not a lookup, so the two
 * fields always refer to one object. When every id is found, the constructor stores the root and
 * the exposed views as final fields, and no other state is kept.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.melranix.cicada.R;
import com.melranix.cicada.report.comparison.ChildClickableLinearLayout;
import com.github.ybq.android.spinkit.SpinKitView;
import com.google.android.material.tabs.TabLayout;
import com.rd.PageIndicatorView;

public final class ZenMemberPrivilegeBinding implements ViewBinding {
  @NonNull
  public final ChildClickableLinearLayout rootView;

  @NonNull
  public final PageIndicatorView bgFragmentMemberMenuIndicator;

  /**
   * Never looked up by id, so it can never be reported missing; it is the same object as rootView.
   */
  @NonNull
  public final ChildClickableLinearLayout contentLayout;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final LinearLayout rlTitle;

  @NonNull
  public final SpinKitView progressView;

  @NonNull
  public final TabLayout tlZenMemberPrivilege;

  @NonNull
  public final TextView tvZenMemberOpen;

  @NonNull
  public final ViewPager vpZenMemberPrivilege;

  public ZenMemberPrivilegeBinding(@NonNull ChildClickableLinearLayout rootView,
      @NonNull PageIndicatorView bgFragmentMemberMenuIndicator,
      @NonNull ChildClickableLinearLayout contentLayout, @NonNull ImageView ivLeft,
      @NonNull LinearLayout llChallengeHelp, @NonNull LinearLayout llMagicIndicator,
      @NonNull RelativeLayout parentLayout, @NonNull LinearLayout rlTitle,
      @NonNull SpinKitView progressView, @NonNull TabLayout tlZenMemberPrivilege,
      @NonNull TextView tvTitle, @NonNull TextView tvZenMemberOpen,
      @NonNull ViewPager vpZenMemberPrivilege) {
    this.rootView = rootView;
    this.bgFragmentMemberMenuIndicator = bgFragmentMemberMenuIndicator;
    this.contentLayout = contentLayout;
    this.ivLeft = ivLeft;
    this.rlTitle = rlTitle;
    this.progressView = progressView;
    this.tlZenMemberPrivilege = tlZenMemberPrivilege;
    this.tvZenMemberOpen = tvZenMemberOpen;
    this.vpZenMemberPrivilege = vpZenMemberPrivilege;
  }

  @Override
  @NonNull
  public ChildClickableLinearLayout getRoot() {
    // Same view as contentLayout; both are the object bind was given.
    return rootView;
  }

  @NonNull
  public static ZenMemberPrivilegeBinding inflate(@NonNull LayoutInflater inflater) {
    // The root comes back detached and without LayoutParams from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZenMemberPrivilegeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is this layout's root; the parent, when given,
    // only supplies LayoutParams.
    View root = inflater.inflate(R.layout.activity_zen_member_privilege, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent, this throws NullPointerException before any
      // lookup.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZenMemberPrivilegeBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block
    // with its id so that its resource name can be reported.
    int id;
    missingId: {
      id = R.id.bg_fragment_member_menu_indicator;
      PageIndicatorView bgFragmentMemberMenuIndicator = rootView.findViewById(id);
      if (bgFragmentMemberMenuIndicator == null) {
        break missingId;
      }

      // This cast runs after the indicator lookup but before the rest. If the root is not a
      // ChildClickableLinearLayout, the ClassCastException thrown here preempts any missing-view
      // report for the ids that follow.
      ChildClickableLinearLayout contentLayout = (ChildClickableLinearLayout) rootView;

      id = R.id.iv_left;
      ImageView ivLeft = rootView.findViewById(id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.ll_challenge_help;
      LinearLayout llChallengeHelp = rootView.findViewById(id);
      if (llChallengeHelp == null) {
        break missingId;
      }

      id = R.id.ll_magic_indicator;
      LinearLayout llMagicIndicator = rootView.findViewById(id);
      if (llMagicIndicator == null) {
        break missingId;
      }

      id = R.id.parent_layout;
      // Searched under the root, which is a linear layout; the assignment's inferred cast requires
      // a RelativeLayout, and any other type throws ClassCastException.
      RelativeLayout parentLayout = rootView.findViewById(id);
      if (parentLayout == null) {
        break missingId;
      }

      id = R.id.rl_title;
      LinearLayout rlTitle = rootView.findViewById(id);
      if (rlTitle == null) {
        break missingId;
      }

      // The progress view id comes from the com.ixravia.zenlibrary R class, not the app's R.
      id = com.ixravia.zenlibrary.R.id.sv_progress;
      SpinKitView progressView = rootView.findViewById(id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.tl_zen_member_privilege;
      TabLayout tlZenMemberPrivilege = rootView.findViewById(id);
      if (tlZenMemberPrivilege == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_zen_member_open;
      TextView tvZenMemberOpen = rootView.findViewById(id);
      if (tvZenMemberOpen == null) {
        break missingId;
      }

      id = R.id.vp_zen_member_privilege;
      ViewPager vpZenMemberPrivilege = rootView.findViewById(id);
      if (vpZenMemberPrivilege == null) {
        break missingId;
      }

      // This second cast of rootView always succeeds when reached, because the same cast already
      // passed when contentLayout was taken.
      return new ZenMemberPrivilegeBinding((ChildClickableLinearLayout) rootView,
          bgFragmentMemberMenuIndicator, contentLayout, ivLeft, llChallengeHelp, llMagicIndicator,
          parentLayout, rlTitle, progressView, tlZenMemberPrivilege, tvTitle, tvZenMemberOpen,
          vpZenMemberPrivilege);
    }
    // Worked example: if tl_zen_member_privilege is absent, the lookups from iv_left through
    // sv_progress have already succeeded, and id holds R.id.tl_zen_member_privilege when the block
    // exits. tv_title and the later ids are never tried, and the message names
    // tl_zen_member_privilege.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
