/*
 * Builds a centered AlertDialog from a generated view binding holding a title, message, hint and
 * two buttons. Callers use the setters or the public fields, and then build() copies only
 * non-empty texts and nonzero colors into the views. It also wires both buttons to dismiss and
 * then notify, and registers an on-show hook that sizes the window.
 */
package app.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import app.ui.binding.DialogQuickTextBinding;

/**
 * desc:弹框
 */
public class SimpleDialog {

    public String title;
    public String confirmText;
    public String message;
    public String cancelText;
    public String hintText;

    /**
     * A width or height of 0 keeps the window's default size; nonzero values are applied on every
     * show.
     */
    public int width;
    public int height;
    /**
     * A color of 0 counts as unset, and the layout's own color is kept.
     */
    public int confirmColor;
    public int cancelColor;

    public ClickListener confirmListener;
    public ClickListener cancelListener;
    public AlertDialog dialog;
    public Context context;
    /**
     * Null until build(); each build() inflates a fresh binding and replaces this one.
     */
    public DialogQuickTextBinding binding;

    public SimpleDialog(Context context) {
        this.context = context;
    }

    public static SimpleDialog create(Context context) {
        return new SimpleDialog(context);
    }

    public SimpleDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public SimpleDialog setCancelText(String cancelText) {
        this.cancelText = cancelText;
        return this;
    }

    public SimpleDialog setHintText(String hintText) {
        this.hintText = hintText;
        return this;
    }


    public SimpleDialog setConfirmListener(ClickListener confirmListener) {
        this.confirmListener = confirmListener;
        return this;
    }

    public SimpleDialog setWidth(int width) {
        this.width = width;
        return this;
    }


    public SimpleDialog setMessage(String message) {
        this.message = message;
        return this;
    }

    public AlertDialog build() {
        // Inflated with no parent and without attaching, so the root view can be handed to the
        // dialog builder.
        binding = DialogQuickTextBinding.inflate(LayoutInflater.from(context), null, false);
        bindText(binding.tvDialogTitle, title);
        bindText(binding.tvPositive, confirmText);
        bindText(binding.tvPassive, cancelText);
        // Null or empty message and hint leave the layout's own text in those views.
        bindText(binding.tvDialogMessage, message);
        bindText(binding.tvDialogHint, hintText);

        bindTextColor(binding.tvPositive, confirmColor);
        bindTextColor(binding.tvPassive, cancelColor);

        bindClick(binding.tvPositive, confirmListener);
        // A null cancelListener still gets a handler, so a tap dismisses the dialog anyway.
        bindClick(binding.tvPassive, cancelListener);

        dialog = new AlertDialog.Builder(context).setView(binding.getRoot()).create();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable());
        // Only outside taps are blocked. The dialog stays cancelable, so the back key can close it
        // without either listener running.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                // Runs on every show: the window is centered, and nonzero width and height replace
                // its defaults.
                WindowManager.LayoutParams params = SimpleDialog.this.dialog.getWindow().getAttributes();

                // 弹框居中显示
                params.gravity = Gravity.CENTER;

                if (SimpleDialog.this.width != 0) {
                    params.width = SimpleDialog.this.width;
                }

                if (SimpleDialog.this.height != 0) {
                    params.height = SimpleDialog.this.height;
                }

                SimpleDialog.this.dialog.getWindow().setAttributes(params);
            }
        });
        return dialog;
    }

    public final void bindText(TextView textView, String text) {
        // TextUtils.isEmpty treats null and "" alike, and both are skipped.
        if (!TextUtils.isEmpty(text)) {
            textView.setText(text);
        }
    }

    public final void bindTextColor(TextView textView, int textColor) {
        // Zero, which is also fully transparent, can't be applied through this method.
        if (textColor != 0) {
            textView.setTextColor(textColor);
        }
    }

    public final void bindClick(View view, ClickListener listener) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses first, then calls the listener if one was given.
                dialog.dismiss();
                if (listener != null) {
                    listener.onClick(v);
                }
            }
        });
    }

    public interface ClickListener {
        void onClick(View view);
    }
}
