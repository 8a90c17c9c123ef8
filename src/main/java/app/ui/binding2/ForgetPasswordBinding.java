/*
 * Holds the views of the activity_forget_password layout, whose two children come from included
 * layouts and are exposed as their own bindings rather than as raw views. inflate produces the
 * root and bind resolves it, failing with a NullPointerException that names the first id not
 * found.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melranix.cicada.R;

public final class ForgetPasswordBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Binding built from the include_forget view by RegisterBinding.bind.
   */
  @NonNull
  public final RegisterBinding includeForget;

  /**
   * Comes from the view with id ll_title_bar; the field name differs from that id.
   */
  @NonNull
  public final ItemTitleBarBinding titleBar;

  public ForgetPasswordBinding(@NonNull LinearLayout rootView,
      @NonNull RegisterBinding includeForget, @NonNull ItemTitleBarBinding titleBar) {
    this.rootView = rootView;
    this.includeForget = includeForget;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ForgetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ForgetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the inflated root, not the parent;
    // attaching is done separately below and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_forget_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ForgetPasswordBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.include_forget;
      View includeForget = rootView.findViewById(id);
      if (includeForget == null) {
        break missingId;
      }
      // The nested binding is built before the next lookup, so an exception from
      // RegisterBinding.bind ends bind before ll_title_bar is searched.
      RegisterBinding binding_includeForget = RegisterBinding.bind(includeForget);

      id = R.id.ll_title_bar;
      View llTitleBar = rootView.findViewById(id);
      if (llTitleBar == null) {
        break missingId;
      }
      ItemTitleBarBinding binding_llTitleBar = ItemTitleBarBinding.bind(llTitleBar);

      return new ForgetPasswordBinding((LinearLayout) rootView, binding_includeForget,
          binding_llTitleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
