/*
 * Gives typed access to the views of a welfare list item: an icon, a title text and a welfare
 * text. Only bind is provided, so the caller inflates the item layout and passes its root. bind
 * checks the required IDs in order and throws a NullPointerException naming the first it cannot
 * find. The root LinearLayout is stored both as root and as contentLayout.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.melranix.cicada.R;

public final class WelfareItemBinding implements ViewBinding {
    public final LinearLayout root;
    public final LinearLayout contentLayout;
    public final ImageView icon;
    public final TextView titleText;
    public final TextView welfareText;

    /**
     * bind passes the same root object for rootView and contentLayout. The enter image and the
     * item text are accepted but not kept in fields.
     */
    public WelfareItemBinding(LinearLayout rootView, ImageView enterImage, LinearLayout contentLayout, ImageView icon, TextView itemText, TextView titleText, TextView welfareText) { this.root = rootView; this.contentLayout = contentLayout; this.icon = icon; this.titleText = titleText; this.welfareText = welfareText; }
    @Override
    public LinearLayout getRoot() { return root; }

    public static WelfareItemBinding bind(View view) {
        // The enter image is checked before the root is cast, so a root without it reports this ID
        // even if the root is of the wrong type.
        int id = R.id.enter;
        ImageView enterImage = view.findViewById(id);
        if (enterImage != null) {
            // A root that is not a LinearLayout fails here with ClassCastException, before the
            // remaining IDs are checked.
            LinearLayout root = (LinearLayout) view;
            id = R.id.iv_icon;
            ImageView icon = view.findViewById(id);
            if (icon != null) {
                id = R.id.tv_item;
                TextView itemText = view.findViewById(id);
                if (itemText != null) {
                    id = R.id.tv_title;
                    TextView titleText = view.findViewById(id);
                    if (titleText != null) {
                        id = R.id.tv_welfare;
                        TextView welfareText = view.findViewById(id);
                        if (welfareText != null) {
                            return new WelfareItemBinding(root, enterImage, root, icon, itemText, titleText, welfareText);
                        }
                    }
                }
            }
        }
        // id holds the first ID whose lookup returned null, for example R.id.tv_title when only
        // the title text is absent.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
