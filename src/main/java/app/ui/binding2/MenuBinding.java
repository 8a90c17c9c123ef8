/*
 * Binds the menu layout, whose root is itself a ChildClickableLinearLayout, to typed final fields
 * for its image, title, lists, spinner and text views. The inflate overloads create the tree and
 * hand its root to bind. bind takes the root as ccll without any lookup, then requires ten
 * children by id in a fixed order. It builds the binding only when every lookup has succeeded. The
 * first missing child raises a NullPointerException with that child's resource name.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.melranix.cicada.R;
import com.melranix.cicada.report.comparison.ChildClickableLinearLayout;
import com.github.ybq.android.spinkit.SpinKitView;

import pl.droidsonroids.gif.GifImageView;

public final class MenuBinding implements ViewBinding {
  /**
   * The root's type is ChildClickableLinearLayout rather than a plain layout, so getRoot returns
   * that type.
   */
  @NonNull
  public final ChildClickableLinearLayout rootView;

  /**
   * Refers to the same object as rootView, because bind passes the root for both.
   */
  @NonNull
  public final ChildClickableLinearLayout ccll;

  @NonNull
  public final GifImageView giv;

  @NonNull
  public final ImageView ivBluetooth;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final RecyclerView rvMode;

  @NonNull
  public final RecyclerView rvSetting;

  @NonNull
  public final SpinKitView svProgress;

  @NonNull
  public final TextView tvAuther;

  @NonNull
  public final AppCompatTextView tvContent;

  @NonNull
  public final TextView tvHello;

  @NonNull
  public final TextView tvVipLevel;

  /**
   * The parameter order mirrors the lookup order in bind, with rootView and ccll first. Changes
   * must be made in both places.
   */
  public MenuBinding(@NonNull ChildClickableLinearLayout rootView,
      @NonNull ChildClickableLinearLayout ccll, @NonNull GifImageView giv,
      @NonNull ImageView ivBluetooth, @NonNull LinearLayout llTitle,
      @NonNull RelativeLayout llWisdom, @NonNull RecyclerView rvMode,
      @NonNull RecyclerView rvSetting, @NonNull SpinKitView svProgress, @NonNull TextView tvAuther,
      @NonNull AppCompatTextView tvContent, @NonNull TextView tvHello,
      @NonNull TextView tvVipLevel) {
    this.rootView = rootView;
    this.ccll = ccll;
    this.giv = giv;
    this.ivBluetooth = ivBluetooth;
    this.llTitle = llTitle;
    this.rvMode = rvMode;
    this.rvSetting = rvSetting;
    this.svProgress = svProgress;
    this.tvAuther = tvAuther;
    this.tvContent = tvContent;
    this.tvHello = tvHello;
    this.tvVipLevel = tvVipLevel;
  }

  @Override
  @NonNull
  public ChildClickableLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so inflate returns the menu root itself, which bind then casts. A
    // given parent only supplies layout params.
    View root = inflater.inflate(R.layout.activity_menu, parent, false);
    // A true flag requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuBinding bind(@NonNull View rootView) {
    // The first missing view breaks out so its id can be reported.
    int id;
    // id is set before each lookup, so a break leaves it at the child that was not found.
    missingId: {
      // The root itself serves as ccll, so no lookup or null check runs for it. A root of any
      // other type throws ClassCastException before any id is checked.
      ChildClickableLinearLayout ccll = (ChildClickableLinearLayout) rootView;

      id = R.id.giv;
      GifImageView giv = rootView.findViewById(id);
      if (giv == null) {
        break missingId;
      }

      id = R.id.ivBluetooth;
      ImageView ivBluetooth = rootView.findViewById(id);
      if (ivBluetooth == null) {
        break missingId;
      }

      // ll_title must be a LinearLayout here. The generic findViewById casts on assignment and
      // throws ClassCastException for other types.
      id = R.id.ll_title;
      LinearLayout llTitle = rootView.findViewById(id);
      if (llTitle == null) {
        break missingId;
      }

      // ll_wisdom is required, so a layout without it makes bind throw.
      id = R.id.ll_wisdom;
      RelativeLayout llWisdom = rootView.findViewById(id);
      if (llWisdom == null) {
        break missingId;
      }

      id = R.id.rv_mode;
      RecyclerView rvMode = rootView.findViewById(id);
      if (rvMode == null) {
        break missingId;
      }

      id = R.id.rv_setting;
      RecyclerView rvSetting = rootView.findViewById(id);
      if (rvSetting == null) {
        break missingId;
      }

      // The spinner's id comes from the com.ixravia.zenlibrary R class, not the app's own R.
      id = com.ixravia.zenlibrary.R.id.sv_progress;
      SpinKitView svProgress = rootView.findViewById(id);
      if (svProgress == null) {
        break missingId;
      }

      id = R.id.tvAuther;
      TextView tvAuther = rootView.findViewById(id);
      if (tvAuther == null) {
        break missingId;
      }

      // tvContent is typed as AppCompatTextView, so the view under this id must be of that type or
      // the assignment cast fails.
      id = R.id.tvContent;
      AppCompatTextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvHello;
      TextView tvHello = rootView.findViewById(id);
      if (tvHello == null) {
        break missingId;
      }

      id = R.id.tv_vip_level;
      TextView tvVipLevel = rootView.findViewById(id);
      if (tvVipLevel == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed. The root is passed twice: once as the root and
      // once as ccll.
      return new MenuBinding((ChildClickableLinearLayout) rootView, ccll, giv, ivBluetooth, llTitle,
          llWisdom, rvMode, rvSetting, svProgress, tvAuther, tvContent, tvHello, tvVipLevel);
    }
    // getResourceName yields package:type/entry text. A missing tv_vip_level is reported by that
    // name, not by its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
