/*
 * Wraps the views of the register screen layout. inflate builds the tree from
 * R.layout.activity_register and hands its root to bind, which finds the register include and the
 * title bar, wraps each in its own binding, and returns them with the root LinearLayout. Callers
 * that already hold an inflated view can call bind directly. Either path fails with a
 * NullPointerException naming the first required child it cannot find.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.melranix.cicada.R;

public final class ActivityRegisterBinding implements ViewBinding {
  public final LinearLayout root;

  public final RegisterBinding registerInclude;

  public final ItemTitleBarBinding titleBar;

  public ActivityRegisterBinding(LinearLayout root, RegisterBinding registerInclude,
      ItemTitleBarBinding titleBar) {
    this.root = root;
    this.registerInclude = registerInclude;
    this.titleBar = titleBar;
  }

  @Override
  public LinearLayout getRoot() {
    return root;
  }

  public static ActivityRegisterBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityRegisterBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflates against parent only to get its layout params, then attaches by hand, so root is
    // always the inflated layout and not the parent; attachToParent true with a null parent throws
    // at addView.
    View root = inflater.inflate(R.layout.activity_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityRegisterBinding bind(View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.include_register;
      View registerInclude = rootView.findViewById(id);
      if (registerInclude == null) {
        break missingId;
      }
      RegisterBinding binding_registerInclude = RegisterBinding.bind(registerInclude);

      // Checked after the include, so when both children are absent the message names
      // include_register, not ll_title_bar.
      id = R.id.ll_title_bar;
      View titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }
      ItemTitleBarBinding binding_titleBar = ItemTitleBarBinding.bind(titleBar);

      return new ActivityRegisterBinding((LinearLayout) rootView, binding_registerInclude,
          binding_titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
