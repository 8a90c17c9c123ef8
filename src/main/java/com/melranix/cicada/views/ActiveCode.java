/*
 * Collects a code typed through a single input field and shows it across four boxes, telling an
 * optional listener after every change whether the code is complete. Each typed text is moved out
 * of the input into the codes list. fillCodeViews, or resetCodeViews after a delete key, then
 * rebuilds the boxes from that list and notifies the listener. setPhoneCode fills the same list in
 * code through the same path.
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

import app.core.TraceLogger;

import java.util.ArrayList;
import java.util.List;

public class ActiveCode extends RelativeLayout {
    public TextView codeView1, codeView2, codeView3, codeView4;
    /**
     * The boxes in display order; bindViews adds the four of them once.
     */
    public List<TextView> codeViews = new ArrayList<>();
    /**
     * One entry per text change, normally one character. Typing accepts at most 16 entries.
     */
    public List<String> codes = new ArrayList<>();

    public EditText codeInput;

    public Context context;

    public OnInputListener inputListener;


    public ActiveCode(Context context) {
        super(context);
        this.context = context;
        init();
    }


    public ActiveCode(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }


    public final void notifyInputListener() {
        if (inputListener == null) return;
        // Completion is reported only at exactly four entries. Any other count, including five or
        // more, reports incomplete.
        if (codes.size() == 4) {
            inputListener.onCodeComplete(getPhoneCode());
        } else {
            inputListener.onCodeIncomplete();
        }
    }


    public final void bindInputListeners() {
        codeInput.addTextChangedListener(
                new TextWatcher() {
                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // The input is cleared right after each change, so every keystroke arrives
                        // as fresh text. Clearing fires this watcher again with empty text, which
                        // the length check ignores.
                        if (s != null && s.length() > 0) {
                            codeInput.setText("");
                            if (codes.size() < 16) {
                                codes.add(s.toString());
                                fillCodeViews();
                            }
                        }
                    }
                }
        );
        codeInput.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {//此处监听删除键
                // Only the key-down of delete is handled, and only while an entry exists;
                // returning true consumes the event.
                if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN && codes.size() > 0) {
                    codes.remove(codes.size() - 1);
                    resetCodeViews();
                    return true;
                }
                return false;
            }
        });

    }

    public final void bindViews(View view) {
        codeView1 = (TextView) view.findViewById(R.id.tv_code1);
        codeView2 = (TextView) view.findViewById(R.id.tv_code2);
        codeView3 = (TextView) view.findViewById(R.id.tv_code3);
        codeView4 = (TextView) view.findViewById(R.id.tv_code4);
        codeViews.add(codeView1);
        codeViews.add(codeView2);
        codeViews.add(codeView3);
        codeViews.add(codeView4);

        codeInput = (EditText) view.findViewById(R.id.et_code);
    }


    /**
     * 提取 手机码
     */
    public String getPhoneCode() {
        StringBuilder phoneCode = new StringBuilder();
        // Joins the box texts in order, so the result is what the boxes show rather than the codes
        // list itself.
        for (int i = 0; i < codeViews.size(); i++) {
            phoneCode.append(codeViews.get(i).getText());
        }
        return phoneCode.toString();
    }

    public final void init() {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);

        // Inflated with this view as the attached parent, so the returned view is this layout and
        // bindViews searches it.
        View view = LayoutInflater.from(context).inflate(R.layout.active_code, this);

        bindViews(view);
        bindInputListeners();
    }

    public final void applyCodeColors() {
        String color = "#999999";//未获得光标颜色
        int gColor = Color.parseColor(color);
        color = "#3F8EED";
        int fColor = Color.parseColor(color);
    }

    public final void fillCodeViews() {

        String str = "";
        // Each box holds four consecutive entries, and only the box of the last entry is
        // rewritten, with entries from pos * 4 to the end. Six entries give i = 5 and pos = 1, so
        // the second box shows entries 5 and 6 while the first keeps entries 1 to 4 from earlier
        // calls.
        for (int i = 0; i < codes.size(); i++) {
            str += codes.get(i);
            int t = i + 1;
            if (t == codes.size()) {
                int pos = i / 4;
                codeViews.get(pos).setText(str.substring(pos == 0 ? pos * 4 : pos * 4, codes.size()));
            }
        }

        applyCodeColors();
        notifyInputListener();
    }

    public final void resetCodeViews() {
        String str = "";
        // Same rewrite as fillCodeViews. When a delete goes from five entries to four, the first
        // box is rewritten with all four.
        for (int i = 0; i < codes.size(); i++) {
            str += codes.get(i);
            int t = i + 1;
            if (t == codes.size()) {
                int pos = i / 4;
                codeViews.get(pos).setText(str.substring(pos == 0 ? pos * 4 : pos * 4, codes.size()));
            }
        }
        // Boxes beyond those holding entries are cleared from the last one backwards. Example: two
        // entries clear boxes 3, 2 and 1.
        int usedViews = (codes.size() + 3) / 4;
        if (usedViews < codeViews.size()) {
            for (int i = 0; i < codeViews.size() - usedViews; i++) {
                codeViews.get(codeViews.size() - 1 - i).setText("");
            }
        }
        applyCodeColors();
        notifyInputListener();
    }

    public void setOnInputListener(OnInputListener listener) {
        inputListener = listener;
    }

    public void setPhoneCode(String phoneCode) {
        if (codes.size() > 0) {
            codes.clear();
        }
        StringBuilder stringBuilder = new StringBuilder(phoneCode);
        // Any earlier entries are cleared first, then each character is added and shown in turn.
        // The listener is therefore notified once per character, and for a four-character code
        // only the last notification reports completion.
        for (int i = 0; i < phoneCode.length(); i++) {
            String k = stringBuilder.substring(i, i + 1);
            TraceLogger.log("RYQ_LOG:" + k + "i:--------" + i);

            codes.add(k);

            TraceLogger.log("RYQ_LOG:" + codes.size());

            fillCodeViews();
        }
        applyCodeColors();
    }

    public interface OnInputListener {
        void onCodeComplete(String code);

        void onCodeIncomplete();
    }
}
