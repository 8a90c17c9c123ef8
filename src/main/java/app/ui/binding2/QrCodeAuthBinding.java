/*
 * Binds the activity_authorization_q_r_code layout and exposes its child views as fields. inflate
 * builds the tree and delegates to bind. bind finds each required view by id and throws, naming
 * the first id not found. Once all lookups succeed, it casts the root to RelativeLayout and builds
 * the instance.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.melranix.cicada.R;

/** View binding for the activity_authorization_q_r_code layout. */
public final class QrCodeAuthBinding implements ViewBinding {
    public final RelativeLayout rootLayout;

    public final ImageView leftIcon;

    public final ImageView qrCodeImage;

    public final ImageView userHeadImage;

    public final LinearLayout titleLayout;

    public final TextView moreText;

    public final TextView myTouxiangText;

    public final TextView userInfoText;

    public final TextView userNameText;

    /**
     * Parameters come in bind's lookup order after the root, and no null checks are made.
     */
    public QrCodeAuthBinding(RelativeLayout rootLayout, ImageView leftIcon, ImageView qrCodeImage,
            ImageView userHeadImage, LinearLayout titleLayout, TextView moreText,
            TextView myTouxiangText, TextView titleText, TextView userInfoText,
            TextView userNameText) {
        this.rootLayout = rootLayout;
        this.leftIcon = leftIcon;
        this.qrCodeImage = qrCodeImage;
        this.userHeadImage = userHeadImage;
        this.titleLayout = titleLayout;
        this.moreText = moreText;
        this.myTouxiangText = myTouxiangText;
        this.userInfoText = userInfoText;
        this.userNameText = userNameText;
    }

    @Override
    public RelativeLayout getRoot() {
        // The same object bind received as rootView, cast to RelativeLayout.
        return rootLayout;
    }

    public static QrCodeAuthBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passing attachToParent as true with a null parent throws at addView. Passing a parent
     * without attaching still lets the root take layout params built from that parent.
     */
    public static QrCodeAuthBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_authorization_q_r_code, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Runs after any attach, so a failure here leaves the root already in parent.
        return bind(root);
    }

    /**
     * Needs a RelativeLayout root and all nine children present; the root type is checked only
     * after the lookups.
     */
    public static QrCodeAuthBinding bind(View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        // The nine lookups run in order. Leaving the block by break skips the return, and id then
        // names the failed view, for example R.id.ll_title when the three image views were found
        // but the title layout was not.
        missingId: {
            id = R.id.iv_left;
            ImageView leftIcon = rootView.findViewById(id);
            if (leftIcon == null) {
                break missingId;
            }

            id = R.id.iv_QRcde;
            ImageView qrCodeImage = rootView.findViewById(id);
            if (qrCodeImage == null) {
                break missingId;
            }

            id = R.id.iv_user_head;
            ImageView userHeadImage = rootView.findViewById(id);
            if (userHeadImage == null) {
                break missingId;
            }

            id = R.id.ll_title;
            LinearLayout titleLayout = rootView.findViewById(id);
            if (titleLayout == null) {
                break missingId;
            }

            // This id comes from the zenlibrary's R class, not the app's, while the lookup itself
            // is unchanged.
            id = com.ixravia.zenlibrary.R.id.tv_more;
            TextView moreText = rootView.findViewById(id);
            if (moreText == null) {
                break missingId;
            }

            id = R.id.tv_my_touxiang;
            TextView myTouxiangText = rootView.findViewById(id);
            if (myTouxiangText == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView titleText = rootView.findViewById(id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.tv_user_info;
            TextView userInfoText = rootView.findViewById(id);
            if (userInfoText == null) {
                break missingId;
            }

            id = R.id.tv_user_name;
            TextView userNameText = rootView.findViewById(id);
            if (userNameText == null) {
                break missingId;
            }

            // Throws ClassCastException here if the root is not a RelativeLayout, after every
            // lookup has already passed.
            return new QrCodeAuthBinding((RelativeLayout) rootView, leftIcon, qrCodeImage,
                    userHeadImage, titleLayout, moreText, myTouxiangText, titleText, userInfoText,
                    userNameText);
        }
        // Reached only by a break; the resource name of the failed id goes into the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
