// Stand-in for the MPAndroidChart library (com.github.mikephil.charting): only the members this app calls.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws each data set of its LineData as a line (straight or curved) through its entries, with
 * circles, value texts and an optional filled area, over a left and right y axis and an x axis,
 * with limit lines, grid lines and a border. When fewer x values are visible than the data holds,
 * dragging scrolls them; a tap highlights the nearest point with a crosshair.
 */
public class LineChart extends Chart<LineData> {
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final XAxis xAxis = new XAxis();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int touchSlop;
    private boolean dragEnabled = true;
    /** Pinch and double-tap zoom settings; kept as set. */
    private boolean scaleXEnabled = true;
    private boolean scaleYEnabled = true;
    private boolean doubleTapToZoomEnabled = true;
    private boolean drawBorders = false;
    private int borderColor = Color.BLACK;
    private float borderWidth = 1f;
    private float visibleXRangeMaximum = Float.MAX_VALUE;
    private float viewportLeft;
    private RectF lastContent = new RectF();
    private Entry highlighted;
    private ILineDataSet highlightedSet;
    private float downX;
    private float lastX;
    private boolean moved;

    public LineChart(Context context) {
        this(context, null);
    }

    public LineChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public void setDragEnabled(boolean enabled) {
        dragEnabled = enabled;
    }

    /**
     * Only stores the flags, and this stub never pinch-zooms, while in MPAndroidChart enabling
     * scaling lets a pinch zoom the chart along that axis.
     */
    public void setScaleEnabled(boolean enabled) {
        scaleXEnabled = enabled;
        scaleYEnabled = enabled;
    }

    public void setScaleXEnabled(boolean enabled) {
        scaleXEnabled = enabled;
    }

    public void setScaleYEnabled(boolean enabled) {
        scaleYEnabled = enabled;
    }

    /**
     * Stored but never read here: in MPAndroidChart a double tap zooms in when this is on, while
     * in this stub a double tap acts as two single taps.
     */
    public void setDoubleTapToZoomEnabled(boolean enabled) {
        doubleTapToZoomEnabled = enabled;
    }

    public void setDrawBorders(boolean enabled) {
        drawBorders = enabled;
    }

    public void setBorderColor(int color) {
        borderColor = color;
    }

    /** Border width in dp. */
    public void setBorderWidth(float width) {
        borderWidth = width;
    }

    /** Shows at most this wide a range of x values at once; the rest is reached by dragging. */
    public void setVisibleXRangeMaximum(float maxXRange) {
        visibleXRangeMaximum = maxXRange;
        invalidate();
    }

    @Override
    public void notifyDataSetChanged() {
        if (mData == null) {
            return;
        }
        axisLeft.calculate(mData.getYMin(), mData.getYMax());
        // Both y axes take the range of all data sets here, while MPAndroidChart gives each axis
        // only the range of the sets bound to it by their axis dependency.
        axisRight.calculate(mData.getYMin(), mData.getYMax());
        xAxis.calculate(mData.getXMin(), mData.getXMax());
        clampViewport();
    }

    @Override
    protected boolean hasValues() {
        return mData != null && mData.getEntryCount() > 0;
    }

    private float visibleRange() {
        return Math.min(visibleXRangeMaximum, xAxis.getAxisMaximum() - xAxis.getAxisMinimum());
    }

    private void clampViewport() {
        float max = xAxis.getAxisMaximum() - visibleRange();
        viewportLeft = Math.max(xAxis.getAxisMinimum(), Math.min(max, viewportLeft));
    }

    private float xToPx(float x, RectF content) {
        return content.left + (x - viewportLeft) / visibleRange() * content.width();
    }

    private float yToPx(AxisBase axis, float y, RectF content) {
        float range = axis.getAxisMaximum() - axis.getAxisMinimum();
        return content.bottom - (y - axis.getAxisMinimum()) / range * content.height();
    }

    private String axisText(AxisBase axis, float value, float interval) {
        ValueFormatter formatter = axis.getValueFormatter();
        if (formatter != null) {
            return formatter.getFormattedValue(value);
        }
        return Math.abs(interval) >= 1f ? String.valueOf(Math.round(value)) : String.format("%.1f", value);
    }

    private float yLabelWidth(YAxis axis) {
        if (!axis.isEnabled()) {
            return 0f;
        }
        textPaint.setTextSize(dp(axis.getTextSize()));
        float width = 0f;
        int count = axis.getLabelCount();
        float interval = (axis.getAxisMaximum() - axis.getAxisMinimum()) / (count - 1);
        for (int i = 0; i < count; i++) {
            width = Math.max(width, textPaint.measureText(axisText(axis, axis.getAxisMinimum() + interval * i, interval)));
        }
        return Math.max(dp(axis.getMinWidth()), width + dp(10));
    }

    @Override
    protected void drawChart(Canvas canvas, RectF area) {
        RectF content = new RectF(area);
        content.left += yLabelWidth(axisLeft);
        content.right -= yLabelWidth(axisRight);
        float xLabelHeight = xAxis.isEnabled() ? dp(xAxis.getTextSize()) + dp(8) : 0f;
        XAxis.XAxisPosition position = xAxis.getPosition();
        content.top += position == XAxis.XAxisPosition.BOTTOM ? dp(8) : xLabelHeight;
        content.bottom -= position == XAxis.XAxisPosition.TOP ? dp(8) : xLabelHeight;
        lastContent = content;

        drawYAxis(canvas, content, axisLeft, true);
        drawYAxis(canvas, content, axisRight, false);
        drawXAxis(canvas, content);
        // The left axis's behind-data setting decides for both y axes here, and limit lines added
        // to the x axis are never drawn; MPAndroidChart checks the setting per axis and draws x
        // axis limit lines too.
        if (axisLeft.isDrawLimitLinesBehindDataEnabled()) {
            drawLimitLines(canvas, content);
        }

        List<String> labels = new ArrayList<>();
        List<Integer> colors = new ArrayList<>();
        canvas.save();
        canvas.clipRect(content);
        for (ILineDataSet set : mData.getDataSets()) {
            drawDataSet(canvas, content, set);
            labels.add(set.getLabel());
            colors.add(set.getColor());
        }
        drawHighlight(canvas, content);
        canvas.restore();

        if (!axisLeft.isDrawLimitLinesBehindDataEnabled()) {
            drawLimitLines(canvas, content);
        }
        if (drawBorders) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setPathEffect(null);
            paint.setColor(borderColor);
            paint.setStrokeWidth(dp(borderWidth));
            canvas.drawRect(content, paint);
        }
        drawLegend(canvas, labels, colors);
    }

    private void drawYAxis(Canvas canvas, RectF content, YAxis axis, boolean left) {
        if (!axis.isEnabled()) {
            return;
        }
        int count = axis.getLabelCount();
        float interval = (axis.getAxisMaximum() - axis.getAxisMinimum()) / (count - 1);
        textPaint.setTextSize(dp(axis.getTextSize()));
        textPaint.setColor(axis.getTextColor());
        textPaint.setTextAlign(left ? Paint.Align.RIGHT : Paint.Align.LEFT);
        paint.setStyle(Paint.Style.STROKE);
        paint.setPathEffect(null);
        for (int i = 0; i < count; i++) {
            float value = axis.getAxisMinimum() + interval * i;
            float y = yToPx(axis, value, content);
            if (axis.isDrawGridLinesEnabled()) {
                paint.setColor(axis.getGridColor());
                paint.setStrokeWidth(dp(1));
                canvas.drawLine(content.left, y, content.right, y, paint);
            }
            float x = left ? content.left - dp(5) : content.right + dp(5);
            canvas.drawText(axisText(axis, value, interval), x, y + dp(axis.getTextSize()) / 3f, textPaint);
        }
        if (axis.isDrawAxisLineEnabled()) {
            paint.setColor(axis.getAxisLineColor());
            paint.setStrokeWidth(dp(axis.getAxisLineWidth()));
            float x = left ? content.left : content.right;
            canvas.drawLine(x, content.top, x, content.bottom, paint);
        }
    }

    private void drawXAxis(Canvas canvas, RectF content) {
        if (!xAxis.isEnabled()) {
            return;
        }
        XAxis.XAxisPosition position = xAxis.getPosition();
        boolean top = position != XAxis.XAxisPosition.BOTTOM;
        boolean bottom = position != XAxis.XAxisPosition.TOP;
        paint.setStyle(Paint.Style.STROKE);
        paint.setPathEffect(null);
        if (xAxis.isDrawAxisLineEnabled()) {
            paint.setColor(xAxis.getAxisLineColor());
            paint.setStrokeWidth(dp(xAxis.getAxisLineWidth()));
            if (top) {
                canvas.drawLine(content.left, content.top, content.right, content.top, paint);
            }
            if (bottom) {
                canvas.drawLine(content.left, content.bottom, content.right, content.bottom, paint);
            }
        }
        ILineDataSet first = null;
        for (ILineDataSet set : mData.getDataSets()) {
            if (set.getEntryCount() > 0) {
                first = set;
                break;
            }
        }
        if (first == null) {
            return;
        }
        List<Entry> visible = new ArrayList<>();
        for (int i = 0; i < first.getEntryCount(); i++) {
            Entry e = first.getEntryForIndex(i);
            if (e.getX() >= viewportLeft && e.getX() <= viewportLeft + visibleRange()) {
                visible.add(e);
            }
        }
        // X labels sit at the x values of the first non-empty set's visible entries, every step-th
        // one (30 visible entries and 6 labels give step 5), while MPAndroidChart spaces its
        // labels evenly over the axis range.
        int step = Math.max(1, (int) Math.ceil(visible.size() / (double) xAxis.getLabelCount()));
        float size = dp(xAxis.getTextSize());
        textPaint.setTextSize(size);
        textPaint.setColor(xAxis.getTextColor());
        textPaint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < visible.size(); i += step) {
            float value = visible.get(i).getX();
            float x = xToPx(value, content);
            if (xAxis.isDrawGridLinesEnabled()) {
                paint.setColor(xAxis.getGridColor());
                paint.setStrokeWidth(dp(1));
                canvas.drawLine(x, content.top, x, content.bottom, paint);
            }
            String text = axisText(xAxis, value, 1f);
            if (top) {
                canvas.drawText(text, x, content.top - dp(4), textPaint);
            }
            if (bottom) {
                canvas.drawText(text, x, content.bottom + size + dp(2), textPaint);
            }
        }
    }

    private void drawLimitLines(Canvas canvas, RectF content) {
        drawLimitLines(canvas, content, axisLeft);
        drawLimitLines(canvas, content, axisRight);
    }

    private void drawLimitLines(Canvas canvas, RectF content, YAxis axis) {
        for (LimitLine line : axis.getLimitLines()) {
            if (!line.isEnabled()) {
                continue;
            }
            float y = yToPx(axis, line.getLimit(), content);
            paint.setStyle(Paint.Style.STROKE);
            paint.setPathEffect(null);
            paint.setColor(line.getLineColor());
            paint.setStrokeWidth(dp(line.getLineWidth()));
            canvas.drawLine(content.left, y, content.right, y, paint);
            String label = line.getLabel();
            if (label != null && label.length() > 0) {
                float size = dp(line.getTextSize());
                textPaint.setTextSize(size);
                textPaint.setColor(line.getTextColor());
                textPaint.setTextAlign(Paint.Align.RIGHT);
                float textY = line.getLabelPosition() == LimitLine.LimitLabelPosition.RIGHT_TOP ? y - dp(4) : y + size + dp(2);
                canvas.drawText(label, content.right - dp(4), textY, textPaint);
            }
        }
    }

    private void drawDataSet(Canvas canvas, RectF content, ILineDataSet set) {
        int count = set.getEntryCount();
        if (count == 0) {
            return;
        }
        float[] xs = new float[count];
        float[] ys = new float[count];
        Path path = new Path();
        for (int i = 0; i < count; i++) {
            Entry e = set.getEntryForIndex(i);
            xs[i] = xToPx(e.getX(), content);
            // Every set is scaled against the left axis here, whatever axis it belongs to, while
            // MPAndroidChart plots each set against the axis of its dependency.
            ys[i] = yToPx(axisLeft, e.getY() * phaseY, content);
            if (i == 0) {
                path.moveTo(xs[i], ys[i]);
            } else if (set.getMode() == LineDataSet.Mode.CUBIC_BEZIER) {
                float dx = (xs[i] - xs[i - 1]) / 2f;
                // Control points sit halfway between the two points in x, at each end point's
                // height, while MPAndroidChart's cubic mode also uses the set's cubic intensity
                // and the neighbouring points.
                path.cubicTo(xs[i - 1] + dx, ys[i - 1], xs[i] - dx, ys[i], xs[i], ys[i]);
            } else {
                path.lineTo(xs[i], ys[i]);
            }
        }
        paint.setPathEffect(null);
        if (set.isDrawFilledEnabled()) {
            Path fill = new Path(path);
            // The fill always closes down to the content's bottom edge, while MPAndroidChart's
            // default fill formatter closes it to zero or to the axis minimum or maximum,
            // depending on the data.
            fill.lineTo(xs[count - 1], content.bottom);
            fill.lineTo(xs[0], content.bottom);
            fill.close();
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(set.getFillColor());
            paint.setAlpha(set.getFillAlpha());
            canvas.drawPath(fill, paint);
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(set.getColor());
        paint.setStrokeWidth(dp(set.getLineWidth()));
        canvas.drawPath(path, paint);

        paint.setStyle(Paint.Style.FILL);
        ValueFormatter formatter = set.getValueFormatter() != null ? set.getValueFormatter() : defaultFormatter;
        textPaint.setTextSize(dp(set.getValueTextSize()));
        textPaint.setColor(set.getValueTextColor());
        textPaint.setTextAlign(Paint.Align.CENTER);
        // The entry count is taken per set here and no draw-values setting is read; MPAndroidChart
        // also skips value texts when a set's draw-values setting is off, and compares the entry
        // count of all sets with a maximum (100 by default).
        boolean drawValues = set.getValueTextSize() > 0 && count < 100;
        for (int i = 0; i < count; i++) {
            // Circles and holes are drawn for every entry here, while MPAndroidChart draws them
            // only when the set's circle and circle-hole drawing are enabled.
            paint.setColor(set.getCircleColor(i));
            canvas.drawCircle(xs[i], ys[i], dp(set.getCircleRadius()), paint);
            paint.setColor(set.getCircleHoleColor());
            canvas.drawCircle(xs[i], ys[i], dp(set.getCircleHoleRadius()), paint);
            if (drawValues) {
                String text = formatter.getFormattedValue(set.getEntryForIndex(i).getY());
                canvas.drawText(text, xs[i], ys[i] - dp(set.getCircleRadius()) - dp(3), textPaint);
            }
        }
    }

    private void drawHighlight(Canvas canvas, RectF content) {
        if (highlighted == null || highlightedSet == null) {
            return;
        }
        float x = xToPx(highlighted.getX(), content);
        float y = yToPx(axisLeft, highlighted.getY() * phaseY, content);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(highlightedSet.getHighLightColor());
        paint.setStrokeWidth(dp(highlightedSet.getHighlightLineWidth()));
        paint.setPathEffect(highlightedSet.getDashPathEffectHighlight());
        canvas.drawLine(x, content.top, x, content.bottom, paint);
        canvas.drawLine(content.left, y, content.right, y, paint);
        paint.setPathEffect(null);
    }

    /** Highlights the point nearest to a tap at x (pixels), or clears the highlight. */
    private void highlightAt(float px) {
        Entry nearest = null;
        ILineDataSet nearestSet = null;
        int nearestSetIndex = -1;
        float best = Float.MAX_VALUE;
        List<ILineDataSet> sets = mData.getDataSets();
        for (int s = 0; s < sets.size(); s++) {
            ILineDataSet set = sets.get(s);
            if (!set.isHighlightEnabled()) {
                continue;
            }
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                float distance = Math.abs(xToPx(e.getX(), lastContent) - px);
                if (distance < best) {
                    best = distance;
                    nearest = e;
                    nearestSet = set;
                    nearestSetIndex = s;
                }
            }
        }
        if (nearest == null || nearest == highlighted) {
            highlighted = null;
            highlightedSet = null;
            if (mSelectionListener != null) {
                mSelectionListener.onNothingSelected();
            }
        } else {
            highlighted = nearest;
            highlightedSet = nearestSet;
            if (mSelectionListener != null) {
                mSelectionListener.onValueSelected(nearest, new Highlight(nearest.getX(), nearest.getY(), nearestSetIndex));
            }
        }
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mTouchEnabled || !hasValues()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                lastX = downX;
                moved = false;
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(event.getX() - downX) > touchSlop) {
                    moved = true;
                }
                if (moved && dragEnabled && lastContent.width() > 0) {
                    viewportLeft -= (event.getX() - lastX) / lastContent.width() * visibleRange();
                    clampViewport();
                    invalidate();
                }
                lastX = event.getX();
                return true;
            case MotionEvent.ACTION_UP:
                if (!moved && mHighLightPerTapEnabled) {
                    highlightAt(event.getX());
                }
                return true;
            default:
                return true;
        }
    }
}
