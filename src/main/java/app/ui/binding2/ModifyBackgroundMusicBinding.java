/*
 * Binds the background music editing layout, whose root is a ConstraintLayout, to typed final
 * fields. These are a guide image and container, a title bar wrapped by TitleBarLayoutBinding, a
 * list and a ScanBackgroundMusicView. Inflating goes through bind. bind requires the five children
 * in order and constructs the binding only when all are present. A missing child throws a
 * NullPointerException with that child's resource name.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.melranix.cicada.R;
import com.melranix.cicada.views.ScanBackgroundMusicView;

public final class ModifyBackgroundMusicBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivGuide;

  /**
   * This title bar is wrapped by TitleBarLayoutBinding rather than ItemTitleBarBinding, so its
   * members follow that class.
   */
  @NonNull
  public final TitleBarLayoutBinding llTitleBar;

  /**
   * rlGuide is declared as a LinearLayout, and the view under rl_guide must be one.
   */
  @NonNull
  public final LinearLayout rlGuide;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final ScanBackgroundMusicView sbm;

  public ModifyBackgroundMusicBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivGuide, @NonNull TitleBarLayoutBinding llTitleBar,
      @NonNull LinearLayout rlGuide, @NonNull RecyclerView rvList,
      @NonNull ScanBackgroundMusicView sbm) {
    this.rootView = rootView;
    this.ivGuide = ivGuide;
    this.llTitleBar = llTitleBar;
    this.rlGuide = rlGuide;
    this.rvList = rvList;
    this.sbm = sbm;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModifyBackgroundMusicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModifyBackgroundMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the ConstraintLayout root and not the parent.
    // The parent only supplies layout params.
    View root = inflater.inflate(R.layout.activity_modify_background_music, parent, false);
    // A true flag with a null parent would call addView on null, so callers must pass a parent
    // whenever they ask to attach.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModifyBackgroundMusicBinding bind(@NonNull View rootView) {
    // The first missing view breaks out so its id can be reported.
    int id;
    // Because id is set before each lookup, a break leaves it pointing at the absent view. For
    // example, with sbm missing, the message names sbm after four successful lookups.
    missingId: {
      id = R.id.iv_guide;
      ImageView ivGuide = rootView.findViewById(id);
      if (ivGuide == null) {
        break missingId;
      }

      id = R.id.llTitleBar;
      View llTitleBar = rootView.findViewById(id);
      if (llTitleBar == null) {
        break missingId;
      }
      // The title bar is wrapped before the remaining children are looked up.
      TitleBarLayoutBinding binding_llTitleBar = TitleBarLayoutBinding.bind(llTitleBar);

      id = R.id.rl_guide;
      LinearLayout rlGuide = rootView.findViewById(id);
      if (rlGuide == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = rootView.findViewById(id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.sbm;
      ScanBackgroundMusicView sbm = rootView.findViewById(id);
      if (sbm == null) {
        break missingId;
      }

      // The cast requires the bound root to be a ConstraintLayout and throws ClassCastException
      // otherwise.
      return new ModifyBackgroundMusicBinding((ConstraintLayout) rootView, ivGuide,
          binding_llTitleBar, rlGuide, rvList, sbm);
    }
    // The failing id is converted to package:type/entry text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
