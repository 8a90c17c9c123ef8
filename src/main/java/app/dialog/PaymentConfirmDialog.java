/*
 * Builds a centered payment confirmation dialog showing a title, message, hint and count, with
 * positive and passive buttons and a close icon. build copies each non-empty string into its view,
 * applies nonzero button colours, and binds clicks so each tap dismisses the dialog before calling
 * the listener. The anonymous show listener reads the size through the static getters and applies
 * any nonzero width and height to the window.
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

public class PaymentConfirmDialog {
    public Context context;
    public AlertDialog dialog;
    public int width, height;
    public String title;
    public String hint;
    public String message;
    /**
     * Shown as given; build does no numeric parsing or formatting.
     */
    public String count;
    public String passiveText, positiveText;
    /**
     * 0 leaves the layout's colour; see bindTextColor.
     */
    public int passiveTextColor, positiveTextColor;
    /**
     * passiveListener also serves the close icon, and has no setter here.
     */
    public PaymentClickListener passiveListener, positiveListener;


    public PaymentConfirmDialog(Context context) {
        this.context = context;
    }

    public static AlertDialog getDialog(PaymentConfirmDialog paymentConfirmDialog) {
        return paymentConfirmDialog.dialog;
    }

    public static int getWidth(PaymentConfirmDialog paymentConfirmDialog) {
        return paymentConfirmDialog.width;
    }

    public static int getHeight(PaymentConfirmDialog paymentConfirmDialog) {
        return paymentConfirmDialog.height;
    }

    public static PaymentConfirmDialog create(Context context) {
        return new PaymentConfirmDialog(context);
    }


    public PaymentConfirmDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public PaymentConfirmDialog setHint(String hint) {
        this.hint = hint;
        return this;
    }

    public PaymentConfirmDialog setMessage(String message) {
        this.message = message;
        return this;
    }

    public PaymentConfirmDialog setCount(String test) {
        this.count = test;
        return this;
    }



    public PaymentConfirmDialog setWidth(int width) {
        this.width = width;
        return this;
    }

    public PaymentConfirmDialog setPassiveText(String passiveSubmitOrderText) {
        this.passiveText = passiveSubmitOrderText;
        return this;
    }

    public PaymentConfirmDialog setPositiveText(String positiveText) {
        this.positiveText = positiveText;
        return this;
    }

    public PaymentConfirmDialog setPositiveListener(PaymentClickListener positiveListener) {
        this.positiveListener = positiveListener;
        return this;
    }

    public AlertDialog build() {
        View builderView = View.inflate(context, R.layout.dialog_cride_payment_confim, null);
        TextView tvDialogTitle = builderView.findViewById(R.id.tv_dialog_title);
        TextView tvPositive = builderView.findViewById(R.id.tv_positive);
        TextView tvPassive = builderView.findViewById(R.id.tv_passive);
        TextView tv_dialog_message = builderView.findViewById(R.id.tv_dialog_message);
        TextView tv_dialog_hint = builderView.findViewById(R.id.tv_dialog_hint);
        TextView tv_dialog_count = builderView.findViewById(R.id.tv_dialog_count);
        bindText(tvDialogTitle, title);
        bindText(tvPositive, positiveText);
        bindText(tvPassive, passiveText);
        bindText(tv_dialog_message, message);
        bindText(tv_dialog_hint, hint);
        // bindText skips null or empty values, so unset fields keep the layout's own text.
        bindText(tv_dialog_count, count);
        bindTextColor(tvPositive, positiveTextColor);
        bindTextColor(tvPassive, passiveTextColor);
        bindClick(tvPositive, positiveListener);
        bindClick(tvPassive, passiveListener);
        // The close icon shares passiveListener, so closing is reported exactly like a tap on the
        // passive button. With no passive listener, both only dismiss.
        bindClick(builderView.findViewById(R.id.iv_close), passiveListener);
        dialog = new AlertDialog.Builder(context).setView(builderView).create();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable());

        dialog.setCanceledOnTouchOutside(false);
        // Sizing waits for the show callback, after the window has been created and displayed.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {

            @Override
            public void onShow(DialogInterface dialog) {

                WindowManager.LayoutParams params = getDialog(PaymentConfirmDialog.this).getWindow().getAttributes();
                params.gravity = Gravity.CENTER;
                // Example: setWidth(960) gives -960 != 0, so width 960 is applied, while 0 keeps
                // the system width. Height is applied only if it is assigned a nonzero value
                // directly.
                if (-getWidth(PaymentConfirmDialog.this) != 0) {
                    params.width = getWidth(PaymentConfirmDialog.this);

                }
                if (getHeight(PaymentConfirmDialog.this) != 0) {
                    params.height = getHeight(PaymentConfirmDialog.this);
                }
                getDialog(PaymentConfirmDialog.this).getWindow().setAttributes(params);
            }
        });

        return dialog;
    }

    /**
     * 0 counts as unset, so fully transparent black cannot be set through this method.
     */
    public final void bindTextColor(TextView textView, int textColor) {
        if (textColor != 0) {
            textView.setTextColor(textColor);
        }
    }

    public final void bindText(TextView textView, String text) {
        if (!TextUtils.isEmpty(text)) {
            textView.setText(text);
        }
    }

    public final void bindClick(View view, PaymentClickListener l) {
        // Dismissal comes first, so the dialog is already closed when l is null or when l throws.
        view.setOnClickListener(view1 -> {
            dialog.dismiss();

            if (l != null) {
                l.onClick(view1);
            }
        });
    }

    public interface PaymentClickListener {

        void onClick(View view);
    }
}
