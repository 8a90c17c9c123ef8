/*
 * Builds a centered AlertDialog with a title, a content line whose part near the end is recolored,
 * positive and passive buttons and a close icon. Callers chain the setters, call build() and show
 * the returned dialog. Each of the three clickable views dismisses the dialog before running its
 * ClickAction, and window gravity and size are applied when the dialog is shown.
 */
package app.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixravia.zenlibrary.R;

public class QuickGroupDialog {

    public Context context;

    public String title;
    public String content;
    public String positiveText;
    public String passiveText;

    public int width;
    public int height;
    /**
     * Passed straight to setVisibility, so the default 0 leaves the divider visible.
     */
    public int dividerVisibility;
    public int positiveColor;
    public int passiveColor;

    /**
     * When false the close icon is disabled and does not respond to taps.
     */
    public boolean closeEnabled = true;

    public AlertDialog dialog;

    public ClickAction positiveListener;
    public ClickAction passiveListener;
    public ClickAction closeListener;

    public QuickGroupDialog(Context context) {
        this.context = context;
    }

    public static QuickGroupDialog create(Context context) {
        return new QuickGroupDialog(context);
    }

    public AlertDialog build() {

        View view = View.inflate(context, R.layout.dialog_quick_group, null);

        TextView tvTitle = view.findViewById(R.id.tvTitle);
        TextView tvContent = view.findViewById(R.id.tvContent);
        TextView tvPositive = view.findViewById(R.id.tv_positive);
        TextView tvPassive = view.findViewById(R.id.tv_passive);
        ImageView ivClose = view.findViewById(R.id.ivClose);
        View vLineHorizontal = view.findViewById(R.id.v_line_horizontal);
        vLineHorizontal.setVisibility(dividerVisibility);
        // 特殊font部分颜色修改
        SpannableString str = new SpannableString(content);
        //颜色设置
        str.setSpan(new ForegroundColorSpan(Color.parseColor("#368bfe")), content.length()-6, content.length()-3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The span set above needs content to be non-null and at least six characters long; it
        // colors from length-6 up to but not including length-3, so in a 10-character content the
        // characters at indices 4, 5 and 6 change color.
        tvContent.setText(str);
        //给TextView设置移动的方法
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());


        applyText(tvTitle, title);
        applyText(tvPositive, positiveText);
        applyText(tvPassive, passiveText);

        applyTextColor(tvPositive, positiveColor);
        applyTextColor(tvPassive, passiveColor);

        ivClose.setEnabled(closeEnabled);

        bindClick(tvPositive, positiveListener);
        bindClick(tvPassive, passiveListener);
        bindClick(ivClose, closeListener);

        // A new AlertDialog is created on every build(), replacing the dialog field that
        // dispatchClick and applyLayout use.
        dialog = new AlertDialog.Builder(context).setView(view).create();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable());
        dialog.setCanceledOnTouchOutside(false);
        // Runs applyLayout each time the dialog is shown.
        dialog.setOnShowListener(di -> applyLayout(di));

        return dialog;
    }

    public final void bindClick(View view, ClickAction action) {
        view.setOnClickListener(v -> dispatchClick(action, v));
    }

    private void dispatchClick(ClickAction action, View view) {
        // Dismisses even with a null action, so every bound view closes the dialog.
        dialog.dismiss();

        if (action != null) {
            action.onClick(view);
        }
    }

    public final void applyText(TextView view, String text) {
        // Null or empty text keeps the layout's text.
        if (!TextUtils.isEmpty(text)) {
            view.setText(text);
        }
    }

    public final void applyTextColor(TextView view, int color) {
        // Zero means no color was set and keeps the layout's color.
        if (color != 0) {
            view.setTextColor(color);
        }
    }

    private void applyLayout(DialogInterface di) {

        WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();

        attributes.gravity = Gravity.CENTER;

        // Zero keeps the window's current size; for example setWidth(800) alone overrides only the
        // width.
        if (width != 0) {
            attributes.width = width;
        }

        if (height != 0) {
            attributes.height = height;
        }

        dialog.getWindow().setAttributes(attributes);
    }

    public QuickGroupDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public QuickGroupDialog setWidth(int width) {
        this.width = width;
        return this;
    }

    public QuickGroupDialog setContent(String content) {
        this.content = content;
        return this;
    }

    public QuickGroupDialog setPositiveListener(ClickAction listener) {
        this.positiveListener = listener;
        return this;
    }

    public QuickGroupDialog setPositiveText(String positiveText) {
        this.positiveText = positiveText;
        return this;
    }

    public QuickGroupDialog setPassiveText(String passiveText) {
        this.passiveText = passiveText;
        return this;
    }

    public interface ClickAction {
        void onClick(View view);
    }

}
