/*
 * A Dialog hardened against lifecycle crashes. show() returns early when the context is an
 * Activity that is finishing, or destroyed on API 17 and later. Both show() and dismiss() catch
 * exceptions from the framework. A context that is not an Activity skips the checks and shows
 * directly.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Build;

public class SafeDialog extends Dialog {
    public Context context;

    public SafeDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    @Override
    public void dismiss() {
        // Any exception from super.dismiss() is caught and dropped, so callers never see a failed
        // dismissal.
        try {
            super.dismiss();
        } catch (Exception e) {
        }
    }

    @Override
    public void setOnDismissListener(OnDismissListener listener) {
        super.setOnDismissListener(listener);
    }

    // Skips showing when the owning activity is finishing or already destroyed.
    @Override
    public void show() {
        if (context != null && context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isFinishing()) {
                return;
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                if (activity.isDestroyed()) {
                    return;
                }
            }
        }

        try {
            super.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
