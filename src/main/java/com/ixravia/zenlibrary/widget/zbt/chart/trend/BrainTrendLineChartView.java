/*
 * Draws a trend chart. It shows horizontal coloured value bands ("districts") with name pills, a
 * square grid, a smoothed line through the data points, dots coloured by band, and optional value
 * pills. onDraw delegates to drawChart. drawChart derives the y-axis range from the first and last
 * district bounds and computes a pixels-per-unit scale (multiple) and a zero-line shift
 * (bottomOffset). It then paints the layers in back-to-front order. yAxisMin, yAxisMax and
 * bottomOffset are written inside drawChart and read by getPointY, so getPointY only gives correct
 * positions after drawChart has set them in the same pass. The districts list must be non-empty
 * and ordered from the highest range to the lowest.
 */
package com.ixravia.zenlibrary.widget.zbt.chart.trend;

import android.content.Context;
import android.content.res.Resources;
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

public class BrainTrendLineChartView extends View {
    public float yAxisMin,yAxisMax;
    public Paint linePaint,axisTextPaint,gridPaint;
    public TextPaint valuePaint;
    public ArrayList<BrainTrendLineDataBean> dataBeans;
    public ArrayList<BrainTrendLineDistrictBean> districts;
    public int leftPadding,rightPadding;
    public float bottomOffset;
    public int labelCountLimit;
    public boolean showValueLabels = true;

    public BrainTrendLineChartView(Context context) {
        this(context, null);
    }

    public BrainTrendLineChartView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BrainTrendLineChartView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(attrs, defStyle);
    }

    /**
     * A single point is duplicated so that the x spacing below divides by 1 instead of 0. The
     * point is appended to the caller's list itself, and it only happens once because the list
     * then holds two items.
     */
    public final void drawChart(Canvas c) {
        if (dataBeans.size() == 1) {
            dataBeans.add(dataBeans.get(0));
        }
        // With the default limit of 16, labels appear for up to 15 points.
        showValueLabels = (dataBeans.size() < labelCountLimit);
        // Headroom above the top band is 12% when value pills need room and 3% otherwise; with the
        // default top bound of 100 this gives 112 or 103.
        float maxDistrictValue = showValueLabels ? districts.get(0).getRangUpper() * 1.12f : districts.get(0).getRangUpper() * 1.03f;
        float minDistrictValue;
        // Oversized ranges are clamped to a fixed 10..800 axis, and the band and label-placement
        // code below use that clamped 800.
        if (maxDistrictValue > 900) {
            maxDistrictValue = 800;
            setYAxisMin(10);
            setYAxisMax(maxDistrictValue);
            minDistrictValue = 10;
        } else {
            setYAxisMax(maxDistrictValue);
            // The axis floor sits 3% of the top bound below the lowest band, e.g. -5 - 100*0.03 =
            // -8 with the defaults.
            minDistrictValue = districts.get(districts.size() - 1).getRangLower() - districts.get(0).getRangUpper() * 0.03f;
            setYAxisMin(minDistrictValue);
        }

        // 1、基础绘制需要的参数
        float viewHeight = getHeight(),
                viewWidth = getWidth(),
                widthOffset = DisplayUtils.dpToPx(20),
                textOffset = DisplayUtils.dpToPx(6),
                paddingZeroFix = DisplayUtils.dpToPx(1),
                maxTextWidth = maxTextWidth(districts);
        // The district name pill is as wide as the widest name plus 6dp on each side, and its
        // right edge sits 20dp from the view's right edge.
        float districtTextBgRectLeft = viewWidth - maxTextWidth - widthOffset - textOffset * 2,
                districtTextBgRectRight = districtTextBgRectLeft + maxTextWidth + textOffset * 2;

        // Worked example: a 600px view with an axis of 112 to -8 gives 600/120 = 5px per value
        // unit.
        float multiple = viewHeight * 1.0f / Math.abs(yAxisMax - yAxisMin);
        // bottomOffset is recomputed on every draw and is zero when the axis is non-negative.
        if (yAxisMin < 0) {
            // 存在负数偏移顶部
            bottomOffset = Math.abs(yAxisMin) * multiple;
        } else {
            bottomOffset = 0;
        }

        // Points are spread evenly between the paddings, so the first point sits at leftPadding
        // and the last at width - rightPadding.
        float xSeg = (viewWidth - leftPadding - rightPadding) * 1.0f / (dataBeans.size() - 1);
        TraceLogger.log(xSeg + "--" + multiple);
        // 2、绘制分界区域以及分界文字
        // 绘制引导线
        for (float y = viewHeight - bottomOffset; y > 0; y -= 10 * multiple) {
            c.drawLine(0, y, viewWidth, y, gridPaint);
        }
        // Vertical lines reuse the same pixel step so grid cells are square; the multiple > 0 test
        // stops the loop from never advancing when the step is zero.
        for (float x = 0; multiple > 0 && x < viewWidth; x += 10 * multiple) {
            c.drawLine(x, 0, x, viewHeight, gridPaint);
        }

        // Each band runs from the previous district's lower bound down to its own lower bound, so
        // small gaps between ranges (87 vs 86) are filled with no seam. The first band starts at
        // maxDistrictValue and the last one ends at the axis floor.
        for (int index = 0; index < districts.size(); index++) {
            BrainTrendLineDistrictBean e = districts.get(index);
            e.getRangUpper();
            float rangLower = e.getRangLower();
            float lastRangUpper = index == 0 ? maxDistrictValue : districts.get(index - 1).getRangLower();
            rangLower = (index == districts.size() - 1) ? minDistrictValue : rangLower;

            // A value v maps to y = (yAxisMax - v) * multiple, so with max 112 and 5px per unit
            // the 87 boundary lands at y = 125.
            RectF areaRectF = new RectF(0, (yAxisMax - lastRangUpper) * multiple, viewWidth, (yAxisMax - rangLower) * multiple);
            c.drawRect(areaRectF, e.getBgPaint());
            // The pill is centred on the band's vertical middle, is one text height plus 1dp on
            // each side tall, and shares the fixed x extent computed above.
            RectF districtTextRect = new RectF(districtTextBgRectLeft, (areaRectF.top + areaRectF.bottom + e.getTextHeight()) / 2f + paddingZeroFix,
                    districtTextBgRectRight, (areaRectF.top + areaRectF.bottom - e.getTextHeight()) / 2f - paddingZeroFix);
            c.drawRoundRect(districtTextRect, DisplayUtils.dpToPx(12), DisplayUtils.dpToPx(12), e.getTextBgPaint());
            // The name is centred horizontally in the pill; adding a quarter of the text height to
            // the band centre roughly centres the baseline.
            c.drawText(e.getDistrictName(), districtTextBgRectLeft + (districtTextRect.width() - e.getTextWidth()) / 2f, (areaRectF.top + areaRectF.bottom) / 2f + e.getTextHeight() / 4f, e.getDistrictTextPaint());
            // Axis labels are placed as follows: the last band gets "0" at the zero line, the
            // first band gets its upper bound near the top and its lower bound at its boundary,
            // and each middle band gets its lower bound.
            if (index == districts.size() - 1) {
                c.drawText(0 + "", textOffset, viewHeight - 0 * multiple - bottomOffset + DisplayUtils.getTextHeight(axisTextPaint) / 4f - 10, axisTextPaint);
            } else if (index == 0) {
                c.drawText((int) districts.get(0).getRangUpper() + "", textOffset, bottomOffset + DisplayUtils.getTextHeight(axisTextPaint) / 2f + 10, axisTextPaint);
                c.drawText((int) districts.get(0).getRangLower() + "", textOffset, (yAxisMax - rangLower) * multiple + DisplayUtils.getTextHeight(axisTextPaint) / 4f, axisTextPaint);
            } else {
                // Middle labels are rounded, while the first band's labels are truncated by the
                // int cast, so 86.6 would show as 87 here but as 86 above.
                c.drawText(Math.round(rangLower) + "", textOffset, (yAxisMax - rangLower) * multiple + DisplayUtils.getTextHeight(axisTextPaint) / 4f, axisTextPaint);
            }
        }

        // 3、绘制点和值标签以及连线
        float dotRadio = DisplayUtils.dpToPx(2.6f);
        // The white ring is 1.8 times the dot radius and is drawn under the dot, so only an outer
        // halo of it stays visible.
        float dotTransparencyWhiteRingRadio = dotRadio * 1.8f;
        int valueLabelHeight = DisplayUtils.dpToPx(16);
        int valueLabelWidth = DisplayUtils.dpToPx(28);
        int valueLabelRadio = DisplayUtils.dpToPx(6);
        int pointAndLabelMargin = DisplayUtils.dpToPx(16);
        // Positions are collected first so that the whole line is one curved path; the dots are
        // drawn in a second pass so they sit on top of the line.
        List<PointF> pointFList = new ArrayList<>();
        for (int index = 0; index < dataBeans.size(); index++) {
            float x = getPointX(index, xSeg),y = getPointY(index, dataBeans, viewHeight, multiple);
            pointFList.add(new PointF(x, y));
        }

        Path path = CurvePathUtils.createCurvePath(pointFList, 0.9);
        c.drawPath(path, linePaint);
        for (int index = 0; index < dataBeans.size(); index++) {
            BrainTrendLineDataBean dataBean = dataBeans.get(index);
            // The colour comes from the district whose range contains the value, falling back to
            // the first district.
            BrainTrendLineDistrictBean currentDistrict = findDistrict(dataBean.getValue(), districts);

            float x = getPointX(index, xSeg),y = getPointY(index, dataBeans, viewHeight, multiple);
            Paint dotRingPaint = currentDistrict.getDotRingPaint();
            c.drawCircle(x, y, dotTransparencyWhiteRingRadio, dotRingPaint);
            c.drawCircle(x, y, dotRadio, currentDistrict.getDotPaint());

            if (showValueLabels) {
                RectF valueLabelRect;
                // Points above three quarters of the axis top get their pill below the dot so it
                // is not pushed off the top; with top 112 the threshold is 84, so a value of 90 is
                // labelled below.
                if (dataBean.getValue() > maxDistrictValue * 3 / 4f) {
                    // 标签在下方
                    valueLabelRect = new RectF(x - valueLabelWidth / 2f, y + dotTransparencyWhiteRingRadio / 2f + pointAndLabelMargin / 2f, x + valueLabelWidth / 2f, y + valueLabelHeight + dotTransparencyWhiteRingRadio / 2f + pointAndLabelMargin / 2f);
                } else {
                    // 标签在上方
                    valueLabelRect = new RectF(x - valueLabelWidth / 2f, y - valueLabelHeight / 2f - dotTransparencyWhiteRingRadio / 2f - pointAndLabelMargin, x + valueLabelWidth / 2f, y + valueLabelHeight / 2f - dotTransparencyWhiteRingRadio / 2f - pointAndLabelMargin);
                }
                c.drawRoundRect(valueLabelRect, valueLabelRadio, valueLabelRadio, currentDistrict.getLabelPaint());
                // The rounded value is centred horizontally in the pill using its measured width,
                // and centred vertically with the same quarter-height baseline offset.
                c.drawText(dataBean.getValueString(), (valueLabelRect.left + valueLabelRect.right) / 2f - DisplayUtils.measureTextWidth(valuePaint, dataBean.getValueString()) / 2f, (valueLabelRect.top + valueLabelRect.bottom) / 2f + DisplayUtils.getTextHeight(valuePaint) / 4f, valuePaint);
            }
        }

    }

    /**
     * Districts are checked in list order against inclusive bounds, so a value on a shared
     * boundary goes to the earlier district. A value inside a gap (86.5 with ranges 87.. and ..86)
     * or beyond every range falls back to the first district.
     */
    public final BrainTrendLineDistrictBean findDistrict(float value, ArrayList<BrainTrendLineDistrictBean> districts) {
        for (int i = 0; i < districts.size(); i++) {
            BrainTrendLineDistrictBean t = districts.get(i);
            if (value <= t.getRangUpper() && value >= t.getRangLower()) {
                return t;
            }
        }
        return districts.get(0);
    }


    /**
     * Example: index 3 with a 50px spacing sits at leftPadding + 150.
     */
    public final float getPointX(int index, float xSeg) {
        return leftPadding + index * xSeg;
    }

    /**
     * The zero line is at viewHeight - bottomOffset; with height 600, 5px per unit and a 40px
     * offset, a value of 50 maps to 600 - 250 - 40 = 310. Values above the axis top are pinned to
     * the top edge, while values below the bottom are not clamped.
     */
    public final float getPointY(int index, ArrayList<BrainTrendLineDataBean> dataBeans, float viewHeight, float multiple) {
        float pointY = viewHeight - dataBeans.get(index).getValue() * multiple - bottomOffset;
        return pointY <= 0 ? 0 : pointY;
    }

    /**
     * Returns 0 for an empty list, which leaves the name pill only its 12dp of side padding wide.
     */
    public final float maxTextWidth(ArrayList<BrainTrendLineDistrictBean> districts) {
        float max = 0;
        for (int i = 0; i < districts.size(); i++) {
            if (districts.get(i).getTextWidth() > max) {
                max = districts.get(i).getTextWidth();
            }
        }
        return max;
    }

    public final void initView(AttributeSet attrs, int defStyle) {
        setMultipleValue(1);
        // The axis defaults must be set before the districts are built, because the first
        // district's upper bound and the last district's lower bound are read from yAxisMax and
        // yAxisMin.
        setYAxisMin(-5);
        setYAxisMax(100);
        setLabelCountLimit(16);
        leftPadding = DisplayUtils.dpToPx(40);
        rightPadding = DisplayUtils.dpToPx(18);
        bottomOffset = 0;
        districts = new ArrayList<>();
        // The default districts are listed from highest to lowest range, which is the order
        // drawChart and findDistrict rely on.
        districts.add(new BrainTrendLineDistrictBean(getResources().getString(R.string.sli_1), getResources().getColor(R.color.trend_orange), yAxisMax, 87));
        districts.add(new BrainTrendLineDistrictBean(getResources().getString(R.string.sli_2), getResources().getColor(R.color.trend_green), 86, 70));
        districts.add(new BrainTrendLineDistrictBean(getResources().getString(R.string.sli_3), getResources().getColor(R.color.trend_purple), 69, 30));
        districts.add(new BrainTrendLineDistrictBean(getResources().getString(R.string.sli_4), getResources().getColor(R.color.trend_blue), 29, yAxisMin));
        dataBeans = new ArrayList<>();
        gridPaint = new Paint();
        gridPaint.setAntiAlias(true);
        gridPaint.setStyle(Paint.Style.STROKE);
        gridPaint.setStrokeWidth(DisplayUtils.dpToPx(0.5f));
        gridPaint.setColor(getResources().getColor(R.color.blue_0bf_16));
        axisTextPaint = new Paint();
        axisTextPaint.setAntiAlias(true);
        axisTextPaint.setColor(getResources().getColor(R.color.black_aa));
        axisTextPaint.setTextSize(DisplayUtils.dpToPx(10));
        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        Resources resources = getResources();
        linePaint.setColor(resources.getColor(R.color.white));
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        linePaint.setStrokeJoin(Paint.Join.ROUND);
        linePaint.setStrokeWidth(DisplayUtils.dpToPx(2.5f));
        linePaint.setShadowLayer(DisplayUtils.dpToPx(2), 0, 0, 0x3a000000);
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

    public void setMultipleValue(int multipleValue) {
    }

    public void setYAxisMin(float yAxisMin) {
        this.yAxisMin = yAxisMin;
    }

    public void setYAxisMax(float yAxisMax) {
        this.yAxisMax = yAxisMax;
    }

    /**
     * The list is kept by reference, and drawChart may append to it when it holds exactly one
     * item; invalidate() schedules a redraw.
     */
    public void setDataBeans(ArrayList<BrainTrendLineDataBean> dataBeans) {
        this.dataBeans = dataBeans;
        invalidate();
    }

    /**
     * No redraw is requested here, so new bands show only on the next invalidate. The list must be
     * non-empty and ordered from high to low.
     */
    public void setDistrictBeans(ArrayList<BrainTrendLineDistrictBean> districtBeans) {
        this.districts = districtBeans;
    }

    /**
     * Fills the chart with random whole numbers from 0 to 99, each labelled "00:00"; no redraw is
     * requested.
     */
    public void setRandomSize(int size) {
        dataBeans.clear();
        for (int i = 0; i < size; i++) {
            dataBeans.add(new BrainTrendLineDataBean(new Random().nextInt(100), "00:00"));
        }
    }

    /**
     * Value pills are drawn only while the point count is strictly below this limit.
     */
    public void setLabelCountLimit(int labelCountLimit) {
        this.labelCountLimit = labelCountLimit;
    }

}
