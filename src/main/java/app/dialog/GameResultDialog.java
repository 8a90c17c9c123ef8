/*
 * Builds a game-result popup from values that chained setters collect. create returns a fresh
 * instance, each setter stores one field and returns this, and buildDialog reads those fields once
 * to fill an inflated layout and wrap it in an AlertDialog. Null or empty texts, and zero resource
 * or size values, leave the layout's own defaults in place. The built dialog is kept in the dialog
 * field, which the click handler reads at tap time to dismiss it, so the dialog returned by
 * buildDialog is the one that gets closed.
 */
package app.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixravia.zenlibrary.R;

public class GameResultDialog {
    /**
     * Texts for the four labels; a null or empty value leaves the label text that comes from the
     * layout.
     */
    public String appraise, integral, level, returnChallengeText;
    /**
     * Defaults to false, so the result block stays hidden unless setVisible(true) is called before
     * buildDialog.
     */
    public boolean visible = false;
    /**
     * Zero means unset: a backgroundRes of 0 keeps the layout background, and a width or height of
     * 0 keeps the window's default size.
     */
    public int backgroundRes, width, height;
    public Context context;
    public AlertDialog dialog;
    public OnDialogClickListener clickListener;

    public GameResultDialog(Context context) {
        this.context = context;
    }

    public static GameResultDialog create(Context context) {
        return new GameResultDialog(context);
    }

    public AlertDialog buildDialog() {
        View dialogView = View.inflate(context, R.layout.dialog_item_game_result, null);
        TextView appraiseTv = dialogView.findViewById(R.id.tv_dialog_appraise);
        TextView integralTv = dialogView.findViewById(R.id.tv_dialog_integral);
        TextView levelTv = dialogView.findViewById(R.id.tv_dialog_level);
        TextView returnChallengeTv = dialogView.findViewById(R.id.tv_return_challenge);
        RelativeLayout bgRelativeLayout = dialogView.findViewById(R.id.ll_bg_game);
        LinearLayout dialogGameResultLinearLayout = dialogView.findViewById(R.id.ll_dialog_game_result);

        // setTextIfPresent skips null and empty strings, so an integral of "" keeps the layout's
        // own text for that label.
        setTextIfPresent(appraiseTv, appraise);
        setTextIfPresent(integralTv, integral);
        setTextIfPresent(levelTv, level);
        setTextIfPresent(returnChallengeTv, returnChallengeText);

        // GONE rather than INVISIBLE, so the hidden block also gives up its space in the layout.
        if (visible) {
            dialogGameResultLinearLayout.setVisibility(View.VISIBLE);
        } else {
            dialogGameResultLinearLayout.setVisibility(View.GONE);
        }
        if (backgroundRes != 0) {
            bgRelativeLayout.setBackgroundResource(backgroundRes);
        }

        // Only the return-challenge label gets a handler; a tap dismisses the dialog and then
        // passes the label view to clickListener, which is captured here, so a listener set after
        // buildDialog is not used.
        bindClick(returnChallengeTv, clickListener);

        dialog = new AlertDialog.Builder(context)
                .setView(dialogView)
                .create();
        // transparent window background so only the layout's own background shows
        dialog.getWindow()
                .setBackgroundDrawable(new ColorDrawable());
        // Outside taps do not close it, while the back key still can, because setCancelable is
        // left at its default.
        dialog.setCanceledOnTouchOutside(false);
        // center the dialog and apply the custom size only when one was set
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                // Runs on each show and reads width and height then, so setWidth(720) called after
                // buildDialog but before show() still makes the window 720 pixels wide.
                WindowManager.LayoutParams layoutParams = dialog.getWindow()
                        .getAttributes();
                layoutParams.gravity = Gravity.CENTER;
                // Any non-zero value is applied as given, including the layout constants
                // MATCH_PARENT (-1) and WRAP_CONTENT (-2).
                if(width != 0) {
                    layoutParams.width = width;
                }
                if(height != 0) {
                    layoutParams.height = height;
                }
                dialog.getWindow()
                        .setAttributes(layoutParams);
            }
        });
        return dialog;
    }

    public GameResultDialog setAppraise(String appraise) {
        this.appraise = appraise;
        return this;
    }

    public GameResultDialog setBackgroundRes(int bgResource) {
        this.backgroundRes = bgResource;
        return this;
    }

    public GameResultDialog setHeight(int height) {
        this.height = height;
        return this;
    }

    public GameResultDialog setWidth(int width) {
        this.width = width;
        return this;
    }

    public GameResultDialog setIntegral(String integral) {
        this.integral = integral;
        return this;
    }

    public GameResultDialog setLevel(String level) {
        this.level = level;
        return this;
    }

    public GameResultDialog setVisible(boolean visible) {
        this.visible = visible;
        return this;
    }

    // dismisses the dialog first, then forwards the click if a listener is given
    public final void bindClick(View view, final OnDialogClickListener listener) {
        // The dialog field is read when the tap happens, not when the handler is bound, so binding
        // before the dialog is created in buildDialog still dismisses it.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                if(listener != null) {
                    listener.onClick(view);
                }
            }
        });
    }

    public GameResultDialog setClickListener(OnDialogClickListener listener) {
        this.clickListener = listener;
        return this;
    }

    public GameResultDialog setReturnChallengeText(String returnChallengeText) {
        this.returnChallengeText = returnChallengeText;
        return this;
    }

    /**
     * TextUtils.isEmpty is true for both null and "", so in either case the view keeps the text it
     * already has.
     */
    public final void setTextIfPresent(TextView view, String value) {
        if(!TextUtils.isEmpty(value)) {
            view.setText(value);
        }
    }

    public interface OnDialogClickListener {
        void onClick(View view);
    }
}
