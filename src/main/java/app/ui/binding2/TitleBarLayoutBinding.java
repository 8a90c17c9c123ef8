/*
 * Binds a title bar layout whose root is itself the title bar LinearLayout, exposing its left and
 * right images and texts. Only bind is provided, so the tree must already be inflated. bind finds
 * each required child in order and throws an exception naming the first missing id.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.melranix.cicada.R;

public final class TitleBarLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Refers to the same view as rootView, because bind uses the root itself as the title bar.
   */
  @NonNull
  public final LinearLayout llTitleBar;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final ImageView ivSettingLeft;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final TextView tvSettingTitle;

  public TitleBarLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivRight,
      @NonNull ImageView ivSettingLeft, @NonNull LinearLayout llTitleBar, @NonNull TextView tvRight,
      @NonNull TextView tvSettingTitle) {
    this.rootView = rootView;
    this.llTitleBar = llTitleBar;
    this.ivRight = ivRight;
    this.ivSettingLeft = ivSettingLeft;
    this.tvRight = tvRight;
    this.tvSettingTitle = tvSettingTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TitleBarLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break leaves the missing child's id for the message below.
    missingId: {
      id = R.id.iv_right;
      ImageView ivRight = rootView.findViewById(id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.iv_setting_left;
      ImageView ivSettingLeft = rootView.findViewById(id);
      if (ivSettingLeft == null) {
        break missingId;
      }

      // No lookup is done for the title bar: the root is cast and used directly, so this step
      // cannot break out of the block, but a root that is not a LinearLayout fails with a
      // ClassCastException.
      LinearLayout llTitleBar = (LinearLayout) rootView;

      id = R.id.tv_right;
      TextView tvRight = rootView.findViewById(id);
      if (tvRight == null) {
        break missingId;
      }

      id = R.id.tv_setting_title;
      TextView tvSettingTitle = rootView.findViewById(id);
      if (tvSettingTitle == null) {
        break missingId;
      }

      return new TitleBarLayoutBinding(llTitleBar, ivRight, ivSettingLeft, llTitleBar,
          tvRight, tvSettingTitle);
    }
    // Names the id that was not found, for example one ending in id/tv_right when that child is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
