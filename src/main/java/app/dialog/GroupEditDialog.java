/*
 * Builds a centered AlertDialog for entering a group name, with an edit field prefilled from
 * content, a clear icon, and positive and passive buttons. build() inflates the layout, applies
 * the optional texts and colors, and makes the clear icon follow the field's text. It also
 * attaches click handlers that dismiss the dialog before calling their listener. The positive
 * button ends up calling inputListener with the field's current text, and the window's gravity and
 * size are set when the dialog is shown.
 */
package app.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixravia.zenlibrary.R;

public class GroupEditDialog {
    public Context context;

    public String title;
    public String content;
    public String positiveText;
    public String passiveText;

    public int width;
    public int height;
    /**
     * Passed straight to setVisibility; the default 0 equals View.VISIBLE.
     */
    public int lineVisibility;
    public int positiveColor;
    public int passiveColor;

    /**
     * Kept as a field so dispatchInput can read the text after build() returns.
     */
    public EditText editText;

    public AlertDialog dialog;

    public InputAction inputListener;
    public ClickAction positiveListener;
    public ClickAction passiveListener;

    public GroupEditDialog(Context context) {
        this.context = context;
    }

    public static GroupEditDialog create(Context context) {
        return new GroupEditDialog(context);
    }

    public AlertDialog build() {

        View view = View.inflate(context, R.layout.dialog_quick_group_edit, null);

        TextView tvTitle = view.findViewById(R.id.tvTitle);
        editText = view.findViewById(R.id.et_input);
        TextView tvPositive = view.findViewById(R.id.tv_positive);
        TextView tvPassive = view.findViewById(R.id.tv_passive);
        ImageView iv_clear = view.findViewById(R.id.iv_clear);
        View vLineHorizontal = view.findViewById(R.id.v_line_horizontal);
        vLineHorizontal.setVisibility(lineVisibility);

        applyText(tvTitle, title);
        applyText(tvPositive, positiveText);
        applyText(tvPassive, passiveText);

        // With content, the field shows it and the clear icon is visible; otherwise a fixed hint
        // is shown and the icon is hidden while keeping its space.
        if (!TextUtils.isEmpty(content)) {
            editText.setText(content);
            iv_clear.setVisibility(View.VISIBLE);
        }else {
            editText.setHint("群组名称");
            iv_clear.setVisibility(View.INVISIBLE);
        }

        applyTextColor(tvPositive, positiveColor);
        applyTextColor(tvPassive, passiveColor);

        // the input action replaces the plain click action on the positive button
        bindClick(tvPositive, positiveListener);
        bindInput(tvPositive, inputListener);
        bindClick(tvPassive, passiveListener);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Keeps the clear icon in step with the text: visible for one or more characters,
                // hidden when the field is empty.
                if (s.length() > 0) {
                    iv_clear.setVisibility(View.VISIBLE);
                } else {
                    iv_clear.setVisibility(View.INVISIBLE);
                }
            }
        });
        iv_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text fires afterTextChanged, which hides the icon again.
                editText.getText().clear();
            }
        });

        dialog = new AlertDialog.Builder(context).setView(view).create();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable());
        dialog.setCanceledOnTouchOutside(false);
        // Runs applyLayout each time the dialog is shown.
        dialog.setOnShowListener(di -> applyLayout(di));

        return dialog;
    }

    public final void bindClick(View view, ClickAction action) {
        // Every click dismisses the dialog, even when action is null.
        view.setOnClickListener(v -> dispatchClick(action, v));
    }

    private void dispatchClick(ClickAction action, View view) {
        dialog.dismiss();

        if (action != null) {
            action.onClick(view);
        }
    }

    public final void bindInput(View tvPositive, InputAction inputListener) {
        tvPositive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dispatchInput(inputListener, v);
            }
        });
    }

    private void dispatchInput(InputAction inputListener, View view) {

        // The dialog closes before the listener runs, but editText still holds the typed text, so
        // the listener receives it; a cleared field gives an empty string.
        dialog.dismiss();

        if (inputListener != null) {
            inputListener.onInput(view, editText.getText().toString());
        }
    }

    public final void applyText(TextView view, String text) {
        // Null or empty text keeps the layout's text.
        if (!TextUtils.isEmpty(text)) {
            view.setText(text);
        }
    }

    public final void applyTextColor(TextView view, int color) {
        // Zero means no color was set and keeps the layout's color, so the value 0 itself is never
        // applied here.
        if (color != 0) {
            view.setTextColor(color);
        }
    }

    private void applyLayout(DialogInterface di) {

        WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();

        attributes.gravity = Gravity.CENTER;

        // Zero keeps the window's current size; each nonzero value overrides only its own side.
        if (width != 0) {
            attributes.width = width;
        }

        if (height != 0) {
            attributes.height = height;
        }

        dialog.getWindow().setAttributes(attributes);
    }

    public GroupEditDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public GroupEditDialog setWidth(int width) {
        this.width = width;
        return this;
    }

    public GroupEditDialog setContent(String content) {
        this.content = content;
        return this;
    }

    public GroupEditDialog setPositiveText(String positiveText) {
        this.positiveText = positiveText;
        return this;
    }

    public GroupEditDialog setPassiveText(String passiveText) {
        this.passiveText = passiveText;
        return this;
    }

    public GroupEditDialog setInputListener(InputAction inputListener) {
        this.inputListener = inputListener;
        return this;
    }

    public interface ClickAction {
        void onClick(View view);
    }

    public interface InputAction {
        void onInput(View view, String input);
    }

}
