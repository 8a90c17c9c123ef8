/*
 * Single-line TextView whose drawing, progress and animation listener all go to a ScaleEffect
 * delegate. setTruncatedText() shortens long text before the delegate animates it.
 */
package com.ixravia.zenlibrary.utils.htextveiw.scale;

import android.content.Context;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.ixravia.zenlibrary.utils.htextveiw.htext.HTextView;

import app.core.utils.htext.listener.AnimationListener;
import app.core.utils.htext.scale.ScaleEffect;
import app.storage.prefs.SpUtils;

public class ScaleTextView extends HTextView {

    public ScaleEffect delegate;

    public ScaleTextView(Context context) {
        this(context, null);
    }


    public ScaleTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScaleTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        delegate = new ScaleEffect();
        delegate.init(this, attrs, defStyleAttr);
        setMaxLines(1);//设置限制行数为1
        setEllipsize(TextUtils.TruncateAt.END);//设置省略方式为末尾省略
    }

    /**
     * text must not be null. Unless the stored APP_TYPE is "TYPE_TAIWAN" (the default is
     * "TYPE_ZEN"), text of 20 or more characters is cut to its first 19 characters plus "...". For
     * example, 25 characters become 22.
     */
    public void setTruncatedText(CharSequence text) {

        String appType = (String) SpUtils.get("APP_TYPE", "TYPE_ZEN");
        if (!appType.equals("TYPE_TAIWAN") && text.length() >= 20) {
            text = text.toString().substring(0, 19) + "...";
        }
        delegate.animateText(text);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // super.onDraw() is not called, so everything visible comes from the delegate.
        delegate.onDraw(canvas);
    }

    @Override
    public void setProgress(float progress) {
        delegate.setProgress(progress);
    }

    @Override
    public void setAnimationListener(AnimationListener animationListener) {
        delegate.setAnimationListener(animationListener);
    }
}
