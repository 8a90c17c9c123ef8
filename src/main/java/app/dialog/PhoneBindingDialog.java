/*
 * Builds a prompt with a message, a phone-binding action label and a close icon. Setters store
 * fields and return this; buildDialog fills in the message when it is non-empty, binds both
 * clickable views to dismiss the dialog and then call one shared listener, and wraps the layout in
 * an AlertDialog. The window is centered when shown, and any non-zero width or height is applied
 * then.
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

public class PhoneBindingDialog {
    public String content;
    public int width, height;
    public Context context;
    public AlertDialog dialog;
    /**
     * Shared by both clickable views; onClick receives the tapped view, so the listener can
     * compare its id with R.id.tv_phone_binding or R.id.iv_close to tell the two apart.
     */
    public OnDialogClickListener listener;

    public PhoneBindingDialog(Context context) {
        this.context = context;
    }

    public static PhoneBindingDialog create(Context context) {
        return new PhoneBindingDialog(context);
    }

    public AlertDialog buildDialog() {
        View dialogView = View.inflate(context, R.layout.dialog_phone_binding_quick, null);
        TextView contentTv = dialogView.findViewById(R.id.tv_content);
        TextView phoneBinding = dialogView.findViewById(R.id.tv_phone_binding);
        ImageView close = dialogView.findViewById(R.id.iv_close);

        setTextIfPresent(contentTv, content);

        // The listener is captured here, so it must be set before buildDialog to take effect.
        bindClick(phoneBinding, listener);
        bindClick(close, listener);

        dialog = new AlertDialog.Builder(context)
                .setView(dialogView)
                .create();
        // transparent window background so only the layout's own background shows
        dialog.getWindow()
                .setBackgroundDrawable(new ColorDrawable());
        // Outside taps are ignored; the dialog closes through either bound view or the back key.
        dialog.setCanceledOnTouchOutside(false);
        // center the dialog and apply the custom size only when one was set
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                // Reads width and height at show time; 0 keeps the default, so setWidth(700) gives
                // a window 700 pixels wide.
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

    public PhoneBindingDialog setContent(String text) {
        this.content = text;
        return this;
    }

    public PhoneBindingDialog setWidth(int width) {
        this.width = width;
        return this;
    }

    public PhoneBindingDialog setListener(OnDialogClickListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Null or empty text keeps the message from the layout.
     */
    public final void setTextIfPresent(TextView textView, String text) {
        if(!TextUtils.isEmpty(text)) {
            textView.setText(text);
        }
    }

    // dismisses the dialog first, then forwards the click if a listener is given
    public final void bindClick(View view, final OnDialogClickListener listener) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog field is read at tap time, after buildDialog has assigned it, and
                // dismissal runs even when no listener is set.
                dialog.dismiss();
                if(listener != null) {
                    listener.onClick(view);
                }
            }
        });
    }

    public interface OnDialogClickListener {
        void onClick(View view);
    }
}
