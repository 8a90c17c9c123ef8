/*
 * Maps the fragment_my_family layout onto typed view references. inflate builds the tree and hands
 * its root to bind, which checks fourteen required children by id, one at a time in a fixed order.
 * bind then casts the root to RelativeLayout and constructs the binding. Every lookup result
 * reaches the constructor, and the first absent id aborts with a NullPointerException naming it,
 * so a returned binding never holds a null view.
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
import com.melranix.cicada.report.comparison.ChildClickableLinearLayout;
import com.github.ybq.android.spinkit.SpinKitView;

/**
 * The constructor sets each field once from the views bind located, and rootView is the inflated
 * layout's top-level view, which getRoot returns.
 */
public final class MyFamilyFragmentBinding implements ViewBinding {
  public final ChildClickableLinearLayout ccll;

  public final ImageView ivFamilySetting;

  public final ImageView ivLeft;

  public final ImageView ivNotice;

  public final LinearLayout llTitle;

  public final RecyclerView rvFamilyMember;

  public final RecyclerView rvMyFamily;

  public final SpinKitView svProgress;

  public final TextView tvFamilyName;

  public final TextView tvId;

  public final TextView tvNum;

  public final TextView tvStartShare;

  public final TextView tvVipService;

  public final RelativeLayout rootView;

  public MyFamilyFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull ChildClickableLinearLayout ccll, @NonNull ImageView ivFamilySetting,
      @NonNull ImageView ivLeft, @NonNull ImageView ivNotice, @NonNull LinearLayout llTitle,
      @NonNull RecyclerView rvFamilyMember, @NonNull RecyclerView rvMyFamily,
      @NonNull SpinKitView svProgress, @NonNull TextView tvFamilyName, @NonNull TextView tvId,
      @NonNull TextView tvNum, @NonNull TextView tvStartShare, @NonNull TextView tvTitle,
      @NonNull TextView tvVipService) {
    this.rootView = rootView;
    this.ccll = ccll;
    this.ivFamilySetting = ivFamilySetting;
    this.ivLeft = ivLeft;
    this.ivNotice = ivNotice;
    this.llTitle = llTitle;
    this.rvFamilyMember = rvFamilyMember;
    this.rvMyFamily = rvMyFamily;
    this.svProgress = svProgress;
    this.tvFamilyName = tvFamilyName;
    this.tvId = tvId;
    this.tvNum = tvNum;
    this.tvStartShare = tvStartShare;
    this.tvVipService = tvVipService;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyFamilyFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater creates no layout params for the root, so its layout_
    // attributes go unused, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyFamilyFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout's root, which bind expects. When
    // attachToParent is true, the parent must be non-null for addView.
    View root = inflater.inflate(R.layout.fragment_my_family, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyFamilyFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.ccll;
      // findViewById searches the root and all its descendants, and the assignment casts the
      // result to the declared type. A view with this id but another class throws
      // ClassCastException rather than reaching the missing-id path.
      ChildClickableLinearLayout ccll = rootView.findViewById(id);
      if (ccll == null) {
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

      id = R.id.ivNotice;
      ImageView ivNotice = rootView.findViewById(id);
      if (ivNotice == null) {
        break missingId;
      }

      id = R.id.ll_title;
      LinearLayout llTitle = rootView.findViewById(id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.rvFamilyMember;
      RecyclerView rvFamilyMember = rootView.findViewById(id);
      if (rvFamilyMember == null) {
        break missingId;
      }

      id = R.id.rvMyFamily;
      RecyclerView rvMyFamily = rootView.findViewById(id);
      if (rvMyFamily == null) {
        break missingId;
      }

      id = R.id.svProgress;
      SpinKitView svProgress = rootView.findViewById(id);
      if (svProgress == null) {
        break missingId;
      }

      id = R.id.tvFamilyName;
      TextView tvFamilyName = rootView.findViewById(id);
      if (tvFamilyName == null) {
        break missingId;
      }

      id = R.id.tvId;
      TextView tvId = rootView.findViewById(id);
      if (tvId == null) {
        break missingId;
      }

      id = R.id.tvNum;
      TextView tvNum = rootView.findViewById(id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tvStartShare;
      TextView tvStartShare = rootView.findViewById(id);
      if (tvStartShare == null) {
        break missingId;
      }

      // tv_title must be present for bind to succeed, the same as the views that have fields.
      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvVipService;
      TextView tvVipService = rootView.findViewById(id);
      if (tvVipService == null) {
        break missingId;
      }

      // The root cast runs after all fourteen lookups pass and throws ClassCastException unless
      // the root is a RelativeLayout.
      return new MyFamilyFragmentBinding((RelativeLayout) rootView, ccll, ivFamilySetting, ivLeft,
          ivNotice, llTitle, rvFamilyMember, rvMyFamily, svProgress, tvFamilyName, tvId, tvNum,
          tvStartShare, tvTitle, tvVipService);
    }
    // id holds the lookup that failed. If tvNum is absent, the ten ids before it passed, so the
    // message names tvNum. A layout that also lacks tvVipService still reports only tvNum, because
    // later lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
