/*
 * Describes one band of the percentage chart: its name, plus paints for the filled area, the label
 * text and the label backing. The constructor creates the paints first because setDistrictColorRes
 * writes colors into them, then fixes the text size at 12dp.
 */
package com.ixravia.zenlibrary.widget.zbt.chart.trend;

import android.graphics.Paint;
import android.text.TextPaint;

import app.core.DisplayUtils;

import java.io.Serializable;

public class BrainTrendPercentageDistrictBean implements Serializable {

    /**
     * 区间名称
     */
    private String districtName;

    /**
     * 区间画笔
     */
    private Paint bgPaint;

    /**
     * 区间文字画笔
     */
    private TextPaint districtTextPaint;

    /**
     * 区间文字背景
     */
    private Paint textBgPaint;

    /**
     * 是否有区间背景阴影
     */
    private boolean isDrawDistrictShadow;

    public BrainTrendPercentageDistrictBean(String districtName, int districtColor, boolean isDrawDistrictShadow) {
        initPaints();
        setDistrictName(districtName);
        setDistrictColorRes(districtColor, isDrawDistrictShadow);
        setDistrictTextPaintSize(DisplayUtils.dpToPx(12));
    }

    public final void initPaints() {
        bgPaint = new Paint();
        bgPaint.setAntiAlias(true);
        districtTextPaint = new TextPaint();
        districtTextPaint.setAntiAlias(true);
        textBgPaint = new Paint();
        textBgPaint.setAntiAlias(true);
    }

    public Paint getBgPaint() {
        return bgPaint;
    }

    public String getDistrictName() {
        return districtName;
    }

    public TextPaint getDistrictTextPaint() {
        return districtTextPaint;
    }

    public Paint getTextBgPaint() {
        return textBgPaint;
    }

    /**
     * Both measurements are taken fresh from the current paint and name, so renames or size
     * changes show on the next draw.
     */
    public float getTextHeight() {
        return DisplayUtils.getTextHeight(getDistrictTextPaint());
    }

    public float getTextWidth() {
        return DisplayUtils.measureTextWidth(getDistrictTextPaint(), getDistrictName());
    }

    public void setDistrictColorRes(int districtColor, boolean isDrawDistrictShadow) {
        bgPaint.setColor(districtColor);
        if (isDrawDistrictShadow) {
            // Shadow with a 3dp radius, offset 1dp right and 2dp up, in translucent black; without
            // the flag the area has none.
            bgPaint.setShadowLayer(DisplayUtils.dpToPx(3), DisplayUtils.dpToPx(1), -DisplayUtils.dpToPx(2), 0x44000000);
        }
        // Label text uses the district color blended with opaque black at ratio 0.8.
        districtTextPaint.setColor(DisplayUtils.blendColors(districtColor, 0xFF000000, 0.8));
        // Every district uses the same translucent white label backing.
        textBgPaint.setColor(0x99ffffff);
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }

    public void setDistrictTextPaintSize(int sp) {
        districtTextPaint.setTextSize(sp);
    }
}
