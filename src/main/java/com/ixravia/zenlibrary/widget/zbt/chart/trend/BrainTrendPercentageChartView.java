/*
 * Draws a stacked percentage area chart whose samples each hold one share per district. drawChart
 * converts every sample to running totals, builds one boundary curve per district, fills the band
 * between neighbouring boundaries, overlays a grid, then names each district where its share peaks
 * over a sliding window of samples. Samples come from setDataBeans or the random setRandomSize.
 * onDraw skips drawing while there are none, and every constructor ends in initView, which builds
 * the four districts and the grid paint.
 */
package com.ixravia.zenlibrary.widget.zbt.chart.trend;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.ixravia.zenlibrary.R;

import app.core.DisplayUtils;
import zen.common.util.widget.chart.curve.path.CurvePathUtils;

import java.util.ArrayList;
import java.util.Collections;

public class BrainTrendPercentageChartView extends View {

    public Paint linePaint;

    /**
     * Samples in x order; each share list is read by district index, so it needs at least as many
     * entries as districtBeans.
     */
    public ArrayList<BrainTrendPercentageDataBean> dataBeans;

    /**
     * Stacking order from the top edge down: index 0 is the band touching y = 0.
     */
    public ArrayList<BrainTrendPercentageDistrictBean> districtBeans;

    public BrainTrendPercentageChartView(Context context) {
        this(context, null);
    }

    public BrainTrendPercentageChartView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BrainTrendPercentageChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(attrs, defStyleAttr);
    }

    /**
     * Each district draws 15 to 35 from a pool of 100. If the pool is still non-negative at index
     * 3 the rest goes there; once the pool turns negative the share is cut to what was left, or 0.
     * With four districts the shares total 100: e.g. 20, 30, 25 leave 25, so index 3 gets 25
     * whatever it drew.
     */
    private ArrayList<Float> getRandomPercentageFloatList() {
        ArrayList<Float> t = new ArrayList<>();
        float pool = 100;
        for (int i = 0; i < districtBeans.size(); i++) {
            float allocate = (float) Math.random() * 20;
            allocate += 15;
            pool -= allocate;
            if (pool >= 0) {
                if (i == 3) {
                    allocate += pool;
                }
                t.add(allocate);
            } else if (pool < 0) {
                allocate += pool;
                if (allocate > 0) {
                    t.add(allocate);
                } else {
                    t.add(0f);
                }
            }
        }
        return t;
    }

    public final void drawChart(Canvas canvas) {
        float h = getHeight();
        float w = getWidth();
        // With one sample the divisor below would be zero; a copy is appended to the list so the
        // band spans x = 0 to x = w.
        if (dataBeans.size() == 1) {
            dataBeans.add(dataBeans.get(0));
        }
        // Samples are evenly spaced with the first at 0 and the last at w, e.g. w = 600 and 4
        // samples give 200.
        float xMargin = w / (dataBeans.size() - 1);
        // 100 percent spans the full height, so a running total of 45 on a 400 px view sits at y =
        // 180.
        float yRate = h / 100;
        //文字内边距
        int xTextMarginPadding = DisplayUtils.dpToPx(6);
        int yTextMarginPadding = DisplayUtils.dpToPx(1);
        float textWidth = maxTextWidth(districtBeans);
        ArrayList<ArrayList<PointF>> lineList = new ArrayList<>();
        for (int i = 0; i < districtBeans.size(); i++) {
            ArrayList<PointF> t = new ArrayList<>();
            for (int j = 0; j < dataBeans.size(); j++) {
                // Boundary i sits at the running total of shares 0..i, e.g. shares 30, 25, 20, 25
                // give boundaries at 30, 55, 75 and 100 percent.
                t.add(new PointF(j * xMargin, accumulate(dataBeans.get(j).getPercentageFloats()).get(i) * yRate));
            }
            //倒序渲染
            if (i % 2 == 0) {
                // Even boundaries run right to left and odd ones left to right, so neighbouring
                // boundaries face opposite ways and together outline the band between them.
                Collections.reverse(t);
            }
            lineList.add(t);
        }

        for (int i = 0; i < lineList.size(); i++) {
            Path path = new Path();
            if (i == 0) {
                // Band 0 runs along the top edge, then returns along its reversed boundary.
                path.moveTo(0, 0);
                path.lineTo(w, 0);
            } else {
                path.moveTo(lineList.get(i - 1).get(0).x, lineList.get(i - 1).get(0).y);
                CurvePathUtils.addSmoothCurve(lineList.get(i - 1), path, 0.9d);
            }
            CurvePathUtils.addSmoothCurve(lineList.get(i), path, 0.9d);
            canvas.drawPath(path, districtBeans.get(i).getBgPaint());
        }
        // Horizontal lines every 10 percent from the bottom up, with y = 0 skipped, e.g. h = 400
        // gives lines at 400, 360 ... 40.
        for (float i = h; i > 0; i -= yRate * 10) {
            canvas.drawLine(0, i, w, i, linePaint);
        }
        for (float i = 0; i < w; i += xMargin) {
            canvas.drawLine(i, 0, i, h, linePaint);
        }
        // Window width for label placement: fewer than 3 samples use all of them, otherwise ceil(n
        // * 0.22) + 1, e.g. 10 samples give 4.
        int maxIndexRegion = dataBeans.size() < 3 ? dataBeans.size() : (int) Math.ceil(dataBeans.size() * 0.22f) + 1;
        for (int i = 0; i < districtBeans.size(); i++) {
            int index = 0;
            float value = 0;
            // Slides the window to find where district i has the largest summed share; >= keeps
            // the last window on ties. When the window covers every sample this loop runs once,
            // and index stays 0.
            for (int j = 0; j <= dataBeans.size() - maxIndexRegion; j++) {
                float t = 0;
                for (int k = j; k < j + maxIndexRegion; k++) {
                    float temp = dataBeans.get(k).getPercentageFloats().get(i);
                    t += temp;
                }
                if (t >= value) {
                    index = j;
                    value = t;
                }
            }
            float tx = 0;
            float ty = 0;
            for (int k = index; k < index + maxIndexRegion; k++) {
                // tx averages the window's x positions, e.g. start 2, width 4 and xMargin 100 give
                // (200 + 300 + 400 + 500) / 4 = 350.
                tx += k * xMargin / maxIndexRegion;
                // ty averages the band's vertical middle. Band 0's top is 0, so only its lower
                // boundary counts, scaled by 0.9, and the last band's middle is scaled by 1.02.
                // E.g. boundaries 30 and 55 on 400 px give (30 + 55) / 2 * 4 = 170.
                if (i == 0) {
                    ty += accumulate(dataBeans.get(k).getPercentageFloats()).get(i) * 0.9f * yRate / (maxIndexRegion * 2);
                } else if (i == districtBeans.size() - 1) {
                    ty += (accumulate(dataBeans.get(k).getPercentageFloats()).get(i - 1) + accumulate(dataBeans.get(k).getPercentageFloats()).get(i)) * 1.02f * yRate / (maxIndexRegion * 2);
                } else {
                    ty += (accumulate(dataBeans.get(k).getPercentageFloats()).get(i - 1) + accumulate(dataBeans.get(k).getPercentageFloats()).get(i)) * yRate / (maxIndexRegion * 2);
                }
            }
            // Only bands whose summed share over the window exceeds 20 are named, e.g. above 5
            // percent per sample for a 4-wide window.
            if (value > 20) {
                // Every backing box is as wide as the widest name plus 6dp each side. The text
                // starts half its own width left of tx, with its baseline a quarter text height
                // below ty.
                canvas.drawRoundRect(new RectF(tx - xTextMarginPadding - textWidth / 2, ty - yTextMarginPadding - districtBeans.get(i).getTextHeight() / 2,
                                tx + xTextMarginPadding + textWidth / 2, ty + yTextMarginPadding + districtBeans.get(i).getTextHeight() / 2),
                        DisplayUtils.dpToPx(12), DisplayUtils.dpToPx(12), districtBeans.get(i).getTextBgPaint());
                //不居中修正
                canvas.drawText(districtBeans.get(i).getDistrictName(),
                        tx - districtBeans.get(i).getTextWidth() / 2,
                        ty + districtBeans.get(i).getTextHeight() / 4,
                        districtBeans.get(i).getDistrictTextPaint());
            }
        }
    }

    /**
     * Running sums, e.g. [30, 25, 20, 25] becomes [30, 55, 75, 100]; an empty list gives an empty
     * one.
     */
    public final ArrayList<Float> accumulate(ArrayList<Float> percentageFloats) {
        ArrayList<Float> t = new ArrayList<>();
        float sum = 0;
        for (Float p : percentageFloats) {
            sum += p;
            t.add(sum);
        }
        return t;
    }

    public final float maxTextWidth(ArrayList<BrainTrendPercentageDistrictBean> list) {
        float width = 0;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getTextWidth() > width) {
                width = list.get(i).getTextWidth();
            }
        }
        return width;
    }

    public final void initView(AttributeSet attrs, int defStyle) {
        districtBeans = new ArrayList<>();
        districtBeans.add(new BrainTrendPercentageDistrictBean(
                getResources().getString(R.string.sli_1),
                getResources().getColor(R.color.trend_percentage_red), true));
        districtBeans.add(new BrainTrendPercentageDistrictBean(
                getResources().getString(R.string.sli_2),
                getResources().getColor(R.color.trend_percentage_green), true));
        districtBeans.add(new BrainTrendPercentageDistrictBean(
                getResources().getString(R.string.sli_3),
                getResources().getColor(R.color.trend_percentage_purple), true));
        districtBeans.add(new BrainTrendPercentageDistrictBean(
                getResources().getString(R.string.sli_4),
                getResources().getColor(R.color.trend_percentage_blue), true));
        dataBeans = new ArrayList<>();

        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(DisplayUtils.dpToPx(0.5f));
        linePaint.setColor(getResources().getColor(R.color.blue_0bf_16));
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // drawChart needs at least one sample to read.
        if (dataBeans.size() > 0) {
            drawChart(canvas);
        }
    }

    /**
     * postInvalidate lets this be called off the UI thread.
     */
    public void setRandomSize(int size) {
        dataBeans.clear();
        for (int i = 0; i < size; i++) {
            dataBeans.add(new BrainTrendPercentageDataBean(getRandomPercentageFloatList(), "08-20"));
        }
        postInvalidate();
    }

    /**
     * Stored as given, not copied, so drawChart's appended copy of a lone sample lands in the
     * caller's list.
     */
    public void setDataBeans(ArrayList<BrainTrendPercentageDataBean> dataBeans) {
        this.dataBeans = dataBeans;
        invalidate();
    }
}
