/*
 * Holds the views of the activity_modify_member_remark layout, one of which is resolved with an id
 * from the zenlibrary resources rather than the app's own. bind looks thirteen ids up under the
 * root in a fixed order and throws a NullPointerException naming the first one absent. inflate
 * produces the root and defers to bind.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melranix.cicada.R;
import com.melranix.cicada.report.comparison.ChildClickableLinearLayout;
import com.github.ybq.android.spinkit.SpinKitView;

public final class ModifyMemberRemarkBinding implements ViewBinding {
  /**
   * The root passed to bind, cast to RelativeLayout; getRoot returns it.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ChildClickableLinearLayout ccll;

  @NonNull
  public final EditText etName;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final LinearLayout llTitleBar;

  /**
   * Found under the library's sv_progress id, not an id from the app's R.
   */
  @NonNull
  public final SpinKitView svProgress;

  @NonNull
  public final TextView tvCommit;

  @NonNull
  public final TextView tvFamilyId;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvRelation;

  @NonNull
  public final TextView tvRemarkTitle;

  /**
   * Assigns the views as given; the parameter order must match the argument order used in bind,
   * because most neighbours share a type (tvCommit, tvFamilyId and tvName are all TextView), so a
   * swap would still compile and silently mix up views.
   */
  public ModifyMemberRemarkBinding(@NonNull RelativeLayout rootView,
      @NonNull ChildClickableLinearLayout ccll, @NonNull EditText etName, @NonNull ImageView iv,
      @NonNull ImageView ivFamilySetting, @NonNull ImageView ivLeft,
      @NonNull LinearLayout llTitleBar, @NonNull SpinKitView svProgress, @NonNull TextView tvCommit,
      @NonNull TextView tvFamilyId, @NonNull TextView tvName, @NonNull TextView tvRelation,
      @NonNull TextView tvRemarkTitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ccll = ccll;
    this.etName = etName;
    this.iv = iv;
    this.ivLeft = ivLeft;
    this.llTitleBar = llTitleBar;
    this.svProgress = svProgress;
    this.tvCommit = tvCommit;
    this.tvFamilyId = tvFamilyId;
    this.tvName = tvName;
    this.tvRelation = tvRelation;
    this.tvRemarkTitle = tvRemarkTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModifyMemberRemarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModifyMemberRemarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflated root, not parent, reaches bind; attaching is done
    // separately below and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_modify_member_remark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModifyMemberRemarkBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Lookup order decides which id the error names when several are missing: with both etName and
    // tv_title absent, the message names etName.
    missingId: {
      id = R.id.ccll;
      ChildClickableLinearLayout ccll = rootView.findViewById(id);
      if (ccll == null) {
        break missingId;
      }

      id = R.id.etName;
      EditText etName = rootView.findViewById(id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.iv;
      ImageView iv = rootView.findViewById(id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.iv_family_setting;
      ImageView ivFamilySetting = rootView.findViewById(id);
      if (ivFamilySetting == null) {
        break missingId;
      }

      id = R.id.iv_left;
      ImageView ivLeft = rootView.findViewById(id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.llTitleBar;
      LinearLayout llTitleBar = rootView.findViewById(id);
      if (llTitleBar == null) {
        break missingId;
      }

      // This id comes from the com.ixravia.zenlibrary R class, not the app's own R. Both must stay
      // resolvable for this lookup to compile and to succeed.
      id = com.ixravia.zenlibrary.R.id.sv_progress;
      SpinKitView svProgress = rootView.findViewById(id);
      if (svProgress == null) {
        break missingId;
      }

      id = R.id.tvCommit;
      TextView tvCommit = rootView.findViewById(id);
      if (tvCommit == null) {
        break missingId;
      }

      id = R.id.tvFamilyId;
      TextView tvFamilyId = rootView.findViewById(id);
      if (tvFamilyId == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvRelation;
      TextView tvRelation = rootView.findViewById(id);
      if (tvRelation == null) {
        break missingId;
      }

      id = R.id.tvRemarkTitle;
      TextView tvRemarkTitle = rootView.findViewById(id);
      if (tvRemarkTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups returned non-null; the cast throws
      // ClassCastException if the root is not a RelativeLayout.
      return new ModifyMemberRemarkBinding((RelativeLayout) rootView, ccll, etName, iv,
          ivFamilySetting, ivLeft, llTitleBar, svProgress, tvCommit, tvFamilyId, tvName, tvRelation,
          tvRemarkTitle, tvTitle);
    }
    // id may hold the library's sv_progress id; getResourceName resolves it to a package-qualified
    // name either way.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
