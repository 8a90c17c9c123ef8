package support.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.ProgressBar;

/**
 * A dialog with a spinning progress indicator while something loads. Callers may put their own
 * content into its window after showing it.
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context) {
        super(context);
        // This must come before setContentView. Requesting a window feature after content is set
        // throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(new ProgressBar(context));
    }

    public static class Builder {
        private final Context context;
        /**
         * Dialogs are cancelable unless the caller says otherwise.
         */
        private boolean cancelable = true;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public LoadingDialog build() {
            LoadingDialog dialog = new LoadingDialog(context);
            dialog.setCancelable(cancelable);
            // One flag drives both, so a dialog that back cannot cancel is not closed by an
            // outside touch either.
            dialog.setCanceledOnTouchOutside(cancelable);
            return dialog;
        }
    }
}
