/*
 * Builds a hint popup with a title, a hint message, cancel and confirm labels and a close icon.
 * Setters store fields and return this; buildDialog reads them once, fills the inflated layout and
 * wraps it in an AlertDialog kept in the dialog field. The close icon, cancel and confirm all
 * dismiss through bindClick, and the last two then forward the tapped view to their own listener.
 * Window gravity and any non-zero size are applied each time the dialog is shown.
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
import android.widget.TextView;

import com.ixravia.zenlibrary.R;

public class HintDialog {
    /**
     * hint starts as "" and is set without an emptiness check, so unlike the title and button
     * texts it always replaces the layout's hint text.
     */
    public String title, hint = "", cancelText, confirmText;
    public int width, height;
    /**
     * lineVisibility goes straight to setVisibility and defaults to 0, which is View.VISIBLE; a
     * cancelBackgroundRes of 0 keeps the cancel label's layout background.
     */
    public int lineVisibility, cancelBackgroundRes;
    public Context context;
    public AlertDialog dialog;
    public OnDialogClickListener confirmListener;
    public OnDialogClickListener cancelListener;

    public HintDialog(Context context) {
        this.context = context;
    }

    public static HintDialog create(Context context) {
        return new HintDialog(context);
    }

    public AlertDialog buildDialog() {
        View dialogView = View.inflate(context, R.layout.dialog_item_hint, null);
        TextView titleTv = dialogView.findViewById(R.id.tv_dialog_title);
        TextView cancelTv = dialogView.findViewById(R.id.tv_challenge_cancal);
        TextView confirmTv = dialogView.findViewById(R.id.tv_challenge_confirm);
        TextView hintTv = dialogView.findViewById(R.id.tv_dialog_hint);
        hintTv.setText(hint);
        View line = dialogView.findViewById(R.id.v_line_horizontal);
        line.setVisibility(lineVisibility);
        View ivClose = dialogView.findViewById(R.id.iv_close);

        // The close icon only dismisses; no listener is passed.
        bindClick(ivClose, null);
        setTextIfPresent(titleTv, title);
        setTextIfPresent(cancelTv, cancelText);
        setTextIfPresent(confirmTv, confirmText);
        if (cancelBackgroundRes != 0) {
            cancelTv.setBackgroundResource(cancelBackgroundRes);
        }

        // Each listener is captured at this point, so one set after buildDialog has no effect on
        // this dialog, whereas width and height are read later, at show time.
        bindClick(cancelTv, cancelListener);
        bindClick(confirmTv, confirmListener);

        dialog = new AlertDialog.Builder(context)
                .setView(dialogView)
                .create();
        // transparent window background so only the layout's own background shows
        dialog.getWindow()
                .setBackgroundDrawable(new ColorDrawable());
        // Outside taps are ignored; the dialog closes through the three bound views or the back
        // key.
        dialog.setCanceledOnTouchOutside(false);
        // center the dialog and apply the custom size only when one was set
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                // Reads width and height at show time; 0 keeps the default, so setWidth(800) gives
                // a window 800 pixels wide, centered on screen.
                WindowManager.LayoutParams layoutParams = dialog.getWindow()
                        .getAttributes();
                layoutParams.gravity = Gravity.CENTER;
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

    // dismisses the dialog first, then forwards the click if a listener is given
    public final void bindClick(View view, final OnDialogClickListener listener) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismissal comes first, so the dialog closes even when no listener is set.
                dialog.dismiss();
                if(listener != null) {
                    listener.onClick(view);
                }
            }
        });
    }

    public HintDialog setHint(String hint) {
        this.hint = hint;
        return this;
    }

    public HintDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public HintDialog setWidth(int width) {
        this.width = width;
        return this;
    }

    public HintDialog setConfirmListener(OnDialogClickListener listener) {
        this.confirmListener = listener;
        return this;
    }

    public HintDialog setConfirmText(String text) {
        this.confirmText = text;
        return this;
    }

    public HintDialog setCancelListener(OnDialogClickListener listener) {
        this.cancelListener = listener;
        return this;
    }

    public HintDialog setCancelText(String text) {
        this.cancelText = text;
        return this;
    }

    /**
     * Null or empty values keep the text set in the layout.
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
