/*
 * A TextView that reports focus from its own public flag instead of real view focus. This lets
 * marquee scrolling, which TextView runs only while the view appears focused, keep going. The flag
 * starts true.
 */
package com.melranix.cicada.glide;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

@SuppressLint("AppCompatCustomView")
public class MarqueeTextView extends TextView {

    public boolean focused=true;

    public MarqueeTextView(Context context) {
        super(context);
    }

    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MarqueeTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean isFocused() {
        return focused;
    }

    /**
     * Stores the flag and switches ellipsize to marquee. It then makes focusability follow the
     * flag and requests focus.
     */
    public void setIsFocused(boolean focused){
        this.focused=focused;
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        setFocusable(focused);
        setFocusableInTouchMode(focused);
        this.requestFocus();
    }

}
