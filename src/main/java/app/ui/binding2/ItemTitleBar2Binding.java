/*
 * Declares the data-binding base for item_title_bar2, holding its two icons, a container and two
 * text views, with static bind methods that attach to an existing view through ViewDataBinding.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melranix.cicada.R;

/**
 * Layout for this binding: item_title_bar2.xml
 */
public abstract class ItemTitleBar2Binding extends ViewDataBinding {
  @NonNull
  public final ImageView iconFirst;

  @NonNull
  public final ImageView iconSecond;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView tvSub;

  /**
   * Passes the binding component, root view and local field count to ViewDataBinding, then keeps
   * the child views handed in by the concrete subclass.
   */
  public ItemTitleBar2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconFirst, ImageView iconSecond, LinearLayout llContainer, TextView titleText,
      TextView tvSub) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconFirst = iconFirst;
    this.iconSecond = iconSecond;
    this.llContainer = llContainer;
    this.titleText = titleText;
    this.tvSub = tvSub;
  }

  @NonNull
  public static ItemTitleBar2Binding bind(@NonNull View view) {
    // Uses the default component from DataBindingUtil, which is null unless one has been set.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemTitleBar2Binding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind resolves the binding for view using the item_title_bar2 layout id; its
    // result is typed as ViewDataBinding, hence the cast.
    return (ItemTitleBar2Binding)bind(component, view, R.layout.item_title_bar2);
  }
}
