/*
 * Builds a centered, frameless AlertDialog that names the player about to be challenged and the
 * points at stake, with a title, a close icon and cancel and confirm buttons. Chained setters fill
 * public fields. build() then inflates the layout, writes an HTML-styled challenge line and a
 * points label, and wires each clickable view to dismiss the dialog and then call its listener.
 * The created dialog is stored for those callbacks, and width and height are applied from the
 * fields only when it is shown.
 */
package app.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixravia.zenlibrary.R;

public class ChallengeCheckDialogBuilder {
    public Context context;

    public AlertDialog dialog;

    public String title;

    /**
     * An explicit null passed to setOpponentName shows as the word null, because
     * buildChallengeText runs it through String.valueOf.
     */
    public String opponentName = "";

    /**
     * Shown with a fixed suffix after a space. If it is left empty, the label shows only that
     * suffix.
     */
    public String points = "";

    public ClickListener closeListener;

    public ClickListener confirmListener;

    public ClickListener cancelListener;

    public String confirmText;

    public String cancelText;

    public int width;

    public int height;

    /**
     * No setter assigns this field or dividerVisibility, so callers set them directly. 0 keeps the
     * layout's cancel background.
     */
    public int cancelBackground;

    /**
     * A View visibility constant for the divider; the default 0 is View.VISIBLE.
     */
    public int dividerVisibility;

    public ChallengeCheckDialogBuilder(Context context){
        this.context = context;
    }

    public static ChallengeCheckDialogBuilder create(Context context){
        ChallengeCheckDialogBuilder builder = new ChallengeCheckDialogBuilder(context);
        return builder;
    }

    public ChallengeCheckDialogBuilder setTitle(String title){
        this.title = title;
        return this;
    }

    public ChallengeCheckDialogBuilder setOpponentName(String opponentName){
        this.opponentName = opponentName;
        return this;
    }

    public ChallengeCheckDialogBuilder setPoints(String points){
        this.points = points;
        return this;
    }

    public ChallengeCheckDialogBuilder setWidth(int width){
        this.width = width;
        return this;
    }


    public ChallengeCheckDialogBuilder setConfirmText(String confirmText){
        this.confirmText = confirmText;
        return this;
    }

    public ChallengeCheckDialogBuilder setConfirmListener(ClickListener listener){
        this.confirmListener = listener;
        return this;
    }

    public ChallengeCheckDialogBuilder setCancelText(String cancelText){
        this.cancelText = cancelText;
        return this;
    }

    public ChallengeCheckDialogBuilder setCancelListener(ClickListener listener){
        this.cancelListener = listener;
        return this;
    }

    public ChallengeCheckDialogBuilder setCloseListener(ClickListener listener){
        this.closeListener = listener;
        return this;
    }

    public AlertDialog build(){
        View v = View.inflate(context, R.layout.dialog_item_challenge_check_integral,null);
        TextView tv_dialog_title = v.findViewById(R.id.tv_dialog_title);
        TextView tv_challenge_cancal = v.findViewById(R.id.tv_challenge_cancal);
        TextView tv_challenge_confirm = v.findViewById(R.id.tv_challenge_confirm);
        RelativeLayout rl_dialog_content = v.findViewById(R.id.rl_dialog_content);
        TextView tv_mode = v.findViewById(R.id.tv_dialog_mode);
        TextView tv_winlost = v.findViewById(R.id.tv_dialog_winlost);

        // The challenge line is a Spanned built from markup, so it is set directly and does not go
        // through setTextIfNotEmpty.
        tv_mode.setText(buildChallengeText(opponentName));
        // The joined string always contains the suffix and is never empty, so this always
        // overwrites the label.
        setTextIfNotEmpty(tv_winlost, this.points + " 积分");

        View horizontal_v = v.findViewById(R.id.v_line_horizontal);
        horizontal_v.setVisibility(dividerVisibility);

        bindClick(v.findViewById(R.id.iv_close), null);

        setTextIfNotEmpty(tv_dialog_title, title);
        setTextIfNotEmpty(tv_challenge_cancal, cancelText);
        setTextIfNotEmpty(tv_challenge_confirm, confirmText);

        if(cancelBackground != 0){
            tv_challenge_cancal.setBackgroundResource(cancelBackground);
        }

        bindClick(tv_challenge_cancal, cancelListener);
        bindClick(tv_challenge_confirm, confirmListener);
        // setOnClickListener replaces the binding made earlier, so the close icon dismisses and
        // then runs closeListener. With no listener set, it only dismisses.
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
                WindowManager.LayoutParams lp = getDialog(ChallengeCheckDialogBuilder.this).getWindow().getAttributes();
                lp.gravity = Gravity.CENTER;
                if (getWidth(ChallengeCheckDialogBuilder.this) != 0) {
                    lp.width = getWidth(ChallengeCheckDialogBuilder.this);
                }
                if (getHeight(ChallengeCheckDialogBuilder.this) != 0) {
                    lp.height = getHeight(ChallengeCheckDialogBuilder.this);
                }
                getDialog(ChallengeCheckDialogBuilder.this).getWindow().setAttributes(lp);
            }
        });
        return dialog;
    }

    /**
     * Dismisses first and then calls the listener if one is set, so a null listener makes the view
     * a plain close button.
     */
    public final void bindClick(View cv, ClickListener listener) {
        cv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getDialog(ChallengeCheckDialogBuilder.this).dismiss();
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

    // The opponent name is HTML-escaped before it is put into the markup.
    public final Spanned buildChallengeText(String opponent) {
        // Example: opponent "A&B" is encoded to "A&amp;B", and fromHtml turns it back into the
        // literal text A&B, shown in a larger blue span after the fixed prefix and a tab.
        return Html.fromHtml(String.format("您将挑战玩家\t<font color='#339EFE'><big>%s" +
                "</big></font>", TextUtils.htmlEncode(String.valueOf(opponent))));
    }

    public interface ClickListener {
        void onClick(View view);
    }

    public static int getWidth(ChallengeCheckDialogBuilder dialogBuilder) {
        return dialogBuilder.width;
    }

    public static int getHeight(ChallengeCheckDialogBuilder dialogBuilder) {
        return dialogBuilder.height;
    }

    public static AlertDialog getDialog(ChallengeCheckDialogBuilder dialogBuilder) {
        return dialogBuilder.dialog;
    }
}
