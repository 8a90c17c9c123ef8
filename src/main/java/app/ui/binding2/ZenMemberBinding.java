/*
 * Connects the fragment_zen_member layout to typed fields for the member screen's views. inflate
 * builds the tree, optionally adds it to a parent, and passes the root to bind. bind resolves each
 * id under the root in a fixed order; the first one that is absent ends the search with a
 * NullPointerException carrying that id's resource name. Only when all ids are found does bind
 * cast the root to RelativeLayout and call the constructor, which stores the root and the exposed
 * views as final fields. Lookups happen once per bind call, and the object holds no other state.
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
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.melranix.cicada.R;
import com.melranix.cicada.report.comparison.ChildClickableLinearLayout;
import com.rd.PageIndicatorView;

public final class ZenMemberBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind obtains it by casting the view it was given, not by an id lookup.
   */
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Nothing in this class links this indicator to vpFragmentZenMemberMenu; whoever holds the
   * binding must connect them.
   */
  @NonNull
  public final PageIndicatorView bgFragmentZenMemberMenuIndicator;

  @NonNull
  public final ImageView ivFragmentMemberTouxiang;

  /**
   * This class sets no adapter on either RecyclerView; the holder of the binding supplies whatever
   * they display.
   */
  @NonNull
  public final RecyclerView rvFragmentMemberMoney;

  @NonNull
  public final RecyclerView rvFriend;

  @NonNull
  public final TextView tvFragmentMemberKdhjf;

  @NonNull
  public final TextView tvFragmentMemberName;

  @NonNull
  public final TextView tvFragmentMemberTzjf;

  @NonNull
  public final TextView tvFragmentMemberWdkq;

  @NonNull
  public final TextView tvKdhjf;

  @NonNull
  public final TextView tvRechargeActiveZen;

  @NonNull
  public final TextView tvTimes;

  @NonNull
  public final TextView tvTzjf;

  @NonNull
  public final TextView tvZenPrivilegeCount;

  @NonNull
  public final ViewPager vpFragmentZenMemberMenu;

  /**
   * bind passes its arguments by position, and most of them are TextViews. Swapping two TextView
   * parameters here or in the call would still compile but wire each field to the wrong view, so
   * the two lists must be kept in step.
   */
  public ZenMemberBinding(@NonNull RelativeLayout rootView,
      @NonNull PageIndicatorView bgFragmentZenMemberMenuIndicator,
      @NonNull ChildClickableLinearLayout cclLinearLayout,
      @NonNull ImageView ivFragmentMemberTouxiang, @NonNull LinearLayout llUserInfo,
      @NonNull RelativeLayout parentLayout, @NonNull LinearLayout rlMyInformation,
      @NonNull RecyclerView rvFragmentMemberMoney,
      @NonNull RecyclerView rvFriend, @NonNull TextView tvFragmentMemberKdhjf,
      @NonNull TextView tvFragmentMemberName, @NonNull TextView tvFragmentMemberSex,
      @NonNull TextView tvFragmentMemberTzjf, @NonNull TextView tvFragmentMemberWdkq,
      @NonNull TextView tvKdhjf, @NonNull TextView tvNameXiaochan,
      @NonNull TextView tvRechargeActiveZen, @NonNull TextView tvTimes, @NonNull TextView tvTzjf,
      @NonNull TextView tvZenPrivilegeCount, @NonNull CardView vipCard,
      @NonNull ViewPager vpFragmentZenMemberMenu) {
    this.rootView = rootView;
    this.bgFragmentZenMemberMenuIndicator = bgFragmentZenMemberMenuIndicator;
    this.ivFragmentMemberTouxiang = ivFragmentMemberTouxiang;
    this.rvFragmentMemberMoney = rvFragmentMemberMoney;
    this.rvFriend = rvFriend;
    this.tvFragmentMemberKdhjf = tvFragmentMemberKdhjf;
    this.tvFragmentMemberName = tvFragmentMemberName;
    this.tvFragmentMemberTzjf = tvFragmentMemberTzjf;
    this.tvFragmentMemberWdkq = tvFragmentMemberWdkq;
    this.tvKdhjf = tvKdhjf;
    this.tvRechargeActiveZen = tvRechargeActiveZen;
    this.tvTimes = tvTimes;
    this.tvTzjf = tvTzjf;
    this.tvZenPrivilegeCount = tvZenPrivilegeCount;
    this.vpFragmentZenMemberMenu = vpFragmentZenMemberMenu;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Same object that was passed to bind, so every field's view is this view or one of its
    // descendants.
    return rootView;
  }

  @NonNull
  public static ZenMemberBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated without LayoutParams from any container and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZenMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so that the returned view is the layout's root, not the
    // parent. The parent, if non-null, is used only to build the root's LayoutParams.
    View root = inflater.inflate(R.layout.fragment_zen_member, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true makes this call throw NullPointerException
      // before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZenMemberBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block
    // with its id so that its resource name can be reported.
    int id;
    missingId: {
      id = R.id.bg_fragment_zen_member_menu_indicator;
      // findViewById infers its return type from the assignment. If a view with this id exists but
      // is not a PageIndicatorView, the inserted cast throws ClassCastException instead of taking
      // the missing-id path; the same holds for every typed lookup below.
      PageIndicatorView bgFragmentZenMemberMenuIndicator = rootView.findViewById(id);
      if (bgFragmentZenMemberMenuIndicator == null) {
        break missingId;
      }

      id = R.id.ccl_LinearLayout;
      ChildClickableLinearLayout cclLinearLayout = rootView.findViewById(id);
      if (cclLinearLayout == null) {
        break missingId;
      }

      id = R.id.iv_fragment_member_touxiang;
      ImageView ivFragmentMemberTouxiang = rootView.findViewById(id);
      if (ivFragmentMemberTouxiang == null) {
        break missingId;
      }

      id = R.id.ll_user_info;
      LinearLayout llUserInfo = rootView.findViewById(id);
      if (llUserInfo == null) {
        break missingId;
      }

      // findViewById checks the root itself before its children, so this resolves to the root
      // whenever the layout's top element carries the parent_layout id.
      id = R.id.parent_layout;
      RelativeLayout parentLayout = rootView.findViewById(id);
      if (parentLayout == null) {
        break missingId;
      }

      id = R.id.rl_my_information;
      LinearLayout rlMyInformation = rootView.findViewById(id);
      if (rlMyInformation == null) {
        break missingId;
      }

      id = R.id.rv_fragment_member_money;
      RecyclerView rvFragmentMemberMoney = rootView.findViewById(id);
      if (rvFragmentMemberMoney == null) {
        break missingId;
      }

      id = R.id.rvFriend;
      RecyclerView rvFriend = rootView.findViewById(id);
      if (rvFriend == null) {
        break missingId;
      }

      id = R.id.tv_fragment_member_kdhjf;
      TextView tvFragmentMemberKdhjf = rootView.findViewById(id);
      if (tvFragmentMemberKdhjf == null) {
        break missingId;
      }

      id = R.id.tv_fragment_member_name;
      TextView tvFragmentMemberName = rootView.findViewById(id);
      if (tvFragmentMemberName == null) {
        break missingId;
      }

      id = R.id.tv_fragment_member_sex;
      TextView tvFragmentMemberSex = rootView.findViewById(id);
      if (tvFragmentMemberSex == null) {
        break missingId;
      }

      id = R.id.tv_fragment_member_tzjf;
      TextView tvFragmentMemberTzjf = rootView.findViewById(id);
      if (tvFragmentMemberTzjf == null) {
        break missingId;
      }

      id = R.id.tv_fragment_member_wdkq;
      TextView tvFragmentMemberWdkq = rootView.findViewById(id);
      if (tvFragmentMemberWdkq == null) {
        break missingId;
      }

      id = R.id.tvKdhjf;
      TextView tvKdhjf = rootView.findViewById(id);
      if (tvKdhjf == null) {
        break missingId;
      }

      id = R.id.tv_name_xiaochan;
      TextView tvNameXiaochan = rootView.findViewById(id);
      if (tvNameXiaochan == null) {
        break missingId;
      }

      id = R.id.tv_recharge_active_zen;
      TextView tvRechargeActiveZen = rootView.findViewById(id);
      if (tvRechargeActiveZen == null) {
        break missingId;
      }

      id = R.id.tvTimes;
      TextView tvTimes = rootView.findViewById(id);
      if (tvTimes == null) {
        break missingId;
      }

      id = R.id.tvTzjf;
      TextView tvTzjf = rootView.findViewById(id);
      if (tvTzjf == null) {
        break missingId;
      }

      id = R.id.tv_zen_privilege_count;
      TextView tvZenPrivilegeCount = rootView.findViewById(id);
      if (tvZenPrivilegeCount == null) {
        break missingId;
      }

      // A CardView is required like every other entry; if it is absent, the lookups after it are
      // skipped and the error names vip_card.
      id = R.id.vip_card;
      CardView vipCard = rootView.findViewById(id);
      if (vipCard == null) {
        break missingId;
      }

      id = R.id.vp_fragment_zen_member_menu;
      ViewPager vpFragmentZenMemberMenu = rootView.findViewById(id);
      if (vpFragmentZenMemberMenu == null) {
        break missingId;
      }

      // The RelativeLayout cast runs only after all lookups have passed, so a root of another type
      // fails here with ClassCastException rather than a missing-view message.
      return new ZenMemberBinding((RelativeLayout) rootView, bgFragmentZenMemberMenuIndicator,
          cclLinearLayout, ivFragmentMemberTouxiang, llUserInfo, parentLayout, rlMyInformation,
          rvFragmentMemberMoney, rvFriend, tvFragmentMemberKdhjf, tvFragmentMemberName,
          tvFragmentMemberSex, tvFragmentMemberTzjf, tvFragmentMemberWdkq, tvKdhjf,
          tvNameXiaochan, tvRechargeActiveZen, tvTimes, tvTzjf, tvZenPrivilegeCount, vipCard,
          vpFragmentZenMemberMenu);
    }
    // Worked example: if only tv_recharge_active_zen is absent, every earlier lookup succeeds and
    // the block is left with id equal to R.id.tv_recharge_active_zen. The views already found are
    // discarded, and the message ends in that id's package:id/tv_recharge_active_zen name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
