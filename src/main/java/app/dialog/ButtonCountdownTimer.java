package app.dialog;

import android.os.CountDownTimer;
import android.widget.TextView;

import com.ixravia.zenlibrary.R;

/**
 * Countdown timer to delay the time before a button can be click
 */
public class ButtonCountdownTimer extends CountDownTimer {
    private final DeleteReportCountdownListener listener;

    /**
     * Constructor
     *
     * @param millisInFuture    milliseconds
     * @param countDownInterval milliseconds
     */
    public ButtonCountdownTimer(DeleteReportCountdownListener listener, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.listener = listener;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division drops the fraction. For example, 5999 ms gives 5 and 999 ms gives 0.
        long second = millisUntilFinished / 1000L;
        DeleteReportDialog.setButtonText(listener.dialog, listener.confirmView, "确认删除" + "(" + second + "s)");

        // Unlocking happens on a tick with under 1000 ms remaining, and onFinish does the same in
        // case no such tick occurs.
        if ((int) second == 0) {
            DeleteReportDialog.setButtonText(listener.dialog, listener.confirmView, "确认删除");
            listener.confirmView.setEnabled(true);
            listener.confirmView.setBackgroundResource(R.drawable.bg_delete_report_confirm);
        }
    }

    @Override
    public void onFinish() {
        DeleteReportDialog.setButtonText(listener.dialog, listener.confirmView, "确认删除");
        listener.confirmView.setEnabled(true);
        listener.confirmView.setBackgroundResource(R.drawable.bg_delete_report_confirm);
    }
}
