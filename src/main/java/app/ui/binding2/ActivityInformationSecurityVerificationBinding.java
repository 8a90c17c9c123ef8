/*
 * Binds the activity_information_security_verification layout. inflate creates the views and hands
 * the root to bind, which requires six child views in a fixed order. The llTitleBar view is
 * wrapped by ItemTitleBarBinding.bind before the remaining lookups run. The binding exposes the
 * root, the EditText, the title bar binding and the confirm TextView. A failed lookup ends bind
 * with a NullPointerException carrying that view's resource name.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melranix.cicada.R;

public final class ActivityInformationSecurityVerificationBinding implements androidx.viewbinding.ViewBinding {
  public final LinearLayout root;

  public final EditText etInfo;

  public final ItemTitleBarBinding titleBar;

  public final TextView tvConfirm;

  /**
   * Only bind calls this with views it has already checked, but the constructor itself does no
   * null checks if called directly.
   */
  public ActivityInformationSecurityVerificationBinding(LinearLayout rootView,
      EditText etInfo, ImageView ivInfo, ItemTitleBarBinding titleBar, TextView tv1,
      TextView tv2, TextView tvConfirm) {
    this.root = rootView;
    this.etInfo = etInfo;
    this.titleBar = titleBar;
    this.tvConfirm = tvConfirm;
  }

  @Override
  public LinearLayout getRoot() {
    return root;
  }

  public static ActivityInformationSecurityVerificationBinding inflate(
      LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityInformationSecurityVerificationBinding inflate(
      LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The parent, when given, shapes the layout parameters only; it is not attached during
    // inflation, so the root returned is always the layout's own root.
    View root = inflater.inflate(R.layout.activity_information_security_verification, parent, false);
    // With attachToParent true the parent must be non-null; the one-argument overload always
    // passes null and false together.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityInformationSecurityVerificationBinding bind(View rootView) {
    // A missing view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.etInfo;
      EditText etInfo = rootView.findViewById(id);
      if (etInfo == null) {
        break missingId;
      }

      id = R.id.ivInfo;
      ImageView ivInfo = rootView.findViewById(id);
      if (ivInfo == null) {
        break missingId;
      }

      id = R.id.llTitleBar;
      View llTitleBar = rootView.findViewById(id);
      if (llTitleBar == null) {
        break missingId;
      }
      // ItemTitleBarBinding.bind runs here, before tv1, tv2 and tvConfirm are checked. Any failure
      // inside that call surfaces before a later missing id would be reported.
      ItemTitleBarBinding titleBar = ItemTitleBarBinding.bind(llTitleBar);

      id = R.id.tv1;
      TextView tv1 = rootView.findViewById(id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = rootView.findViewById(id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      TextView tvConfirm = rootView.findViewById(id);
      if (tvConfirm == null) {
        break missingId;
      }

      // Casting rootView requires the layout's root to be a LinearLayout; otherwise
      // ClassCastException is thrown instead of the missing-view error.
      return new ActivityInformationSecurityVerificationBinding((LinearLayout) rootView, etInfo,
          ivInfo, titleBar, tv1, tv2, tvConfirm);
    }
    // id still holds the lookup that failed. If tvConfirm alone is absent, the message ends with
    // the full resource name of R.id.tvConfirm.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
