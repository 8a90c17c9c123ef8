/*
 * Binds the group user fragment layout. The fields keep the root, three image views and two lists.
 * The inflate overloads create the view tree and pass it to bind. bind looks up eleven children in
 * a fixed order, and every one is required, including the text views, spinner, wrapper and title
 * container that are not kept as fields. Only after all eleven are found does it call the
 * constructor. The first absent child raises a NullPointerException carrying its resource name.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.melranix.cicada.R;
import com.melranix.cicada.report.comparison.ChildClickableRelativeLayout;
import com.github.ybq.android.spinkit.SpinKitView;

public final class GroupUserBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final ImageView ivChange;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final RecyclerView rvCommonGroupUser;

  @NonNull
  public final RecyclerView rvGroupUser;

  /**
   * The arguments follow the order in which bind finds the views, so any change here must be
   * matched in the call at the end of bind.
   */
  public GroupUserBinding(@NonNull LinearLayout rootView, @NonNull ChildClickableRelativeLayout ccrl,
      @NonNull ImageView ivAdd, @NonNull ImageView ivChange, @NonNull ImageView ivLeft,
      @NonNull RelativeLayout llTitle, @NonNull RecyclerView rvCommonGroupUser,
      @NonNull RecyclerView rvGroupUser, @NonNull SpinKitView svProgress,
      @NonNull TextView tvAllSelect, @NonNull TextView tvCancel, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivAdd = ivAdd;
    this.ivChange = ivChange;
    this.ivLeft = ivLeft;
    this.rvCommonGroupUser = rvCommonGroupUser;
    this.rvGroupUser = rvGroupUser;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the fragment's root rather than the parent. Any
    // attaching is done by hand just below.
    View root = inflater.inflate(R.layout.fragment_group_user, parent, false);
    // addView is called on parent directly, so a true flag needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupUserBinding bind(@NonNull View rootView) {
    // The first missing view breaks out so its id can be reported.
    int id;
    // Each id is stored before its lookup, so after a break the variable still holds the id that
    // failed. For example, if tvCancel is absent, the exception names tvCancel even though eight
    // earlier views were found.
    missingId: {
      id = R.id.ccrl;
      ChildClickableRelativeLayout ccrl = rootView.findViewById(id);
      if (ccrl == null) {
        break missingId;
      }

      id = R.id.ivAdd;
      ImageView ivAdd = rootView.findViewById(id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.ivChange;
      ImageView ivChange = rootView.findViewById(id);
      if (ivChange == null) {
        break missingId;
      }

      id = R.id.ivLeft;
      ImageView ivLeft = rootView.findViewById(id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.ll_title;
      // findViewById is generic, so assigning to RelativeLayout inserts a cast. A view of another
      // type under ll_title throws ClassCastException here instead of the missing-view error.
      RelativeLayout llTitle = rootView.findViewById(id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.rvCommonGroupUser;
      RecyclerView rvCommonGroupUser = rootView.findViewById(id);
      if (rvCommonGroupUser == null) {
        break missingId;
      }

      id = R.id.rvGroupUser;
      RecyclerView rvGroupUser = rootView.findViewById(id);
      if (rvGroupUser == null) {
        break missingId;
      }

      id = R.id.svProgress;
      SpinKitView svProgress = rootView.findViewById(id);
      if (svProgress == null) {
        break missingId;
      }

      // The three text views below are required in the same way as the lists. Leaving any of them
      // out of the layout makes bind throw.
      id = R.id.tvAllSelect;
      TextView tvAllSelect = rootView.findViewById(id);
      if (tvAllSelect == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast expects a LinearLayout root. The argument order must match the constructor's
      // parameter list.
      return new GroupUserBinding((LinearLayout) rootView, ccrl, ivAdd, ivChange, ivLeft, llTitle,
          rvCommonGroupUser, rvGroupUser, svProgress, tvAllSelect, tvCancel, tvTitle);
    }
    // The failing id is turned into package:type/entry text for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
