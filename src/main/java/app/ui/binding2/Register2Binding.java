/*
 * Binds the activity_register2 layout, whose root must be a LinearLayout. bind requires five
 * views, including an included registration layout that it wraps in a nested RegisterBinding2. If
 * any of them is absent, it throws with the name of the first missing ID. After those checks the
 * binding keeps only the root view, which getRoot returns.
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

public final class Register2Binding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public Register2Binding(@NonNull LinearLayout rootView,
      @NonNull RegisterBinding2 inReg, @NonNull ImageView ivLeft,
      @NonNull LinearLayout llTitle, @NonNull View tvCancel, @NonNull TextView tvTitle) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Register2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Register2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False makes inflate return the layout's root, not parent. The optional addView then attaches
    // it, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_register2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Register2Binding bind(@NonNull View rootView) {
    // Each lookup breaks out with its ID when the view is missing.
    int id;
    missingId: {
      // The include's ID finds the included layout's root. After the null check, that root is
      // handed to RegisterBinding2.bind to build the nested binding.
      id = R.id.include_register;
      View inReg = rootView.findViewById(id);
      if (inReg == null) {
        break missingId;
      }
      RegisterBinding2 binding_inReg = RegisterBinding2.bind(inReg);

      id = R.id.iv_left;
      ImageView ivLeft = rootView.findViewById(id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.ll_title;
      LinearLayout llTitle = rootView.findViewById(id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      View tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new Register2Binding((LinearLayout) rootView, binding_inReg, ivLeft, llTitle, tvCancel,
          tvTitle);
    }
    // Reached only through a break, with id naming the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
