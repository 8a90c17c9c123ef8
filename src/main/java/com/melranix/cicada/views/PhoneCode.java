/*
 * Six-box verification code entry. An EditText takes each change of input, which is moved into the
 * codes list and shown one entry per box. afterTextChanged appends the typed text and clears the
 * field, and the delete key removes the last entry. Both then call updateCodeViews, which redraws
 * the boxes and reports to the listener: onInputComplete with the joined code once six entries
 * exist, and onInputIncomplete otherwise.
 */
package com.melranix.cicada.views;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melranix.cicada.R;

import java.util.ArrayList;
import java.util.List;

public class PhoneCode  extends RelativeLayout {
    public TextView codeView1, codeView2, codeView3, codeView4, codeView5, codeView6;
    /**
     * Holds the six boxes in display order; box i shows codes.get(i).
     */
    public List<TextView> codeViews  = new ArrayList<>();
    public EditText inputEdit;
    /**
     * One entry per text change, at most six. Each entry is whatever text the field held at that
     * change, so pasting several characters makes a single entry.
     */
    public List<String> codes = new ArrayList<>();
    public Context context;

    public interface InputListener{
        public void onInputComplete(String codes);
        public void onInputIncomplete();
    }

    public InputListener inputListener;

    public void setOnInputListener(InputListener listener) {
        inputListener = listener;
    }

    public PhoneCode(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public PhoneCode(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public final void init() {
        InputMethodManager imm = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);

        //获取view
        View view = LayoutInflater.from(context).inflate(R.layout.phone_code, this);
        // Views must be bound before setupListeners, which attaches to inputEdit.
        bindViews(view);
        setupListeners();
    }

    public final void setupListeners() {
        inputEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {

                // Clearing the field calls this method again with empty text, which the length
                // check ignores. Once six entries exist, further input is still cleared but
                // dropped.
                if (s != null && s.length() > 0) {
                    inputEdit.setText("");
                    if (codes.size() < 6) {
                        codes.add(s.toString());
                        updateCodeViews();
                    }
                }
            }
        });

        inputEdit.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only ACTION_DOWN removes an entry, so one press deletes once. With no entries
                // the key is not consumed and passes on to the field.
                if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (codes.size() > 0) {
                        codes.remove(codes.size() - 1);
                        updateCodeViews();
                        return true; // Consume the event
                    }
                }
                return false; // Do not consume the event, let it propagate
            }
        });
    }


    public final void bindViews(View view) {
        codeView1 = view.findViewById(R.id.tv_code1);
        codeView2 = view.findViewById(R.id.tv_code2);
        codeView3 = view.findViewById(R.id.tv_code3);
        codeView4 = view.findViewById(R.id.tv_code4);
        codeView5 = view.findViewById(R.id.tv_code5);
        codeView6 = view.findViewById(R.id.tv_code6);

        codeViews.add(codeView1);
        codeViews.add(codeView2);
        codeViews.add(codeView3);
        codeViews.add(codeView4);
        codeViews.add(codeView5);
        codeViews.add(codeView6);

        inputEdit = view.findViewById(R.id.et_code);
    }

    /**
     * Fills boxes 0 to n-1, then blanks the last 6-n boxes counting back from the end; with 4
     * entries, boxes 5 and 4 are cleared. The six-entry cap in afterTextChanged keeps n within the
     * box count.
     */
    public final void updateCodeViews() {
        for (int i = 0; i < codes.size(); i++) {
            codeViews.get(i).setText(codes.get(i));
        }

        if (codes.size() < codeViews.size()) {
            for (int i = 0; i < (codeViews.size() - codes.size()); i++) {
                codeViews.get(codeViews.size() - 1 - i).setText("");
            }
        }

        applyColors();
        checkComplete();
    }

    public final void applyColors() {
        int noEmptyColor = Color.parseColor("#999999");
        int emptyColor = Color.parseColor("#3F8EED");
    }

    /**
     * Runs after every change, so onInputIncomplete fires after each edit that leaves fewer than
     * six entries, including a deletion from a full code.
     */
    public final void checkComplete() {
        if (inputListener == null) {
            return;
        }

        if (codes.size() == 6) {
            inputListener.onInputComplete(getPhoneCode());
        } else {
            inputListener.onInputIncomplete();
        }
    }

    /**
     * Joins the entries in order; entries "1" through "6" give "123456".
     */
    public String getPhoneCode() {
        StringBuilder phoneCode = new StringBuilder();
        for (String code : codes) {
            phoneCode.append(code);
        }
        return phoneCode.toString();
    }

    public static EditText getInputEdit(PhoneCode phoneCode) {
        return phoneCode.inputEdit;
    }

    /**
     * Returns the live list, not a copy; changes made to it appear in the boxes only after
     * notifyCodeChanged.
     */
    public static List getCodes(PhoneCode phoneCode) {
        return phoneCode.codes;
    }

    public static void notifyCodeChanged(PhoneCode phoneCode) {
        phoneCode.updateCodeViews();
    }
}
