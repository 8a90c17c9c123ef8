/*
 * Holds one labelled band of a segmented range chart, together with the paints used to draw it,
 * and decides whether a single specified value falls inside the band. The constructor first stores
 * the location tag and creates the paints. It then stores the label, bounds and specified value,
 * and only after that calls setThemeColorRes. That method colours the paints and, for a band that
 * contains the specified value, appends the value to the label. A view reads the label, bounds,
 * measured text sizes and paints while drawing. Before painting the band's line it calls setShader
 * with the band's real horizontal extent.
 */
package com.ixravia.zenlibrary.widget.zbt.chart.segment;

import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.text.TextPaint;

import app.core.DisplayUtils;

import java.io.Serializable;

public class SegmentBean implements Serializable {
    private String descriptions;//描述
    private int themeColorRes;//主题色
    private int segmentMax;//分割线最大值
    private int segmentMin;//分割线最小值
    private int specified;//特定值，根据特定值显示特定的UI，若不想显示设置特别大就行
    private Paint textBgPaint;//文字背景画笔
    private Paint pointPaint;//点的画笔
    private Paint linePaint;//线的画笔
    private TextPaint textPaint;//文字画笔
    private TextPaint numPaint;//数字画笔

    /**
     * Only LAST changes behaviour in this class: isTarget then treats the upper bound as
     * inclusive.
     */
    public enum LOCATION_TAG {FIRST, NORMAL, LAST}

    private LOCATION_TAG location_tag;

    /**
     * The order matters: initPaints must run before setThemeColorRes touches the paints, and the
     * bounds and specified value must be set before setThemeColorRes calls isTarget.
     */
    public SegmentBean(String descriptions, int themeColorRes, int segmentMax, int segmentMin, int specified, LOCATION_TAG location_tag) {
        this.location_tag = location_tag;
        initPaints();
        setDescriptions(descriptions);
        setSegmentMax(segmentMax);
        setSegmentMin(segmentMin);
        setSpecified(specified);
        setThemeColorRes(themeColorRes);
    }

    /**
     * Paints built here get their colours only in setThemeColorRes, so a paint swapped in through
     * a setter afterwards keeps whatever colour it already had.
     */
    public final void initPaints() {
        textBgPaint = new Paint();
        textBgPaint.setAntiAlias(true);

        pointPaint = new Paint();
        pointPaint.setAntiAlias(true);

        linePaint = new Paint();
        linePaint.setAntiAlias(true);

        textPaint = new TextPaint();
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(DisplayUtils.dpToPx(12.5f));
        textPaint.setTextAlign(Paint.Align.CENTER);

        numPaint = new TextPaint();
        numPaint.setAntiAlias(true);
        numPaint.setTextSize(DisplayUtils.dpToPx(12f));
        numPaint.setTextAlign(Paint.Align.CENTER);
    }

    public String getDescriptions() {
        return descriptions;
    }

    public Paint getLinePaint() {
        return linePaint;
    }

    public TextPaint getNumPaint() {
        return numPaint;
    }

    public float getNumTextHeight() {
        return DisplayUtils.getTextHeight(getNumPaint());
    }

    /**
     * Measures the lower bound rendered as text (for example "75"); views use half of this width
     * to keep edge numbers inside the view.
     */
    public float getNumTextWidth() {
        return DisplayUtils.measureTextWidth(getNumPaint(), getSegmentMin() + "");
    }

    public Paint getPointPaint() {
        return pointPaint;
    }

    public int getSegmentMax() {
        return segmentMax;
    }

    public int getSegmentMin() {
        return segmentMin;
    }

    public int getSpecified() {
        return specified;
    }

    public Paint getTextBgPaint() {
        return textBgPaint;
    }

    public float getTextHeight() {
        return DisplayUtils.getTextHeight(getTextPaint());
    }

    public TextPaint getTextPaint() {
        return textPaint;
    }

    /**
     * Measures the label as currently stored, so for a target band the width includes the appended
     * specified value.
     */
    public float getTextWidth() {
        return DisplayUtils.measureTextWidth(getTextPaint(), getDescriptions());
    }

    public int getThemeColorRes() {
        return themeColorRes;
    }

    /**
     * The bounds are ordered with max/min, so a band given as (75, 100) works like (100, 75).
     * Example with specified 83: (100, 75) gives 83 < 100 and 83 >= 75, so true; (75, 70) fails 83
     * < 75; a LAST band (50, 0) fails 83 <= 50.
     */
    public boolean isTarget() {
        int maxValue = Math.max(getSegmentMax(), getSegmentMin());
        int minValue = Math.min(getSegmentMax(), getSegmentMin());
        boolean condition1 = location_tag == LOCATION_TAG.LAST ? getSpecified() <= maxValue : getSpecified() < maxValue;
        boolean condition2 = getSpecified() >= minValue;
        return condition1 && condition2;
    }

    public void setDescriptions(String descriptions) {
        this.descriptions = descriptions;
    }

    public void setLinePaint(Paint linePaint) {
        this.linePaint = linePaint;
    }

    public void setNumPaint(TextPaint numPaint) {
        this.numPaint = numPaint;
    }

    public void setPointPaint(Paint pointPaint) {
        this.pointPaint = pointPaint;
    }

    public void setSegmentMax(int segmentMax) {
        this.segmentMax = segmentMax;
    }

    public void setSegmentMin(int segmentMin) {
        this.segmentMin = segmentMin;
    }

    /**
     * Horizontal gradient from the theme colour blended with white at startX to the pure theme
     * colour at endX; CLAMP extends the end colours beyond that span.
     */
    public void setShader(float startX, float endX) {
        Shader shader = new LinearGradient(startX, 0, endX, 0, DisplayUtils.blendColors(themeColorRes, Color.WHITE, 0.7), themeColorRes, Shader.TileMode.CLAMP);
        linePaint.setShader(shader);
    }

    public void setSpecified(int specified) {
        this.specified = specified;
    }

    public void setTextBgPaint(Paint textBgPaint) {
        this.textBgPaint = textBgPaint;
    }

    public void setTextPaint(TextPaint textPaint) {
        this.textPaint = textPaint;
    }

    /**
     * Recolours every paint from the new theme colour and re-evaluates isTarget against the
     * current bounds and specified value.
     */
    public void setThemeColorRes(int themeColorRes) {
        this.themeColorRes = themeColorRes;
        pointPaint.setColor(Color.WHITE);
        // Placeholder span; drawing code calls setShader again with each band's actual left and
        // right edges.
        setShader(0, 500);
        numPaint.setColor(0x99000000);
        if (isTarget()) {
            // Each call on a target band appends the value again, so calling this setter twice on
            // a target band gives a label like "label 83 83".
            descriptions = getDescriptions() + " " + getSpecified();
            textBgPaint.setColor(DisplayUtils.withAlpha(themeColorRes, 17));
            textPaint.setColor(themeColorRes);
        } else {
            textBgPaint.setColor(DisplayUtils.withAlpha(themeColorRes, 0));
            textPaint.setColor(0x18000000);
        }
    }
}
