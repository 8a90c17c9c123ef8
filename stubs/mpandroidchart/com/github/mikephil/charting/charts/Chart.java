// Stand-in for the MPAndroidChart library (com.github.mikephil.charting): only the members this app calls.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.util.List;

/**
 * What line and pie charts share: the data, the description, the legend, the text shown while
 * there is no data, touch and tap-to-highlight switches, the selection listener, extra offsets
 * around the chart and the grow-in animation.
 */
public abstract class Chart<T> extends View {
    protected T mData;
    protected final float density;
    protected final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final ValueFormatter defaultFormatter = new ValueFormatter() {
    };
    private Description description = new Description();
    private final Legend legend = new Legend();
    private String noDataText = "No chart data available.";
    private int noDataTextColor = Color.rgb(247, 189, 51);
    protected boolean mTouchEnabled = true;
    protected boolean mHighLightPerTapEnabled = true;
    protected OnChartValueSelectedListener mSelectionListener;
    protected float extraLeft;
    protected float extraTop;
    protected float extraRight;
    protected float extraBottom;
    protected float phaseY = 1f;

    public Chart(Context context) {
        this(context, null);
    }

    public Chart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Chart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        density = getResources().getDisplayMetrics().density;
    }

    protected float dp(float value) {
        return value * density;
    }

    public void setData(T data) {
        mData = data;
        // This runs even for null data, so subclasses must accept null here, while
        // MPAndroidChart's setData returns before notifyDataSetChanged when given null.
        notifyDataSetChanged();
        invalidate();
    }

    public T getData() {
        return mData;
    }

    /** Recomputes what depends on the data (axis ranges) after the data changed. */
    public abstract void notifyDataSetChanged();

    /** Whether there is data with at least one entry to draw. */
    protected abstract boolean hasValues();

    protected abstract void drawChart(Canvas canvas, RectF content);

    public void setDescription(Description description) {
        this.description = description;
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    public void setNoDataText(String text) {
        noDataText = text;
    }

    public void setNoDataTextColor(int color) {
        noDataTextColor = color;
    }

    public void setTouchEnabled(boolean enabled) {
        mTouchEnabled = enabled;
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
        mHighLightPerTapEnabled = enabled;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        mSelectionListener = listener;
    }

    /** Extra room (dp) left, top, right and bottom of the chart. */
    public void setExtraOffsets(float left, float top, float right, float bottom) {
        extraLeft = left;
        extraTop = top;
        extraRight = right;
        extraBottom = bottom;
        invalidate();
    }

    /** Grows the values from zero to their size over the given time in milliseconds. */
    public void animateY(int durationMillis) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                phaseY = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    /** Room taken by the legend at the bottom. */
    protected float legendHeight() {
        return legend.isEnabled() ? dp(legend.getTextSize()) + dp(10) : 0f;
    }

    /** Draws the legend row: a square of each colour followed by its label. */
    protected void drawLegend(Canvas canvas, List<String> labels, List<Integer> colors) {
        if (!legend.isEnabled()) {
            return;
        }
        float size = dp(legend.getTextSize());
        float x = getPaddingLeft() + dp(5);
        float y = getHeight() - getPaddingBottom() - dp(5);
        Paint shapePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextSize(size);
        textPaint.setTextAlign(Paint.Align.LEFT);
        textPaint.setColor(legend.getTextColor());
        for (int i = 0; i < labels.size(); i++) {
            String label = labels.get(i);
            if (label == null || label.length() == 0) {
                continue;
            }
            shapePaint.setColor(colors.get(i));
            canvas.drawRect(x, y - size * 0.8f, x + size * 0.8f, y, shapePaint);
            x += size * 0.8f + dp(4);
            canvas.drawText(label, x, y, textPaint);
            x += textPaint.measureText(label) + dp(10);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Data that has no entries also shows the no-data text here, while MPAndroidChart shows
        // that text only when the data is null.
        if (!hasValues()) {
            if (noDataText != null && noDataText.length() > 0) {
                textPaint.setColor(noDataTextColor);
                textPaint.setTextSize(dp(12));
                textPaint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(noDataText, getWidth() / 2f, getHeight() / 2f, textPaint);
            }
            return;
        }
        RectF content = new RectF(dp(extraLeft) + getPaddingLeft(), dp(extraTop) + getPaddingTop(),
                getWidth() - dp(extraRight) - getPaddingRight(),
                getHeight() - dp(extraBottom) - getPaddingBottom() - legendHeight());
        drawChart(canvas, content);
        if (description != null && description.isEnabled() && description.getText() != null) {
            textPaint.setColor(description.getTextColor());
            textPaint.setTextSize(dp(description.getTextSize()));
            textPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(description.getText(), getWidth() - getPaddingRight() - dp(5), getHeight() - getPaddingBottom() - dp(5), textPaint);
        }
    }
}
