/*
 * Holds the views of the fragment_user layout, with a LinearLayout root. inflate builds the tree
 * and hands its root to bind. bind looks up eleven ids in a fixed order, wraps the view under
 * llUserManage in an RvItemBinding, and stops at the first id that is absent with a
 * NullPointerException naming it. If every view is found, they all go to the constructor, and the
 * final fields are set there once.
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

public final class FragmentUserBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * The IndexBar found under R.id.indexBar.
   */
  @NonNull
  public final IndexBar indexBar;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final ImageView ivLeft;

  /**
   * An RvItemBinding built over the view found under R.id.llUserManage, not that view itself.
   */
  @NonNull
  public final RvItemBinding llUserManage;

  @NonNull
  public final RecyclerView rvUserManage;

  @NonNull
  public final TextView tvSideBarHint;

  /**
   * Assigns the fields from the matching parameters and performs no null checks itself, so callers
   * other than bind must pass existing views.
   */
  public FragmentUserBinding(@NonNull LinearLayout rootView,
      @NonNull ChildClickableRelativeLayout ccrl, @NonNull IndexBar indexBar,
      @NonNull ImageView ivAdd, @NonNull ImageView ivLeft, @NonNull LinearLayout llTitle,
      @NonNull RvItemBinding llUserManage, @NonNull RecyclerView rvUserManage,
      @NonNull SpinKitView svProgress, @NonNull TextView tvSideBarHint,
      @NonNull TextView tvTitle, @NonNull View view) {
    this.rootView = rootView;
    this.indexBar = indexBar;
    this.ivAdd = ivAdd;
    this.ivLeft = ivLeft;
    this.llUserManage = llUserManage;
    this.rvUserManage = rvUserManage;
    this.tvSideBarHint = tvSideBarHint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by addView below, so the inflater returns the layout root that bind
    // expects.
    View root = inflater.inflate(R.layout.fragment_user, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserBinding bind(@NonNull View rootView) {
    // Each step records the id it looks up, so a failure can report the missing view by name.
    int id;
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

      id = R.id.ivAdd;
      ImageView ivAdd = rootView.findViewById(id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.ivLeft;
      ImageView ivLeft = rootView.findViewById(id);
      if (ivLeft == null) {
        break missingId;
      }

      // This id is taken from the library's R class, and the view found under it must be a
      // LinearLayout.
      id = com.ixravia.zenlibrary.R.id.llTitle;
      LinearLayout llTitle = rootView.findViewById(id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.llUserManage;
      View llUserManage = rootView.findViewById(id);
      if (llUserManage == null) {
        break missingId;
      }
      // The included view is wrapped as soon as it is found, before the remaining lookups run.
      RvItemBinding binding_llUserManage = RvItemBinding.bind(llUserManage);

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

      // Looked up as a plain View, so any widget type under R.id.view satisfies the check as long
      // as it exists.
      id = R.id.view;
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout, or it throws ClassCastException.
      return new FragmentUserBinding((LinearLayout) rootView, ccrl, indexBar, ivAdd, ivLeft,
          llTitle, binding_llUserManage, rvUserManage, svProgress, tvSideBarHint, tvTitle, view);
    }
    // For example, if only tvSideBarHint is missing, every earlier lookup succeeds and id holds
    // R.id.tvSideBarHint here, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
