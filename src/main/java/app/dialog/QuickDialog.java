/*
 * Builds a centered dialog with a title, content text, positive and passive buttons, and a close
 * icon, configured through chained setters. build reads every field once, fills the non-empty
 * texts and nonzero colours, and routes all three clickable views through onButtonClick.
 * onButtonClick dismisses the dialog, then calls the listener tied to that view. onShow applies
 * center gravity and any nonzero width or height once the window is displayed.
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

public class QuickDialog {
    public Context context;
    public AlertDialog dialog;
    public int width, height;
    public String title;
    public String content;
    public String passiveText, positiveText;
    public int passiveTextColor, positiveTextColor;
    public QuickClickListener passiveListener, positiveListener;
    /**
     * True by default. setCloseEnabled(false) makes build disable the close icon, which then
     * ignores taps, leaving the buttons and the back key to close the dialog.
     */
    public boolean closeEnabled = true;
    public QuickClickListener closeListener;

    public QuickDialog(Context context) {
        this.context = context;
    }

    public static QuickDialog create(Context context) {
        return new QuickDialog(context);
    }

    public QuickDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    /**
     * Setters only store values. They must come before build, which reads each field once.
     */
    public QuickDialog setContent(String test) {
        this.content = test;
        return this;
    }

    public QuickDialog setWidth(int width) {
        this.width = width;
        return this;
    }

    public QuickDialog setPassiveText(String passiveSubmitOrderText) {
        this.passiveText = passiveSubmitOrderText;
        return this;
    }

    public QuickDialog setPositiveText(String positiveText) {
        this.positiveText = positiveText;
        return this;
    }

    public QuickDialog setCloseEnabled(boolean closeEnabled) {
        this.closeEnabled = closeEnabled;
        return this;
    }

    public QuickDialog setCloseListener(QuickClickListener closeListener) {
        this.closeListener = closeListener;
        return this;
    }

    public QuickDialog setPassiveListener(QuickClickListener passiveListener) {
        this.passiveListener = passiveListener;
        return this;
    }

    public QuickDialog setPositiveListener(QuickClickListener positiveListener) {
        this.positiveListener = positiveListener;
        return this;
    }

    /**
     * A null listener still dismisses. The listener receives the tapped view, so a listener shared
     * by several views can tell them apart by id.
     */
    private void onButtonClick(final QuickClickListener l, View view) {
        dialog.dismiss();

        if (l != null) {
            l.onClick(view);
        }
    }

    private void onShow(DialogInterface dialog) {

        WindowManager.LayoutParams params = this.dialog.getWindow().getAttributes();
        params.gravity = Gravity.CENTER;
        // Example: setWidth(640) gives -640 != 0, so params.width becomes 640. The default 0 keeps
        // the system width, and height is applied only when nonzero.
        if (-width != 0) {
            params.width = width;

        }
        if (height != 0) {
            params.height = height;
        }
        this.dialog.getWindow().setAttributes(params);
    }

    public AlertDialog build() {
        View builderView = View.inflate(context, R.layout.dialog_quick, null);
        TextView tvDialogTitle = builderView.findViewById(R.id.tv_dialog_title);
        TextView tvContent = builderView.findViewById(R.id.tv_content);
        TextView tvPositive = builderView.findViewById(R.id.tv_positive);
        TextView tvPassive = builderView.findViewById(R.id.tv_passive);
        ImageView ivClose = builderView.findViewById(R.id.iv_close);
        bindText(tvDialogTitle, title);
        bindText(tvContent, content);
        bindText(tvPositive, positiveText);
        bindText(tvPassive, passiveText);
        bindTextColor(tvPositive, positiveTextColor);
        bindTextColor(tvPassive, passiveTextColor);
        // A disabled close icon still gets its click listener below but does not fire it.
        ivClose.setEnabled(closeEnabled);
        bindClick(tvPositive, positiveListener);
        bindClick(tvPassive, passiveListener);
        bindClick(ivClose, closeListener);
        dialog = new AlertDialog.Builder(context).setView(builderView).create();
        // An empty ColorDrawable takes over the window background, so only the layout's own
        // background shows.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable());

        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnShowListener(dialog -> onShow(dialog));

        return dialog;
    }

    /**
     * 0 is read as unset, so a fully transparent colour cannot be applied here.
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

    public final void bindClick(View view, QuickClickListener cancelAccountClickListener) {
        view.setOnClickListener(v -> onButtonClick(cancelAccountClickListener, v));
    }

    public interface QuickClickListener {

        void onClick(View view);

    }
}
