/*
 * Collects the child views of one layout into public final fields, so screen code never calls
 * findViewById itself. bind looks up fifty-eight child IDs in a fixed order, stops at the first
 * absent one and throws naming it. Otherwise it casts the root to LinearLayout and passes all
 * fifty-eight views to the constructor, which stores forty of them. Both inflate overloads only
 * create the tree, optionally attach it, and delegate to bind. Because of that, a layout edit that
 * drops or renames any of these IDs fails at bind time rather than at first use.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.melranix.cicada.R;

public final class UserInfoDetailBinding implements ViewBinding {
  public final LinearLayout rootView;

  /**
   * Holds the view found under R.id.currentUser. The field name adds a tv prefix that the ID
   * lacks.
   */
  public final TextView tvCurrentUser;

  /**
   * Holds the view found under R.id.enter.
   */
  public final ImageView ivEnter;

  public final ImageView ivLeft;

  public final ImageView ivMore;

  public final ImageView ivSign;

  public final ImageView ivWrite;

  /**
   * Holds the view found under R.id.ll_add_acount, which is spelled differently from this field.
   */
  public final LinearLayout llAddAccount;

  public final LinearLayout llBottom;

  public final LinearLayout llData;

  public final LinearLayout llGroup;

  public final LinearLayout llGroups;

  public final LinearLayout llHeight;

  public final LinearLayout llIndustry;

  public final LinearLayout llJigou;

  public final LinearLayout llMore;

  /**
   * Holds the view found under R.id.ll_QR_code.
   */
  public final LinearLayout llQrCode;

  public final LinearLayout llRemark;

  public final LinearLayout llSign;

  /**
   * Typed as a plain LinearLayout, so any children inside the title bar must be looked up by the
   * caller; no nested binding is built for them.
   */
  public final LinearLayout llTitleBar;

  public final LinearLayout llUserTel;

  public final LinearLayout llWeight;

  public final TextView tvBirthday;

  public final TextView tvEdit;

  public final TextView tvGroup;

  public final TextView tvGroups;

  public final TextView tvHeight;

  public final TextView tvIndustry;

  public final TextView tvInfo;

  public final TextView tvJigou;

  /**
   * Holds the view found under R.id.tv_my_touxiang.
   */
  public final TextView tvMyTouxiang;

  public final TextView tvName;

  public final TextView tvRemark;

  public final TextView tvSign;

  public final TextView tvUserTel;

  public final TextView tvWeight;

  /**
   * Holds the ImageView found under R.id.user_head.
   */
  public final ImageView userHead;

  /**
   * Typed only as View, as are the next three fields, so widget-specific methods need a cast by
   * the caller.
   */
  public final View vGeren;

  public final View vGroup;

  public final View vOranization;

  public final View vShouquan;

  /**
   * Parameters are paired with views by position. Since many share a type, a swapped pair in the
   * call from bind would still compile but store the wrong view. The order here must therefore be
   * kept in step with that call whenever a view is added or removed.
   */
  public UserInfoDetailBinding(final LinearLayout rootView, final TextView currentUser,
      final ImageView enter, final ImageView ivAcount, final ImageView ivData,
      final ImageView ivIcon, final ImageView ivIconBirthday, final ImageView ivIconGroup,
      final ImageView ivIconHeight, final ImageView ivIconIndustry,
      final ImageView ivIconOrganization, final ImageView ivIconQR,
      final ImageView ivIconRemark, final ImageView ivIconWeight, final ImageView ivLeft,
      final ImageView ivMore, final ImageView ivSign, final ImageView ivUserTel,
      final ImageView ivWrite, final LinearLayout llAddAcount, final LinearLayout llBirthday,
      final LinearLayout llBottom, final LinearLayout llData, final LinearLayout llGroup,
      final LinearLayout llGroups, final LinearLayout llHeight, final LinearLayout llIndustry,
      final LinearLayout llJigou, final LinearLayout llMore, final LinearLayout llQRCode,
      final LinearLayout llRemark, final LinearLayout llSign, final LinearLayout llTitleBar,
      final LinearLayout llUserTel, final LinearLayout llWeight,
      final NestedScrollView nsll, final TextView tvAcount, final TextView tvBirthday,
      final TextView tvData, final TextView tvEdit, final TextView tvGroup,
      final TextView tvGroups, final TextView tvHeight, final TextView tvIndustry,
      final TextView tvInfo, final TextView tvJigou, final TextView tvMore,
      final TextView tvMyTouxiang, final TextView tvName, final TextView tvRemark,
      final TextView tvSign, final TextView tvTitle, final TextView tvUserTel,
      final TextView tvWeight, final ImageView userHead, final View vGeren,
      final View vGroup, final View vOranization, final View vShouquan) {
    this.rootView = rootView;
    // Parameter currentUser lands in tvCurrentUser and enter in ivEnter, so names differ across
    // these assignments.
    this.tvCurrentUser = currentUser;
    this.ivEnter = enter;
    this.ivLeft = ivLeft;
    this.ivMore = ivMore;
    this.ivSign = ivSign;
    this.ivWrite = ivWrite;
    // llAddAcount is stored as llAddAccount, and further down llQRCode is stored as llQrCode.
    this.llAddAccount = llAddAcount;
    this.llBottom = llBottom;
    this.llData = llData;
    this.llGroup = llGroup;
    this.llGroups = llGroups;
    this.llHeight = llHeight;
    this.llIndustry = llIndustry;
    this.llJigou = llJigou;
    this.llMore = llMore;
    this.llQrCode = llQRCode;
    this.llRemark = llRemark;
    this.llSign = llSign;
    this.llTitleBar = llTitleBar;
    this.llUserTel = llUserTel;
    this.llWeight = llWeight;
    this.tvBirthday = tvBirthday;
    this.tvEdit = tvEdit;
    this.tvGroup = tvGroup;
    this.tvGroups = tvGroups;
    this.tvHeight = tvHeight;
    this.tvIndustry = tvIndustry;
    this.tvInfo = tvInfo;
    this.tvJigou = tvJigou;
    this.tvMyTouxiang = tvMyTouxiang;
    this.tvName = tvName;
    this.tvRemark = tvRemark;
    this.tvSign = tvSign;
    this.tvUserTel = tvUserTel;
    this.tvWeight = tvWeight;
    this.userHead = userHead;
    this.vGeren = vGeren;
    this.vGroup = vGroup;
    this.vOranization = vOranization;
    this.vShouquan = vShouquan;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static UserInfoDetailBinding inflate(final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static UserInfoDetailBinding inflate(final LayoutInflater inflater,
      final ViewGroup parent, final boolean attachToParent) {
    // Inflating against parent but with false lets the inflater use parent for layout parameters
    // without attaching. Attachment is decided separately below.
    final View root = inflater.inflate(R.layout.activity_user_info_detail, parent, false);
    // With attachToParent true, parent must be non-null or addView throws NullPointerException.
    // The one-argument overload passes null and false, so it never attaches.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the top-level view of this layout. findViewById searches rootView and its
   * descendants, so every lookup below is scoped to that tree.
   */
  public static UserInfoDetailBinding bind(final View rootView) {
    // The first missing view breaks out to the exception below.
    int id;
    // Each failed lookup breaks out of this labeled block with id still set to the ID just tried,
    // and the code after the block reports that one. For example, if both ll_height and tv_height
    // are absent, the scan stops at ll_height, the twenty-fifth lookup, and the message names only
    // that ID. Once it is restored, the next run reports tv_height.
    missingId: {
      id = R.id.currentUser;
      // Lookups run in a fixed order. The order matters only for which ID gets reported when
      // several are missing at once.
      final TextView currentUser = rootView.findViewById(id);
      if (currentUser == null) {
        break missingId;
      }

      id = R.id.enter;
      final ImageView enter = rootView.findViewById(id);
      if (enter == null) {
        break missingId;
      }

      id = R.id.iv_acount;
      final ImageView iv_acount = rootView.findViewById(id);
      if (iv_acount == null) {
        break missingId;
      }

      id = R.id.ivData;
      final ImageView ivData = rootView.findViewById(id);
      if (ivData == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      final ImageView iv_icon = rootView.findViewById(id);
      if (iv_icon == null) {
        break missingId;
      }

      id = R.id.iv_icon_birthday;
      final ImageView iv_icon_birthday = rootView.findViewById(id);
      if (iv_icon_birthday == null) {
        break missingId;
      }

      id = R.id.iv_icon_group;
      final ImageView iv_icon_group = rootView.findViewById(id);
      if (iv_icon_group == null) {
        break missingId;
      }

      id = R.id.iv_icon_height;
      final ImageView iv_icon_height = rootView.findViewById(id);
      if (iv_icon_height == null) {
        break missingId;
      }

      id = R.id.iv_icon_industry;
      final ImageView iv_icon_industry = rootView.findViewById(id);
      if (iv_icon_industry == null) {
        break missingId;
      }

      id = R.id.iv_icon_organization;
      final ImageView iv_icon_organization = rootView.findViewById(id);
      if (iv_icon_organization == null) {
        break missingId;
      }

      // Each local's type drives the implicit cast in findViewById. If the layout declares an ID
      // on an incompatible class, a ClassCastException is thrown at that assignment rather than a
      // missing-view error.
      id = R.id.iv_icon_QR;
      final ImageView iv_icon_QR = rootView.findViewById(id);
      if (iv_icon_QR == null) {
        break missingId;
      }

      id = R.id.iv_icon_remark;
      final ImageView iv_icon_remark = rootView.findViewById(id);
      if (iv_icon_remark == null) {
        break missingId;
      }

      id = R.id.iv_icon_weight;
      final ImageView iv_icon_weight = rootView.findViewById(id);
      if (iv_icon_weight == null) {
        break missingId;
      }

      id = R.id.iv_left;
      final ImageView ivLeft = rootView.findViewById(id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.ivMore;
      final ImageView ivMore = rootView.findViewById(id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.ivSign;
      final ImageView ivSign = rootView.findViewById(id);
      if (ivSign == null) {
        break missingId;
      }

      id = R.id.iv_user_tel;
      final ImageView iv_user_tel = rootView.findViewById(id);
      if (iv_user_tel == null) {
        break missingId;
      }

      id = R.id.iv_write;
      final ImageView ivWrite = rootView.findViewById(id);
      if (ivWrite == null) {
        break missingId;
      }

      // The layout ID keeps its own spelling here; the constructor maps this view onto the
      // llAddAccount field.
      id = R.id.ll_add_acount;
      final LinearLayout llAddAcount = rootView.findViewById(id);
      if (llAddAcount == null) {
        break missingId;
      }

      id = R.id.ll_birthday;
      final LinearLayout llBirthday = rootView.findViewById(id);
      if (llBirthday == null) {
        break missingId;
      }

      id = R.id.llBottom;
      final LinearLayout llBottom = rootView.findViewById(id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.llData;
      final LinearLayout llData = rootView.findViewById(id);
      if (llData == null) {
        break missingId;
      }

      id = R.id.ll_group;
      final LinearLayout ll_group = rootView.findViewById(id);
      if (ll_group == null) {
        break missingId;
      }

      id = R.id.ll_groups;
      final LinearLayout ll_groups = rootView.findViewById(id);
      if (ll_groups == null) {
        break missingId;
      }

      id = R.id.ll_height;
      final LinearLayout llHeight = rootView.findViewById(id);
      if (llHeight == null) {
        break missingId;
      }

      id = R.id.ll_industry;
      final LinearLayout llIndustry = rootView.findViewById(id);
      if (llIndustry == null) {
        break missingId;
      }

      id = R.id.ll_jigou;
      final LinearLayout llJigou = rootView.findViewById(id);
      if (llJigou == null) {
        break missingId;
      }

      id = R.id.llMore;
      final LinearLayout llMore = rootView.findViewById(id);
      if (llMore == null) {
        break missingId;
      }

      id = R.id.ll_QR_code;
      final LinearLayout llQRCode = rootView.findViewById(id);
      if (llQRCode == null) {
        break missingId;
      }

      id = R.id.ll_remark;
      final LinearLayout llRemark = rootView.findViewById(id);
      if (llRemark == null) {
        break missingId;
      }

      id = R.id.llSign;
      final LinearLayout llSign = rootView.findViewById(id);
      if (llSign == null) {
        break missingId;
      }

      // The layout must declare this ID on a LinearLayout or a subclass for the implicit cast to
      // succeed.
      id = R.id.llTitleBar;
      final LinearLayout llTitleBar = rootView.findViewById(id);
      if (llTitleBar == null) {
        break missingId;
      }

      id = R.id.ll_user_tel;
      final LinearLayout llUserTel = rootView.findViewById(id);
      if (llUserTel == null) {
        break missingId;
      }

      id = R.id.ll_weight;
      final LinearLayout llWeight = rootView.findViewById(id);
      if (llWeight == null) {
        break missingId;
      }

      // nsll must be a NestedScrollView or a subclass, or this assignment throws
      // ClassCastException.
      id = R.id.nsll;
      final NestedScrollView nsll = rootView.findViewById(id);
      if (nsll == null) {
        break missingId;
      }

      id = R.id.tv_acount;
      final TextView tv_acount = rootView.findViewById(id);
      if (tv_acount == null) {
        break missingId;
      }

      id = R.id.tv_birthday;
      final TextView tvBirthday = rootView.findViewById(id);
      if (tvBirthday == null) {
        break missingId;
      }

      id = R.id.tvData;
      final TextView tvData = rootView.findViewById(id);
      if (tvData == null) {
        break missingId;
      }

      id = R.id.tvEdit;
      final TextView tvEdit = rootView.findViewById(id);
      if (tvEdit == null) {
        break missingId;
      }

      id = R.id.tv_group;
      final TextView tv_group = rootView.findViewById(id);
      if (tv_group == null) {
        break missingId;
      }

      id = R.id.tv_groups;
      final TextView tv_groups = rootView.findViewById(id);
      if (tv_groups == null) {
        break missingId;
      }

      id = R.id.tv_height;
      final TextView tvHeight = rootView.findViewById(id);
      if (tvHeight == null) {
        break missingId;
      }

      id = R.id.tv_industry;
      final TextView tv_industry = rootView.findViewById(id);
      if (tv_industry == null) {
        break missingId;
      }

      id = R.id.tv_info;
      final TextView tvInfo = rootView.findViewById(id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tv_jigou;
      final TextView tvJigou = rootView.findViewById(id);
      if (tvJigou == null) {
        break missingId;
      }

      id = R.id.tvMore;
      final TextView tvMore = rootView.findViewById(id);
      if (tvMore == null) {
        break missingId;
      }

      // Underscore IDs such as this one map to camel-case fields, here tvMyTouxiang, so search the
      // layout by the ID form.
      id = R.id.tv_my_touxiang;
      final TextView tv_my_touxiang = rootView.findViewById(id);
      if (tv_my_touxiang == null) {
        break missingId;
      }

      id = R.id.tv_name;
      final TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_remark;
      final TextView tvRemark = rootView.findViewById(id);
      if (tvRemark == null) {
        break missingId;
      }

      id = R.id.tvSign;
      final TextView tvSign = rootView.findViewById(id);
      if (tvSign == null) {
        break missingId;
      }

      id = R.id.tv_title;
      final TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_user_tel;
      final TextView tvUserTel = rootView.findViewById(id);
      if (tvUserTel == null) {
        break missingId;
      }

      id = R.id.tv_weight;
      final TextView tv_weight = rootView.findViewById(id);
      if (tv_weight == null) {
        break missingId;
      }

      // user_head comes late in the order, so an absent earlier view hides its absence from the
      // message until that earlier view is restored.
      id = R.id.user_head;
      final ImageView userHead = rootView.findViewById(id);
      if (userHead == null) {
        break missingId;
      }

      // The last four lookups accept any View subclass, so the layout may declare any widget type
      // under these IDs without a cast failure.
      id = R.id.v_geren;
      final View vGeren = rootView.findViewById(id);
      if (vGeren == null) {
        break missingId;
      }

      id = R.id.v_group;
      final View vGroup = rootView.findViewById(id);
      if (vGroup == null) {
        break missingId;
      }

      id = R.id.v_oranization;
      final View vOranization = rootView.findViewById(id);
      if (vOranization == null) {
        break missingId;
      }

      id = R.id.v_shouquan;
      final View vShouquan = rootView.findViewById(id);
      if (vShouquan == null) {
        break missingId;
      }

      // The cast requires the layout's top-level element to be a LinearLayout. The argument list
      // must mirror the constructor's parameter order exactly, because views are paired by
      // position, not by name.
      return new UserInfoDetailBinding((LinearLayout) rootView, currentUser, enter, iv_acount,
          ivData, iv_icon, iv_icon_birthday, iv_icon_group, iv_icon_height, iv_icon_industry,
          iv_icon_organization, iv_icon_QR, iv_icon_remark, iv_icon_weight, ivLeft,
          ivMore, ivSign, iv_user_tel, ivWrite, llAddAcount, llBirthday, llBottom, llData,
          ll_group, ll_groups, llHeight, llIndustry, llJigou, llMore, llQRCode,
          llRemark, llSign, llTitleBar, llUserTel, llWeight, nsll, tv_acount, tvBirthday, tvData,
          tvEdit, tv_group, tv_groups, tvHeight, tv_industry, tvInfo, tvJigou, tvMore,
          tv_my_touxiang, tvName, tvRemark, tvSign, tvTitle, tvUserTel, tv_weight,
          userHead, vGeren, vGroup, vOranization, vShouquan);
    }
    // For an ID defined in this app, getResourceName returns a package:id/name string, such as the
    // package followed by id/v_shouquan when that last lookup fails. It throws
    // Resources.NotFoundException if the ID is unknown.
    final String missingId = rootView.getResources().getResourceName(id);
    // Callers that want to handle a missing view must catch NullPointerException. A wrong root
    // type surfaces separately as ClassCastException from the cast above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
