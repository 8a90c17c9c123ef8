/*
 * Holds one labelled band of a segmented chart, its paints, and the rule that decides whether the
 * band is highlighted. The index field selects that rule. Index 2 highlights when the label equals
 * the stored value string. Any other index highlights when the specified number lies within the
 * bounds, and index 1 also appends the number to the label. The constructor stores every input
 * before calling setThemeColorRes, which applies the rule and colours the paints. A view reads the
 * label, bounds, paints and highlight tests while drawing.
 */
package com.ixravia.zenlibrary.widget.zbt.chart.segment;

import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.text.TextPaint;

import app.core.DisplayUtils;

import java.io.Serializable;

public class SegmentDataBean implements Serializable {
    private String descriptions;//描述
    private int themeColorRes;//主题色
    private int segmentMax;//分割线最大值
    private int segmentMin;//分割线最小值
    private int specified;//特定值，根据特定值显示特定的UI
    private int index;//0正常显示1范围值2单一值
    private Paint textBgPaint;//文字背景画笔
    private Paint pointPaint;//点的画笔
    private Paint linePaint;//线的画笔
    private TextPaint textPaint;//文字画笔
    private TextPaint numPaint;//数字画笔


    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    /**
     * Compared against the label by isSample when index is 2; ignored for the other indexes.
     */
    private String value;//单一值显示

    public enum LOCATION_TAG {FIRST, NORMAL, LAST}

    private LOCATION_TAG location_tag;

    /**
     * index and value must be stored before setThemeColorRes, because that method branches on
     * index and isSample reads value.
     */
    public SegmentDataBean(String descriptions, int themeColorRes, int segmentMax, int segmentMin, int specified, String value, int index, LOCATION_TAG location_tag) {
        this.location_tag = location_tag;
        initPaints();
        setDescriptions(descriptions);
        setSegmentMax(segmentMax);
        setSegmentMin(segmentMin);
        setSpecified(specified);
        setIndex(index);
        setValue(value);
        setThemeColorRes(themeColorRes);
    }

    /**
     * Creates the paints without colours; setThemeColorRes colours them, so it has to run after
     * this.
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

    public int getIndex() {
        return index;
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
     * Width of the lower bound as text; the view uses half of it to place the leftmost number so
     * it stays inside the view.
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

    public float getTextWidth() {
        // Measures the stored label, including the value appended for index 1 target bands.
        return DisplayUtils.measureTextWidth(getTextPaint(), getDescriptions());
    }

    public int getThemeColorRes() {
        return themeColorRes;
    }

    /**
     * Exact, case-sensitive String.equals on the label; the label must be non-null, while a null
     * value just gives false.
     */
    public boolean isSample() {
        return this.getDescriptions().equals(this.getValue());
    }

    //是否是特定值
    public boolean isTarget() {
        // Both bounds are inclusive regardless of location tag, so with bands (100, 75) and (75,
        // 70) a specified value of 75 makes both bands targets; 83 matches only (100, 75).
        int maxValue = Math.max(getSegmentMax(), getSegmentMin());
        int minValue = Math.min(getSegmentMax(), getSegmentMin());
        boolean condition1;
        condition1 = getSpecified() <= maxValue;
        boolean condition2 = getSpecified() >= minValue;
        return condition1 && condition2;
    }

    public void setDescriptions(String descriptions) {
        this.descriptions = descriptions;
    }

    public void setIndex(int index) {
        this.index = index;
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
     * Must be called after index, value, bounds and specified are set, since the highlight choice
     * below reads all of them.
     */
    public void setThemeColorRes(int themeColorRes) {
        this.themeColorRes = themeColorRes;
        pointPaint.setColor(Color.WHITE);
        setShader(0, 500);
        numPaint.setColor(Color.parseColor("#D3D3D3"));


        // Single-value mode: highlight depends only on the label matching value, not on the
        // bounds.
        if (index == 2) {
            descriptions = getDescriptions();
            if (isSample()) {
                textBgPaint.setColor(DisplayUtils.withAlpha(themeColorRes, 17));
                textPaint.setColor(themeColorRes);
            } else {
                textBgPaint.setColor(DisplayUtils.withAlpha(themeColorRes, 0));
                textPaint.setColor(0x18000000);
            }
        } else {
            if (isTarget()) {
                // Only range mode (index 1) shows the specified number in the label, e.g. "label
                // 83"; each further call appends again.
                if (index == 1) {
                    descriptions = getDescriptions() + " " + getSpecified();
                } else {
                    descriptions = getDescriptions();
                }
                textBgPaint.setColor(DisplayUtils.withAlpha(themeColorRes, 17));
                textPaint.setColor(themeColorRes);
            } else {
                textBgPaint.setColor(DisplayUtils.withAlpha(themeColorRes, 0));
                textPaint.setColor(0x18000000);
            }
        }
    }
}
