/*
 * Builds a centered, frameless warning AlertDialog with a title, content and two buttons, which
 * the user cannot dismiss with the back key or an outside tap. Chained setters fill public fields.
 * build() inflates the layout, fills the non-empty texts and set colors, and binds each button to
 * dismiss the dialog and then run its listener. It stores the dialog that those clicks and the
 * show-time layout step read.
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

public class WarnDialogBuilder {
    public int height;

    public int width;

    public Context context;

    public String title;

    public String content;

    public ClickListener passiveListener;

    public ClickListener positiveListener;

    public String passiveText;

    public String positiveText;

    /**
     * No setters assign the two colors, so callers set these fields directly; 0 leaves the
     * layout's color.
     */
    public int positiveColor;

    public int passiveColor;

    public AlertDialog dialog;

    public WarnDialogBuilder(Context context){
        this.context = context;
    }

    public static WarnDialogBuilder create(Context context){
        WarnDialogBuilder builder = new WarnDialogBuilder(context);
        return builder;
    }

    public WarnDialogBuilder setTitle(String title){
        this.title = title;
        return this;
    }

    public WarnDialogBuilder setWidth(int width){
        this.width = width;
        return this;
    }

    // The given value is ignored; the height keeps its current value.
    public WarnDialogBuilder setHeight(int height){
        return this;
    }

    public WarnDialogBuilder setContent(String content){
        this.content = content;
        return this;
    }

    public WarnDialogBuilder setPositiveText(String positiveText){
        this.positiveText = positiveText;
        return this;
    }

    public WarnDialogBuilder setPassiveListener(WarnDialogBuilder.ClickListener listener){
        this.passiveListener = listener;
        return this;
    }

    public WarnDialogBuilder setPositiveListener(WarnDialogBuilder.ClickListener listener){
        this.positiveListener = listener;
        return this;
    }

    public WarnDialogBuilder setPassiveText(String passiveText){
        this.passiveText = passiveText;
        return this;
    }

    public AlertDialog build(){
        View v = View.inflate(context, R.layout.dialog_warn,null);
        TextView tv_dialog_title = v.findViewById(R.id.tv_dialog_title);
        TextView tv_content = v.findViewById(R.id.tv_content);

        TextView tv_positive = v.findViewById(R.id.tv_positive);
        TextView tv_passive = v.findViewById(R.id.tv_passive);

        setTextIfNotEmpty(tv_dialog_title, title);
        setTextIfNotEmpty(tv_content, content);
        setTextIfNotEmpty(tv_positive, positiveText);
        setTextIfNotEmpty(tv_passive, passiveText);

        setColorIfSet(tv_positive, positiveColor);
        setColorIfSet(tv_passive, passiveColor);

        bindClick(tv_positive, positiveListener);
        bindClick(tv_passive, passiveListener);

        dialog = new AlertDialog.Builder(context).setView(v).create();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable());
        dialog.setCanceledOnTouchOutside(false);
        // Because the dialog is not cancelable, back presses also do nothing, so only the two
        // buttons can close it.
        dialog.setCancelable(false);
        // Layout is applied on every show, so width changed after build() still takes effect.
        dialog.setOnShowListener(di -> applyLayout(di));
        return dialog;
    }

    private void applyLayout(DialogInterface dialog) {
        WindowManager.LayoutParams lp = this.dialog.getWindow().getAttributes();
        lp.gravity = Gravity.CENTER;
        // height is non-zero only if the field was assigned directly. Example: width 720 and
        // height 0 give a centered window 720 pixels wide with the default height.
        if (width != 0) lp.width = width;
        if (height != 0) lp.height = height;
        this.dialog.getWindow().setAttributes(lp);
    }

    public final void bindClick(View cv, ClickListener listener) {
        cv.setOnClickListener(v -> dismissAndClick(listener, v));
    }

    /**
     * The dismiss comes before the listener, and a null listener leaves the button as a plain
     * close.
     */
    private void dismissAndClick(ClickListener listener, View v) {
        dialog.dismiss();
        if (listener != null) listener.onClick(v);
    }

    public final void setTextIfNotEmpty(TextView view, String text) {
        if (!TextUtils.isEmpty(text)) {
            view.setText(text);
        }
    }

    /**
     * 0 counts as unset, so the color value 0 can never be applied through this method.
     */
    public final void setColorIfSet(TextView view, int color) {
        if (color != 0) {
            view.setTextColor(color);
        }
    }

    public interface ClickListener{
        void onClick(View view);
    }
}
