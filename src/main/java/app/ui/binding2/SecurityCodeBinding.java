/*
 * Connects the activity_security_code layout to typed view references. Either inflate overload
 * builds the view tree and hands its root to bind. bind looks up each required id under that root
 * in a fixed order and throws a NullPointerException naming the first id it cannot find. When
 * every lookup succeeds, bind passes the found views to the constructor, which stores the root and
 * the exposed views as final fields. The title-bar include is wrapped in its own
 * ItemTitleBarBinding rather than held as a plain view, and once built the object keeps no other
 * state.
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

import com.melranix.cicada.R;
import com.melranix.cicada.report.comparison.ChildClickableLinearLayout;
import com.github.ybq.android.spinkit.SpinKitView;
import com.rengwuxian.materialedittext.MaterialEditText;

public final class SecurityCodeBinding implements ViewBinding {
  /**
   * Returned by getRoot; every view field was found by searching this view and its descendants.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ChildClickableLinearLayout ccllSecurityCode;

  @NonNull
  public final MaterialEditText etSecurityCode;

  @NonNull
  public final MaterialEditText etTypeNumeber;

  @NonNull
  public final ImageView ivSecurityCodeType;

  /**
   * This is a nested binding, not a view, so the title bar's own children are reached through this
   * object's fields.
   */
  @NonNull
  public final ItemTitleBarBinding llTitleBar;

  @NonNull
  public final SpinKitView progressView;

  @NonNull
  public final TextView tvGetSecurityCode;

  @NonNull
  public final TextView tvSecurityCodeHint;

  @NonNull
  public final TextView tvSecurityCodeType;

  @NonNull
  public final TextView tvTencentStep;

  @NonNull
  public final TextView tvTypeName;

  public SecurityCodeBinding(@NonNull RelativeLayout rootView,
      @NonNull ChildClickableLinearLayout ccllSecurityCode,
      @NonNull MaterialEditText etSecurityCode, @NonNull MaterialEditText etTypeNumeber,
      @NonNull ImageView ivSecurityCode, @NonNull ImageView ivSecurityCodeType,
      @NonNull LinearLayout llCode, @NonNull ItemTitleBarBinding llTitleBar,
      @NonNull SpinKitView progressView, @NonNull TextView tvGetSecurityCode,
      @NonNull TextView tvSecurityCodeHint, @NonNull TextView tvSecurityCodeName,
      @NonNull TextView tvSecurityCodeType, @NonNull TextView tvTencentStep,
      @NonNull TextView tvTypeName, @NonNull View view) {
    this.rootView = rootView;
    this.ccllSecurityCode = ccllSecurityCode;
    this.etSecurityCode = etSecurityCode;
    this.etTypeNumeber = etTypeNumeber;
    this.ivSecurityCodeType = ivSecurityCodeType;
    this.llTitleBar = llTitleBar;
    this.progressView = progressView;
    this.tvGetSecurityCode = tvGetSecurityCode;
    this.tvSecurityCodeHint = tvSecurityCodeHint;
    this.tvSecurityCodeType = tvSecurityCodeType;
    this.tvTencentStep = tvTencentStep;
    this.tvTypeName = tvTypeName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SecurityCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no LayoutParams from a container and stays detached
    // until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SecurityCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. The parent, when given, still supplies LayoutParams for
    // the root, while attaching is done separately below. That way the view passed to bind is the
    // layout's own root, not the parent that inflate would return if it attached.
    View root = inflater.inflate(R.layout.activity_security_code, parent, false);
    if (attachToParent) {
      // parent is marked @Nullable, but calling this with attachToParent true and a null parent
      // throws NullPointerException here, before any view is bound.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SecurityCodeBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block
    // with its id so that its resource name can be reported.
    int id;
    missingId: {
      id = R.id.ccll_security_code;
      // findViewById checks rootView itself and then its descendants depth-first, so a view nested
      // at any depth is found. If an id occurs twice, the first match in that walk is used.
      ChildClickableLinearLayout ccllSecurityCode = rootView.findViewById(id);
      if (ccllSecurityCode == null) {
        break missingId;
      }

      id = R.id.et_security_code;
      MaterialEditText etSecurityCode = rootView.findViewById(id);
      if (etSecurityCode == null) {
        break missingId;
      }

      id = R.id.et_type_numeber;
      MaterialEditText etTypeNumeber = rootView.findViewById(id);
      if (etTypeNumeber == null) {
        break missingId;
      }

      id = R.id.iv_security_code;
      ImageView ivSecurityCode = rootView.findViewById(id);
      if (ivSecurityCode == null) {
        break missingId;
      }

      id = R.id.iv_security_code_type;
      ImageView ivSecurityCodeType = rootView.findViewById(id);
      if (ivSecurityCodeType == null) {
        break missingId;
      }

      id = R.id.ll_code;
      LinearLayout llCode = rootView.findViewById(id);
      if (llCode == null) {
        break missingId;
      }

      id = R.id.ll_title_bar;
      View llTitleBar = rootView.findViewById(id);
      if (llTitleBar == null) {
        break missingId;
      }
      // Runs only after the included view was found non-null; anything ItemTitleBarBinding.bind
      // throws propagates out of this method unchanged.
      ItemTitleBarBinding binding_llTitleBar = ItemTitleBarBinding.bind(llTitleBar);

      // This id comes from the com.ixravia.zenlibrary R class, not the app's own R, so the progress
      // view must use that library's id in this layout.
      id = com.ixravia.zenlibrary.R.id.sv_progress;
      SpinKitView progressView = rootView.findViewById(id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.tv_get_security_code;
      TextView tvGetSecurityCode = rootView.findViewById(id);
      if (tvGetSecurityCode == null) {
        break missingId;
      }

      id = R.id.tv_security_code_hint;
      TextView tvSecurityCodeHint = rootView.findViewById(id);
      if (tvSecurityCodeHint == null) {
        break missingId;
      }

      id = R.id.tv_security_code_name;
      TextView tvSecurityCodeName = rootView.findViewById(id);
      if (tvSecurityCodeName == null) {
        break missingId;
      }

      id = R.id.tv_security_code_type;
      TextView tvSecurityCodeType = rootView.findViewById(id);
      if (tvSecurityCodeType == null) {
        break missingId;
      }

      id = R.id.tv_tencent_step;
      TextView tvTencentStep = rootView.findViewById(id);
      if (tvTencentStep == null) {
        break missingId;
      }

      id = R.id.tv_type_name;
      TextView tvTypeName = rootView.findViewById(id);
      if (tvTypeName == null) {
        break missingId;
      }

      id = R.id.view;
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      // The cast to RelativeLayout comes only after every lookup has succeeded, so a root of
      // another type surfaces as ClassCastException, not as a missing-view error.
      return new SecurityCodeBinding((RelativeLayout) rootView, ccllSecurityCode, etSecurityCode,
          etTypeNumeber, ivSecurityCode, ivSecurityCodeType, llCode, binding_llTitleBar, progressView,
          tvGetSecurityCode, tvSecurityCodeHint, tvSecurityCodeName, tvSecurityCodeType,
          tvTencentStep, tvTypeName, view);
    }
    // Worked example: if et_security_code is absent, the block is left at the second lookup with
    // id equal to R.id.et_security_code, and no later id is tried. getResourceName then turns that
    // int into a package:id/et_security_code string for the message. The local String missingId
    // does not clash with the label of the same name because Java keeps labels in a separate
    // namespace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
