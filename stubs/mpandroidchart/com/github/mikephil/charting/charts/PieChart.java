// Stand-in for the MPAndroidChart library (com.github.mikephil.charting): only the members this app calls.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.renderer.PieChartRenderer;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws the entries of its PieData as slices sized by their share of the total, starting at the
 * rotation angle, with an optional hole and centre text and each slice's label. Dragging turns the
 * pie when rotation is on; a tap on a slice highlights it and tells the selection listener.
 */
public class PieChart extends Chart<PieData> {
    private final PieChartRenderer renderer;
    private final int touchSlop;
    private float rotationAngle = 270f;
    private boolean rotationEnabled = true;
    private float holeRadiusPercent = 50f;
    private float transparentCircleRadiusPercent = 55f;
    private int holeColor = Color.WHITE;
    private CharSequence centerText = "";
    private int centerTextColor = Color.BLACK;
    private float centerTextSize = 12f;
    private int highlightedIndex = -1;
    private final RectF circleBox = new RectF();
    private float downAngle;
    private float downX;
    private float downY;
    private boolean moved;

    public PieChart(Context context) {
        this(context, null);
    }

    public PieChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PieChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        renderer = new PieChartRenderer(this);
    }

    public PieChartRenderer getRenderer() {
        return renderer;
    }

    @Override
    public void notifyDataSetChanged() {
        highlightedIndex = -1;
    }

    @Override
    protected boolean hasValues() {
        return mData != null && mData.getDataSet().getEntryCount() > 0;
    }

    /** Angle (degrees) where the first slice starts. */
    public void setRotationAngle(float angle) {
        rotationAngle = angle;
        invalidate();
    }

    public float getRotationAngle() {
        return rotationAngle;
    }

    public void setRotationEnabled(boolean enabled) {
        rotationEnabled = enabled;
    }

    /** Radius of the hole in the middle, in percent of the pie's radius. */
    public void setHoleRadius(float percent) {
        holeRadiusPercent = percent;
    }

    public float getHoleRadius() {
        return holeRadiusPercent;
    }

    /** Radius of the see-through ring around the hole, in percent of the pie's radius. */
    public void setTransparentCircleRadius(float percent) {
        transparentCircleRadiusPercent = percent;
    }

    public float getTransparentCircleRadius() {
        return transparentCircleRadiusPercent;
    }

    public void setHoleColor(int color) {
        holeColor = color;
    }

    public int getHoleColor() {
        return holeColor;
    }

    public void setCenterText(CharSequence text) {
        centerText = text == null ? "" : text;
    }

    public CharSequence getCenterText() {
        return centerText;
    }

    public void setCenterTextColor(int color) {
        centerTextColor = color;
    }

    public int getCenterTextColor() {
        return centerTextColor;
    }

    /** Centre text size in dp. */
    public void setCenterTextSize(float sizeDp) {
        centerTextSize = sizeDp;
    }

    public float getCenterTextSize() {
        return centerTextSize;
    }

    public void setEntryLabelColor(int color) {
        renderer.getPaintEntryLabels().setColor(color);
    }

    /** Entry label size in dp. */
    public void setEntryLabelTextSize(float sizeDp) {
        renderer.getPaintEntryLabels().setTextSize(dp(sizeDp));
    }

    public int getHighlightedIndex() {
        return highlightedIndex;
    }

    public float getPhaseY() {
        return phaseY;
    }

    public RectF getCircleBox() {
        return circleBox;
    }

    @Override
    protected void drawChart(Canvas canvas, RectF content) {
        float radius = Math.min(content.width(), content.height()) / 2f - dp(12);
        circleBox.set(content.centerX() - radius, content.centerY() - radius, content.centerX() + radius, content.centerY() + radius);
        renderer.drawData(canvas);
        List<String> labels = new ArrayList<>();
        List<Integer> colors = new ArrayList<>();
        PieDataSet set = mData.getDataSet();
        for (int i = 0; i < set.getEntryCount(); i++) {
            labels.add(set.getEntryForIndex(i).getLabel());
            colors.add(set.getColor(i));
        }
        drawLegend(canvas, labels, colors);
    }

    /** Angle of a point around the centre, in degrees from the pie's start. */
    private float angleOf(float x, float y) {
        double angle = Math.toDegrees(Math.atan2(y - circleBox.centerY(), x - circleBox.centerX()));
        return (float) ((angle + 360) % 360);
    }

    private int indexAt(float x, float y) {
        float dx = x - circleBox.centerX();
        float dy = y - circleBox.centerY();
        if (Math.sqrt(dx * dx + dy * dy) > circleBox.width() / 2f) {
            return -1;
        }
        float angle = ((angleOf(x, y) - rotationAngle) % 360 + 360) % 360;
        PieDataSet set = mData.getDataSet();
        float total = mData.getYValueSum();
        float start = 0f;
        for (int i = 0; i < set.getEntryCount(); i++) {
            float sweep = Math.abs(set.getEntryForIndex(i).getValue()) / total * 360f;
            if (angle >= start && angle < start + sweep) {
                return i;
            }
            start += sweep;
        }
        return -1;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mTouchEnabled || !hasValues()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                downAngle = angleOf(downX, downY) - rotationAngle;
                moved = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (Math.hypot(event.getX() - downX, event.getY() - downY) > touchSlop) {
                    moved = true;
                }
                if (moved && rotationEnabled) {
                    // The pie stops turning as soon as the finger lifts, while MPAndroidChart by
                    // default keeps it spinning after a fling and slows it down.
                    rotationAngle = angleOf(event.getX(), event.getY()) - downAngle;
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (!moved && mHighLightPerTapEnabled) {
                    int index = indexAt(event.getX(), event.getY());
                    PieDataSet set = mData.getDataSet();
                    if (index < 0 || index == highlightedIndex || !set.isHighlightEnabled()) {
                        highlightedIndex = -1;
                        if (mSelectionListener != null) {
                            mSelectionListener.onNothingSelected();
                        }
                    } else {
                        highlightedIndex = index;
                        PieEntry entry = set.getEntryForIndex(index);
                        if (mSelectionListener != null) {
                            mSelectionListener.onValueSelected(entry, new Highlight(index, entry.getY(), 0));
                        }
                    }
                    invalidate();
                }
                return true;
            default:
                return true;
        }
    }
}
