package app.dialog;

import android.content.DialogInterface;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.TextView;

import com.ixravia.zenlibrary.R;

/**
 * Centers the dialog when shown and disables the confirm button until a countdown ends
 */
public class DeleteReportCountdownListener implements DialogInterface.OnShowListener {
    public final DeleteReportDialog dialog;
    public final TextView confirmView;

    public DeleteReportCountdownListener(DeleteReportDialog dialog, TextView confirmView) {
        this.dialog = dialog;
        this.confirmView = confirmView;
    }

    /**
     * Runs on each show: it applies the size, locks the confirm button, and starts a new 6-second
     * timer.
     */
    @Override
    public void onShow(DialogInterface dialog) {
        WindowManager.LayoutParams params = DeleteReportDialog.getDialog(this.dialog).getWindow().getAttributes();
        params.gravity = Gravity.CENTER;

        if (DeleteReportDialog.getWidth(this.dialog) != 0) {
            params.width = DeleteReportDialog.getWidth(this.dialog);
        }

        if (DeleteReportDialog.getHeight(this.dialog) != 0) {
            params.height = DeleteReportDialog.getHeight(this.dialog);
        }

        DeleteReportDialog.getDialog(this.dialog).getWindow().setAttributes(params);

        // The button is disabled before the timer starts, so it cannot be tapped during the wait.
        confirmView.setEnabled(false);
        confirmView.setBackgroundResource(R.drawable.bg_delete_report_confirm_wait);
        // The timer runs 6000 ms with a tick every 1000 ms. The button is re-enabled from the last
        // tick, or from onFinish when no such tick comes.
        DeleteReportDialog.setCountdownTimer(this.dialog, new ButtonCountdownTimer(this, 6000, 1000));
        DeleteReportDialog.getCountdownTimer(this.dialog).start();
    }
}
