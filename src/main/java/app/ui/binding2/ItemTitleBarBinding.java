/*
 * Declares the data binding for the item_title_bar layout, exposing two icons, the bar container
 * and the title text. Instances come from the data binding library through bind. The one-argument
 * bind uses the library's default binding component. The two-argument bind asks the library to
 * bind the view for R.layout.item_title_bar and casts the result to this type.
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

public abstract class ItemTitleBarBinding extends ViewDataBinding {
    @NonNull
    public final ImageView leftIcon;

    @NonNull
    public final ImageView rightIcon;

    @NonNull
    public final LinearLayout titleBar;

    @NonNull
    public final TextView titleText;

    /**
     * Passes the component, root and local field count through to ViewDataBinding, which uses the
     * count to size its tracking of observed fields. Subclasses call this constructor.
     */
    public ItemTitleBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
            @NonNull ImageView leftIcon, @NonNull ImageView rightIcon,
            @NonNull LinearLayout titleBar, @NonNull TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.titleBar = titleBar;
        this.titleText = titleText;
    }

    @NonNull
    public static ItemTitleBarBinding bind(@NonNull View view) {
        // Uses the component set as the default on DataBindingUtil, which may be null if none was
        // set.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemTitleBarBinding bind(@NonNull View view, @Nullable Object component) {
        // The inherited static bind returns a ViewDataBinding. This cast holds when the library
        // maps item_title_bar to a subclass of this type.
        return (ItemTitleBarBinding)bind(component, view, R.layout.item_title_bar);
    }
}
