/*
 * Draws a trend chart as an Android view: horizontal coloured bands from districtBeans, each with
 * a name pill at the right, axis numbers at the left, a grid, a white curve through dataBeans, and
 * a coloured dot plus an optional value box for each point. Each onDraw calls drawChart. drawChart
 * first derives the value range from the first district's upper bound and the last district's
 * lower bound and stores it in yAxisMax and yAxisMin. It then computes the pixel scale and
 * yOffset, which getPointX and getPointY use to place points. findDistrict maps each value back to
 * a band to pick its dot and box paints.
 */
package com.ixravia.zenlibrary.widget.zbt.chart.trend;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import com.ixravia.zenlibrary.R;

import app.core.DisplayUtils;
import app.core.TraceLogger;
import zen.common.util.widget.chart.curve.path.CurvePathUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class ReportIndexTendencyChartView extends View {

    /**
     * Points drawn left to right in list order; drawChart may append to this list, and
     * setDataBeans keeps the caller's list itself.
     */
    public ArrayList<BrainTrendLineDataBean> dataBeans;
    /**
     * Bands ordered from the top down: index 0 gives the upper bound that sets the axis top and
     * the last entry gives the lower bound for the bottom, so the list must not be empty when
     * drawing.
     */
    public ArrayList<BrainTrendLineDistrictBean> districtBeans;
    public Paint gridPaint;
    public Paint labelPaint;
    public Paint linePaint;
    /**
     * Both axis bounds are overwritten by drawChart on every draw, so values set from outside only
     * matter for the district bounds built in init.
     */
    public float yAxisMax;
    public float yAxisMin;
    public TextPaint valuePaint;
    public int leftPadding;
    public int rightPadding;
    /**
     * Pixel distance from the bottom edge up to the value-zero line; getPointY subtracts it, so
     * drawChart must set it before points are placed.
     */
    public float yOffset;
    /**
     * Point count at which value boxes are hidden; the default 16 shows boxes for up to 15 points.
     */
    public int labelCountLimit;
    public boolean showLabels = true;

    public ReportIndexTendencyChartView(Context context) {
        this(context, null);
    }

    public ReportIndexTendencyChartView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Clears the current list in place, which may be the list passed to setDataBeans, then adds
     * size beans with random whole values 0 to 99 and identical text; no redraw is requested.
     */
    public void setRandomSize(int size) {
        dataBeans.clear();
        for (int i = 0; i < size; i++) {
            dataBeans.add(new BrainTrendLineDataBean(new Random().nextInt(100), "00:00"));
        }
    }

    public ReportIndexTendencyChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs, defStyleAttr);
    }

    /**
     * The axis bounds are set before the bands are built, so the top band starts at 100 and the
     * bottom band ends at -5.
     */
    public final void init(
        AttributeSet attrs, int defStyleAttr
    ) {
        setMultipleValue(1);
        setYAxisMin(-5);
        setYAxisMax(100);
        setLabelCountLimit(16);
        leftPadding = DisplayUtils.dpToPx(40);
        rightPadding = DisplayUtils.dpToPx(18);
        yOffset = 0;
        districtBeans = new ArrayList<>();
        districtBeans.add(new BrainTrendLineDistrictBean(getResources().getString(R.string.sli_1), getResources().getColor(R.color.trend_orange), yAxisMax, 87));
        districtBeans.add(new BrainTrendLineDistrictBean(getResources().getString(R.string.sli_2), getResources().getColor(R.color.trend_green), 86, 70));
        districtBeans.add(new BrainTrendLineDistrictBean(getResources().getString(R.string.sli_3), getResources().getColor(R.color.trend_purple), 69, 30));
        districtBeans.add(new BrainTrendLineDistrictBean(getResources().getString(R.string.sli_4), getResources().getColor(R.color.trend_blue), 29, yAxisMin));
        dataBeans = new ArrayList<BrainTrendLineDataBean>();

        gridPaint = new Paint();
        gridPaint.setAntiAlias(true);
        gridPaint.setStyle(Paint.Style.STROKE);
        gridPaint.setStrokeWidth(DisplayUtils.dpToPx(0.5f));
        gridPaint.setColor(getResources().getColor(R.color.blue_0bf_16));

        labelPaint = new Paint();
        labelPaint.setAntiAlias(true);
        labelPaint.setColor(getResources().getColor(R.color.black_aa));
        labelPaint.setTextSize(DisplayUtils.dpToPx(10));

        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setColor(getResources().getColor(R.color.white));
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        linePaint.setStrokeJoin(Paint.Join.ROUND);
        linePaint.setStrokeWidth(DisplayUtils.dpToPx(2.5f));
        linePaint.setShadowLayer(DisplayUtils.dpToPx(2.0f), 0.0f, 0.0f, 0x3A000000);


        valuePaint = new TextPaint();
        valuePaint.setAntiAlias(true);
        valuePaint.setTextSize(DisplayUtils.dpToPx(12));
        valuePaint.setTypeface(Typeface.DEFAULT_BOLD);
        valuePaint.setColor(getResources().getColor(R.color.white));
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawChart(canvas);
    }

    /**
     * Sizes everything from the current view height and width on each call, so it relies on the
     * view having been laid out; it draws grid, bands, axis numbers, curve, then dots and boxes,
     * each layer over the last.
     */
    public final void drawChart(Canvas canvas) {
        // A single point is duplicated so the spacing divisor below is one instead of zero; the
        // list then holds the same bean twice for later draws too.
        if (dataBeans.size() == 1) {
            dataBeans.add(dataBeans.get(0));
        }
        showLabels = dataBeans.size() < labelCountLimit;
        float maxValue;
        if (showLabels) {
            // Headroom above the top band: with the defaults the top becomes 100 × 1.12 = 112 when
            // boxes are shown, or 103 without them.
            maxValue = districtBeans.get(0).getRangUpper() * 1.12f;
        }else{
            maxValue = districtBeans.get(0).getRangUpper() * 1.03f;
        }
        float minValue;
        // A top bound large enough to push this past 900 (above about 803.6 with boxes, 873.8
        // without) switches to a fixed axis from 10 to 800.
        if (maxValue > 900) {
            setYAxisMax(800);
            setYAxisMin(10);
            maxValue = 800;
            minValue = 10;
        } else {
            setYAxisMax(maxValue);
            // The bottom reaches 3% of the top band's bound below the last band: -5 - 100 × 0.03 =
            // -8, so the default axis runs from -8 to 112.
            minValue = districtBeans.get(districtBeans.size() - 1).getRangLower() - districtBeans.get(0).getRangUpper()*0.03f;
            setYAxisMin(minValue);

        }
        float h = getHeight();
        float w = getWidth();
        int margin = DisplayUtils.dpToPx(20);
        int textPadding = DisplayUtils.dpToPx(6);
        int textPadding2 = DisplayUtils.dpToPx(1);
        float maxTextWidth = maxTextWidth(districtBeans);
        // The pill column is the widest name plus 6dp on each side; xAxisEnd works out to w -
        // margin, so the column ends 20dp from the right edge.
        float xAxisStart = w - maxTextWidth - margin - textPadding * 2;
        float xAxisEnd = maxTextWidth + xAxisStart + textPadding * 2;
        float totalValue = Math.abs(yAxisMax - yAxisMin);
        // Pixels per value unit: a 600px view over the default span of 120 gives 5px per unit, and
        // the -8 minimum then sets yOffset to 40px.
        float multiple = (h * 1.0f) / (totalValue);
        // A negative minimum shifts the zero line up from the bottom edge
        if (yAxisMin < 0) {
            // yOffset is recomputed on every draw so the zero line matches the current minimum.
            yOffset = Math.abs(yAxisMin) * multiple;
        } else {
            // For a positive minimum the offset is negative and value zero falls below the bottom
            // edge; with the fixed minimum of 10, value 10 lands exactly on the bottom.
            yOffset = -yAxisMin * multiple;
        }
        // Points span the width between both paddings: 5 points in a 358dp view with 40dp and 18dp
        // paddings sit 300 / 4 = 75dp apart.
        float xPadding = (w - leftPadding - rightPadding) * 1.0f / (dataBeans.size() - 1);

        TraceLogger.log(xPadding + "--" + multiple);
        // Horizontal lines start at the value-zero line and step up every 10 value units (50px at
        // 5px per unit); the strip below zero gets none.
        for (float y = h - yOffset; y > 0; y -= (10 * multiple)) {
            canvas.drawLine(0, y, w, y, gridPaint);
        }
        // Vertical grid spacing reuses the 10 unit value step, so cells are square.
        for (float x = 0; multiple > 0 && x < w; x += (10 * multiple)) {
            // This loop runs only while multiple is positive, because a zero-height view gives a
            // zero step that would never advance x.
            canvas.drawLine(x, 0, x, h, gridPaint);
        }
        for (int i = 0; i < districtBeans.size(); i++) {
            BrainTrendLineDistrictBean districtBean = districtBeans.get(i);
            float upperRange = districtBean.getRangUpper();
            float lowerRange = districtBean.getRangLower();
            // Bands are stretched to meet: the first reaches up to maxValue, the top edge, and
            // each later one up to the previous band's lower bound, closing the one-unit gaps
            // between district ranges.
            if (i == 0) {
                upperRange = maxValue;
            } else {
                upperRange = districtBeans.get(i - 1).getRangLower();
            }
            // The last band reaches down to minValue, which maps to the bottom edge.
            if (i == districtBeans.size() - 1) {
                lowerRange = minValue;
            }
            // A value v maps to (yAxisMax - v) × multiple from the top; at 5px per unit the
            // default top band spans 0 to (112 - 87) × 5 = 125px.
            RectF rectF = new RectF(0, (yAxisMax - upperRange) * multiple, w, (yAxisMax - lowerRange) * multiple);
            // Draw background
            canvas.drawRect(rectF, districtBean.getBgPaint());
            //draw text
            RectF dRectF = new RectF(xAxisStart, (rectF.top + rectF.bottom + districtBean.getTextHeight()) / 2 + textPadding2, xAxisEnd, (rectF.top + rectF.bottom - districtBean.getTextHeight()) / 2 - textPadding2);
            // The pill is centred on the band, 1dp taller than the text on each side, with 12dp
            // corners.
            canvas.drawRoundRect(dRectF, DisplayUtils.dpToPx(12), DisplayUtils.dpToPx(12), districtBean.getTextBgPaint());
            // The name is centred across the pill, its baseline a quarter text height below the
            // band's centre.
            canvas.drawText(districtBean.getDistrictName(), xAxisStart + (dRectF.width() - districtBean.getTextWidth()) / 2, (rectF.top + rectF.bottom) / 2 + districtBean.getTextHeight() / 4, districtBean.getDistrictTextPaint());

            if (i == districtBeans.size() - 1) {
                // Only the last band writes 0, at the value-zero line h - yOffset, moved a quarter
                // text height down and 10px up.
                canvas.drawText("" + 0, textPadding, h - 0 * multiple - yOffset + DisplayUtils.getTextHeight(labelPaint) / 4f - 10, labelPaint);
            } else if (i == 0) {
                // The first band prints its upper bound yOffset pixels below the top edge and its
                // lower bound at its bottom edge; with the defaults the left column reads 100, 87,
                // 70, 30 and 0.
                canvas.drawText("" + (int) districtBeans.get(0).getRangUpper(), textPadding, yOffset + DisplayUtils.getTextHeight(labelPaint) / 2f + 10, labelPaint);
                canvas.drawText("" + (int) districtBeans.get(0).getRangLower(), textPadding, (yAxisMax - lowerRange) * multiple + DisplayUtils.getTextHeight(labelPaint) / 4f , labelPaint);
            } else {
                // Middle bands print their rounded lower bound at their bottom edge.
                canvas.drawText("" + Math.round(lowerRange), textPadding, (yAxisMax - lowerRange) * multiple + DisplayUtils.getTextHeight(labelPaint) / 4f , labelPaint);
            }
        }

        float dotRadius = DisplayUtils.dpToPx(2.6f);
        float dotRingRadius = dotRadius * 1.8f;

        int labelHeight = DisplayUtils.dpToPx(16);
        int labelWidth = DisplayUtils.dpToPx(28);
        int labelRadius = DisplayUtils.dpToPx(6);
        int labelPadding = DisplayUtils.dpToPx(16);
        List<PointF> pointFS = new ArrayList<>();
        for (int i = 0; i < dataBeans.size(); i++) {
            float x = getPointX(i, xPadding);
            float y = getPointY(i, dataBeans, h, multiple);
            pointFS.add(new PointF(x, y));
        }

        // The curve is drawn before the dots so each dot sits on top of the line.
        Path curvePath = CurvePathUtils.createCurvePath(pointFS, 0.9);
        canvas.drawPath(curvePath, linePaint);

        for (int i = 0; i < dataBeans.size(); i++) {
            BrainTrendLineDataBean dataBean = dataBeans.get(i);
            // Dot and box colours come from the band holding the value.
            BrainTrendLineDistrictBean districtBean = findDistrict(dataBean.getValue(), districtBeans);

            float x = getPointX(i, xPadding);
            float y = getPointY(i, dataBeans, h, multiple);

            // The ring goes first so the smaller dot stays visible on top of it.
            canvas.drawCircle(x, y, dotRingRadius, districtBean.getDotRingPaint());
            canvas.drawCircle(x, y, dotRadius, districtBean.getDotPaint());

            if(showLabels){
                RectF labelRectF;
                // High values get their box below the dot and others above it; with a top of 112
                // the cutoff is 84, so a value of 90 shows its box underneath.
                if (dataBean.getValue() > maxValue * 3 / 4) {
                    labelRectF = new RectF(
                            x - labelWidth / 2f, y + dotRingRadius / 2f + labelPadding / 2f, x + labelWidth / 2f, y + labelHeight + dotRingRadius / 2f + labelPadding / 2f
                    );
                } else {
                    labelRectF = new RectF(
                            x - labelWidth / 2f, y - labelHeight / 2f - dotRingRadius / 2f - labelPadding, x + labelWidth / 2f, y + labelHeight / 2f - dotRingRadius / 2f - labelPadding
                    );
                }
                canvas.drawRoundRect(labelRectF, labelRadius, labelRadius, districtBean.getLabelPaint());
                // The value text is centred horizontally in the box, its baseline a quarter text
                // height below the box centre.
                canvas.drawText(dataBean.getValueString(), (labelRectF.left + labelRectF.right) / 2 - DisplayUtils.measureTextWidth(valuePaint, dataBean.getValueString()) / 2f,
                        (labelRectF.top + labelRectF.bottom) / 2 + DisplayUtils.getTextHeight(valuePaint) / 4f, valuePaint);
            }

        }
    }

    /**
     * Gives 0 for an empty list; the result sets the shared width of every name pill.
     */
    public final float maxTextWidth(ArrayList<BrainTrendLineDistrictBean> districtBeans) {
        float maxWidth = 0;
        for (int i = 0; i < districtBeans.size(); i++) {
            if (districtBeans.get(i).getTextWidth() > maxWidth) {
                maxWidth = districtBeans.get(i).getTextWidth();
            }
        }
        return maxWidth;
    }

    public final float getPointX(int i, float xPadding) {
        return leftPadding + i * xPadding;
    }

    public final float getPointY(int i, ArrayList<BrainTrendLineDataBean> sliBeans, float h, float multiple) {
        // Values above the visible top give a negative y and are pinned to the top edge; values
        // below the axis minimum are not clamped and fall below the bottom.
        float y = h - sliBeans.get(i).getValue() * multiple - yOffset;
        if (y <= 0) {
            y = 0;
        }
        return y;
    }


    /**
     * Returns the first band whose inclusive range holds the value, else the first band; with the
     * defaults, 86.5 (between 87 and 86) and anything above 100 both get the top band's colours.
     */
    public final BrainTrendLineDistrictBean findDistrict(float value, ArrayList<BrainTrendLineDistrictBean> districtBeans) {
        for (int i = 0; i < districtBeans.size(); i++) {
            BrainTrendLineDistrictBean districtBean = districtBeans.get(i);
            if (value <= districtBean.getRangUpper() && value >= districtBean.getRangLower()) {
                return districtBean;
            }
        }
        return districtBeans.get(0);
    }

    /**
     * Keeps the given list itself rather than a copy and requests a redraw.
     */
    public void setDataBeans(ArrayList<BrainTrendLineDataBean> dataBeans) {
        this.dataBeans = dataBeans;
        invalidate();
    }

    public void setYAxisMax(float yAxisMax) {
        this.yAxisMax = yAxisMax;
    }

    public void setYAxisMin(float yAxisMin) {
        this.yAxisMin = yAxisMin;
    }

    public void setMultipleValue(int multiple) {
    }


    /**
     * Requests no redraw; the list must hold at least one band, ordered from the top down, because
     * drawChart reads its first and last entries.
     */
    public void setDistrictBeans(
        final ArrayList<BrainTrendLineDistrictBean> districtBeans
    ) {
        this.districtBeans = districtBeans;
    }

    public void setLabelCountLimit(
        final int labelCountLimit
    ) {
        this.labelCountLimit = labelCountLimit;
    }
}
