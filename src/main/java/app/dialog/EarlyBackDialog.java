/*
 * Builds an AlertDialog from a fixed layout with a title, a message, confirm and cancel buttons
 * and a close icon, filling in only the texts that were set. Callers chain the setters, call
 * build() and show the returned dialog themselves. Each button click dismisses the dialog before
 * its ClickAction runs, and the window is centered and sized when it is shown.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.ixravia.zenlibrary.R;

public class EarlyBackDialog {

    public Context context;

    public String title;
    public String message;
    public String confirmText;
    public String cancelText;

    public int width;
    public int height;

    public AlertDialog dialog;

    public ClickAction confirmListener;
    public ClickAction cancelListener;

    public EarlyBackDialog(Context context) {
        this.context = context;
    }

    public static EarlyBackDialog create(Context context) {
        return new EarlyBackDialog(context);
    }

    public AlertDialog build() {

        View view = View.inflate(context, R.layout.dialog_item_early_back, null);

        TextView tvTitle = view.findViewById(R.id.tv_dialog_title);
        ImageView ivClose = view.findViewById(R.id.iv_dialog_close);
        TextView tvMessage = view.findViewById(R.id.tv_dialog_item);
        TextView tvCancel = view.findViewById(R.id.tv_early_back_cancal);
        TextView tvConfirm = view.findViewById(R.id.tv_early_back_confirm);

        applyText(tvTitle, title);
        applyText(tvMessage, message);
        applyText(tvCancel, cancelText);
        applyText(tvConfirm, confirmText);

        bindClick(tvCancel, cancelListener);
        // The close icon and the cancel button share cancelListener.
        bindClick(ivClose, cancelListener);
        bindClick(tvConfirm, confirmListener);

        dialog = new AlertDialog.Builder(context).setView(view).create();
        // A ColorDrawable with no color set is transparent, which lets the layout's own background
        // show instead of the dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable());
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog1) {
                // Uses the dialog field rather than the callback argument; both point to the same
                // dialog once build() has run.
                WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();

                attributes.gravity = Gravity.CENTER;

                // Zero, the default, keeps the window's current size; for example setWidth(600)
                // with no height changes only the width.
                if (width != 0) {
                    attributes.width = width;
                }

                if (height != 0) {
                    attributes.height = height;
                }

                dialog.getWindow().setAttributes(attributes);
            }
        });

        return dialog;
    }

    public final void bindClick(View view, ClickAction action) {
        // Each click goes through dispatchClick, so the action receives the view that was tapped.
        view.setOnClickListener(v -> dispatchClick(action, v));
    }

    private void dispatchClick(ClickAction action, View view) {
        // Dismisses even when no action is set, so every bound view closes the dialog.
        dialog.dismiss();

        if (action != null) {
            action.onClick(view);
        }
    }

    public final void applyText(TextView view, String text) {
        // Null or empty text leaves whatever text the layout already holds.
        if (!TextUtils.isEmpty(text)) {
            view.setText(text);
        }
    }

    public EarlyBackDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public EarlyBackDialog setWidth(int width) {
        this.width = width;
        return this;
    }

    public EarlyBackDialog setMessage(String message) {
        this.message = message;
        return this;
    }

    public EarlyBackDialog setHeight(int height) {
        this.height = height;
        return this;
    }

    public EarlyBackDialog setCancelText(String cancelText) {
        this.cancelText = cancelText;
        return this;
    }

    public EarlyBackDialog setConfirmText(String confirmText) {
        this.confirmText = confirmText;
        return this;
    }

    public EarlyBackDialog setConfirmListener(ClickAction listener) {
        this.confirmListener = listener;
        return this;
    }

    public interface ClickAction {
        void onClick(View view);
    }
}
