/*
 * Wraps an already created challenge item view, whose root is a ShadowView, in typed fields for
 * its background image and two texts. bind checks five child ids in order and throws on the first
 * absent one. Otherwise it builds the binding through the constructor.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.melranix.cicada.R;
import com.loopeer.shadow.ShadowView;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ChallengeItemBinding implements ViewBinding {
  @NonNull
  public final ShadowView root;

  @NonNull
  public final RoundedImageView ivBackground;

  /**
   * Refers to the same object as root. bind takes it from rootView by a cast rather than by id
   * lookup.
   */
  @NonNull
  public final ShadowView shadowView;

  @NonNull
  public final TextView tvChallengeHead;

  @NonNull
  public final TextView tvChallengeItem;

  /**
   * Stores the given views as fields without checking them; the non-null guarantee comes from
   * bind.
   */
  public ChallengeItemBinding(@NonNull ShadowView rootView, @NonNull ImageView imageView,
      @NonNull RoundedImageView ivBackground, @NonNull LinearLayout llChallengeHead,
      @NonNull ShadowView shadowView, @NonNull TextView tvChallengeHead,
      @NonNull TextView tvChallengeItem) {
    this.root = rootView;
    this.ivBackground = ivBackground;
    this.shadowView = shadowView;
    this.tvChallengeHead = tvChallengeHead;
    this.tvChallengeItem = tvChallengeItem;
  }

  @Override
  @NonNull
  public ShadowView getRoot() {
    return root;
  }

  @NonNull
  public static ChallengeItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.imageView;
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.iv_background;
      RoundedImageView ivBackground = rootView.findViewById(id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.ll_challenge_head;
      LinearLayout llChallengeHead = rootView.findViewById(id);
      if (llChallengeHead == null) {
        break missingId;
      }

      // Taken from the root by a cast, not looked up, so it can never trigger the missing-view
      // error. A root of another type throws ClassCastException here instead.
      ShadowView shadowView = (ShadowView) rootView;

      id = R.id.tv_challenge_head;
      TextView tvChallengeHead = rootView.findViewById(id);
      if (tvChallengeHead == null) {
        break missingId;
      }

      id = R.id.tv_challenge_item;
      TextView tvChallengeItem = rootView.findViewById(id);
      if (tvChallengeItem == null) {
        break missingId;
      }

      return new ChallengeItemBinding((ShadowView) rootView, imageView, ivBackground,
          llChallengeHead, shadowView, tvChallengeHead, tvChallengeItem);
    }
    // id holds the last id tried, which is the one that failed. For example, if tv_challenge_head
    // is absent, the message names it even though the three earlier views were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
