/*
 * Builds a typed holder for the views of the activity_add_member_upper layout, either by inflating
 * that layout or by wrapping a root that is already inflated. Both inflate overloads end in bind,
 * which looks each required id up under the root and passes the found views to the constructor.
 * The first id that is not found stops the search and becomes a NullPointerException naming that
 * id. The holder keeps only final references, so it reflects the view tree as it was when bind
 * ran.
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

public final class AddMemberUpperBinding implements ViewBinding {
  /**
   * Same object as the view passed to bind, cast to RelativeLayout; getRoot returns it.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bind;

  @NonNull
  public final ChildClickableLinearLayout ccll;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final LinearLayout pay;

  @NonNull
  public final SpinKitView svProgress;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvHint2;

  @NonNull
  public final TextView tvMemberNum;

  /**
   * Assigns the views exactly as given and does no lookup of its own, so callers other than bind
   * must pass views from the same tree in the same parameter order.
   */
  public AddMemberUpperBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout bind,
      @NonNull ChildClickableLinearLayout ccll, @NonNull ImageView ivLeft,
      @NonNull LinearLayout llTitle, @NonNull LinearLayout pay, @NonNull SpinKitView svProgress,
      @NonNull TextView tvHint, @NonNull TextView tvHint2, @NonNull TextView tvMemberNum,
      @NonNull LinearLayout tvNum) {
    this.rootView = rootView;
    this.bind = bind;
    this.ccll = ccll;
    this.ivLeft = ivLeft;
    this.llTitle = llTitle;
    this.pay = pay;
    this.svProgress = svProgress;
    this.tvHint = tvHint;
    this.tvHint2 = tvHint2;
    this.tvMemberNum = tvMemberNum;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddMemberUpperBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddMemberUpperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching is requested: with true the inflater would
    // return parent instead of the new root, and bind would then search and cast the wrong view. A
    // non-null parent still lets the inflater build layout params for the root.
    View root = inflater.inflate(R.layout.activity_add_member_upper, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddMemberUpperBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Each lookup sets id first and breaks out of this block on null, so the code after the block
    // sees the id of the first missing view; reaching the return means every lookup succeeded.
    missingId: {
      id = R.id.bind;
      LinearLayout bind = rootView.findViewById(id);
      if (bind == null) {
        break missingId;
      }

      id = R.id.ccll;
      ChildClickableLinearLayout ccll = rootView.findViewById(id);
      if (ccll == null) {
        break missingId;
      }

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

      id = R.id.pay;
      LinearLayout pay = rootView.findViewById(id);
      if (pay == null) {
        break missingId;
      }

      id = R.id.svProgress;
      SpinKitView svProgress = rootView.findViewById(id);
      if (svProgress == null) {
        break missingId;
      }

      id = R.id.tvHint;
      TextView tvHint = rootView.findViewById(id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tvHint2;
      TextView tvHint2 = rootView.findViewById(id);
      if (tvHint2 == null) {
        break missingId;
      }

      id = R.id.tvMemberNum;
      TextView tvMemberNum = rootView.findViewById(id);
      if (tvMemberNum == null) {
        break missingId;
      }

      id = R.id.tvNum;
      LinearLayout tvNum = rootView.findViewById(id);
      if (tvNum == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout, and that can
      // happen only after all lookups have succeeded.
      return new AddMemberUpperBinding((RelativeLayout) rootView, bind, ccll, ivLeft, llTitle, pay,
          svProgress, tvHint, tvHint2, tvMemberNum, tvNum);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so a missing pay view
    // yields a message ending in that resource name rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
