/*
 * Draws a horizontal bar split into two pill-shaped segments whose lengths follow leftWeight and
 * rightWeight, 1 to 3 by default.
 */
package com.melranix.cicada.report.comparison;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.melranix.cicada.R;

public class ComparisonView extends View {
    public Paint leftPaint, rightPaint;
    /**
     * Public fields read on each draw; after changing them, call invalidate() for the bar to
     * update.
     */
    public int   leftWeight, rightWeight;

    public ComparisonView(Context context) {
        this(context, null);
    }

    public ComparisonView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ComparisonView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initPaints();
    }

    public final void initPaints() {
        leftPaint = new Paint();
        leftPaint.setAntiAlias(true);
        leftPaint.setColor(ContextCompat.getColor(getContext(), R.color.blue_0bf));

        rightPaint = new Paint(leftPaint);
        rightPaint.setColor(ContextCompat.getColor(getContext(), R.color.red_light));

        leftWeight = 1;
        rightWeight = 3;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int width = getMeasuredWidth();
        int height = getMeasuredHeight();

        // The left segment ends at width × left / (left + right); with width 400 and weights 1 and
        // 3, stop is 100.
        float stop = 1.0f * width * leftWeight / (leftWeight + rightWeight);

        // A corner radius of height / 2 rounds each segment into a pill.
        canvas.drawRoundRect(new RectF(0, 0, stop, height), height * 0.5f, height * 0.5f, leftPaint);
        // This strip, height / 2 wide, covers the left pill's rounded right end and gives it a
        // square edge at stop.
        canvas.drawRect(new RectF(stop - height * 0.5f, 0, stop, height), leftPaint);
        canvas.drawRoundRect(new RectF(stop, 0, width, height), height * 0.5f, height * 0.5f, rightPaint);
        canvas.drawRect(new RectF(stop, 0, stop + height * 0.5f, height), leftPaint);
    }
}
