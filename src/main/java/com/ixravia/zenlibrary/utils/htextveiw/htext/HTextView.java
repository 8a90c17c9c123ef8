/*
 * Abstract AppCompatTextView base for animated text. Each constructor chains to the three-argument
 * form, which passes 0 for defStyleAttr when it is not given. Subclasses must supply how progress
 * is set and how an AnimationListener is attached.
 */
package com.ixravia.zenlibrary.utils.htextveiw.htext;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import app.core.utils.htext.listener.AnimationListener;

public abstract class HTextView extends AppCompatTextView {

    public HTextView(Context context) {
        this(context, null);
    }

    public HTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public abstract void setProgress(float progress);

    public abstract void setAnimationListener(AnimationListener animationListener);
}
