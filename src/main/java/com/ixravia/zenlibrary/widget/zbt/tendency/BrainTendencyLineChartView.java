/*
 * Draws three data series as smoothed curves over a fixed 40px grid, first as thin outlines and
 * then, with translucent fills, as the area between each curve and the top edge. onDraw runs
 * drawCurve and drawFilledCurve for each series. Both methods place points with getPointX and
 * getPointY, spreading them across the full width and scaling values 0 to 100 to the full height,
 * and hand them to buildCurvePath. buildCurvePath joins neighbouring points with cubic Bézier
 * segments whose control points come from the midpoints between neighbours. setDataBeans swaps in
 * new series and triggers a redraw.
 */
package com.ixravia.zenlibrary.widget.zbt.tendency;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.View;

import com.ixravia.zenlibrary.R;
import com.ixravia.zenlibrary.widget.zbt.chart.trend.BrainTrendLineDataBean;
import com.ixravia.zenlibrary.widget.zbt.chart.trend.BrainTrendLineDistrictBean;

import app.core.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

public class BrainTendencyLineChartView extends View {

    public ArrayList<BrainTrendLineDistrictBean> districtBeans;
    public Paint gridPaint;
    public Paint redPaint;
    public Paint bluePaint;
    public Paint purplePaint;

    /**
     * Pixels by which every point is raised above its value position; init sets it to 0.
     */
    public float offsetY;
    /**
     * Each series needs at least two points for anything to be drawn, and its values map to the
     * view height on a 0 to 100 scale.
     */
    public ArrayList<BrainTrendLineDataBean> series1;
    public ArrayList<BrainTrendLineDataBean> series2;
    public ArrayList<BrainTrendLineDataBean> series3;
    public Paint redFillPaint;
    public Paint purpleFillPaint;
    public Paint blueFillPaint;
    public Paint greenFillPaint;
    public Paint orangeFillPaint;

    public BrainTendencyLineChartView(Context context) {
        this(context, null);
    }

    public BrainTendencyLineChartView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BrainTendencyLineChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs, defStyleAttr);
    }

    /**
     * The outline paints share a 0.5dp stroke and a shadow layer; the fill paints use translucent
     * colours so the grid and outlines stay visible beneath them.
     */
    public final void init(
        AttributeSet attrs, int defStyleAttr
    ) {
        offsetY = 0;
        districtBeans = new ArrayList<>();
        districtBeans.add(new BrainTrendLineDistrictBean(getResources().getString(R.string.sli_1), getResources().getColor(R.color.trend_orange), 100, 85));
        districtBeans.add(new BrainTrendLineDistrictBean(getResources().getString(R.string.sli_2), getResources().getColor(R.color.trend_green), 85, 60));
        districtBeans.add(new BrainTrendLineDistrictBean(getResources().getString(R.string.sli_3), getResources().getColor(R.color.trend_purple), 60, 30));
        districtBeans.add(new BrainTrendLineDistrictBean(getResources().getString(R.string.sli_4), getResources().getColor(R.color.trend_blue), 30, 0));
        series1 = new ArrayList<>();
        series2 = new ArrayList<>();
        series3 = new ArrayList<>();
        ArrayList<BrainTrendLineDataBean> series4 = new ArrayList<>();


        gridPaint = new Paint();
        gridPaint.setAntiAlias(true);
        gridPaint.setStyle(Paint.Style.STROKE);
        gridPaint.setStrokeWidth(DisplayUtils.dpToPx(0.5f));
        gridPaint.setColor(getResources().getColor(R.color.blue_0bf_4));

        Paint labelPaint = new Paint();
        labelPaint.setAntiAlias(true);
        labelPaint.setColor(getResources().getColor(R.color.black_aa));
        labelPaint.setTextSize(DisplayUtils.dpToPx(10));

        redPaint = new Paint();
        redPaint.setAntiAlias(true);
        redPaint.setColor(Color.RED);
        redPaint.setStyle(Paint.Style.STROKE);
        redPaint.setStrokeWidth(DisplayUtils.dpToPx(0.5f));
        redPaint.setShadowLayer(DisplayUtils.dpToPx(2.0f), 0.0f, 0.0f, 0xFF07A67C);

        bluePaint = new Paint();
        bluePaint.setAntiAlias(true);
        bluePaint.setColor(0xFF000080);
        bluePaint.setStyle(Paint.Style.STROKE);
        bluePaint.setStrokeWidth(DisplayUtils.dpToPx(0.5f));
        bluePaint.setShadowLayer(DisplayUtils.dpToPx(2.0f), 0.0f, 0.0f, 0xFF07A67C);

        purplePaint = new Paint();
        purplePaint.setAntiAlias(true);
        purplePaint.setColor(0xFF800080);
        purplePaint.setStyle(Paint.Style.STROKE);
        purplePaint.setStrokeWidth(DisplayUtils.dpToPx(0.5f));
        purplePaint.setShadowLayer(DisplayUtils.dpToPx(2.0f), 0.0f, 0.0f, 0xFF07A67C);

        redFillPaint = new Paint();
        redFillPaint.setAntiAlias(true);
        redFillPaint.setColor(Color.parseColor("#33FF485A"));
        redFillPaint.setStyle(Paint.Style.FILL);
        redFillPaint.setStrokeWidth(DisplayUtils.dpToPx(0.5f));
        redFillPaint.setShadowLayer(DisplayUtils.dpToPx(2.0f), 0.0f, 0.0f, 0xFF07A67C);

        greenFillPaint = new Paint();
        greenFillPaint.setAntiAlias(true);
        greenFillPaint.setColor(Color.parseColor("#3307A67C"));
        greenFillPaint.setStyle(Paint.Style.FILL);
        greenFillPaint.setStrokeWidth(DisplayUtils.dpToPx(0.5f));
        greenFillPaint.setShadowLayer(DisplayUtils.dpToPx(2.0f), 0.0f, 0.0f, 0xFF07A67C);

        purpleFillPaint = new Paint();
        purpleFillPaint.setAntiAlias(true);
        purpleFillPaint.setColor(Color.parseColor("#33927DFE"));
        purpleFillPaint.setStyle(Paint.Style.FILL);
        purpleFillPaint.setStrokeWidth(DisplayUtils.dpToPx(0.5f));
        purpleFillPaint.setShadowLayer(DisplayUtils.dpToPx(2.0f), 0.0f, 0.0f, 0xFF07A67C);

        blueFillPaint = new Paint();
        blueFillPaint.setAntiAlias(true);
        blueFillPaint.setColor(Color.parseColor("#331873FF"));
        blueFillPaint.setStyle(Paint.Style.FILL);
        blueFillPaint.setStrokeWidth(DisplayUtils.dpToPx(0.5f));
        blueFillPaint.setShadowLayer(DisplayUtils.dpToPx(2.0f), 0.0f, 0.0f, 0xFF07A67C);

        orangeFillPaint = new Paint();
        orangeFillPaint.setAntiAlias(true);
        orangeFillPaint.setStyle(Paint.Style.FILL);
        orangeFillPaint.setColor(DisplayUtils.withAlpha(getResources().getColor(R.color.trend_orange), 34));
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float h = getHeight();
        float w = getWidth();

        // Grid lines fall every 40 raw pixels, counted up from the bottom edge and right from the
        // left edge, so the spacing does not follow screen density.
        for (float y = h; y > 0; y -= (40)) {
            canvas.drawLine(0, y, w, y, gridPaint);
        }
        for (int x = 0; x < w; x += (40)) {
            canvas.drawLine(x, 0, x, h, gridPaint);
        }
        // All three outlines are drawn before any fill, so each translucent fill lies over the
        // lines; series2 is outlined with bluePaint but filled with greenFillPaint.
        drawCurve(canvas, series1, redPaint);
        drawCurve(canvas, series2, bluePaint);
        drawCurve(canvas, series3, purplePaint);
        drawFilledCurve(canvas, series1, redFillPaint);
        drawFilledCurve(canvas, series2, greenFillPaint);
        drawFilledCurve(canvas, series3, purpleFillPaint);

    }





    /**
     * Points are spaced so the first sits at x 0 and the last at the right edge; 5 points in a
     * 400px view land 100px apart.
     */
    public final void drawCurve(Canvas canvas, ArrayList<BrainTrendLineDataBean> series, Paint paint) {
        float h = getHeight();
        float w = getWidth();

        float xPadding = w * 1.0f / (series.size() - 1);
        List<PointF> pointFS = new ArrayList<>();
        for (int i = 0; i < series.size(); i++) {
            float x = getPointX(i, xPadding);
            float y = getPointY(i, series, h);
            pointFS.add(new PointF(x, y));
        }
        Path path = buildCurvePath(pointFS, 0.9, true);
        canvas.drawPath(path, paint);
    }

    /**
     * Uses the same point layout as drawCurve but fills the closed per-segment shapes from
     * buildCurvePath instead of stroking an open line.
     */
    public final void drawFilledCurve(Canvas canvas, ArrayList<BrainTrendLineDataBean> series, Paint fillPaint){
        float h = getHeight();
        float w = getWidth();
        float xPadding = w * 1.0f / (series.size() - 1);
        List<PointF> pointFS = new ArrayList<>();
        for (int i = 0; i < series.size(); i++) {
            float x = getPointX(i, xPadding);
            float y = getPointY(i, series, h);
            pointFS.add(new PointF(x, y));
        }
        // 每段曲线封闭到顶部
        Path filledPath = buildCurvePath(pointFS, 0.9, false);
        canvas.drawPath(filledPath, fillPaint);

    }

    /**
     * Returns an empty path for fewer than two points, since the drawing loop runs size - 1 times;
     * tension 0.9 keeps control points close to their anchors.
     */
    public final Path buildCurvePath(List<PointF> pointFS, double tension, boolean strokeOnly) {
        int size = pointFS.size();

        PointF[] points = new PointF[size];
        // Step 1: 中点
        for (int i = 0; i < size; ++i) {
            PointF p1 = pointFS.get(i);
            PointF p2 = i == size - 1 ? p1 : pointFS.get(i + 1);
            // points[i] is the midpoint of point i and point i + 1; the last entry is the last
            // point itself.
            points[i] = new PointF((p1.x + p2.x) / 2, (p1.y + p2.y) / 2);
        }

        // Step 2: 转折点
        PointF[] extraPMP = new PointF[size];
        for (int i = 0; i < size; ++i) {
            PointF middle0 = pointFS.get(i);
            PointF middle1, middle2;
            if (i == size - 1) {
                middle2 = middle1 = pointFS.get(i);
            } else if (i == size - 2) {
                middle2 = middle1 = pointFS.get(i + 1);
            } else {
                middle1 = pointFS.get(i + 1);
                middle2 = pointFS.get(i + 2);
            }
            // The segment between midpoints i and i + 1 is split in the ratio of the two edge
            // lengths: if point i + 1 is 30px from point i and 10px from point i + 2, the split
            // lies 3/4 of the way from midpoint i.
            double d1 = distance(middle0, middle1);
            double d2 = distance(middle1, middle2);
            double ratio = d1 / (d1 + d2);
            PointF mmt = interpolate(i == size - 1 ? points[i] : points[i + 1], points[i], ratio);
            extraPMP[i] = mmt;
        }

        // Step 3: 控制点
        PointF[] tensionPoints = new PointF[2 * size];
        for (int i = 0, c = 0; i < size; ++i) {
            PointF extraMiddle = extraPMP[i];
            PointF startPoint = i == size - 1 ? pointFS.get(i) : pointFS.get(i + 1);
            // Both midpoints are shifted by the vector that moves the split point onto point i +
            // 1, giving two anchors on a line through that point, one on each side.
            float exDx = extraMiddle.x - startPoint.x;
            float exDy = extraMiddle.y - startPoint.y;
            PointF anchor1 = new PointF(points[i].x - exDx, points[i].y - exDy);
            PointF anchor2 = i == size - 1 ? anchor1 : new PointF(points[i + 1].x - exDx, points[i + 1].y - exDy);
            // Each anchor is pulled toward point i + 1 to tension times its distance, 90% here;
            // entry 2i is the control point before point i + 1 and entry 2i + 1 the one after it.
            tensionPoints[c++] = interpolate(anchor1, startPoint, tension);
            tensionPoints[c++] = interpolate(anchor2, startPoint, tension);
        }

        Path path = new Path();
        for (int i = 0; i < size - 1; ++i) {
            PointF p0 = pointFS.get(i);
            PointF p1 = i == size - 1 ? p0 : pointFS.get(i + 1);

            // Segment i uses the control after point i and the control before point i + 1; the
            // first segment has no earlier control, so entry 0 serves as both.
            PointF t1 = i == 0 ? tensionPoints[0] : tensionPoints[2 * i - 1];
            PointF t2 = i == 0 ? tensionPoints[0] : tensionPoints[2 * i];

            // Each segment starts its own subpath, so the outline is made of touching pieces and
            // each filled piece is closed on its own.
            path.moveTo(p0.x, p0.y);
            path.cubicTo(t1.x, t1.y, t2.x, t2.y, p1.x, p1.y);
            if (!strokeOnly) {
                // Because y grows downward, closing at y 0 fills the area above the curve, bounded
                // by vertical edges at both points' x.
                path.lineTo(p1.x, 0);
                path.lineTo(p0.x, 0);
                path.close();
            }
        }
        return path;
    }

    public final float getPointX(int i, float xPadding) {
        return i * xPadding;
    }

    /**
     * Nothing is clamped: values above 100 fall above the top edge and below 0 below the bottom; a
     * value of 75 in a 400px view lands at y 100.
     */
    public final float getPointY(int i, ArrayList<BrainTrendLineDataBean> sliBeans, float h) {
        // Values of 0 to 100 are scaled to the view's height, measured from the bottom edge.
        float y = h - sliBeans.get(i).getValue() * h / 100 - offsetY;
        return y;
    }


    public final PointF interpolate(PointF p1, PointF p2, double ratio) {
        PointF r = new PointF();
        // Coordinates are truncated toward zero to whole pixels, so 12.7 becomes 12; the result
        // lies the given ratio of the way from p2 toward p1.
        r.x = (int) (p2.x + ratio * (p1.x - p2.x));
        r.y = (int) (p2.y + ratio * (p1.y - p2.y));
        return r;
    }

    /**
     * Straight-line distance between the two points, used to weigh where midpoint segments are
     * split.
     */
    public final double distance(PointF p1, PointF p2) {
        return Math.sqrt((p1.x - p2.x) * (p1.x - p2.x) + (p1.y - p2.y) * (p1.y - p2.y));
    }

    /**
     * Replaces the first three series with the given lists themselves, not copies, and requests a
     * redraw.
     */
    public void setDataBeans(
        final ArrayList<BrainTrendLineDataBean> series1,
        final ArrayList<BrainTrendLineDataBean> series2,
        final ArrayList<BrainTrendLineDataBean> series3,
        final ArrayList<BrainTrendLineDataBean> series4
    ) {
        this.series1 = series1;
        this.series2 = series2;
        this.series3 = series3;
        invalidate();
    }
}
