/*
 * Binds the fragment_sign_user layout's views to typed fields. bind checks twenty-two IDs in a
 * fixed order: the clickable relative container, the index bar, icons, bottom add and remove rows,
 * list, spinner and text views. It constructs the binding only when every one is found. The
 * constructor receives all of them but keeps the root and six of them as public fields.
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

public final class SignUserBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final IndexBar indexBar;

  @NonNull
  public final ImageView addIcon;

  @NonNull
  public final ImageView changeIcon;

  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final RecyclerView userList;

  @NonNull
  public final TextView sideBarHintText;

  /**
   * The root comes first, then the twenty-two views in bind's lookup order. Many share the
   * ImageView, LinearLayout or TextView types, so a reordering mistake compiles and binds the
   * wrong view.
   */
  public SignUserBinding(@NonNull LinearLayout rootView, @NonNull ChildClickableRelativeLayout ccrl,
      @NonNull IndexBar indexBar, @NonNull ImageView addIcon, @NonNull ImageView ivBottomAdd,
      @NonNull ImageView ivBottomRemove, @NonNull ImageView changeIcon,
      @NonNull ImageView leftIcon, @NonNull ImageView ivRemoveMember,
      @NonNull LinearLayout llBottomAdd, @NonNull LinearLayout llBottomRemove,
      @NonNull LinearLayout llRemoveMember, @NonNull LinearLayout llRemoveTo,
      @NonNull LinearLayout llTitle, @NonNull RecyclerView userList, @NonNull SpinKitView progress,
      @NonNull TextView tvAllSelect, @NonNull TextView tvBottomAdd,
      @NonNull TextView tvBottomRemove, @NonNull TextView cancel,
      @NonNull TextView removeMember, @NonNull TextView sideBarHintText,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.indexBar = indexBar;
    this.addIcon = addIcon;
    this.changeIcon = changeIcon;
    this.leftIcon = leftIcon;
    this.userList = userList;
    this.sideBarHintText = sideBarHintText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SignUserBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach, so the caller adds the returned root to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SignUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the returned view as the layout's root rather than parent, which bind needs for
    // its LinearLayout cast.
    View root = inflater.inflate(R.layout.fragment_sign_user, parent, false);
    // Requesting attachment with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SignUserBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with its ID when the view is missing.
    int id;
    // With twenty-two sequential checks, a layout missing both ivBottomAdd and tvTitle fails at
    // ivBottomAdd, because the block breaks before tvTitle is looked up. Fixing one missing view
    // can expose the next.
    missingId: {
      // findViewById's generic result is cast to ChildClickableRelativeLayout on assignment, so
      // the view with this ID must be of that type or a ClassCastException follows.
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
      ImageView addIcon = rootView.findViewById(id);
      if (addIcon == null) {
        break missingId;
      }

      id = R.id.ivBottomAdd;
      ImageView ivBottomAdd = rootView.findViewById(id);
      if (ivBottomAdd == null) {
        break missingId;
      }

      id = R.id.ivBottomRemove;
      ImageView ivBottomRemove = rootView.findViewById(id);
      if (ivBottomRemove == null) {
        break missingId;
      }

      id = R.id.ivChange;
      ImageView changeIcon = rootView.findViewById(id);
      if (changeIcon == null) {
        break missingId;
      }

      id = R.id.ivLeft;
      ImageView leftIcon = rootView.findViewById(id);
      if (leftIcon == null) {
        break missingId;
      }

      id = R.id.ivRemoveMember;
      ImageView ivRemoveMember = rootView.findViewById(id);
      if (ivRemoveMember == null) {
        break missingId;
      }

      id = R.id.llBottomAdd;
      LinearLayout llBottomAdd = rootView.findViewById(id);
      if (llBottomAdd == null) {
        break missingId;
      }

      id = R.id.llBottomRemove;
      LinearLayout llBottomRemove = rootView.findViewById(id);
      if (llBottomRemove == null) {
        break missingId;
      }

      id = R.id.llRemoveMember;
      LinearLayout llRemoveMember = rootView.findViewById(id);
      if (llRemoveMember == null) {
        break missingId;
      }

      id = R.id.llRemoveTo;
      LinearLayout llRemoveTo = rootView.findViewById(id);
      if (llRemoveTo == null) {
        break missingId;
      }

      id = R.id.ll_title;
      LinearLayout llTitle = rootView.findViewById(id);
      if (llTitle == null) {
        break missingId;
      }

      // The userList field exposes the view with ID rvUserManage.
      id = R.id.rvUserManage;
      RecyclerView userList = rootView.findViewById(id);
      if (userList == null) {
        break missingId;
      }

      id = R.id.svProgress;
      SpinKitView progress = rootView.findViewById(id);
      if (progress == null) {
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

      id = R.id.tvBottomRemove;
      TextView tvBottomRemove = rootView.findViewById(id);
      if (tvBottomRemove == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView cancel = rootView.findViewById(id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.tvRemoveMember;
      TextView removeMember = rootView.findViewById(id);
      if (removeMember == null) {
        break missingId;
      }

      // This view becomes the sideBarHintText field.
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

      // The root cast requires the layout's top element to be a LinearLayout.
      return new SignUserBinding((LinearLayout) rootView, ccrl, indexBar, addIcon, ivBottomAdd,
          ivBottomRemove, changeIcon, leftIcon, ivRemoveMember, llBottomAdd, llBottomRemove,
          llRemoveMember, llRemoveTo, llTitle, userList, progress, tvAllSelect, tvBottomAdd,
          tvBottomRemove, cancel, removeMember, tvSideBarHint, tvTitle);
    }
    // getResourceName expands the failing ID to its full resource name, so the message identifies
    // the missing view instead of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
