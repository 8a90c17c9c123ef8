/*
 * Binds the user information layout, exposing the nested title bar binding, a progress spinner and
 * the value text views for name, sex, birthday, height, weight, phone, address, industry,
 * organization and group. The inflate overloads create R.layout.activity_user_info and pass its
 * root to bind, and bind can also wrap an existing tree. bind checks the group and organization
 * rows, the title bar, the spinner, and each label and value view in a fixed order. It aborts at
 * the first missing one with an exception naming its id, and when all are present it requires a
 * LinearLayout root and returns the binding.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melranix.cicada.R;
import com.github.ybq.android.spinkit.SpinKitView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

/**
 * Fields are final and set once in the constructor; getRoot returns the LinearLayout root.
 */
public final class UserInfoBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Nested binding for the included title bar, built in bind from the view found under
   * ll_title_bar.
   */
  @NonNull
  public final ItemTitleBarBinding llTitleBar;

  @NonNull
  public final SpinKitView svProgress;

  @NonNull
  public final TextView tvUserAddressValue;

  @NonNull
  public final TextView tvUserBirthdayValue;

  @NonNull
  public final TextView tvUserGroupValue;

  @NonNull
  public final TextView tvUserHeightValue;

  @NonNull
  public final TextView tvUserIndustryValue;

  @NonNull
  public final TextView tvUserNameValue;

  @NonNull
  public final TextView tvUserOrganizationValue;

  @NonNull
  public final TextView tvUserPhoneValue;

  @NonNull
  public final TextView tvUserSexValue;

  @NonNull
  public final TextView tvUserWeightValue;

  /**
   * bind passes the views in exactly this parameter order, with label and value alternating for
   * each field, so any change here must be mirrored in that call.
   */
  public UserInfoBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llGroup,
      @NonNull LinearLayout llOrganization, @NonNull ItemTitleBarBinding llTitleBar,
      @NonNull SpinKitView svProgress, @NonNull TextView tvUserAddress,
      @NonNull TextView tvUserAddressValue, @NonNull TextView tvUserBirthday,
      @NonNull TextView tvUserBirthdayValue, @NonNull TextView tvUserGroup,
      @NonNull TextView tvUserGroupValue, @NonNull TextView tvUserHeight,
      @NonNull TextView tvUserHeightValue, @NonNull TextView tvUserIndustry,
      @NonNull TextView tvUserIndustryValue, @NonNull TextView tvUserName,
      @NonNull TextView tvUserNameValue, @NonNull TextView tvUserOrganization,
      @NonNull TextView tvUserOrganizationValue, @NonNull TextView tvUserPhone,
      @NonNull TextView tvUserPhoneValue, @NonNull TextView tvUserSex,
      @NonNull TextView tvUserSexValue, @NonNull TextView tvUserWeight,
      @NonNull TextView tvUserWeightValue) {
    this.rootView = rootView;
    this.llTitleBar = llTitleBar;
    this.svProgress = svProgress;
    this.tvUserAddressValue = tvUserAddressValue;
    this.tvUserBirthdayValue = tvUserBirthdayValue;
    this.tvUserGroupValue = tvUserGroupValue;
    this.tvUserHeightValue = tvUserHeightValue;
    this.tvUserIndustryValue = tvUserIndustryValue;
    this.tvUserNameValue = tvUserNameValue;
    this.tvUserOrganizationValue = tvUserOrganizationValue;
    this.tvUserPhoneValue = tvUserPhoneValue;
    this.tvUserSexValue = tvUserSexValue;
    this.tvUserWeightValue = tvUserWeightValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root receives no container layout parameters and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can derive layout parameters; the view is not
    // attached during inflation.
    View root = inflater.inflate(R.layout.activity_user_info, parent, false);
    // Attaching needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserInfoBinding bind(@NonNull View rootView) {
    // Assigned before every lookup, so the error path can name whichever id was missing when the
    // block was left.
    int id;
    // Leaving this block by break skips the return and falls through to the exception below;
    // running to its end returns a binding.
    missingId: {
      // Checks follow this order, so when several views are absent, only the first one reached is
      // reported.
      id = R.id.llGroup;
      LinearLayout llGroup = rootView.findViewById(id);
      if (llGroup == null) {
        break missingId;
      }

      id = R.id.llOrganization;
      LinearLayout llOrganization = rootView.findViewById(id);
      if (llOrganization == null) {
        break missingId;
      }

      // Uses the id ll_title_bar, so the included title bar in this layout must carry that id for
      // the lookup to succeed.
      id = R.id.ll_title_bar;
      View llTitleBar = rootView.findViewById(id);
      if (llTitleBar == null) {
        break missingId;
      }
      // Wrapped only after the included view is found, so the nested bind always gets a non-null
      // view.
      ItemTitleBarBinding binding_llTitleBar = ItemTitleBarBinding.bind(llTitleBar);

      // This id is taken from the com.ixravia.zenlibrary resources rather than the app's R class, so
      // the layout has to use that library's id.
      id = com.ixravia.zenlibrary.R.id.sv_progress;
      SpinKitView svProgress = rootView.findViewById(id);
      if (svProgress == null) {
        break missingId;
      }

      id = R.id.tv_user_address;
      TextView tvUserAddress = rootView.findViewById(id);
      if (tvUserAddress == null) {
        break missingId;
      }

      // Value ids follow the pattern tv_user_<field>Value, and each must match the layout exactly
      // or the lookup breaks out of the block.
      id = R.id.tv_user_addressValue;
      TextView tvUserAddressValue = rootView.findViewById(id);
      if (tvUserAddressValue == null) {
        break missingId;
      }

      id = R.id.tv_user_birthday;
      TextView tvUserBirthday = rootView.findViewById(id);
      if (tvUserBirthday == null) {
        break missingId;
      }

      id = R.id.tv_user_birthdayValue;
      TextView tvUserBirthdayValue = rootView.findViewById(id);
      if (tvUserBirthdayValue == null) {
        break missingId;
      }

      // The group ids are tv_userGroup and tv_userGroupValue, without the underscore after user
      // that the other label ids have.
      id = R.id.tv_userGroup;
      TextView tvUserGroup = rootView.findViewById(id);
      if (tvUserGroup == null) {
        break missingId;
      }

      id = R.id.tv_userGroupValue;
      TextView tvUserGroupValue = rootView.findViewById(id);
      if (tvUserGroupValue == null) {
        break missingId;
      }

      id = R.id.tv_user_height;
      TextView tvUserHeight = rootView.findViewById(id);
      if (tvUserHeight == null) {
        break missingId;
      }

      id = R.id.tv_user_heightValue;
      TextView tvUserHeightValue = rootView.findViewById(id);
      if (tvUserHeightValue == null) {
        break missingId;
      }

      id = R.id.tv_user_industry;
      TextView tvUserIndustry = rootView.findViewById(id);
      if (tvUserIndustry == null) {
        break missingId;
      }

      id = R.id.tv_user_industryValue;
      TextView tvUserIndustryValue = rootView.findViewById(id);
      if (tvUserIndustryValue == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = rootView.findViewById(id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.tv_user_nameValue;
      TextView tvUserNameValue = rootView.findViewById(id);
      if (tvUserNameValue == null) {
        break missingId;
      }

      id = R.id.tv_user_organization;
      TextView tvUserOrganization = rootView.findViewById(id);
      if (tvUserOrganization == null) {
        break missingId;
      }

      id = R.id.tv_user_organizationValue;
      TextView tvUserOrganizationValue = rootView.findViewById(id);
      if (tvUserOrganizationValue == null) {
        break missingId;
      }

      id = R.id.tv_user_phone;
      TextView tvUserPhone = rootView.findViewById(id);
      if (tvUserPhone == null) {
        break missingId;
      }

      id = R.id.tv_user_phoneValue;
      TextView tvUserPhoneValue = rootView.findViewById(id);
      if (tvUserPhoneValue == null) {
        break missingId;
      }

      id = R.id.tv_user_sex;
      TextView tvUserSex = rootView.findViewById(id);
      if (tvUserSex == null) {
        break missingId;
      }

      id = R.id.tv_user_sexValue;
      TextView tvUserSexValue = rootView.findViewById(id);
      if (tvUserSexValue == null) {
        break missingId;
      }

      id = R.id.tv_user_weight;
      TextView tvUserWeight = rootView.findViewById(id);
      if (tvUserWeight == null) {
        break missingId;
      }

      id = R.id.tv_user_weightValue;
      TextView tvUserWeightValue = rootView.findViewById(id);
      if (tvUserWeightValue == null) {
        break missingId;
      }

      // Requires a LinearLayout root; any other root type fails this cast after every lookup has
      // passed.
      return new UserInfoBinding((LinearLayout) rootView, llGroup, llOrganization,
          binding_llTitleBar, svProgress, tvUserAddress, tvUserAddressValue, tvUserBirthday,
          tvUserBirthdayValue, tvUserGroup, tvUserGroupValue, tvUserHeight, tvUserHeightValue,
          tvUserIndustry, tvUserIndustryValue, tvUserName, tvUserNameValue, tvUserOrganization,
          tvUserOrganizationValue, tvUserPhone, tvUserPhoneValue, tvUserSex, tvUserSexValue,
          tvUserWeight, tvUserWeightValue);
    }
    // Turns the failing id into its resource name; for example, a missing tv_user_phoneValue gives
    // a name ending in id/tv_user_phoneValue, which is then appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
