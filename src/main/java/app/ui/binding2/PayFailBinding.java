/*
 * Binds the pay failure layout, exposing its back and order buttons and the nested binding of the
 * included pay title bar. The inflate overloads build R.layout.activity_pay_fail and delegate to
 * bind, which checks each required id in order and throws an exception naming the first absent
 * one. The root must be a LinearLayout.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melranix.cicada.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class PayFailBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button btnPayBack;

  @NonNull
  public final Button btnToOrder;

  /**
   * Holds the nested binding built from the included title bar view, not the view itself.
   */
  @NonNull
  public final PaySettingItemBinding payTitleBar;

  public PayFailBinding(@NonNull LinearLayout rootView, @NonNull Button btnPayBack,
      @NonNull Button btnToOrder, @NonNull ImageView ivSuccess,
      @NonNull PaySettingItemBinding payTitleBar, @NonNull TextView tvPayFail) {
    this.rootView = rootView;
    this.btnPayBack = btnPayBack;
    this.btnToOrder = btnToOrder;
    this.payTitleBar = payTitleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PayFailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PayFailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent, if any, only supplies layout parameters here; attaching happens below and then
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_pay_fail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PayFailBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves this block with id naming the missing view, and the exception below is thrown
    // instead of returning a binding.
    missingId: {
      id = R.id.btn_pay_back;
      Button btnPayBack = rootView.findViewById(id);
      if (btnPayBack == null) {
        break missingId;
      }

      id = R.id.btnToOrder;
      Button btnToOrder = rootView.findViewById(id);
      if (btnToOrder == null) {
        break missingId;
      }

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
      // Wrapped only after the included view is confirmed present, so the nested bind gets a
      // non-null root.
      PaySettingItemBinding binding_payTitleBar = PaySettingItemBinding.bind(payTitleBar);

      id = R.id.tv_pay_fail;
      TextView tvPayFail = rootView.findViewById(id);
      if (tvPayFail == null) {
        break missingId;
      }

      // The cast fails with a ClassCastException if the root is not a LinearLayout.
      return new PayFailBinding((LinearLayout) rootView, btnPayBack, btnToOrder, ivSuccess,
          binding_payTitleBar, tvPayFail);
    }
    // Reports the id that was left in id at the break; for example, a missing btnToOrder gives a
    // name ending in id/btnToOrder.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
