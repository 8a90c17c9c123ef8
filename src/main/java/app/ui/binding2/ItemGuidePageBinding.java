/*
 * Exposes the guide image and its title and slogan texts from the item_guide_page layout as
 * fields. inflate builds the tree, optionally attaches it to a parent, and hands the root to bind.
 * bind requires seven child ids, including the four images iv_left_down, iv_left_up, iv_right_down
 * and iv_right_up, before it calls the constructor.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melranix.cicada.R;

public final class ItemGuidePageBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final ImageView ivGuide;

  @NonNull
  public final TextView tvGuideSlogan;

  @NonNull
  public final TextView tvGuideTitle;

  /**
   * Keeps only the root and three views as fields; the other images must still be passed in.
   */
  public ItemGuidePageBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivGuide,
      @NonNull ImageView ivLeftDown, @NonNull ImageView ivLeftUp, @NonNull ImageView ivRightDown,
      @NonNull ImageView ivRightUp, @NonNull TextView tvGuideSlogan,
      @NonNull TextView tvGuideTitle) {
    this.root = rootView;
    this.ivGuide = ivGuide;
    this.tvGuideSlogan = tvGuideSlogan;
    this.tvGuideTitle = tvGuideTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  /**
   * Inflates with no parent and no attaching. The caller then places the returned root, for
   * example as one page of a pager.
   */
  @NonNull
  public static ItemGuidePageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGuidePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout's own root. Adding it to parent is done
    // separately, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_guide_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGuidePageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // The order is ivGuide, the four corner images, then the two texts, and the first null stops
    // the search. For example, with iv_left_up absent, tv_guide_slogan is never looked up and the
    // message names iv_left_up.
    missingId: {
      id = R.id.iv_guide;
      ImageView ivGuide = rootView.findViewById(id);
      if (ivGuide == null) {
        break missingId;
      }

      id = R.id.iv_left_down;
      ImageView ivLeftDown = rootView.findViewById(id);
      if (ivLeftDown == null) {
        break missingId;
      }

      id = R.id.iv_left_up;
      ImageView ivLeftUp = rootView.findViewById(id);
      if (ivLeftUp == null) {
        break missingId;
      }

      id = R.id.iv_right_down;
      ImageView ivRightDown = rootView.findViewById(id);
      if (ivRightDown == null) {
        break missingId;
      }

      id = R.id.iv_right_up;
      ImageView ivRightUp = rootView.findViewById(id);
      if (ivRightUp == null) {
        break missingId;
      }

      id = R.id.tv_guide_slogan;
      TextView tvGuideSlogan = rootView.findViewById(id);
      if (tvGuideSlogan == null) {
        break missingId;
      }

      id = R.id.tv_guide_title;
      TextView tvGuideTitle = rootView.findViewById(id);
      if (tvGuideTitle == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; another root type throws ClassCastException after all
      // seven lookups passed.
      return new ItemGuidePageBinding((RelativeLayout) rootView, ivGuide, ivLeftDown, ivLeftUp,
          ivRightDown, ivRightUp, tvGuideSlogan, tvGuideTitle);
    }
    // id still names the failed lookup, and its resource name makes the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
