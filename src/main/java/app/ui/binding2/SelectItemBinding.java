/*
 * Binds activity_select_item, a layout holding a RecyclerView, an IndexBar, a title row, groups of
 * bottom-bar icons, containers and texts, and a progress spinner. inflate produces the root and
 * hands it to bind. bind resolves twenty-five child views by id in a fixed order and aborts on the
 * first missing one, so it never returns a partial binding. Eleven of those children are kept as
 * public fields alongside the root, and the rest must exist for bind to succeed. The root is cast,
 * not looked up, so it must be a LinearLayout.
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

public final class SelectItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ChildClickableRelativeLayout contentLayout;

  @NonNull
  public final IndexBar sideIndexBar;

  @NonNull
  public final ImageView addImage;

  @NonNull
  public final ImageView changeImage;

  @NonNull
  public final ImageView leftImage;

  @NonNull
  public final LinearLayout titleLayout;

  @NonNull
  public final RecyclerView userList;

  @NonNull
  public final SpinKitView progressView;

  @NonNull
  public final TextView allSelectText;

  @NonNull
  public final TextView sideBarHintText;

  @NonNull
  public final TextView titleText;

  /**
   * Takes every view bind resolved, in bind's lookup order with the root first, and assigns those
   * that have fields.
   */
  public SelectItemBinding(@NonNull LinearLayout rootView,
      @NonNull ChildClickableRelativeLayout contentLayout, @NonNull IndexBar sideIndexBar,
      @NonNull ImageView addImage, @NonNull ImageView bottomIcon,
      @NonNull ImageView bottomAddIcon, @NonNull ImageView bottomRemoveIcon,
      @NonNull ImageView changeImage, @NonNull ImageView leftImage,
      @NonNull ImageView removeMemberIcon, @NonNull LinearLayout bottomContainer,
      @NonNull LinearLayout bottomAddLayout, @NonNull LinearLayout bottomRemoveLayout,
      @NonNull LinearLayout removeMemberLayout, @NonNull LinearLayout removeToLayout,
      @NonNull LinearLayout titleLayout, @NonNull RecyclerView userList,
      @NonNull SpinKitView progressView, @NonNull TextView allSelectText,
      @NonNull TextView bottomText, @NonNull TextView bottomAddText,
      @NonNull TextView bottomRemoveText, @NonNull TextView cancelButton,
      @NonNull TextView removeMemberText, @NonNull TextView sideBarHintText,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.sideIndexBar = sideIndexBar;
    this.addImage = addImage;
    this.changeImage = changeImage;
    this.leftImage = leftImage;
    this.titleLayout = titleLayout;
    this.userList = userList;
    this.progressView = progressView;
    this.allSelectText = allSelectText;
    this.sideBarHintText = sideBarHintText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params from it while
    // still returning the layout's own root.
    View root = inflater.inflate(R.layout.activity_select_item, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and then parent must not be null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectItemBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its id.
    int id;
    // Labelled block. id is set before each lookup, so breaking out leaves it holding the id that
    // failed for the message below.
    missingId: {
      // First lookup. If the layout lacks ccrl, the message names ccrl and no later view is
      // searched.
      id = R.id.ccrl;
      ChildClickableRelativeLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.indexBar;
      IndexBar sideIndexBar = rootView.findViewById(id);
      if (sideIndexBar == null) {
        break missingId;
      }

      id = R.id.ivAdd;
      ImageView addImage = rootView.findViewById(id);
      if (addImage == null) {
        break missingId;
      }

      // The bottom-bar icons, containers and texts from here on are all required, so a layout
      // variant without the bottom bar fails bind.
      id = R.id.ivBottom;
      ImageView bottomIcon = rootView.findViewById(id);
      if (bottomIcon == null) {
        break missingId;
      }

      id = R.id.ivBottomAdd;
      ImageView bottomAddIcon = rootView.findViewById(id);
      if (bottomAddIcon == null) {
        break missingId;
      }

      id = R.id.ivBottomRemove;
      ImageView bottomRemoveIcon = rootView.findViewById(id);
      if (bottomRemoveIcon == null) {
        break missingId;
      }

      id = R.id.ivChange;
      ImageView changeImage = rootView.findViewById(id);
      if (changeImage == null) {
        break missingId;
      }

      id = R.id.ivLeft;
      ImageView leftImage = rootView.findViewById(id);
      if (leftImage == null) {
        break missingId;
      }

      id = R.id.ivRemoveMember;
      ImageView removeMemberIcon = rootView.findViewById(id);
      if (removeMemberIcon == null) {
        break missingId;
      }

      id = R.id.llBottom;
      LinearLayout bottomContainer = rootView.findViewById(id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.id.llBottomAdd;
      LinearLayout bottomAddLayout = rootView.findViewById(id);
      if (bottomAddLayout == null) {
        break missingId;
      }

      id = R.id.llBottomRemove;
      LinearLayout bottomRemoveLayout = rootView.findViewById(id);
      if (bottomRemoveLayout == null) {
        break missingId;
      }

      id = R.id.llRemoveMember;
      LinearLayout removeMemberLayout = rootView.findViewById(id);
      if (removeMemberLayout == null) {
        break missingId;
      }

      // Resolved as a LinearLayout. findViewById infers the variable's type, so a view of another
      // class under this id throws ClassCastException here rather than breaking out.
      id = R.id.llRemoveTo;
      LinearLayout removeToLayout = rootView.findViewById(id);
      if (removeToLayout == null) {
        break missingId;
      }

      id = R.id.ll_title;
      LinearLayout titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.rvUserManage;
      RecyclerView userList = rootView.findViewById(id);
      if (userList == null) {
        break missingId;
      }

      id = R.id.svProgress;
      SpinKitView progressView = rootView.findViewById(id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.tvAllSelect;
      TextView allSelectText = rootView.findViewById(id);
      if (allSelectText == null) {
        break missingId;
      }

      id = R.id.tvBottom;
      TextView bottomText = rootView.findViewById(id);
      if (bottomText == null) {
        break missingId;
      }

      id = R.id.tvBottomAdd;
      TextView bottomAddText = rootView.findViewById(id);
      if (bottomAddText == null) {
        break missingId;
      }

      id = R.id.tvBottomRemove;
      TextView bottomRemoveText = rootView.findViewById(id);
      if (bottomRemoveText == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView cancelButton = rootView.findViewById(id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.tvRemoveMember;
      TextView removeMemberText = rootView.findViewById(id);
      if (removeMemberText == null) {
        break missingId;
      }

      // Required like the rest, so a layout without this hint view fails even if the IndexBar is
      // present.
      id = R.id.tvSideBarHint;
      TextView sideBarHintText = rootView.findViewById(id);
      if (sideBarHintText == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order exactly. Several share a type,
      // with seven ImageViews and eight TextViews, so a swapped pair would compile and bind the
      // wrong view.
      return new SelectItemBinding((LinearLayout) rootView, contentLayout, sideIndexBar, addImage,
          bottomIcon, bottomAddIcon, bottomRemoveIcon, changeImage, leftImage, removeMemberIcon,
          bottomContainer, bottomAddLayout, bottomRemoveLayout, removeMemberLayout, removeToLayout,
          titleLayout, userList, progressView, allSelectText, bottomText, bottomAddText,
          bottomRemoveText, cancelButton, removeMemberText, sideBarHintText, titleText);
    }
    // The failed id becomes its package:type/entry resource name, so a missing tvCancel is
    // reported by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
