/*
 * Builds a centered dialog from a fixed layout with a description, a commit button and a close
 * icon. The description is rendered with the RichText library rather than set as plain text. Both
 * controls dismiss the dialog and then call their own listener. Width and height are applied to
 * the window on every show, and 0 keeps the defaults.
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

import com.zzhoujay.richtext.RichText;

public class UpdateDialog {

    /**
     * Rendered into the description view by build(); null or empty leaves the layout text in
     * place.
     */
    public String content;

    public int width;
    public int height;

    public ClickListener commitListener;
    public ClickListener closeListener;
    /**
     * Set by build() and read by the click handlers and the on-show hook, so those need build() to
     * have run.
     */
    public AlertDialog dialog;
    public Context context;

    public UpdateDialog(Context context) {
        this.context = context;
    }

    public static UpdateDialog create(Context context) {
        return new UpdateDialog(context);
    }

    public UpdateDialog setContent(String content) {
        this.content = content;
        return this;
    }

    public UpdateDialog setCommitListener(ClickListener commitListener) {
        this.commitListener = commitListener;
        return this;
    }

    public UpdateDialog setCloseListener(ClickListener closeListener) {
        this.closeListener = closeListener;
        return this;
    }

    public UpdateDialog setWidth(int width) {
        this.width = width;
        return this;
    }

    public UpdateDialog setHeight(int height) {
        this.height = height;
        return this;
    }

    public AlertDialog build() {
        View view = View.inflate(context, R.layout.dialog_new_version, null);
        TextView tvDescrition = view.findViewById(R.id.tvDescrition);
        TextView tvCommit = view.findViewById(R.id.tvCommit);
        ImageView ivClose = view.findViewById(R.id.ivClose);

        bindText(tvDescrition, content);

        bindClick(tvCommit, commitListener);
        bindClick(ivClose, closeListener);

        dialog = new AlertDialog.Builder(context).setView(view).create();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable());
        // Only outside taps are blocked; the dialog stays cancelable, so the back key can close it
        // without either listener running.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                // Runs on every show, so width or height set after build() apply the next time it
                // is shown.
                WindowManager.LayoutParams params = UpdateDialog.this.dialog.getWindow().getAttributes();

                // 弹框居中显示
                params.gravity = Gravity.CENTER;

                if (UpdateDialog.this.width != 0) {
                    params.width = UpdateDialog.this.width;
                }

                if (UpdateDialog.this.height != 0) {
                    params.height = UpdateDialog.this.height;
                }

                UpdateDialog.this.dialog.getWindow().setAttributes(params);
            }
        });
        return dialog;
    }

    public final void bindText(TextView textView, String text) {
        if (!TextUtils.isEmpty(text)) {
            // RichText parses the string and renders the result into the view.
            RichText.from(text).into(textView);
        }
    }

    public final void bindClick(View view, ClickListener listener) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses first; a null listener only means nothing is notified.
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
