/*
 * Holds typed references to the views of R.layout.activity_change_phone_number so that callers do
 * not repeat findViewById. The two inflate overloads build the view tree and pass its root to
 * bind. bind looks up each required child by ID in a fixed order, wraps the title-bar include in
 * an ItemTitleBarBinding and then builds the holder. If any child is missing, bind throws a
 * NullPointerException that names that child's ID. getRoot returns the root view that bind
 * received.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melranix.cicada.R;
import com.melranix.cicada.report.comparison.ChildClickableLinearLayout;

public final class ActivityChangePhoneNumberBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;
  @NonNull
  public final ItemTitleBarBinding titleBar;
  @NonNull
  public final TextView changePhoneNumberText;
  @NonNull
  public final TextView userPhoneText;

  /**
   * Only the root, the title bar and two text views are kept as fields. The clickable layout, the
   * icon and the upload-address text are accepted but not stored.
   */
  public ActivityChangePhoneNumberBinding(@NonNull LinearLayout rootLayout,
                                           @NonNull ChildClickableLinearLayout childClickableLayout,
                                           @NonNull ImageView iconView,
                                           @NonNull ItemTitleBarBinding titleBarBinding,
                                           @NonNull TextView changePhoneNumberText,
                                           @NonNull TextView uploadAddressText,
                                           @NonNull TextView userPhoneText) {
    this.rootLayout = rootLayout;
    this.titleBar = titleBarBinding;
    this.changePhoneNumberText = changePhoneNumberText;
    this.userPhoneText = userPhoneText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityChangePhoneNumberBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup breaks out of this labelled block to the shared error path after it.
    // Because id is reassigned before each lookup, it holds the ID of the first missing view. For
    // example, if the clickable layout is found but the icon is not, id is R.id.iv_icon when the
    // break happens.
    missingId: {

    id = R.id.ccll_change_number;
    ChildClickableLinearLayout childClickableLayout = rootView.findViewById(id);
      if (childClickableLayout == null) {
          break missingId;
      }

    id = R.id.iv_icon;
    ImageView iconView = rootView.findViewById(id);
      if (iconView == null) {
          break missingId;
      }

    id = R.id.ll_title_bar;
    View titleBarBView = rootView.findViewById(id);
      if (titleBarBView == null) {
          break missingId;
      }
    // This runs only after the include's root has been confirmed non-null, so
    // ItemTitleBarBinding.bind always receives a real view.
    ItemTitleBarBinding titleBarBinding = ItemTitleBarBinding.bind(titleBarBView);

    id = R.id.tv_change_phone_number;
    TextView changePhoneNumberView = rootView.findViewById(id);
      if (changePhoneNumberView == null) {
          break missingId;
      }

    id = R.id.tv_upload_address;
    TextView uploadAddressView = rootView.findViewById(id);
      if (uploadAddressView == null) {
          break missingId;
      }

    id = R.id.tv_user_phone;
    TextView userPhoneView = rootView.findViewById(id);
      if (userPhoneView == null) {
          break missingId;
      }

      // The cast assumes the root is a LinearLayout. Any other root type throws
      // ClassCastException, not the missing-view error.
      return new ActivityChangePhoneNumberBinding((LinearLayout) rootView, childClickableLayout,
        iconView, titleBarBinding, changePhoneNumberView, uploadAddressView,
        userPhoneView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ActivityChangePhoneNumberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangePhoneNumberBinding inflate(
      @NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater create layout params from the
    // parent without adding the view to it. The view is added by hand only when attachToParent is
    // true, and in that case a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_change_phone_number, parent, false);
      if (attachToParent) {
          parent.addView(root);
      }
      return bind(root);
    }
}
