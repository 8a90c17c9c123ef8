/*
 * Binds a small layout whose root is a ConstraintLayout holding one required image, which bind
 * checks for and then drops, so the binding exposes only the root.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.melranix.cicada.R;

public final class ViewScanBackgroundEmptyBinding implements ViewBinding {
  public final ConstraintLayout root;

  public ViewScanBackgroundEmptyBinding(ConstraintLayout root, ImageView ivEmpty) {
    this.root = root;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  public static ViewScanBackgroundEmptyBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ViewScanBackgroundEmptyBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflates without attaching so the returned root is the layout's own view; a null parent with
    // attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.view_scan_backgriund_mmusic_emty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ViewScanBackgroundEmptyBinding bind(View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // bind still throws naming iv_emty when that image is absent, even though no field keeps it.
      id = R.id.iv_emty;
      ImageView ivEmpty = rootView.findViewById(id);
      if (ivEmpty == null) {
        break missingId;
      }

      // A root of any class other than ConstraintLayout throws ClassCastException here rather than
      // the NullPointerException below.
      return new ViewScanBackgroundEmptyBinding((ConstraintLayout) rootView, ivEmpty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
