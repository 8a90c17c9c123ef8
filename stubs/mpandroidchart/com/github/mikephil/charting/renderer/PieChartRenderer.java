// Stand-in for the MPAndroidChart library (com.github.mikephil.charting): only the members this app calls.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

/**
 * Draws a PieChart: the slices in their colours (the highlighted one pushed out), the hole with its
 * see-through ring and centre text, and each slice's label and value inside the slice or outside it
 * on a leader line. Entry labels use getPaintEntryLabels().
 */
public class PieChartRenderer {
    private final PieChart chart;
    private final Paint slicePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint entryLabelsPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint valuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;

    public PieChartRenderer(PieChart chart) {
        this.chart = chart;
        density = chart.getResources().getDisplayMetrics().density;
        entryLabelsPaint.setColor(Color.WHITE);
        entryLabelsPaint.setTextSize(13f * density);
        entryLabelsPaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(density);
    }

    public Paint getPaintEntryLabels() {
        return entryLabelsPaint;
    }

    /**
     * Draws slices, hole, centre text and labels all in this one call, whereas the library splits
     * that work over drawData, drawExtras and drawValues.
     */
    public void drawData(Canvas canvas) {
        PieData data = chart.getData();
        PieDataSet set = data.getDataSet();
        RectF box = chart.getCircleBox();
        float radius = box.width() / 2f;
        float cx = box.centerX();
        float cy = box.centerY();
        float total = data.getYValueSum();
        float phase = chart.getPhaseY();
        float spaceAngle = (float) Math.toDegrees(set.getSliceSpace() * density / radius);
        float shift = 12f * density;

        float angle = chart.getRotationAngle();
        for (int i = 0; i < set.getEntryCount(); i++) {
            float sweep = Math.abs(set.getEntryForIndex(i).getValue()) / total * 360f * phase;
            RectF sliceBox = new RectF(box);
            if (i == chart.getHighlightedIndex()) {
                sliceBox.inset(-shift, -shift);
            }
            slicePaint.setColor(set.getColor(i));
            float drawSweep = set.getEntryCount() > 1 ? Math.max(0f, sweep - spaceAngle) : sweep;
            canvas.drawArc(sliceBox, angle + (sweep - drawSweep) / 2f, drawSweep, true, slicePaint);
            angle += sweep;
        }

        float holeRadius = radius * chart.getHoleRadius() / 100f;
        float ringRadius = radius * chart.getTransparentCircleRadius() / 100f;
        if (ringRadius > holeRadius) {
            slicePaint.setColor(chart.getHoleColor());
            slicePaint.setAlpha(100);
            canvas.drawCircle(cx, cy, ringRadius, slicePaint);
        }
        if (holeRadius > 0f) {
            slicePaint.setColor(chart.getHoleColor());
            canvas.drawCircle(cx, cy, holeRadius, slicePaint);
            CharSequence centerText = chart.getCenterText();
            if (centerText.length() > 0) {
                valuePaint.setColor(chart.getCenterTextColor());
                valuePaint.setTextSize(chart.getCenterTextSize() * density);
                valuePaint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(centerText.toString(), cx, cy + valuePaint.getTextSize() / 3f, valuePaint);
            }
        }

        drawLabels(canvas, set, cx, cy, radius, holeRadius, total, phase);
    }

    private void drawLabels(Canvas canvas, PieDataSet set, float cx, float cy, float radius, float holeRadius, float total, float phase) {
        valuePaint.setColor(set.getValueTextColor());
        valuePaint.setTextSize(set.getValueTextSize() * density);
        linePaint.setColor(set.getValueLineColor());
        float angle = chart.getRotationAngle();
        for (int i = 0; i < set.getEntryCount(); i++) {
            PieEntry entry = set.getEntryForIndex(i);
            float sweep = Math.abs(entry.getValue()) / total * 360f * phase;
            double mid = Math.toRadians(angle + sweep / 2f);
            angle += sweep;
            float cos = (float) Math.cos(mid);
            float sin = (float) Math.sin(mid);
            String label = entry.getLabel();
            // The value text is the raw float from String.valueOf, ignoring the data set's
            // ValueFormatter, and only a zero text size hides it; the library formats values
            // through the formatter and checks whether drawing values is enabled.
            String value = set.getValueTextSize() > 0 ? String.valueOf(entry.getValue()) : null;
            // Only the x value position is read, so the y value position set on the data set has
            // no effect here, unlike the library, which places labels and values by each
            // separately.
            boolean outside = set.getXValuePosition() == PieDataSet.ValuePosition.OUTSIDE_SLICE;
            float labelRadius = holeRadius > 0 ? radius - (radius - holeRadius) / 2f : radius * 0.64f;
            if (outside) {
                float r0 = holeRadius + (radius - holeRadius) * 0.75f;
                float r1 = labelRadius * (1f + set.getValueLinePart1Length());
                float x1 = cx + r1 * cos;
                float y1 = cy + r1 * sin;
                float x2 = x1 + (cos >= 0 ? 1 : -1) * labelRadius * set.getValueLinePart2Length() * Math.abs(sin);
                canvas.drawLine(cx + r0 * cos, cy + r0 * sin, x1, y1, linePaint);
                canvas.drawLine(x1, y1, x2, y1, linePaint);
                Paint.Align align = cos >= 0 ? Paint.Align.LEFT : Paint.Align.RIGHT;
                entryLabelsPaint.setTextAlign(align);
                valuePaint.setTextAlign(align);
                float tx = x2 + (cos >= 0 ? 1 : -1) * 4f * density;
                if (label != null) {
                    canvas.drawText(label, tx, y1, entryLabelsPaint);
                }
                if (value != null) {
                    canvas.drawText(value, tx, y1 + valuePaint.getTextSize(), valuePaint);
                }
            } else {
                float x = cx + labelRadius * cos;
                float y = cy + labelRadius * sin;
                entryLabelsPaint.setTextAlign(Paint.Align.CENTER);
                valuePaint.setTextAlign(Paint.Align.CENTER);
                if (label != null) {
                    canvas.drawText(label, x, y, entryLabelsPaint);
                }
                if (value != null) {
                    canvas.drawText(value, x, y + valuePaint.getTextSize(), valuePaint);
                }
            }
        }
    }
}
