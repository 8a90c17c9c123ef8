/*
 * An EditText that rejects inserted text containing characters outside an allowed set, which
 * excludes the surrogate halves used for emoji. A TextWatcher takes a snapshot of the text before
 * each change. If the inserted run has a disallowed char, it restores the snapshot, shows a toast
 * and moves the cursor to the end. suppressChange keeps the restoring setText from being checked
 * or snapshotted again.
 */
package com.melranix.cicada.report.comparison;

import android.content.Context;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;

public class EmojiEditText extends AppCompatEditText {
    /**
     * Set just before the restoring setText and cleared by the onTextChanged that this call
     * triggers, so exactly one nested change is skipped.
     */
    public boolean suppressChange;

    public int cursorPosition;

    public String lastText;

    public Context context;

    public EmojiEditText(Context context) {
        super(context);
        this.context = context;

        addEmojiWatcher();
    }

    public EmojiEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        addEmojiWatcher();
    }

    public EmojiEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;

        addEmojiWatcher();
    }

    public final void addEmojiWatcher() {
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (!suppressChange) {
                    cursorPosition = getSelectionEnd();
                    lastText = s.toString();
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!suppressChange) {
                    // Single-char inserts are never checked; an emoji outside the Basic
                    // Multilingual Plane arrives as a two-char surrogate pair, so its count is at
                    // least 2.
                    if (count < 2) return;

                    String newText = s.subSequence(start, start + count).toString();
                    if (containsEmoji(newText)) {
                        suppressChange = true;
                        Toast.makeText(context, "暂不支持输入表情符号", Toast.LENGTH_SHORT).show();
                        setText(lastText);
                        Editable e = getText();
                        if (e instanceof Spannable) {
                            Selection.setSelection(e, e.length());
                        }
                    }
                } else {
                    suppressChange = false;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Checks each UTF-16 char on its own, so a surrogate pair is caught by its halves (0xD800 to
     * 0xDFFF), which no allowed range covers; 0xFFFE and 0xFFFF are rejected too.
     */
    public static boolean containsEmoji(String source) {
        int len = source.length();
        for (int i = 0; i < len; i++) {
            char codePoint = source.charAt(i);
            if (!isAllowedChar(codePoint)) { //如果碰到了表情, 则返回true
                return true;
            }
        }
        return false;
    }

    public static boolean isAllowedChar(char codePoint) {
        return codePoint == 0x0 ||
                codePoint == 0x9 ||
                codePoint == 0xA ||
                codePoint == 0xD ||
                (codePoint >= 0x20 && codePoint <= 0xD7FF) ||
                (codePoint >= 0xE000 && codePoint <= 0xFFFD) ||
                (codePoint >= 0x10000 && codePoint <= 0x10FFFF);
    }
}
