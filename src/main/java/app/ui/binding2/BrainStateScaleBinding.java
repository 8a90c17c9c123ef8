/*
 * Maps the activity_brain_state_measurement_scale layout onto typed view references. Each inflate
 * overload inflates that layout and passes its root to bind. bind looks up the required children
 * by id in a fixed order, wraps the two included sub-layouts in their own bindings and hands
 * everything to the constructor. The first lookup that returns null ends the chain with a
 * NullPointerException naming that id, so no partly filled binding is ever returned.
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
import com.github.ybq.android.spinkit.SpinKitView;

public final class BrainStateScaleBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public final ImageView ivHead;

  /**
   * A nested binding over the ll_title view, not a View; that view's children are reached through
   * this binding.
   */
  public final ItemTitleBarBinding llTitle;

  public final RecyclerView rvMeasureReason;

  public final TextView tvMemberOpen;

  public final TextView tvUserInfo;

  public BrainStateScaleBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivHead,
      @NonNull LinearLayout rootLayout, @NonNull SelectableCardBinding llFinePercent,
      @NonNull ItemTitleBarBinding llTitle, @NonNull RecyclerView rvMeasureReason,
      @NonNull SpinKitView svProgress, @NonNull TextView tvMemberOpen,
      @NonNull TextView tvUserInfo) {
    this.rootView = rootView;
    this.ivHead = ivHead;
    this.llTitle = llTitle;
    this.rvMeasureReason = rvMeasureReason;
    this.tvMemberOpen = tvMemberOpen;
    this.tvUserInfo = tvUserInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BrainStateScaleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated with attachToRoot false so bind always receives the layout's own root,
   * while the parent still supplies its layout params. Passing attachToParent true with a null
   * parent fails at addView.
   */
  @NonNull
  public static BrainStateScaleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_brain_state_measurement_scale, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BrainStateScaleBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.ivHead;
      ImageView ivHead = rootView.findViewById(id);
      if (ivHead == null) {
        break missingId;
      }

      // Throws ClassCastException unless the layout's root is a LinearLayout; a missing ivHead is
      // reported before this cast runs.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.llFinePercent;
      View llFinePercent = rootView.findViewById(id);
      if (llFinePercent == null) {
        break missingId;
      }
      // The nested bind checks the included view's own children and throws its own missing-id
      // exception if one is absent.
      SelectableCardBinding binding_llFinePercent = SelectableCardBinding.bind(llFinePercent);

      id = R.id.ll_title;
      View llTitle = rootView.findViewById(id);
      if (llTitle == null) {
        break missingId;
      }
      ItemTitleBarBinding binding_llTitle = ItemTitleBarBinding.bind(llTitle);

      id = R.id.rvMeasureReason;
      RecyclerView rvMeasureReason = rootView.findViewById(id);
      if (rvMeasureReason == null) {
        break missingId;
      }

      id = R.id.svProgress;
      SpinKitView svProgress = rootView.findViewById(id);
      if (svProgress == null) {
        break missingId;
      }

      id = R.id.tvMemberOpen;
      TextView tvMemberOpen = rootView.findViewById(id);
      if (tvMemberOpen == null) {
        break missingId;
      }

      id = R.id.tvUserInfo;
      TextView tvUserInfo = rootView.findViewById(id);
      if (tvUserInfo == null) {
        break missingId;
      }

      return new BrainStateScaleBinding(rootLayout, ivHead, rootLayout, binding_llFinePercent, binding_llTitle, rvMeasureReason, svProgress, tvMemberOpen, tvUserInfo);
    }
    // Reached only through a break, with id holding the failed lookup. If rvMeasureReason is
    // absent, id is R.id.rvMeasureReason and the message ends with its full resource name, of the
    // form package:id/rvMeasureReason.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
