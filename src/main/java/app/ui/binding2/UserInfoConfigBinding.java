/*
 * Binds the user information form: a RelativeLayout root holding rows for name, phone, gender,
 * birthday, height, weight, address, industry, organization and group, plus a nested title bar, a
 * confirm button and a loading indicator. The inflate overloads inflate activity_user_info_config
 * and pass the result to bind. bind checks every required ID in a fixed order and builds the
 * binding only when all of them resolve. The nested title bar is bound through ItemTitleBarBinding
 * and kept as that binding rather than as a raw view. The name, phone, height and weight values
 * are exposed as EditText so their input can be read; the other values are TextView.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melranix.cicada.R;
import com.melranix.cicada.report.comparison.ChildClickableLinearLayout;
import com.github.ybq.android.spinkit.SpinKitView;

/**
 * Each public field is final and points to a view inside the hierarchy under rootView. The
 * exception is llTitleBar, which holds the binding of the included title bar.
 */
public final class UserInfoConfigBinding implements ViewBinding {

  /**
   * The rootView of the layout.
   */
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Root layout for collecting user information.
   */
  @NonNull
  public final ChildClickableLinearLayout cclRelativeLayout;

  /**
   * Domicile icon for users.
   */
  @NonNull
  public final ImageView ivUserAddress;

  /**
   * User industry icon.
   */
  @NonNull
  public final ImageView ivUserIndustry;

  /**
   * User organization icon.
   */
  @NonNull
  public final ImageView ivUserOrganization;

  /**
   * User gender icon.
   */
  @NonNull
  public final ImageView ivUserSex;

  /**
   * Included title bar.
   */
  @NonNull
  public final ItemTitleBarBinding llTitleBar;

  /**
   * The layout of the residence.
   */
  @NonNull
  public final LinearLayout llUserAddress;

  /**
   * Date of birth layout.
   */
  @NonNull
  public final LinearLayout llUserBirthday;

  /**
   * User group information layout.
   */
  @NonNull
  public final LinearLayout llUserGroup;

  /**
   * User industry information layout.
   */
  @NonNull
  public final LinearLayout llUserIndustry;

  /**
   * The organization layout.
   */
  @NonNull
  public final LinearLayout llUserOrganization;

  /**
   * User gender layout.
   */
  @NonNull
  public final LinearLayout llUserSex;

  /**
   * Loading progress indicator.
   */
  @NonNull
  public final SpinKitView progress;

  /**
   * Confirm button.
   */
  @NonNull
  public final TextView tvConfirm;

  /**
   * User residence information.
   */
  @NonNull
  public final TextView tvUserAddressValue;

  /**
   * User date of birth information.
   */
  @NonNull
  public final TextView tvUserBirthdayValue;

  /**
   * User group information.
   */
  @NonNull
  public final TextView tvUserGroupContent;

  /**
   * User height input.
   */
  @NonNull
  public final EditText tvUserHeightValue;

  /**
   * User industry information.
   */
  @NonNull
  public final TextView tvUserIndustryValue;

  /**
   * User name input.
   */
  @NonNull
  public final EditText tvUserNameValue;

  /**
   * User organization information.
   */
  @NonNull
  public final TextView tvUserOrganizationValue;

  /**
   * User cell phone number.
   */
  @NonNull
  public final EditText tvUserPhoneValue;

  /**
   * User's gender information.
   */
  @NonNull
  public final TextView tvUserSexValue;

  /**
   * User weight.
   */
  @NonNull
  public final EditText tvUserWeightValue;

  /**
   * Takes the views in exactly the order bind passes them. With this many parameters of the same
   * type, a swapped argument compiles without error, so this list and the call in bind must be
   * kept in step.
   */
  public UserInfoConfigBinding(@NonNull RelativeLayout rootView,
      @NonNull ChildClickableLinearLayout cclRelativeLayout, @NonNull ImageView ivUserAddress,
      @NonNull ImageView ivUserBirthday, @NonNull ImageView ivUserGroup,
      @NonNull TextView ivUserHeight, @NonNull ImageView ivUserIndustry,
      @NonNull ImageView ivUserOrganization, @NonNull ImageView ivUserSex,
      @NonNull ItemTitleBarBinding llTitleBar,
      @NonNull LinearLayout llUserAddress, @NonNull LinearLayout llUserBirthday,
      @NonNull LinearLayout llUserGroup, @NonNull LinearLayout llUserHeight,
      @NonNull LinearLayout llUserIndustry, @NonNull LinearLayout llUserOrganization,
      @NonNull LinearLayout llUserSex, @NonNull LinearLayout llUserWeight,
      @NonNull SpinKitView progress, @NonNull TextView tvConfirm, @NonNull TextView tvUserAddress,
      @NonNull TextView tvUserAddressValue, @NonNull TextView tvUserBirthday,
      @NonNull TextView tvUserBirthdayValue, @NonNull TextView tvUserGroup,
      @NonNull TextView tvUserGroupContent, @NonNull TextView tvUserHeight,
      @NonNull EditText tvUserHeightValue, @NonNull TextView tvUserIndustry,
      @NonNull TextView tvUserIndustryValue, @NonNull TextView tvUserName,
      @NonNull EditText tvUserNameValue, @NonNull TextView tvUserOrganization,
      @NonNull TextView tvUserOrganizationValue, @NonNull TextView tvUserPhone,
      @NonNull EditText tvUserPhoneValue, @NonNull TextView tvUserSex,
      @NonNull TextView tvUserSexValue, @NonNull TextView tvUserWeight,
      @NonNull EditText tvUserWeightValue) {
    this.rootView = rootView;
    this.cclRelativeLayout = cclRelativeLayout;
    this.ivUserAddress = ivUserAddress;
    this.ivUserIndustry = ivUserIndustry;
    this.ivUserOrganization = ivUserOrganization;
    this.ivUserSex = ivUserSex;
    this.llTitleBar = llTitleBar;
    this.llUserAddress = llUserAddress;
    this.llUserBirthday = llUserBirthday;
    this.llUserGroup = llUserGroup;
    this.llUserIndustry = llUserIndustry;
    this.llUserOrganization = llUserOrganization;
    this.llUserSex = llUserSex;
    this.progress = progress;
    this.tvConfirm = tvConfirm;
    this.tvUserAddressValue = tvUserAddressValue;
    this.tvUserBirthdayValue = tvUserBirthdayValue;
    this.tvUserGroupContent = tvUserGroupContent;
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
  public RelativeLayout getRoot() {
    // Returns the RelativeLayout that bind cast from its argument; every other field refers to a
    // view found beneath it.
    return rootView;
  }

  @NonNull
  public static UserInfoConfigBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's XML layout parameters are dropped, and the caller must attach
    // the returned view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserInfoConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is disabled here, so a non-null parent only supplies LayoutParams for the root.
    View root = inflater.inflate(R.layout.activity_user_info_config, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly. The view is added before bind runs, so it stays in the parent even if a lookup
    // then fails.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a RelativeLayout. This is only checked by the cast in the final constructor
   * call, after every lookup has passed.
   */
  @NonNull
  public static UserInfoConfigBinding bind(@NonNull View rootView) {
    // id records the lookup in progress so the code after the labeled block can report which ID
    // was missing. Any break skips the return.
    int id;
    missingId:
    {
      // This is the first required lookup. The order below is also the order in which failures are
      // reported, so the earliest missing ID in the sequence is the one named.
      id = R.id.ccl_RelativeLayout;
      ChildClickableLinearLayout cclRelativeLayout = rootView.findViewById(id);
      if (cclRelativeLayout == null) {
        break missingId;
      }

      id = R.id.iv_user_address;
      ImageView ivUserAddress = rootView.findViewById(id);
      if (ivUserAddress == null) {
        break missingId;
      }

      id = R.id.iv_user_birthday;
      ImageView ivUserBirthday = rootView.findViewById(id);
      if (ivUserBirthday == null) {
        break missingId;
      }

      id = R.id.iv_user_group;
      ImageView ivUserGroup = rootView.findViewById(id);
      if (ivUserGroup == null) {
        break missingId;
      }

      // The iv_user_height ID is fetched as a TextView. The view under that ID must be a TextView
      // or a subclass, or the cast at this assignment throws ClassCastException.
      id = R.id.iv_user_height;
      TextView ivUserHeight = rootView.findViewById(id);
      if (ivUserHeight == null) {
        break missingId;
      }

      id = R.id.iv_user_industry;
      ImageView ivUserIndustry = rootView.findViewById(id);
      if (ivUserIndustry == null) {
        break missingId;
      }

      id = R.id.iv_user_organization;
      ImageView ivUserOrganization = rootView.findViewById(id);
      if (ivUserOrganization == null) {
        break missingId;
      }

      id = R.id.iv_user_sex;
      ImageView ivUserSex = rootView.findViewById(id);
      if (ivUserSex == null) {
        break missingId;
      }

      // The included title bar is fetched as a plain View by its include ID, because the nested
      // binding, not this class, knows the view types inside it.
      id = R.id.llTitleBar;
      View llTitleBar = rootView.findViewById(id);
      if (llTitleBar == null) {
        break missingId;
      }
      // The nested binding is created in the middle of the lookup sequence, before ll_user_address
      // and the later IDs are checked, and it uses the included root found just above.
      ItemTitleBarBinding binding_llTitleBar = ItemTitleBarBinding.bind(llTitleBar);

      id = R.id.ll_user_address;
      LinearLayout llUserAddress = rootView.findViewById(id);
      if (llUserAddress == null) {
        break missingId;
      }

      id = R.id.ll_user_birthday;
      LinearLayout llUserBirthday = rootView.findViewById(id);
      if (llUserBirthday == null) {
        break missingId;
      }

      id = R.id.llUserGroup;
      LinearLayout llUserGroup = rootView.findViewById(id);
      if (llUserGroup == null) {
        break missingId;
      }

      id = R.id.ll_user_height;
      LinearLayout llUserHeight = rootView.findViewById(id);
      if (llUserHeight == null) {
        break missingId;
      }

      id = R.id.ll_user_industry;
      LinearLayout llUserIndustry = rootView.findViewById(id);
      if (llUserIndustry == null) {
        break missingId;
      }

      id = R.id.llUserOrganization;
      LinearLayout llUserOrganization = rootView.findViewById(id);
      if (llUserOrganization == null) {
        break missingId;
      }

      id = R.id.ll_user_sex;
      LinearLayout llUserSex = rootView.findViewById(id);
      if (llUserSex == null) {
        break missingId;
      }

      id = R.id.ll_user_weight;
      LinearLayout llUserWeight = rootView.findViewById(id);
      if (llUserWeight == null) {
        break missingId;
      }

      // This ID comes from the library's R class, so the indicator must carry the library's
      // sv_progress ID rather than an app-defined one.
      id = com.ixravia.zenlibrary.R.id.sv_progress;
      SpinKitView progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = rootView.findViewById(id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_user_address;
      TextView tvUserAddress = rootView.findViewById(id);
      if (tvUserAddress == null) {
        break missingId;
      }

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

      id = R.id.tv_user_group;
      TextView tvUserGroup = rootView.findViewById(id);
      if (tvUserGroup == null) {
        break missingId;
      }

      id = R.id.tv_user_groupContent;
      TextView tvUserGroupContent = rootView.findViewById(id);
      if (tvUserGroupContent == null) {
        break missingId;
      }

      id = R.id.tv_user_height;
      TextView tvUserHeight = rootView.findViewById(id);
      if (tvUserHeight == null) {
        break missingId;
      }

      // This value view and the name, phone and weight values are fetched as EditText. A plain
      // TextView placed at one of these IDs fails the cast at the assignment.
      id = R.id.tv_user_heightValue;
      EditText tvUserHeightValue = rootView.findViewById(id);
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
      EditText tvUserNameValue = rootView.findViewById(id);
      if (tvUserNameValue == null) {
        break missingId;
      }

      id = R.id.tv_user_organization;
      TextView tvUserOrganization = rootView.findViewById(id);
      if (tvUserOrganization == null) {
        break missingId;
      }

      // This ID is spelled in camel case, unlike its tv_user_ neighbours, so the layout must use
      // exactly this spelling for the lookup to succeed.
      id = R.id.tvUserOrganizationValue;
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
      EditText tvUserPhoneValue = rootView.findViewById(id);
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
      EditText tvUserWeightValue = rootView.findViewById(id);
      if (tvUserWeightValue == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order. For llTitleBar, the nested
      // binding_llTitleBar is passed, not the raw included view.
      return new UserInfoConfigBinding(
          (RelativeLayout) rootView,
          cclRelativeLayout,
          ivUserAddress, ivUserBirthday, ivUserGroup, ivUserHeight, ivUserIndustry,
          ivUserOrganization, ivUserSex,
          binding_llTitleBar,
          llUserAddress, llUserBirthday, llUserGroup, llUserHeight, llUserIndustry,
          llUserOrganization, llUserSex, llUserWeight,
          progress, tvConfirm, tvUserAddress, tvUserAddressValue, tvUserBirthday,
          tvUserBirthdayValue,
          tvUserGroup, tvUserGroupContent, tvUserHeight, tvUserHeightValue, tvUserIndustry,
          tvUserIndustryValue, tvUserName, tvUserNameValue, tvUserOrganization,
          tvUserOrganizationValue,
          tvUserPhone, tvUserPhoneValue, tvUserSex, tvUserSexValue, tvUserWeight, tvUserWeightValue
      );
    }
    // This line is reached only through a break, with id holding the failed lookup. For example,
    // if every view exists except tv_user_weightValue, id is R.id.tv_user_weightValue and is
    // resolved to its package:type/entry form. The local variable shares the label's name without
    // conflict, because Java keeps labels and variables in separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
