/*
 * Binds the views of the activity_select_user_add_group layout: a user list, an index bar with its
 * hint text, a title row, a progress view and a bottom add row. inflate creates the tree and hands
 * its root to bind. bind looks up twelve ids in order and either builds the binding or throws
 * naming the first absent id. The instance only exposes the views and sets no adapters or
 * listeners.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.melranix.cicada.R;
import com.melranix.cicada.report.comparison.ChildClickableRelativeLayout;
import com.melranix.cicada.widget.indexLib.IndexBar.widget.IndexBar;
import com.github.ybq.android.spinkit.SpinKitView;

public final class SelectUserAddGroupBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ChildClickableRelativeLayout ccrl;

  /**
   * indexBar, rvUserManage and tvSideBarHint are exposed separately. This class does not connect
   * the bar to the list or to the hint text, so the caller has to wire them.
   */
  @NonNull
  public final IndexBar indexBar;

  @NonNull
  public final LinearLayout llBottomAdd;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final RecyclerView rvUserManage;

  @NonNull
  public final SpinKitView svProgress;

  @NonNull
  public final TextView tvAllSelect;

  @NonNull
  public final TextView tvBottomAdd;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvSideBarHint;

  /**
   * Stores the given views as fields without checking them; bind is what ensures each one was
   * found.
   */
  public SelectUserAddGroupBinding(@NonNull LinearLayout rootView,
      @NonNull ChildClickableRelativeLayout ccrl, @NonNull IndexBar indexBar,
      @NonNull ImageView ivBottomAdd, @NonNull LinearLayout llBottomAdd,
      @NonNull LinearLayout llTitle, @NonNull RecyclerView rvUserManage,
      @NonNull SpinKitView svProgress, @NonNull TextView tvAllSelect,
      @NonNull TextView tvBottomAdd, @NonNull TextView tvCancel, @NonNull TextView tvSideBarHint,
      @NonNull TextView tvTitle) {
    this.root = rootView;
    this.ccrl = ccrl;
    this.indexBar = indexBar;
    this.llBottomAdd = llBottomAdd;
    this.llTitle = llTitle;
    this.rvUserManage = rvUserManage;
    this.svProgress = svProgress;
    this.tvAllSelect = tvAllSelect;
    this.tvBottomAdd = tvBottomAdd;
    this.tvCancel = tvCancel;
    this.tvSideBarHint = tvSideBarHint;
  }

  /**
   * Returns the root stored by the constructor, the layout's top-level LinearLayout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  /**
   * Inflates with no parent, so the root is neither attached nor given layout params from a
   * parent.
   */
  @NonNull
  public static SelectUserAddGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectUserAddGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return the layout's root. The manual addView below needs parent to
    // be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_select_user_add_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectUserAddGroupBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Ids are checked in the order written, and each is assigned to id before its lookup, so a
    // break always leaves id naming the view that was not found.
    missingId: {
      id = R.id.ccrl;
      ChildClickableRelativeLayout ccrl = rootView.findViewById(id);
      if (ccrl == null) {
        break missingId;
      }

      id = R.id.indexBar;
      IndexBar indexBar = rootView.findViewById(id);
      if (indexBar == null) {
        break missingId;
      }

      id = R.id.ivBottomAdd;
      ImageView ivBottomAdd = rootView.findViewById(id);
      if (ivBottomAdd == null) {
        break missingId;
      }

      id = R.id.llBottomAdd;
      LinearLayout llBottomAdd = rootView.findViewById(id);
      if (llBottomAdd == null) {
        break missingId;
      }

      id = R.id.ll_title;
      LinearLayout llTitle = rootView.findViewById(id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.rvUserManage;
      RecyclerView rvUserManage = rootView.findViewById(id);
      if (rvUserManage == null) {
        break missingId;
      }

      id = R.id.svProgress;
      SpinKitView svProgress = rootView.findViewById(id);
      if (svProgress == null) {
        break missingId;
      }

      id = R.id.tvAllSelect;
      TextView tvAllSelect = rootView.findViewById(id);
      if (tvAllSelect == null) {
        break missingId;
      }

      id = R.id.tvBottomAdd;
      TextView tvBottomAdd = rootView.findViewById(id);
      if (tvBottomAdd == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvSideBarHint;
      TextView tvSideBarHint = rootView.findViewById(id);
      if (tvSideBarHint == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all twelve lookups succeeded. The cast then requires a LinearLayout
      // root, or it throws ClassCastException.
      return new SelectUserAddGroupBinding((LinearLayout) rootView, ccrl, indexBar, ivBottomAdd,
          llBottomAdd, llTitle, rvUserManage, svProgress, tvAllSelect, tvBottomAdd, tvCancel,
          tvSideBarHint, tvTitle);
    }
    // For example, if tvCancel is absent after the nine earlier lookups succeeded, id is
    // R.id.tvCancel. Its resource name goes into the message, and tvSideBarHint and tvTitle are
    // never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
