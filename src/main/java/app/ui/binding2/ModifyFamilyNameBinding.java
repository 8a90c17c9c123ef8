/*
 * Binds the modify-family-name layout to typed fields for a name input, a commit button, an id
 * text and the title-bar views. inflate builds the view from R.layout.activity_modify_family_name
 * and passes it to bind. bind looks up nine child ids in order and throws a NullPointerException
 * naming the first one missing. All nine must exist, although iv_family_setting and tv_title have
 * no field that receives them.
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

public final class ModifyFamilyNameBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ChildClickableLinearLayout clickableContainer;

  @NonNull
  public final EditText familyNameInput;

  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final LinearLayout titleBar;

  /**
   * Found with R.id.svProgress from the app's own R class, whereas the add-members layout takes
   * its progress view from a library id.
   */
  @NonNull
  public final SpinKitView progress;

  @NonNull
  public final TextView commitButton;

  @NonNull
  public final TextView idText;

  /**
   * Parameter order matches the call in bind; familySettingIcon and titleText are positional and
   * must stay in place even though no field receives them.
   */
  public ModifyFamilyNameBinding(@NonNull RelativeLayout rootView,
      @NonNull ChildClickableLinearLayout clickableContainer,
      @NonNull EditText familyNameInput, @NonNull ImageView familySettingIcon,
      @NonNull ImageView leftIcon, @NonNull LinearLayout titleBar, @NonNull SpinKitView progress,
      @NonNull TextView commitButton, @NonNull TextView idText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.clickableContainer = clickableContainer;
    this.familyNameInput = familyNameInput;
    this.leftIcon = leftIcon;
    this.titleBar = titleBar;
    this.progress = progress;
    this.commitButton = commitButton;
    this.idText = idText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModifyFamilyNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModifyFamilyNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent with attachToParent false so the root gets layout params from
    // parent; adding it to parent is done separately below.
    View root = inflater.inflate(R.layout.activity_modify_family_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModifyFamilyNameBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // Labeled block: a null lookup breaks out and skips the constructor call, so the throw after
    // the block runs only on that path.
    missingId: {
      id = R.id.ccll;
      ChildClickableLinearLayout clickableContainer =
          (ChildClickableLinearLayout) rootView.findViewById(id);
      if (clickableContainer == null) {
        break missingId;
      }

      id = R.id.etFamilyName;
      EditText familyNameInput = rootView.findViewById(id);
      if (familyNameInput == null) {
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

      id = R.id.svProgress;
      SpinKitView progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.tvCommit;
      TextView commitButton = rootView.findViewById(id);
      if (commitButton == null) {
        break missingId;
      }

      id = R.id.tvId;
      TextView idText = rootView.findViewById(id);
      if (idText == null) {
        break missingId;
      }

      // Checked last, so a missing tv_title is reported only when all eight earlier ids were
      // found.
      id = R.id.tv_title;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      return new ModifyFamilyNameBinding((RelativeLayout) rootView, clickableContainer,
          familyNameInput, familySettingIcon, leftIcon, titleBar, progress, commitButton, idText,
          titleText);
    }
    // Resolves the failing id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
