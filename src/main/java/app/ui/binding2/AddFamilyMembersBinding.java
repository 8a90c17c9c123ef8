/*
 * Binds the views of the add-family-members layout to typed public fields, so callers reach them
 * without repeated lookups. Both inflate methods build the view tree from
 * R.layout.activity_add_family_members and pass its root to bind. bind looks up each child id in a
 * fixed order, casts the root to RelativeLayout and hands every view to the constructor. It stops
 * at the first id it cannot find and throws a NullPointerException naming that id's resource, so
 * bind never returns a binding with a null field.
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

public final class AddFamilyMembersBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; bind casts whatever view it is given to
   * RelativeLayout, so a layout with another root type fails with ClassCastException.
   */
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Found by id ccll; bind casts the lookup result explicitly to the project's
   * ChildClickableLinearLayout.
   */
  @NonNull
  public final ChildClickableLinearLayout clickableContainer;

  @NonNull
  public final EditText phoneNumberInput;

  @NonNull
  public final ImageView familySettingIcon;

  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final LinearLayout titleBar;

  /**
   * Looked up with an id from the com.ixravia.zenlibrary R class rather than the app's own, so the
   * layout must contain a view carrying that library id.
   */
  @NonNull
  public final SpinKitView progress;

  @NonNull
  public final TextView commitButton;

  @NonNull
  public final TextView familyIdText;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final TextView itemText;

  @NonNull
  public final TextView redHintText;

  @NonNull
  public final TextView titleText;

  /**
   * Stores each view without checking it; bind is the path that ensures every argument is
   * non-null.
   */
  public AddFamilyMembersBinding(@NonNull RelativeLayout rootView,
      @NonNull ChildClickableLinearLayout clickableContainer,
      @NonNull EditText phoneNumberInput, @NonNull ImageView familySettingIcon,
      @NonNull ImageView leftIcon, @NonNull LinearLayout titleBar, @NonNull SpinKitView progress,
      @NonNull TextView commitButton, @NonNull TextView familyIdText, @NonNull TextView hintText,
      @NonNull TextView itemText, @NonNull TextView redHintText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.clickableContainer = clickableContainer;
    this.phoneNumberInput = phoneNumberInput;
    this.familySettingIcon = familySettingIcon;
    this.leftIcon = leftIcon;
    this.titleBar = titleBar;
    this.progress = progress;
    this.commitButton = commitButton;
    this.familyIdText = familyIdText;
    this.hintText = hintText;
    this.itemText = itemText;
    this.redHintText = redHintText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflate(inflater, null, false), so no parent is used to build layout params for
   * the root.
   */
  @NonNull
  public static AddFamilyMembersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddFamilyMembersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so that parent still supplies layout params for the root,
    // then adds the view separately when asked; bind runs after that add.
    View root = inflater.inflate(R.layout.activity_add_family_members, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddFamilyMembersBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // Each failed lookup breaks out of this labeled block and skips the return, so the throw below
    // runs only on a missing view. The lookup order decides which id is reported: if etPhoneNumber
    // and tvTitle are both absent, the message names etPhoneNumber.
    missingId: {
      id = R.id.ccll;
      ChildClickableLinearLayout clickableContainer =
          (ChildClickableLinearLayout) rootView.findViewById(id);
      if (clickableContainer == null) {
        break missingId;
      }

      id = R.id.etPhoneNumber;
      EditText phoneNumberInput = rootView.findViewById(id);
      if (phoneNumberInput == null) {
        break missingId;
      }

      id = R.id.iv_family_setting;
      ImageView familySettingIcon = rootView.findViewById(id);
      if (familySettingIcon == null) {
        break missingId;
      }

      id = R.id.iv_left;
      ImageView leftIcon = rootView.findViewById(id);
      if (leftIcon == null) {
        break missingId;
      }

      id = R.id.llTitleBar;
      LinearLayout titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = com.ixravia.zenlibrary.R.id.sv_progress;
      SpinKitView progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.tvCommit;
      TextView commitButton = rootView.findViewById(id);
      if (commitButton == null) {
        break missingId;
      }

      id = R.id.tvFamilyId;
      TextView familyIdText = rootView.findViewById(id);
      if (familyIdText == null) {
        break missingId;
      }

      id = R.id.tvHint;
      TextView hintText = rootView.findViewById(id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.tvItem;
      TextView itemText = rootView.findViewById(id);
      if (itemText == null) {
        break missingId;
      }

      id = R.id.tvRedHint;
      TextView redHintText = rootView.findViewById(id);
      if (redHintText == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded; the root itself is cast here, not looked
      // up.
      return new AddFamilyMembersBinding((RelativeLayout) rootView, clickableContainer,
          phoneNumberInput, familySettingIcon, leftIcon, titleBar, progress, commitButton,
          familyIdText, hintText, itemText, redHintText, titleText);
    }
    // Turns the numeric id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
