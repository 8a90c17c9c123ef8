/*
 * Binds a settings row whose top LinearLayout is itself the row container. bind needs only two
 * child views to be present, and there are no inflate methods: callers inflate the row themselves
 * and pass its top view to bind, which throws, naming the id, if the left icon, right icon or
 * title is absent.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.melranix.cicada.R;

public final class PaySettingItemBinding implements ViewBinding {
    public final LinearLayout root;

    public final ImageView payLeftIcon;

    /**
     * The same object as root; bind casts the top view once for each of the two fields.
     */
    public final LinearLayout settingLayout;

    public PaySettingItemBinding(LinearLayout root, ImageView payLeftIcon, ImageView rightIcon,
                                 LinearLayout settingLayout, TextView settingTitleText) {
        this.root = root;
        this.payLeftIcon = payLeftIcon;
        this.settingLayout = settingLayout;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * Checks iv_pay_left, then iv_right, then tv_setting_title; the first one absent decides the
     * reported id.
     */
    public static PaySettingItemBinding bind(View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId:
        {
            id = R.id.iv_pay_left;
            ImageView payLeftIcon = rootView.findViewById(id);
            if (payLeftIcon == null) {
                break missingId;
            }

            id = R.id.iv_right;
            ImageView rightIcon = rootView.findViewById(id);
            if (rightIcon == null) {
                break missingId;
            }

            // No lookup happens and id is not changed here, because the container is the top view
            // itself. A top view that is not a LinearLayout throws ClassCastException at this cast
            // before the title is checked.
            LinearLayout settingLayout = (LinearLayout) rootView;

            id = R.id.tv_setting_title;
            TextView settingTitleText = rootView.findViewById(id);
            if (settingTitleText == null) {
                break missingId;
            }

            // Only reached once all three lookups are non-null.
            return new PaySettingItemBinding((LinearLayout) rootView, payLeftIcon, rightIcon,
                    settingLayout, settingTitleText);
        }
        // Turns the failing id into its package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
