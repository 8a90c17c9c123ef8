package app.family;

import android.view.View;

import app.listener.SafeClickListener;

/**
 * Dismisses the share popup. It checks for null and calls isShow() first.
 */
public class ClosePopupClickListener extends SafeClickListener {

    public final SharePopupListener listener;

    public ClosePopupClickListener(SharePopupListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSafeClick(View v) {
        if (listener.popup != null && listener.popup.isShow()) {
            listener.popup.dismiss();
        }
    }
}
