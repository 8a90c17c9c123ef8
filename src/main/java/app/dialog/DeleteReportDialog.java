/*
 * Holds the state for a two-button delete dialog whose confirm button stays locked during a
 * countdown. build binds both buttons and installs DeleteReportCountdownListener. On show, that
 * listener centers the window, disables the confirm view, and starts a timer that it stores here
 * through setCountdownTimer. The static getters and setButtonText let the listener and its timer
 * read the dialog's size and rewrite the button text.
 */
package app.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.ixravia.zenlibrary.R;

public class DeleteReportDialog {
    /**
     * Non-null only from show until a button click; bindClick ends the countdown and clears it.
     */
    public CountDownTimer countdownTimer;
    public Context context;
    public AlertDialog dialog;
    public int width, height;
    public String cancelText;
    public DeleteReportClickListener cancelListener;
    public String confirmText;
    public DeleteReportClickListener confirmListener;

    public DeleteReportDialog(Context context) {
        this.context = context;
    }

    public static AlertDialog getDialog(DeleteReportDialog deleteReportDialog) {
        return deleteReportDialog.dialog;
    }

    public static int getWidth(DeleteReportDialog deleteReportDialog) {
        return deleteReportDialog.width;
    }

    public static int getHeight(DeleteReportDialog deleteReportDialog) {
        return deleteReportDialog.height;
    }

    public static CountDownTimer getCountdownTimer(DeleteReportDialog deleteReportDialog) {
        return deleteReportDialog.countdownTimer;
    }

    public static CountDownTimer setCountdownTimer(DeleteReportDialog deleteReportDialog, CountDownTimer countdownTimer) {
        deleteReportDialog.countdownTimer = countdownTimer;
        return countdownTimer;
    }

    /**
     * Goes through bindText, so an empty string leaves the button text unchanged.
     */
    public static void setButtonText(DeleteReportDialog deleteReportDialog, TextView textView, String text) {
        deleteReportDialog.bindText(textView, text);
    }

    public static DeleteReportDialog create(Context context) {
        return new DeleteReportDialog(context);
    }

    public DeleteReportDialog setWidth(int width) {
        this.width = width;
        return this;
    }

    public DeleteReportDialog setConfirmListener(DeleteReportClickListener l) {
        this.confirmListener = l;
        return this;
    }

    public AlertDialog build() {
        View builderView = View.inflate(context, R.layout.dialog_item_delete_report, null);
        TextView tvCancel = builderView.findViewById(R.id.tvCancel);
        TextView tvConfirm = builderView.findViewById(R.id.tvConfirm);
        bindText(tvCancel, cancelText);
        bindText(tvConfirm, confirmText);
        bindClick(tvCancel, cancelListener);
        // tvConfirm is bound now but disabled on show, so confirm taps are ignored until the
        // countdown enables it again.
        bindClick(tvConfirm, confirmListener);
        dialog = new AlertDialog.Builder(context).setView(builderView).create();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable());
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnShowListener(new DeleteReportCountdownListener(this, tvConfirm));
        return dialog;
    }

    public final void bindClick(View view, DeleteReportClickListener canceListener) {
        view.setOnClickListener(v -> {
            // Order is dismiss, then the listener, then timer cleanup. A null listener still
            // closes the dialog.
            dialog.dismiss();
            if (canceListener != null) {
                canceListener.onClick(v);
            }
            if (countdownTimer != null) {
                // Calling onFinish directly restores the confirm text, enabled state and
                // background. cancel then stops any pending ticks, and the null makes later clicks
                // skip this block.
                countdownTimer.onFinish();
                countdownTimer.cancel();
                countdownTimer = null;
            }
        });

    }

    public final void bindText(TextView textView, String text) {
        if (! TextUtils.isEmpty(text)) {
            textView.setText(text);
        }
    }

    public interface DeleteReportClickListener {

        void onClick(View view);

    }
}
