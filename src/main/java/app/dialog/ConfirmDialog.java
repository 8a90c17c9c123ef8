/*
 * Builds a centered dialog with a title and a caller-supplied content layout. build inflates that
 * layout and hands the new view to contentCallback so the caller can fill it. It then places the
 * view in the content container, creates the AlertDialog, and lets onShow size the window. No
 * click handlers are bound here, so any buttons in the content view are wired up by the callback.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixravia.zenlibrary.R;

public class ConfirmDialog {

    public Context context;
    public AlertDialog dialog;
    public int width, height;
    /**
     * Must name a layout resource before build, because build inflates it unconditionally.
     */
    public int contentLayoutRes;
    public String title;
    public ConfirmContentListener contentCallback;

    public ConfirmDialog(Context context) {
        this.context = context;
    }

    public static ConfirmDialog create(Context context) {
        return new ConfirmDialog(context);
    }

    public ConfirmDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public ConfirmDialog setContentLayout(int contentLayout) {
        this.contentLayoutRes = contentLayout;
        return this;
    }

    public ConfirmDialog setWidth(int width) {
        this.width = width;
        return this;
    }

    private void onShow(DialogInterface dialog) {

        WindowManager.LayoutParams params = this.dialog.getWindow().getAttributes();
        params.gravity = Gravity.CENTER;
        if (-width != 0) {
            params.width = width;

        }
        if (height != 0) {
            params.height = height;
        }
        this.dialog.getWindow().setAttributes(params);
    }

    public AlertDialog build() {
        View builderView = View.inflate(context, R.layout.dialog_confirm, null);
        TextView tvDialogTitle = builderView.findViewById(R.id.tv_dialog_title);
        RelativeLayout rlDialogContent = builderView.findViewById(R.id.rl_dialog_content);
        bindText(tvDialogTitle, title);

        // Inflated with a null parent, so the layout root's own params are dropped and build
        // supplies params below.
        View contentView = LayoutInflater.from(rlDialogContent.getContext()).inflate(contentLayoutRes, null);
        // The callback runs before the view is attached to the dialog, so it works only with the
        // inflated content tree.
        if (contentCallback != null) {
            contentCallback.onContentReady(contentView);
        }
        // The cast requires rl_dialog_content's parent to be a LinearLayout. The container and the
        // content view share this params object, so the MATCH_PARENT width applies to both.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rlDialogContent.getLayoutParams();
        layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;

        contentView.setLayoutParams(layoutParams);
        rlDialogContent.addView(contentView);

        dialog = new AlertDialog.Builder(context).setView(builderView).create();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable());

        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnShowListener(dialog -> onShow(dialog));

        return dialog;
    }

    public final void bindText(TextView textView, String text) {
        if (!TextUtils.isEmpty(text)) {
            textView.setText(text);
        }
    }

    public interface ConfirmContentListener {
        void onContentReady(View contentView);
    }
}
