/*
 * Builds a non-cancelable AlertDialog from a fixed layout. Its body text is joined from four
 * string resources and carries two tappable link ranges and several colored ranges. Callers chain
 * the setters or assign the public fields, then call build(), which reads most fields once; width
 * and height are read again by applyWindowParams each time the dialog is shown. Both buttons and
 * the close icon dismiss the dialog before calling their ClickListener. Link taps go to
 * LinkListener with an index and leave the dialog open.
 */
package app.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixravia.zenlibrary.R;

import com.blankj.utilcode.util.StringUtils;

/**
 * desc:弹框
 */
public class PolicyDialog {

    public String title;
    public String positiveText;
    public String passiveText;

    /**
     * Passed straight to View.setVisibility for the divider, so the default of 0 is View.VISIBLE.
     */
    public int dividerVisibility;
    /**
     * A color of 0 counts as unset, and the layout's own text color is kept (see bindTextColor).
     */
    public int positiveColor;
    public int passiveColor;
    /**
     * A width or height of 0 keeps the window's default size; nonzero values are applied on show.
     */
    public int width;
    public int height;

    public ClickListener positiveListener;
    public ClickListener passiveListener;
    /**
     * Assigned by build() and used by the click handlers and applyWindowParams, so those work only
     * after build() has run.
     */
    public AlertDialog dialog;
    public Context context;
    public ClickListener closeListener;
    /**
     * Applied to the close icon's enabled state in build(); when false the icon no longer delivers
     * clicks, so closeListener never runs.
     */
    public boolean closeEnabled = true;
    public LinkListener linkListener;


    public PolicyDialog(Context context) {
        this.context = context;
    }

    public static PolicyDialog create(Context context) {
        return new PolicyDialog(context);
    }

    public PolicyDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public PolicyDialog setPositiveText(String positiveText) {
        this.positiveText = positiveText;
        return this;
    }

    public PolicyDialog setPassiveText(String passiveText) {
        this.passiveText = passiveText;
        return this;
    }

    public PolicyDialog setPositiveListener(ClickListener positiveListener) {
        this.positiveListener = positiveListener;
        return this;
    }

    public PolicyDialog setPassiveListener(ClickListener passiveListener) {
        this.passiveListener = passiveListener;
        return this;
    }

    public PolicyDialog setWidth(int width) {
        this.width = width;
        return this;
    }

    public PolicyDialog setLinkListener(LinkListener linkListener) {
        this.linkListener = linkListener;
        return this;
    }

    public AlertDialog build() {
        View view = View.inflate(context, R.layout.dialog_start, null);
        TextView tvDialogTitle = view.findViewById(R.id.tv_dialog_title);
        TextView tvContent = view.findViewById(R.id.tvContent);
        TextView tvPositive = view.findViewById(R.id.tv_positive);
        TextView tvPassive = view.findViewById(R.id.tv_passive);
        ImageView ivClose = view.findViewById(R.id.iv_close);
        View vLine = view.findViewById(R.id.v_line_horizontal);
        vLine.setVisibility(dividerVisibility);

        // The body is msg1 + msg2 + msg3 + msg4 joined in that order. Every span offset below is
        // computed from these lengths, so editing the resources moves which characters are linked
        // and colored.
        String msg1 = StringUtils.getString(R.string.str_service_policy_msg1);
        String msg2 = StringUtils.getString(R.string.str_service_policy_msg2);
        String msg3 = StringUtils.getString(R.string.str_service_policy_msg3);
        String msg4 = StringUtils.getString(R.string.str_service_policy_msg4);
        SpannableString spannableString = new SpannableString(msg1 + msg2 + msg3 + msg4);
        // First link, reported as index 0; it covers the last 7 characters of msg1.
        ClickableSpan clickableSpan1 = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                if (linkListener != null) {
                    linkListener.onLinkClick(view, 0);
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // super applies the link color and an underline; the underline is then switched
                // off, keeping only the color.
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
            }
        };
        // With msg1 of length 20, this span covers offsets 13 to 20. msg1 must be at least 7
        // characters long, otherwise the start offset is negative.
        spannableString.setSpan(clickableSpan1, msg1.length() - 7, msg1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                if (linkListener != null) {
                    linkListener.onLinkClick(view, 1);
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
            }
        };
        // Second link covers all of msg2 and is reported as index 1; with msg1 of length 20 and
        // msg2 of length 6, it spans 20 to 26.
        spannableString.setSpan(clickableSpan2, msg1.length(), (msg1.length() + msg2.length()), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan colorSpan1 = new ForegroundColorSpan(Color.parseColor("#676767"));
        // Colors the part of msg1 before the first link; with msg1 of length 20 this is offsets 0
        // to 13.
        spannableString.setSpan(colorSpan1, 0, msg1.length() - 7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan colorSpan2 = new ForegroundColorSpan(Color.parseColor("#368bfe"));
        spannableString.setSpan(colorSpan2, msg1.length() - 7, msg1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan colorSpan3 = new ForegroundColorSpan(Color.parseColor("#368bfe"));
        spannableString.setSpan(colorSpan3, msg1.length(), msg1.length() + msg2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan colorSpan4 = new ForegroundColorSpan(Color.parseColor("#676767"));
        // Colors all of msg3; with msg1, msg2 and msg3 of lengths 20, 6 and 4, it covers 26 to 30.
        spannableString.setSpan(colorSpan4, (msg1.length() + msg2.length()), (msg1.length() + msg2.length() + msg3.length()), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        ForegroundColorSpan colorSpan5 = new ForegroundColorSpan(Color.parseColor("#A2A2A2"));
        // Starts one character into msg4; with the three earlier lengths summing to 30 and msg4 of
        // length 10, it covers 31 to 40.
        spannableString.setSpan(colorSpan5, (msg1.length() + msg2.length() + msg3.length() + 1),
                (msg1.length() + msg2.length() + msg3.length() + msg4.length()), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        tvContent.setText(spannableString);
        // LinkMovementMethod routes taps on ClickableSpan ranges to their onClick; without it the
        // links are drawn but do nothing.
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());

        // Null or empty texts leave whatever the layout defines.
        bindText(tvDialogTitle, title);
        bindText(tvPositive, positiveText);
        bindText(tvPassive, passiveText);

        bindTextColor(tvPositive, positiveColor);
        bindTextColor(tvPassive, passiveColor);

        ivClose.setEnabled(closeEnabled);

        // All three handlers dismiss the dialog, even when their listener is null.
        bindClick(tvPositive, positiveListener);
        bindClick(tvPassive, passiveListener);
        bindClick(ivClose, closeListener);

        dialog = new AlertDialog.Builder(context).setView(view).create();
        // A ColorDrawable with no color set draws nothing, so only the inflated layout's own
        // background is visible.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable());
        dialog.setCanceledOnTouchOutside(false);
        // With both flags off, neither the back key nor outside taps close the dialog; only the
        // buttons and close icon do.
        dialog.setCancelable(false);
        // Window attributes are applied on show, once the dialog's window is in place.
        dialog.setOnShowListener(this::applyWindowParams);
        return dialog;
    }

    /**
     * 调整 Dialog 的窗体属性
     */
    private void applyWindowParams(DialogInterface dialog) {
        // Runs on every show, so a width or height assigned after build() takes effect the next
        // time the dialog is shown.
        WindowManager.LayoutParams params = this.dialog.getWindow().getAttributes();

        // 弹框居中显示
        params.gravity = Gravity.CENTER;

        // Zero leaves the window's default width unchanged; the same holds for height below.
        if (width != 0) {
            params.width = width;
        }

        if (height != 0) {
            params.height = height;
        }

        this.dialog.getWindow().setAttributes(params);
    }

    public final void bindText(TextView textView, String text) {
        // TextUtils.isEmpty treats both null and "" as empty, so neither overwrites the layout
        // text.
        if (!TextUtils.isEmpty(text)) {
            textView.setText(text);
        }
    }

    public final void bindTextColor(TextView textView, int textColor) {
        // A value of 0, which is also fully transparent, can never be applied through this method.
        if (textColor != 0) {
            textView.setTextColor(textColor);
        }
    }

    public final void bindClick(View view, ClickListener listener) {
        view.setOnClickListener(v -> onButtonClick(listener, v));
    }

    private void onButtonClick(ClickListener listener, View view) {
        // The dialog is dismissed before the listener runs, so anything the listener shows appears
        // after this dialog is gone.
        dialog.dismiss();
        if (listener != null) {
            listener.onClick(view);
        }
    }

    public static interface ClickListener {
        void onClick(View view);
    }

    public static interface LinkListener {
        /**
         * index is 0 for the link at the end of msg1 and 1 for the link over msg2.
         */
        void onLinkClick(View view, int index);
    }
}
