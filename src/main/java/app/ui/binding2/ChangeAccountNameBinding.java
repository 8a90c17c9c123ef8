/*
 * Gives typed access to the views of the change-account-name layout. inflate creates the tree from
 * R.layout.activity_change_account_name and passes it to bind, which looks up ten children in a
 * fixed order, wraps the title bar in ItemTitleBarBinding and builds the binding around the root
 * LinearLayout. The fields are final and set once, so a binding reflects exactly the views found
 * when bind ran.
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

import androidx.viewbinding.ViewBinding;

import com.melranix.cicada.R;
import com.melranix.cicada.report.comparison.ChildClickableRelativeLayout;
import com.github.ybq.android.spinkit.SpinKitView;

public final class ChangeAccountNameBinding implements ViewBinding {
  public final LinearLayout root;

  public final ChildClickableRelativeLayout clickableLayout;

  public final EditText input;

  public final ItemTitleBarBinding titleBar;

  public final SpinKitView progress;

  public final TextView confirmButton;

  public final TextView hintText;

  public final TextView oldNameText;

  public ChangeAccountNameBinding(LinearLayout root, ChildClickableRelativeLayout clickableLayout,
      EditText input, ImageView clearIcon, ItemTitleBarBinding titleBar, RelativeLayout inputLayout,
      SpinKitView progress, TextView textView2, TextView confirmButton, TextView hintText,
      TextView oldNameText) {
    // Seven of the ten child views become fields; clearIcon, inputLayout and textView2 are taken
    // in but not held, so reaching them needs root.findViewById.
    this.root = root;
    this.clickableLayout = clickableLayout;
    this.input = input;
    this.titleBar = titleBar;
    this.progress = progress;
    this.confirmButton = confirmButton;
    this.hintText = hintText;
    this.oldNameText = oldNameText;
  }

  @Override
  public LinearLayout getRoot() {
    return root;
  }

  public static ChangeAccountNameBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ChangeAccountNameBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Parent supplies layout params only; attaching happens through addView so the inflated view,
    // not the parent, reaches bind, and a null parent with attachToParent true throws there.
    View root = inflater.inflate(R.layout.activity_change_account_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ChangeAccountNameBinding bind(View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.ccrl;
      // findViewById is generic, so a view with this id but another class throws
      // ClassCastException at this assignment instead of taking the missing-view path.
      ChildClickableRelativeLayout clickableLayout = rootView.findViewById(id);
      if (clickableLayout == null) {
        break missingId;
      }

      id = R.id.et_input;
      EditText input = rootView.findViewById(id);
      if (input == null) {
        break missingId;
      }

      // iv_clear must exist for bind to succeed even though no field exposes it; a layout without
      // it makes bind throw naming iv_clear.
      id = R.id.iv_clear;
      ImageView clearIcon = rootView.findViewById(id);
      if (clearIcon == null) {
        break missingId;
      }

      id = R.id.llTitleBar;
      View titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }
      // The found view is wrapped at once, so ItemTitleBarBinding.bind runs before rlEt and the
      // later ids are checked.
      ItemTitleBarBinding binding_titleBar = ItemTitleBarBinding.bind(titleBar);

      id = R.id.rlEt;
      RelativeLayout inputLayout = rootView.findViewById(id);
      if (inputLayout == null) {
        break missingId;
      }

      id = R.id.svProgress;
      SpinKitView progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = rootView.findViewById(id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      TextView confirmButton = rootView.findViewById(id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.tvHint;
      TextView hintText = rootView.findViewById(id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.tvOldName;
      TextView oldNameText = rootView.findViewById(id);
      if (oldNameText == null) {
        break missingId;
      }

      return new ChangeAccountNameBinding((LinearLayout) rootView, clickableLayout, input, clearIcon,
          binding_titleBar, inputLayout, progress, textView2, confirmButton, hintText, oldNameText);
    }
    // id still holds the last id assigned before the break; with only tvHint absent it is
    // R.id.tvHint and the message ends in the package:id/tvHint form that getResourceName returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
