/*
 * Draws one value series as a smoothed curve over horizontal colored bands, one per district value
 * range, with district names in a right-hand column and bound numbers on the left. drawChart first
 * derives the axis range from the first district's upper bound and the last district's lower
 * bound. It stores that range in yAxisMax and yAxisMin and sets zeroOffset, and pointX and pointY
 * then read leftMargin and zeroOffset to place points. Each point gets a ring colored by the band
 * holding its value, plus a value box when there are fewer points than labelCountLimit.
 */
package com.ixravia.zenlibrary.widget.zbt.chart.trend;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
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

public class BrainTrendSingleLineChartView extends View {

    /**
     * Default for labelCountLimit: 16 or more points hide the value boxes.
     */
    public static final int DEFAULT_LABEL_COUNT = 16;

    /**
     * 曲线画笔
     */
    public Paint curvePaint;

    /**
     * 坐标轴画笔
     */
    public Paint axisPaint;

    /**
     * 网格线画笔
     */
    public Paint gridPaint;

    public TextPaint valuePaint;

    /**
     * Horizontal insets for the series: the first point sits at leftMargin and the last at the
     * width minus rightMargin.
     */
    public int leftMargin;

    public int rightMargin;

    /**
     * drawChart overwrites both bounds before it uses them; initView's values seed the upper bound
     * of district 0 and the lower bound of the last district.
     */
    public float yAxisMin;

    public float yAxisMax;

    /**
     * Pixels between the bottom edge and value 0. Both branches in drawChart yield -yAxisMin *
     * yMargin, so it is negative when the axis starts above 0.
     */
    public float zeroOffset;

    /**
     * Point count from which value boxes are hidden.
     */
    public int labelCountLimit;

    /**
     * 是否显示点位值
     */
    public boolean showLabels = true;

    /**
     * 数据列表
     */
    public ArrayList<BrainTrendLineDataBean> dataBeans;

    /**
     * Ordered from the highest range down. drawChart reads index 0's upper bound and the last
     * entry's lower bound for the axis, and starts each band at the previous entry's lower bound,
     * so the list must not be empty.
     */
    public ArrayList<BrainTrendLineDistrictBean> districtBeans;

    public BrainTrendSingleLineChartView(Context context) {
        this(context, null);
    }

    public BrainTrendSingleLineChartView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BrainTrendSingleLineChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(attrs, defStyleAttr);
    }

    public final void drawChart(Canvas canvas) {
        // A copy of a lone point is appended so xMargin below has a nonzero divisor.
        if (dataBeans.size() == 1) {
            dataBeans.add(dataBeans.get(0));
        }
        // Recomputed on every draw, so a value written to showLabels elsewhere does not last.
        if (dataBeans.size() < labelCountLimit) {
            showLabels = true;
        } else {
            showLabels = false;
        }
        // These locals shadow the fields of the same name; the setters copy them over, so
        // this.yAxisMax below holds the same value.
        float yAxisMax;
        float yAxisMin;
        // Headroom above the top band, larger when value boxes are shown: an upper bound of 100
        // gives 112 or 103.
        if (showLabels) {
            yAxisMax = districtBeans.get(0).getRangUpper() * 1.12f;
        } else {
            yAxisMax = districtBeans.get(0).getRangUpper() * 1.03f;
        }
        // Ranges reaching past 900 get a fixed axis of 10 to 800.
        if (yAxisMax > 900) {
            yAxisMax = 800;
            yAxisMin = 10;
            setYAxisMax(yAxisMax);
            setYAxisMin(yAxisMin);
        } else {
            setYAxisMax(yAxisMax);
            // Otherwise the axis ends 3 percent of the top bound below the last district's lower
            // bound; initView's bounds of 100 and -5 give -8.
            yAxisMin = districtBeans.get(districtBeans.size() - 1).getRangLower() - districtBeans.get(0).getRangUpper() * 0.03f;
            setYAxisMin(yAxisMin);
        }
        float h = getHeight();
        float w = getWidth();

        //文字边距
        int distance = DisplayUtils.dpToPx(20);
        int padding = DisplayUtils.dpToPx(6);
        int margin = DisplayUtils.dpToPx(1);
        float textWidth = maxTextWidth(districtBeans);

        // Label column on the right: textWidth plus 6dp padding each side, ending 20dp from the
        // right edge.
        float labelLeft = w - textWidth - distance - padding * 2;
        float labelRight = textWidth + labelLeft + padding * 2;

        // Pixels per value unit, e.g. h = 480 over a range of -8 to 112 gives 4.
        float yMargin = h * 1.0f / (Math.abs(this.yAxisMax - this.yAxisMin));
        //PUA纠正，有负值
        if (yAxisMin < 0) {
            zeroOffset = Math.abs(yAxisMin) * yMargin;
        } else {
            zeroOffset = -yAxisMin * yMargin;
        }
        float xMargin = (w - leftMargin - rightMargin) * 1.0f / (dataBeans.size() - 1);
        TraceLogger.log(xMargin + "--" + yMargin);
        //画网格
        for (float i = h - zeroOffset; i > 0; i -= yMargin * 10) {
            canvas.drawLine(0, i, w, i, gridPaint);
        }
        // Vertical lines reuse the 10-unit vertical step, not the point spacing; the yMargin > 0
        // check keeps the loop from standing still.
        for (float i = 0; yMargin > 0 && i < w; i += yMargin * 10) {
            canvas.drawLine(i, 0, i, h, gridPaint);
        }
        //画区间
        for (int i = 0; i < districtBeans.size(); i++) {
            BrainTrendLineDistrictBean t = districtBeans.get(i);
            float upper = t.getRangUpper();
            float lower = t.getRangLower();
            // Each band starts at the previous district's lower bound rather than its own upper
            // one, so the gap between 87 and 86 in the default bounds is still filled; band 0
            // starts at the axis top.
            float previousLower = i == 0 ? yAxisMax : districtBeans.get(i - 1).getRangLower();
            // The last band runs down to the axis bottom.
            if (i == districtBeans.size() - 1) {
                lower = yAxisMin;
            }
            // Screen y is (yAxisMax - value) * yMargin, the same mapping as pointY because h
            // equals (yAxisMax - yAxisMin) * yMargin. E.g. bounds 70 and 30 with a top of 112 and
            // 4 px per unit span y 168 to 328.
            RectF top = new RectF(0, (yAxisMax - previousLower) * yMargin, w, (yAxisMax - lower) * yMargin);
            canvas.drawRect(top, t.getBgPaint());
            // Label backing centered on the band's middle, as tall as the text plus 1dp each side,
            // spanning the label column.
            RectF rectF = new RectF(labelLeft, (top.top + top.bottom + t.getTextHeight()) / 2 + margin, labelRight, (top.top + top.bottom - t.getTextHeight()) / 2 - margin);
            canvas.drawRoundRect(rectF, DisplayUtils.dpToPx(12), DisplayUtils.dpToPx(12), t.getTextBgPaint());
            // The name is centered across the backing, with its baseline a quarter text height
            // below the band's middle.
            canvas.drawText(t.getDistrictName(), labelLeft + (rectF.width() - t.getTextWidth()) / 2, (top.top + top.bottom) / 2 + t.getTextHeight() / 4, t.getDistrictTextPaint());

            // Left-edge numbers: the last band marks the zero line at h - zeroOffset instead of
            // its lower bound. Band 0 shows its upper bound near the top and its lower bound at
            // its bottom edge, and the rest show their rounded lower bound at their bottom edge.
            if (i == districtBeans.size() - 1) {
                canvas.drawText(0 + "",
                        padding, h - 0 * yMargin - zeroOffset + DisplayUtils.getTextHeight(axisPaint) / 4 - 10, axisPaint);
            } else if (i == 0) {
                canvas.drawText((int) districtBeans.get(0).getRangUpper() + "", padding, zeroOffset + DisplayUtils.getTextHeight(axisPaint) / 2 + 10, axisPaint);
                canvas.drawText((int) districtBeans.get(0).getRangLower() + "",
                        padding, (yAxisMax - lower) * yMargin + DisplayUtils.getTextHeight(axisPaint) / 4, axisPaint);
            } else {
                canvas.drawText(Math.round(lower) + "", padding, (yAxisMax - lower) * yMargin + DisplayUtils.getTextHeight(axisPaint) / 4, axisPaint);
            }
        }

        float radius = DisplayUtils.dpToPx(2.6f);
        float dotRingRadius = radius * 1.8f;
        int rectHeight = DisplayUtils.dpToPx(16);
        int rectWidth = DisplayUtils.dpToPx(28);
        int rectRadius = DisplayUtils.dpToPx(6);
        int rectPadding = DisplayUtils.dpToPx(16);
        //画曲线
        List<PointF> pointList = new ArrayList<>();
        // Points are computed once here for the curve and again per dot below, with the same
        // result.
        for (int i = 0; i < dataBeans.size(); i++) {
            float x = pointX(i, xMargin);
            float y = pointY(i, dataBeans, h, yMargin);
            pointList.add(new PointF(x, y));
        }

        // The curve is drawn before the dots so rings and boxes sit on top of it.
        canvas.drawPath(CurvePathUtils.createCurvePath(pointList, 0.9), curvePaint);
        //画点
        for (int i = 0; i < dataBeans.size(); i++) {
            BrainTrendLineDataBean t = dataBeans.get(i);
            // Ring colors come from the band holding the value, or from band 0 when none does.
            BrainTrendLineDistrictBean area = findDistrict(t.getValue(), districtBeans);
            float x = pointX(i, xMargin);
            float y = pointY(i, dataBeans, h, yMargin);
            canvas.drawCircle(x, y, dotRingRadius, area.getDotRingPaint());
            float pointPadding = 0;
            // The current point adds a filled center and grows its value box by 10 px on each
            // side.
            if (t.isCurrentDot()) {
                canvas.drawCircle(x, y, radius, area.getDotPaint());
                pointPadding = 10;
            }
            if (showLabels) {
                RectF stringRect = null;
                // Values above three quarters of the axis top put the box below the point so it is
                // not pushed past the top edge; with a top of 112 that means values above 84.
                if (t.getValue() > yAxisMax * 3 / 4) {
                    stringRect = new RectF(x - rectWidth / 2f - pointPadding, y + dotRingRadius / 2 + rectPadding / 2f - pointPadding,
                            x + rectWidth / 2f + pointPadding, y + rectHeight + dotRingRadius / 2 + rectPadding / 2f + pointPadding);
                } else {
                    stringRect = new RectF(x - rectWidth / 2f - pointPadding, y - rectHeight / 2f - dotRingRadius / 2 - rectPadding - pointPadding,
                            x + rectWidth / 2f + pointPadding, y + rectHeight / 2f - dotRingRadius / 2 - rectPadding + pointPadding);
                }

                //文字光圈
                if (t.isCurrentDot()) {
                    // A halo 4 px larger on every side is drawn behind the current point's box.
                    RectF stringRect2 = null;
                    if (t.getValue() > yAxisMax * 3 / 4) {
                        stringRect2 = new RectF(x - rectWidth / 2f - pointPadding - 4, y + dotRingRadius / 2 + rectPadding / 2f - pointPadding - 4,
                                x + rectWidth / 2f + pointPadding + 4, y + rectHeight + dotRingRadius / 2 + rectPadding / 2f + pointPadding + 4);
                    } else {
                        stringRect2 = new RectF(x - rectWidth / 2f - pointPadding - 4, y - rectHeight / 2f - dotRingRadius / 2 - rectPadding - pointPadding - 4,
                                x + rectWidth / 2f + pointPadding + 4, y + rectHeight / 2f - dotRingRadius / 2 - rectPadding + pointPadding + 4);
                    }

                    canvas.drawRoundRect(stringRect2, rectRadius, rectRadius, area.getLabelTransparencyWhiteRingPaint());
                    canvas.drawRoundRect(stringRect, rectRadius, rectRadius, area.getLabelPaint());
                } else {
                    canvas.drawRoundRect(stringRect, rectRadius, rectRadius, area.getLabelTransparencyPaint());
                }
                canvas.drawText(t.getValueString(), (stringRect.left + stringRect.right) / 2 - DisplayUtils.measureTextWidth(valuePaint, t.getValueString()) / 2,
                        (stringRect.top + stringRect.bottom) / 2 + DisplayUtils.getTextHeight(valuePaint) / 4, valuePaint);
            }
        }
    }

    /**
     * Returns the first district whose inclusive range holds the value, else index 0. E.g. 86.5
     * falls between 86 and 87 in the default bounds and takes band 0's paints.
     */
    public final BrainTrendLineDistrictBean findDistrict(float value, ArrayList<BrainTrendLineDistrictBean> districtBeans) {
        for (int i = 0; i < districtBeans.size(); i++) {
            BrainTrendLineDistrictBean check = districtBeans.get(i);
            if (value <= check.getRangUpper() && value >= check.getRangLower()) {
                return check;
            }
        }
        return districtBeans.get(0);
    }

    /**
     * 获取点x坐标
     *
     * @param i       点所在位置
     * @param xMargin x轴每段距离
     * @return x坐标
     */
    public final float pointX(int i, float xMargin) {
        return leftMargin + i * xMargin;
    }

    /**
     * 获取点y坐标
     *
     * @param i          点所在位置
     * @param dataBeans  数据集合
     * @param corp_heigh 坐标系高度
     * @param yMargin    y轴每段距离
     * @return y坐标
     */
    public final float pointY(int i, ArrayList<BrainTrendLineDataBean> dataBeans, float corp_heigh, float yMargin) {
        // Same as (yAxisMax - value) * yMargin. Values above the axis top are pinned to y = 0,
        // while values below the axis bottom are not clamped.
        float y = corp_heigh - dataBeans.get(i).getValue() * yMargin - zeroOffset;
        if (y <= 0) {
            y = 0;
        }
        return y;
    }

    public final float maxTextWidth(ArrayList<BrainTrendLineDistrictBean> list) {
        float width = 0;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getTextWidth() > width) {
                width = list.get(i).getTextWidth();
            }
        }
        return width;
    }

    /**
     * The axis bounds must be set before the districts, since band 0's upper bound and band 3's
     * lower bound read them as 100 and -5.
     */
    public final void initView(AttributeSet attrs, int defStyle) {
        setMultipleValue(1);
        setYAxisMin(-5);
        setYAxisMax(100);
        setLabelCountLimit(DEFAULT_LABEL_COUNT);
        leftMargin = DisplayUtils.dpToPx(40);
        rightMargin = DisplayUtils.dpToPx(25);
        zeroOffset = 0;
        districtBeans = new ArrayList<>();
        districtBeans.add(new BrainTrendLineDistrictBean(
                getResources().getString(R.string.sli_1),
                getResources().getColor(R.color.trend_orange),
                yAxisMax, 87));
        districtBeans.add(new BrainTrendLineDistrictBean(
                getResources().getString(R.string.sli_2),
                getResources().getColor(R.color.trend_green),
                86, 70));
        districtBeans.add(new BrainTrendLineDistrictBean(
                getResources().getString(R.string.sli_3),
                getResources().getColor(R.color.trend_purple),
                69, 30));
        districtBeans.add(new BrainTrendLineDistrictBean(
                getResources().getString(R.string.sli_4),
                getResources().getColor(R.color.trend_blue),
                29, yAxisMin));
        dataBeans = new ArrayList<>();

        gridPaint = new Paint();
        gridPaint.setAntiAlias(true);
        gridPaint.setStyle(Paint.Style.STROKE);
        gridPaint.setStrokeWidth(DisplayUtils.dpToPx(0.5f));
        gridPaint.setColor(getResources().getColor(R.color.blue_0bf_16));

        axisPaint = new Paint();
        axisPaint.setAntiAlias(true);
        axisPaint.setColor(getResources().getColor(R.color.black_aa));
        axisPaint.setTextSize(DisplayUtils.dpToPx(10));

        curvePaint = new Paint();
        curvePaint.setAntiAlias(true);
        curvePaint.setColor(getResources().getColor(R.color.white));
        curvePaint.setStyle(Paint.Style.STROKE);
        curvePaint.setStrokeCap(Paint.Cap.ROUND);
        curvePaint.setStrokeJoin(Paint.Join.ROUND);
        curvePaint.setStrokeWidth(DisplayUtils.dpToPx(2.5f));
        curvePaint.setShadowLayer(DisplayUtils.dpToPx(2), 0, 0, 0x3a000000);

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
     * Fills in size random integer values from 0 to 99; they appear on the view's next draw.
     */
    public void setRandomSize(int size) {
        dataBeans.clear();
        for (int i = 0; i < size; i++) {
            dataBeans.add(new BrainTrendLineDataBean(new Random().nextInt(100), "00:00"));
        }
    }

    public void setYAxisMin(float yAxisMin) {
        this.yAxisMin = yAxisMin;
    }

    public void setYAxisMax(float yAxisMax) {
        this.yAxisMax = yAxisMax;
    }

    public void setLabelCountLimit(int labelCountLimit) {
        this.labelCountLimit = labelCountLimit;
    }

    public void setMultipleValue(int multipleValue) {
    }

    /**
     * Stored as given, not copied, so drawChart's copy of a lone point also lands in the caller's
     * list.
     */
    public void setDataBeans(ArrayList<BrainTrendLineDataBean> dataBeans) {
        this.dataBeans = dataBeans;
        invalidate();
    }

    /**
     * Used from the next draw; the list must follow the order and non-empty rule described on
     * districtBeans.
     */
    public void setDistrictBeans(ArrayList<BrainTrendLineDistrictBean> districtBeans) {
        this.districtBeans = districtBeans;
    }
}
