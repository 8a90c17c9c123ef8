/*
 * Builds a centered success dialog with an avatar, a confirm button and a close icon. When
 * imageUrl is non-empty, the avatar is that image, circle-cropped by Glide. Otherwise it is the
 * first character of initialText in a text view. Each click dismisses the dialog first.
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

import com.bumptech.glide.request.RequestOptions;

public class QuickSuccessDialog {
    public Context context;
    public AlertDialog dialog;
    public int width, height;
    /**
     * initialText must be non-null and at least one character long whenever imageUrl is null or
     * empty, or build throws at substring.
     */
    public String imageUrl, initialText;
    public QuickSuccessClickListener positiveListener;

    public QuickSuccessDialog(Context context) {
        this.context = context;
    }

    public static QuickSuccessDialog create(Context context) {
        return new QuickSuccessDialog(context);
    }

    public QuickSuccessDialog setWidth(int width) {
        this.width = width;
        return this;
    }

    public QuickSuccessDialog setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
        return this;
    }

    public QuickSuccessDialog setInitialText(String initialText) {
        this.initialText = initialText;
        return this;
    }

    public QuickSuccessDialog setPositiveListener(QuickSuccessClickListener positiveListener) {
        this.positiveListener = positiveListener;
        return this;
    }

    /**
     * A null listener only dismisses.
     */
    private void onButtonClick(final QuickSuccessClickListener l, View view) {
        dialog.dismiss();

        if (l != null) {
            l.onClick(view);
        }
    }

    private void onShow(DialogInterface dialog) {

        WindowManager.LayoutParams params = this.dialog.getWindow().getAttributes();
        params.gravity = Gravity.CENTER;
        // Example: setWidth(800) gives -800 != 0, so the window width becomes 800. The default 0
        // keeps the system width, and height is applied only when nonzero.
        if (-width != 0) {
            params.width = width;

        }
        if (height != 0) {
            params.height = height;
        }
        this.dialog.getWindow().setAttributes(params);
    }

    public AlertDialog build() {
        View builderView = View.inflate(context, R.layout.dialog_item_quick_success, null);
        ImageView ivHead = builderView.findViewById(R.id.iv_head);
        ImageView ivClose = builderView.findViewById(R.id.iv_close);
        TextView tvSure = builderView.findViewById(R.id.tvSure);
        TextView tvMyTouxiang = builderView.findViewById(R.id.tv_my_touxiang);
        // The close icon only dismisses the dialog; the confirm listener runs only from tvSure.
        bindClick(ivClose, null);
        bindClick(tvSure, positiveListener);
        // Exactly one avatar view ends up visible and the other is GONE, so the layout never shows
        // both.
        if (!TextUtils.isEmpty(imageUrl)) {
            tvMyTouxiang.setVisibility(View.GONE);
            ivHead.setVisibility(View.VISIBLE);
            Glide.with(context).load(imageUrl).apply(RequestOptions.circleCropTransform()).into(ivHead);
        } else {
            tvMyTouxiang.setVisibility(View.VISIBLE);
            ivHead.setVisibility(View.GONE);
            // Example: initialText "abc" shows "a".
            tvMyTouxiang.setText(initialText.substring(0, 1));
        }
        dialog = new AlertDialog.Builder(context).setView(builderView).create();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable());

        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnShowListener(dialog -> onShow(dialog));

        return dialog;
    }

    public final void bindClick(View view, QuickSuccessClickListener l) {
        view.setOnClickListener(v -> onButtonClick(l, v));
    }

    public interface QuickSuccessClickListener {

        void onClick(View view);
    }
}
