/*
 * Binds the fragment_player_top layout's views to typed fields. bind looks up nine IDs in order,
 * two of them from a library's resource class, and builds the binding only if each one is found.
 * Otherwise it throws with the resource name of the first missing ID. The inflate overloads share
 * that path, creating the tree first and then calling bind on its root.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.melranix.cicada.R;
import com.github.ybq.android.spinkit.SpinKitView;

public final class PlayerTopBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout titleLayout;

  @NonNull
  public final RecyclerView topItemList;

  @NonNull
  public final RecyclerView titleList;

  @NonNull
  public final SpinKitView progress;

  @NonNull
  public final TextView classText;

  @NonNull
  public final TextView medalText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView resultText;

  /**
   * titleLayout is the view with ID cv_player_top, while titleBarLayout is the library-declared
   * llTitle view.
   */
  public PlayerTopBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout titleLayout,
      @NonNull LinearLayout titleBarLayout, @NonNull RecyclerView topItemList,
      @NonNull RecyclerView titleList, @NonNull SpinKitView progress, @NonNull TextView classText,
      @NonNull TextView medalText, @NonNull TextView nameText, @NonNull TextView resultText) {
    this.rootView = rootView;
    this.titleLayout = titleLayout;
    this.topItemList = topItemList;
    this.titleList = titleList;
    this.progress = progress;
    this.classText = classText;
    this.medalText = medalText;
    this.nameText = nameText;
    this.resultText = resultText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerTopBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attach, so the root's XML layout params are not
    // resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here. Attaching separately below keeps root as the layout's
    // root, which bind needs because it casts that root to LinearLayout.
    View root = inflater.inflate(R.layout.fragment_player_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerTopBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with its ID when the view is missing.
    int id;
    // Leaving the block is possible only through a break, which sets id to the failing lookup,
    // because a full pass returns from inside it.
    missingId: {
      id = R.id.cv_player_top;
      LinearLayout titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }

      // llTitle and sv_progress resolve against a library's R class, so the layout must contain
      // views that use those library IDs.
      id = com.ixravia.zenlibrary.R.id.llTitle;
      LinearLayout titleBarLayout = rootView.findViewById(id);
      if (titleBarLayout == null) {
        break missingId;
      }

      id = R.id.rv_player_top_item1;
      RecyclerView topItemList = rootView.findViewById(id);
      if (topItemList == null) {
        break missingId;
      }

      id = R.id.rv_player_top_title;
      RecyclerView titleList = rootView.findViewById(id);
      if (titleList == null) {
        break missingId;
      }

      id = com.ixravia.zenlibrary.R.id.sv_progress;
      SpinKitView progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.tv_rv_top_class;
      TextView classText = rootView.findViewById(id);
      if (classText == null) {
        break missingId;
      }

      id = R.id.tv_rv_top_medal;
      TextView medalText = rootView.findViewById(id);
      if (medalText == null) {
        break missingId;
      }

      id = R.id.tv_rv_top_name;
      TextView nameText = rootView.findViewById(id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.tv_rv_top_result;
      TextView resultText = rootView.findViewById(id);
      if (resultText == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order. Adjacent TextViews share one type, so
      // a swapped pair would still compile.
      return new PlayerTopBinding((LinearLayout) rootView, titleLayout, titleBarLayout, topItemList,
          titleList, progress, classText, medalText, nameText, resultText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
