/*
 * Passes the TextView itself, so handlers can update it directly.
 */
package app.callback;

import android.widget.TextView;

/**
 * 通用回调，带有TextView、索引和文本。
 */

public interface OnTextViewCallback {
    void onResult(TextView tv, int index, String text);
}
