/*
 * Maps the activity_pay_success layout onto typed view references. inflate builds the tree and
 * passes its root to bind, which checks five required children by id in order and wraps
 * pay_title_bar in its own nested binding. bind then casts the root to LinearLayout for the
 * constructor. The first missing id aborts with a NullPointerException naming it.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melranix.cicada.R;

public final class PaySuccessBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button btnPayFinish;

  @NonNull
  public final TextView cutDown;

  /**
   * Holds a nested binding over the pay_title_bar view rather than the view itself; that view's
   * children are reached through it.
   */
  @NonNull
  public final PaySettingItemBinding payTitleBar;

  @NonNull
  public final TextView tvCreditsInfo;

  public PaySuccessBinding(@NonNull LinearLayout rootView, @NonNull Button btnPayFinish,
      @NonNull TextView cutDown, @NonNull ImageView ivSuccess,
      @NonNull PaySettingItemBinding payTitleBar, @NonNull TextView tvCreditsInfo) {
    this.rootView = rootView;
    this.btnPayFinish = btnPayFinish;
    this.cutDown = cutDown;
    this.payTitleBar = payTitleBar;
    this.tvCreditsInfo = tvCreditsInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaySuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaySuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind receives the layout's root. Passing attachToParent true
    // then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_pay_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaySuccessBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.btn_pay_finish;
      Button btnPayFinish = rootView.findViewById(id);
      if (btnPayFinish == null) {
        break missingId;
      }

      id = R.id.cut_down;
      TextView cutDown = rootView.findViewById(id);
      if (cutDown == null) {
        break missingId;
      }

      // iv_success must exist for bind to succeed, like the views that get fields.
      id = R.id.iv_success;
      ImageView ivSuccess = rootView.findViewById(id);
      if (ivSuccess == null) {
        break missingId;
      }

      id = R.id.pay_title_bar;
      View payTitleBar = rootView.findViewById(id);
      if (payTitleBar == null) {
        break missingId;
      }
      // The nested bind checks pay_title_bar's own children and throws its own missing-id
      // exception before tv_credits_info is checked.
      PaySettingItemBinding binding_payTitleBar = PaySettingItemBinding.bind(payTitleBar);

      id = R.id.tv_credits_info;
      TextView tvCreditsInfo = rootView.findViewById(id);
      if (tvCreditsInfo == null) {
        break missingId;
      }

      return new PaySuccessBinding((LinearLayout) rootView, btnPayFinish, cutDown, ivSuccess,
          binding_payTitleBar, tvCreditsInfo);
    }
    // id holds the failed lookup. For example, with cut_down absent after btn_pay_finish was
    // found, the message names cut_down.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
