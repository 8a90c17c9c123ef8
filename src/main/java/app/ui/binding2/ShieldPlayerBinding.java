/*
 * Binds the shield player layout to final typed fields: an included title bar, a list inside a
 * swipe refresh container, and a progress spinner. The inflate overloads create the tree and hand
 * its root to bind. bind looks up the four children in order and constructs the binding only when
 * every one is found. A missing child throws a NullPointerException that names its resource.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.melranix.cicada.R;
import com.github.ybq.android.spinkit.SpinKitView;

public final class ShieldPlayerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Holds what ItemTitleBarBinding.bind returned for the title bar view, not the view itself.
   */
  @NonNull
  public final ItemTitleBarBinding llTitleBar;

  @NonNull
  public final RecyclerView rvShieldPlayer;

  @NonNull
  public final SwipeRefreshLayout srlShieldPlayer;

  @NonNull
  public final SpinKitView svProgress;

  public ShieldPlayerBinding(@NonNull LinearLayout rootView,
      @NonNull ItemTitleBarBinding llTitleBar, @NonNull RecyclerView rvShieldPlayer,
      @NonNull SwipeRefreshLayout srlShieldPlayer, @NonNull SpinKitView svProgress) {
    this.rootView = rootView;
    this.llTitleBar = llTitleBar;
    this.rvShieldPlayer = rvShieldPlayer;
    this.srlShieldPlayer = srlShieldPlayer;
    this.svProgress = svProgress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShieldPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShieldPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root. Attaching is done afterwards
    // by hand.
    View root = inflater.inflate(R.layout.activity_shield_player, parent, false);
    // A true flag requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShieldPlayerBinding bind(@NonNull View rootView) {
    // The first missing view breaks out so its id can be reported.
    int id;
    // id is stored before each lookup, so a break leaves it at the missing view. For example, if
    // srl_shield_player is absent, the message names it after two successful lookups.
    missingId: {
      id = R.id.ll_title_bar;
      View llTitleBar = rootView.findViewById(id);
      if (llTitleBar == null) {
        break missingId;
      }
      ItemTitleBarBinding binding_llTitleBar = ItemTitleBarBinding.bind(llTitleBar);

      id = R.id.rv_shield_player;
      RecyclerView rvShieldPlayer = rootView.findViewById(id);
      if (rvShieldPlayer == null) {
        break missingId;
      }

      id = R.id.srl_shield_player;
      // The view under srl_shield_player must be a SwipeRefreshLayout, or the assignment cast
      // throws ClassCastException.
      SwipeRefreshLayout srlShieldPlayer = rootView.findViewById(id);
      if (srlShieldPlayer == null) {
        break missingId;
      }

      // The spinner's id comes from the com.ixravia.zenlibrary R class rather than the app's own
      // R.
      id = com.ixravia.zenlibrary.R.id.sv_progress;
      SpinKitView svProgress = rootView.findViewById(id);
      if (svProgress == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed. The root must be a LinearLayout for the cast
      // to pass.
      return new ShieldPlayerBinding((LinearLayout) rootView, binding_llTitleBar, rvShieldPlayer,
          srlShieldPlayer, svProgress);
    }
    // getResourceName converts the failing id to package:type/entry text for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
