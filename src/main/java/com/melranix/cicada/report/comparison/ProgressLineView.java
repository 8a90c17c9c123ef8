/*
 * Extends the AppCompat seek bar with a text colour read from theme attributes and a pair of
 * paints, and redraws on every touch. The constructors chain from one argument to three, and each
 * level calls initPaints. The paints are therefore created up to three times, and the last set
 * created is the one kept. initPaints does not touch textColor, so the value read from attributes
 * survives the later calls.
 */
package com.melranix.cicada.report.comparison;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatSeekBar;

import com.melranix.cicada.R;

public class ProgressLineView extends androidx.appcompat.widget.AppCompatSeekBar {
    // 线条的画笔
    public Paint linePaint;
    // 文字画笔
    public Paint textPaint;
    // 文字颜色
    public int textColor;

    public ProgressLineView(Context context) {
        this(context, null);
        initPaints();
    }

    public ProgressLineView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        initPaints();
    }

    public ProgressLineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
        // Only attributes present in the XML are visited. Without index 1, textColor keeps the int
        // default 0, not white.
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.MSeekBar, defStyleAttr, 0);
        int n = a.getIndexCount();
        for (int i = 0; i < n; i++) {
            int attr = a.getIndex(i);
            switch (attr) {
                case 0:
                    // line width: read but not used
                    a.getDimension(attr, 16f);
                    break;
                case 1:
                    textColor = a.getColor(attr, Color.WHITE);
                    break;
                case 2:
                    // text spacing: read but not used
                    a.getDimension(attr, 9f);
                    break;
                default:
                    break;
            }
        }
        a.recycle();
    }

    public final void initPaints() {
        textPaint = new Paint();
        linePaint = new Paint();
        linePaint.setColor(Color.parseColor("#94CFFF"));
    }

    public int getmTextColor() {
        return textColor;
    }

    public void setmTextColor(int mTextColor) {
        this.textColor = mTextColor;
    }

    @Override
    public synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Rect bounds = getProgressDrawable().getBounds();
        // super draws the track, progress and thumb. Here progress becomes the filled width in
        // pixels: a 200 px track at progress 30 of max 100 gives 60.
        int progress = (bounds.width() * getProgress()) / getMax();
        int progressHeight = bounds.height();
        int viewWidth = getWidth();
        textPaint.setColor(getmTextColor());
        int centerHeight = getHeight();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        //移动，抬起，点击都会改变View的状态
        this.invalidate();
        return super.onTouchEvent(event);

    }
}
