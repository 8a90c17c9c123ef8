/*
 * Builds a centered, frameless AlertDialog whose body is a caller-supplied layout placed inside a
 * fixed frame with a title, a close icon and two buttons. Callers set the layout with setLayout
 * before calling build(). build() inflates that layout, lets contentListener fill it and adds it
 * to the content container. It then binds both buttons and the close icon to dismiss the dialog
 * and run their listeners. The created dialog is stored in the dialog field, which the click
 * callbacks and the show-time width and height step both read.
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

public class ZenDialogBuilder {
    public Context context;

    public AlertDialog dialog;

    public String content;

    public String title;

    public ClickListener closeListener;

    public ClickListener passiveListener;

    public ClickListener positiveListener;

    public String positiveText;

    public int positiveColor;

    public int passiveColor;

    public int width;

    public int height;

    /**
     * Layout resource for the body. build() always inflates it, so setLayout must be called before
     * build().
     */
    public int layoutRes;

    /**
     * Receives the inflated body before it is attached, so views inside it can be looked up and
     * filled.
     */
    public ContentInflateListener contentListener;

    public ZenDialogBuilder(Context context){
        this.context = context;
    }

    public static ZenDialogBuilder create(Context context){
        ZenDialogBuilder builder = new ZenDialogBuilder(context);
        return builder;
    }

    public ZenDialogBuilder setTitle(String title){
        this.title = title;
        return this;
    }

    public ZenDialogBuilder setWidth(int width){
        this.width = width;
        return this;
    }

    public ZenDialogBuilder setLayout(int layoutRes){
        this.layoutRes = layoutRes;
        return this;
    }

    public ZenDialogBuilder setContent(String content){
        this.content = content;
        return this;
    }

    public ZenDialogBuilder setPositiveText(String positiveText){
        this.positiveText = positiveText;
        return this;
    }

    public ZenDialogBuilder setContentListener(ContentInflateListener listener){
        this.contentListener = listener;
        return this;
    }

    public ZenDialogBuilder setPassiveListener(ClickListener listener){
        this.passiveListener = listener;
        return this;
    }

    public ZenDialogBuilder setPositiveListener(ClickListener listener){
        this.positiveListener = listener;
        return this;
    }

    public ZenDialogBuilder setPositiveColor(int color){
        this.positiveColor = color;
        return this;
    }

    public ZenDialogBuilder setPassiveColor(int color){
        this.passiveColor = color;
        return this;
    }

    public ZenDialogBuilder setCloseListener(ClickListener listener){
        this.closeListener = listener;
        return this;
    }

    public AlertDialog build(){
        View v = View.inflate(context, R.layout.dialog_zen,null);
        TextView tv_dialog_title = v.findViewById(R.id.tv_dialog_title);

        TextView tv_positive = v.findViewById(R.id.tv_positive);
        TextView tv_passive = v.findViewById(R.id.tv_passive);
        RelativeLayout rl_dialog_content = v.findViewById(R.id.rl_dialog_content);

        setTextIfNotEmpty(tv_dialog_title, title);
        setTextIfNotEmpty(tv_positive, content);
        setTextIfNotEmpty(tv_passive, positiveText);

        // 0 means no color was set, so the layout's color is kept.
        setColorIfSet(tv_positive, positiveColor);
        setColorIfSet(tv_passive, passiveColor);

        // Inflated with no parent, so the root's layout attributes are not turned into params; the
        // params are set explicitly below.
        View view = LayoutInflater.from(rl_dialog_content.getContext()).inflate(layoutRes, null);
        if (contentListener != null) contentListener.onContentInflated(view);
        // The cast requires the container's params to be LinearLayout params, or it throws
        // ClassCastException. The same object is then shared, so setting MATCH_PARENT also widens
        // the container itself.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rl_dialog_content.getLayoutParams();
        layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
        view.setLayoutParams(layoutParams);
        rl_dialog_content.addView(view);

        bindClick(tv_positive, positiveListener);
        bindClick(tv_passive, passiveListener);
        // Closing through the icon dismisses the dialog and then runs closeListener, if one is
        // set.
        bindClick(v.findViewById(R.id.iv_close), closeListener);

        dialog = new AlertDialog.Builder(context).setView(v).create();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable());
        // Outside taps are ignored; the back key still cancels without calling any listener.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                // Reads the fields at show time. Example: width 900 and height 0 give a centered
                // window 900 pixels wide with the default height.
                WindowManager.LayoutParams lp = getDialog(ZenDialogBuilder.this).getWindow().getAttributes();
                lp.gravity = Gravity.CENTER;
                if (getWidth(ZenDialogBuilder.this) != 0) {
                    lp.width = getWidth(ZenDialogBuilder.this);
                }
                if (getHeight(ZenDialogBuilder.this) != 0) {
                    lp.height = getHeight(ZenDialogBuilder.this);
                }
                getDialog(ZenDialogBuilder.this).getWindow().setAttributes(lp);
            }
        });
        return dialog;
    }

    /**
     * Dismisses first and then calls the listener, so a null listener turns the view into a plain
     * close button.
     */
    public final void bindClick(View cv, ClickListener listener) {
        cv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getDialog(ZenDialogBuilder.this).dismiss();
                if (listener != null) {
                    listener.onClick(view);
                }
            }
        });
    }

    public final void setTextIfNotEmpty(TextView view, String text) {
        if (!TextUtils.isEmpty(text)) {
            view.setText(text);
        }
    }

    public final void setColorIfSet(TextView view, int color) {
        if (color != 0) {
            view.setTextColor(color);
        }
    }

    public interface ClickListener {
        void onClick(View view);
    }

    public interface ContentInflateListener {
        void onContentInflated(View inflatedView);
    }

    public static int getWidth(ZenDialogBuilder dialogBuilder) {
        return dialogBuilder.width;
    }

    public static int getHeight(ZenDialogBuilder dialogBuilder) {
        return dialogBuilder.height;
    }

    public static AlertDialog getDialog(ZenDialogBuilder dialogBuilder) {
        return dialogBuilder.dialog;
    }
}
