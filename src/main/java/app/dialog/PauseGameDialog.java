/*
 * Shows a countdown dialog that asks the user to reconnect within countdownSeconds, updates the
 * message each second and calls finishAction when time runs out. build() starts the timer at once,
 * before the dialog is shown. The dismiss listener cancels the timer and saves the remaining
 * seconds through SpUtils. Unlike the other dialogs here, button clicks do not dismiss it, so
 * closing is left to the ClickAction or the caller.
 */
package app.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.ixravia.zenlibrary.R;

import app.storage.prefs.SpUtils;
import app.core.TraceLogger;

public class PauseGameDialog {

    public Context context;

    public String title;
    public String positiveText;
    public String passiveText;

    public int width;
    public int height;
    public int positiveColor;
    public int passiveColor;

    public AlertDialog dialog;

    public ClickAction positiveListener;
    public ClickAction passiveListener;
    /**
     * Starting length of the countdown; onTick overwrites it with the seconds left, so after
     * dismissal it holds the remaining time.
     */
    public int countdownSeconds;
    public FinishAction finishAction;

    public PauseGameDialog(Context context) {
        this.context = context;
    }

    public static PauseGameDialog create(Context context) {
        return new PauseGameDialog(context);
    }

    public AlertDialog build() {
        View view = View.inflate(context, R.layout.dialog_item_pause_game, null);
        TextView tvTitle = view.findViewById(R.id.tv_dialog_title);
        TextView tvMessage = view.findViewById(R.id.tv_dialog_message);
        TextView tvPositive = view.findViewById(R.id.tv_positive);
        TextView tvPassive = view.findViewById(R.id.tv_passive);

        // setCountdownSeconds must be called before build(); with the default 0 the timer has no
        // time and goes straight to onFinish.
        final CountDownTimer countDownTimer = new CountDownTimer(countdownSeconds * 1000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division truncates, so 29999 ms left is stored and shown as 29.
                PauseGameDialog.this.countdownSeconds = (int) millisUntilFinished / 1000;
                tvMessage.setText("您的头戴已断开，请您在" + (millisUntilFinished / 1000) + "s内重新连接头戴");
            }

            @Override
            public void onFinish() {
                // Runs only when the timer runs out; dismissal cancels the timer first, so this
                // does not fire after the dialog closes.
                finishAction.onFinished();
            }
        };

        countDownTimer.start();

        applyText(tvTitle, title);
        applyText(tvPositive, positiveText);
        applyText(tvPassive, passiveText);

        applyTextColor(tvPositive, positiveColor);
        applyTextColor(tvPassive, passiveColor);

        bindClick(tvPositive, positiveListener);
        bindClick(tvPassive, passiveListener);

        dialog = new AlertDialog.Builder(context).setView(view).create();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable());
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnShowListener(di -> applyLayout(di));

        // The timer is captured here so dismissing cancels the same timer that build() started.
        dialog.setOnDismissListener(dialogInterface -> stopCountdown(countDownTimer, dialogInterface));

        return dialog;
    }

    // Stops the timer and stores the remaining seconds.
    private void stopCountdown(CountDownTimer countDownTimer, DialogInterface dialogInterface) {
        countDownTimer.cancel();
        TraceLogger.log("暂停");
        // Stores the value the last tick left in countdownSeconds, not a freshly computed
        // remainder.
        SpUtils.put("COUNT_DOWN_VIEW_TIME", countdownSeconds);
    }

    private void applyLayout(DialogInterface di) {

        WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();

        attributes.gravity = Gravity.CENTER;

        // Zero keeps the window's current size for that side.
        if (width != 0) {
            attributes.width = width;
        }

        if (height != 0) {
            attributes.height = height;
        }

        dialog.getWindow().setAttributes(attributes);
    }

    public PauseGameDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public PauseGameDialog setWidth(int width) {
        this.width = width;
        return this;
    }

    public final void bindClick(View view, ClickAction action) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // No dismiss here: the dialog stays open after a click unless the action closes
                // it.
                if (action != null) {
                    action.onClick(v);
                }
            }
        });
    }

    public final void applyText(TextView view, String text) {
        // Null or empty text keeps the layout's text.
        if (!TextUtils.isEmpty(text)) {
            view.setText(text);
        }
    }

    public final void applyTextColor(TextView view, int color) {
        // Zero keeps the layout's text color.
        if (color != 0) {
            view.setTextColor(color);
        }
    }

    public PauseGameDialog setPositiveText(String positiveText) {
        this.positiveText = positiveText;
        return this;
    }

    public PauseGameDialog setPassiveText(String passiveText) {
        this.passiveText = passiveText;
        return this;
    }

    public PauseGameDialog setPositiveListener(ClickAction listener) {
        this.positiveListener = listener;
        return this;
    }

    public PauseGameDialog setPassiveListener(ClickAction listener) {
        this.passiveListener = listener;
        return this;
    }

    public PauseGameDialog setCountdownSeconds(int seconds) {
        this.countdownSeconds = seconds;
        return this;
    }

    public PauseGameDialog setFinishAction(FinishAction listener) {
        this.finishAction = listener;
        return this;
    }

    public interface ClickAction {
        void onClick(View view);
    }

    public interface FinishAction {
        void onFinished();
    }

}
