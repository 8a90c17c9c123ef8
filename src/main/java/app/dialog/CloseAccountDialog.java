/*
 * Builds a centered account dialog with a message, an error icon, positive and passive buttons,
 * and a close icon. build reads the fields once and fills the views. It binds all three clickable
 * views through bindClick, so each tap dismisses the dialog before passing the tapped view to that
 * view's CloseAccountClickListener. onShow then centers the window and applies any nonzero width
 * or height.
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
import com.bumptech.glide.Glide;

public class CloseAccountDialog {
    public Context context;
    public AlertDialog dialog;
    /**
     * Defaults to 0, which is View.VISIBLE, so the divider shows unless changed before build.
     */
    public int dividerVisibility;
    public int width, height;
    public int errorIconRes;
    public String content;
    public String passiveText, positiveText;
    /**
     * 0 keeps the layout's own colour; see bindTextColor.
     */
    public int passiveTextColor, positiveTextColor;
    public CloseAccountClickListener passiveListener, positiveListener;
    /**
     * When false, build disables the close icon so its click handler does not fire. No setter is
     * given; the field is assigned directly.
     */
    public boolean closeEnabled = true;
    public CloseAccountClickListener closeListener;

    public CloseAccountDialog(Context context) {
        this.context = context;
    }

    public static CloseAccountDialog create(Context context) {
        return new CloseAccountDialog(context);
    }

    public CloseAccountDialog setContent(String test) {
        this.content = test;
        return this;
    }

    public CloseAccountDialog setErrorIcon(int errorIcon) {
        this.errorIconRes = errorIcon;
        return this;
    }

    public CloseAccountDialog setWidth(int width) {
        this.width = width;
        return this;
    }

    public CloseAccountDialog setPassiveListener(CloseAccountClickListener passiveListener) {
        this.passiveListener = passiveListener;
        return this;
    }

    public CloseAccountDialog setPositiveListener(CloseAccountClickListener positiveListener) {
        this.positiveListener = positiveListener;
        return this;
    }

    /**
     * A null listener still dismisses. The listener gets the tapped view, so one listener shared
     * by several views can tell them apart by id.
     */
    private void onButtonClick(final CloseAccountClickListener l, View view) {
        dialog.dismiss();

        if (l != null) {
            l.onClick(view);
        }
    }

    private void onShow(DialogInterface dialog) {

        WindowManager.LayoutParams params = this.dialog.getWindow().getAttributes();
        params.gravity = Gravity.CENTER;
        // Example: width 720 passes and becomes the window width. Width 0 leaves the default.
        // MATCH_PARENT (-1) also passes, since it is nonzero.
        if (-width != 0) {
            params.width = width;

        }
        if (height != 0) {
            params.height = height;
        }
        this.dialog.getWindow().setAttributes(params);
    }

    public AlertDialog build() {
        View builderView = View.inflate(context, R.layout.dialog_close_acount, null);

        TextView tvContent = builderView.findViewById(R.id.tv_content);
        TextView tvPositive = builderView.findViewById(R.id.tv_positive);
        TextView tvPassive = builderView.findViewById(R.id.tv_passive);
        ImageView ivClose = builderView.findViewById(R.id.iv_close);
        ImageView ivError = builderView.findViewById(R.id.iv_error);
        View vLineHorizontal = builderView.findViewById(R.id.v_line_horizontal);
        vLineHorizontal.setVisibility(dividerVisibility);
        bindText(tvContent, content);
        bindText(tvPositive, positiveText);
        bindText(tvPassive, passiveText);
        bindTextColor(tvPositive, positiveTextColor);
        bindTextColor(tvPassive, passiveTextColor);
        // Glide treats errorIconRes as a drawable resource id and loads it into ivError.
        Glide.with(context).load(errorIconRes).into(ivError);
        ivClose.setEnabled(closeEnabled);
        bindClick(tvPositive, positiveListener);
        bindClick(tvPassive, passiveListener);
        bindClick(ivClose, closeListener);
        dialog = new AlertDialog.Builder(context).setView(builderView).create();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable());

        dialog.setCanceledOnTouchOutside(false);
        // Sizing waits for onShow, once the window has been displayed, rather than happening in
        // build.
        dialog.setOnShowListener(dialog -> onShow(dialog));

        return dialog;
    }

    /**
     * A colour argument of 0 counts as unset, so fully transparent 0x00000000 cannot be applied
     * through this method.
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

    public final void bindClick(View view, CloseAccountClickListener closeAccountClickListener) {
        view.setOnClickListener(v -> onButtonClick(closeAccountClickListener, v));
    }

    public interface CloseAccountClickListener {

        void onClick(View view);

    }
}
