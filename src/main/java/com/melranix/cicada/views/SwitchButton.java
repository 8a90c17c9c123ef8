/*
 * Custom view drawing a switch: a pill-shaped track filled with one of two colours by state, and a
 * circle at the right end when checked and the left end when not. Only performClick flips the
 * state and notifies the listener; setChecked redraws only when the value really changes. Size
 * defaults to 50 by 28 dp unless the parent's measure spec forces another.
 */
package com.melranix.cicada.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * On/off switch drawn as a rounded track with a round thumb. A tap toggles it and reports the new
 * state to the listener; setChecked changes the state without reporting it.
 */
public class SwitchButton extends View {
    private static final int CHECKED_COLOR = 0xFF1C78BA;
    private static final int UNCHECKED_COLOR = 0xFFDDDDDD;
    private static final int THUMB_COLOR = 0xFFFFFFFF;

    private boolean checked = false;
    private OnCheckedChangeListener mOnCheckedChangeListener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF trackRect = new RectF();

    public interface OnCheckedChangeListener {
        void onCheckedChanged(boolean isChecked);
    }

    public SwitchButton(Context context) {
        this(context, null);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwitchButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Without being clickable the view would not turn taps into performClick, so touch would
        // never toggle it.
        setClickable(true);
    }

    public void setChecked(boolean checked) {
        if (this.checked != checked) {
            this.checked = checked;
            invalidate();
        }
    }

    public void setmOnCheckedChangeListener(OnCheckedChangeListener listener) {
        mOnCheckedChangeListener = listener;
    }

    @Override
    public boolean performClick() {
        // State flips before the listener runs, so the listener receives the new value.
        checked = !checked;
        invalidate();
        if (mOnCheckedChangeListener != null) {
            mOnCheckedChangeListener.onCheckedChanged(checked);
        }
        // The super call keeps any OnClickListener and the accessibility click event working.
        return super.performClick();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50,
                getResources().getDisplayMetrics());
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 28,
                getResources().getDisplayMetrics());
        // resolveSize keeps the dp default under UNSPECIFIED, caps it under AT_MOST, and yields to
        // an EXACTLY size.
        setMeasuredDimension(resolveSize(width, widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float right = getWidth() - getPaddingRight();
        float bottom = getHeight() - getPaddingBottom();
        // Half the content height makes both track ends full semicircles; a 28 px tall track gets
        // radius 14.
        float radius = (bottom - top) / 2f;
        trackRect.set(left, top, right, bottom);
        paint.setColor(checked ? CHECKED_COLOR : UNCHECKED_COLOR);
        canvas.drawRoundRect(trackRect, radius, radius, paint);

        // The thumb is one eighth smaller in radius than the track ends, leaving a ring of track
        // colour; radius 14 gives a 12.25 thumb.
        float inset = radius / 8f;
        // One radius in from an end centres the thumb on that end's semicircle.
        float thumbX = checked ? right - radius : left + radius;
        paint.setColor(THUMB_COLOR);
        canvas.drawCircle(thumbX, top + radius, radius - inset, paint);
    }
}
