/*
 * Builds a centered, frameless AlertDialog that asks the user to confirm cancelling a challenge,
 * using a layout with a title, message, hint, close icon and two buttons. Callers fill public
 * fields through the chained setters, or directly for title, cancelBackground, dividerVisibility
 * and height, and then call build(). build() inflates the view, fills it, wires the clicks and
 * stores the created dialog in the dialog field. Every bound view dismisses that dialog before
 * calling its listener, and width and height are read only when the dialog appears.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixravia.zenlibrary.R;

public class CancelChallengeDialogBuilder {
    /**
     * Drawable resource id for the cancel button; 0 keeps the layout's own background.
     */
    public int cancelBackground;

    /**
     * Passed straight to setVisibility on the divider, so the default 0 equals View.VISIBLE.
     */
    public int dividerVisibility;

    /**
     * Unlike title and the button labels, message and hint are always written in build(), so an
     * empty value clears any text the layout had.
     */
    public String message = "";

    public Context context;

    public String title;

    public ClickListener confirmListener;

    public ClickListener cancelListener;

    public String confirmText;

    public String cancelText;

    /**
     * Holds the dialog from the latest build() call; the click and show callbacks read it through
     * getDialog when they fire, not when they are bound.
     */
    public AlertDialog dialog;

    /**
     * Window size given to WindowManager.LayoutParams in pixels, or MATCH_PARENT/WRAP_CONTENT; 0
     * keeps the default. height has no setter, so it stays 0 unless the field is assigned.
     */
    public int width;

    public int height;

    public String hint = "";

    public CancelChallengeDialogBuilder(Context context){
        this.context = context;
    }

    public static CancelChallengeDialogBuilder create(Context context){
        CancelChallengeDialogBuilder builder = new CancelChallengeDialogBuilder(context);
        return builder;
    }

    public CancelChallengeDialogBuilder setHint(String hint) {
        this.hint = hint;
        return this;
    }

    public CancelChallengeDialogBuilder setMessage(String message) {
        this.message = message;
        return this;
    }

    public CancelChallengeDialogBuilder setWidth(int width){
        this.width = width;
        return this;
    }


    public CancelChallengeDialogBuilder setConfirmText(String confirmText){
        this.confirmText = confirmText;
        return this;
    }

    public CancelChallengeDialogBuilder setConfirmListener(ClickListener listener){
        this.confirmListener = listener;
        return this;
    }

    public CancelChallengeDialogBuilder setCancelText(String cancelText){
        this.cancelText = cancelText;
        return this;
    }

    public AlertDialog build(){
        View v = View.inflate(context, R.layout.dialog_item_cancel_challenge,null);
        TextView tv_dialog_title = v.findViewById(R.id.tv_dialog_title);
        TextView tv_challenge_cancal = v.findViewById(R.id.tv_challenge_cancal);
        TextView tv_challenge_confirm = v.findViewById(R.id.tv_challenge_confirm);
        RelativeLayout rl_dialog_content = v.findViewById(R.id.rl_dialog_content);
        TextView tv_dialog_message = v.findViewById(R.id.tv_dialog_cancel_message);
        TextView tv_dialog_hint = v.findViewById(R.id.tv_dialog_cancel_hint);
        tv_dialog_message.setText(message);
        tv_dialog_hint.setText(hint);

        View horizontal_v = v.findViewById(R.id.v_line_horizontal);
        horizontal_v.setVisibility(dividerVisibility);

        // The close icon only dismisses, because no listener is passed.
        bindClick(v.findViewById(R.id.iv_close), null);

        // Labels change only for non-empty values, so null or "" leaves the layout's default text
        // in place.
        setTextIfNotEmpty(tv_dialog_title, title);
        setTextIfNotEmpty(tv_challenge_cancal, cancelText);
        setTextIfNotEmpty(tv_challenge_confirm, confirmText);
        if(cancelBackground != 0){
            tv_challenge_cancal.setBackgroundResource(cancelBackground);
        }

        bindClick(tv_challenge_cancal, cancelListener);
        bindClick(tv_challenge_confirm, confirmListener);

        dialog = new AlertDialog.Builder(context).setView(v).create();
        // A ColorDrawable with no color is transparent, so only the inflated layout's own
        // background shows and the default dialog frame does not.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable());
        // Tapping outside does not close the dialog, but the back key still cancels it without
        // calling any listener.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                // Runs on every show, so a width or height set on the builder after build() but
                // before show() still applies. Example: width 800 and height 0 give a centered
                // window 800 pixels wide with the default height.
                WindowManager.LayoutParams lp = getDialog(CancelChallengeDialogBuilder.this).getWindow().getAttributes();
                lp.gravity = Gravity.CENTER;
                if (getWidth(CancelChallengeDialogBuilder.this) != 0) {
                    lp.width = getWidth(CancelChallengeDialogBuilder.this);
                }
                if (getHeight(CancelChallengeDialogBuilder.this) != 0) {
                    lp.height = getHeight(CancelChallengeDialogBuilder.this);
                }
                getDialog(CancelChallengeDialogBuilder.this).getWindow().setAttributes(lp);
            }
        });
        return dialog;
    }

    /**
     * The dialog is dismissed before the listener runs, so a listener that opens another dialog
     * does so after this one is gone. A null listener turns the view into a plain close button.
     */
    public final void bindClick(View cv, ClickListener listener) {
        cv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getDialog(CancelChallengeDialogBuilder.this).dismiss();
                if (listener != null) {
                    listener.onClick(view);
                }
            }
        });
    }

    public final void setTextIfNotEmpty(TextView view, String text) {
        if (!TextUtils.isEmpty(text)) {
            view.setText(text);
        }
    }

    public interface ClickListener {
        void onClick(View view);
    }
    public static int getWidth(CancelChallengeDialogBuilder dialogBuilder) {
        return dialogBuilder.width;
    }

    public static int getHeight(CancelChallengeDialogBuilder dialogBuilder) {
        return dialogBuilder.height;
    }

    public static AlertDialog getDialog(CancelChallengeDialogBuilder dialogBuilder) {
        return dialogBuilder.dialog;
    }
}
