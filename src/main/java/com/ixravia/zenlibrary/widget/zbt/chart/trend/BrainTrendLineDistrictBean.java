/*
 * Describes one horizontal band of the chart: an inclusive value range, a display name, and a set
 * of paints all derived from one colour. The constructor creates the paints before any setter
 * touches them, because the colour and text-size setters write into those paint objects. The chart
 * reads the range to lay out bands and pick dot colours, and the text metrics to size the name
 * pill.
 */
package com.ixravia.zenlibrary.widget.zbt.chart.trend;

import android.graphics.Paint;
import android.text.TextPaint;

import app.core.DisplayUtils;

import java.io.Serializable;

public class BrainTrendLineDistrictBean implements Serializable {
    /**
     * Inclusive bounds; the chart expects rangUpper >= rangLower and uses rangLower as the
     * boundary with the next band.
     */
    private float rangUpper,rangLower;
    private Paint bgPaint,labelPaint,labelTransparencyPaint,dotPaint,dotRingPaint,areaPaint,textBgPaint,labelTransparencyWhiteRingPaint;
    private TextPaint districtTextPaint;
    private String districtName;

    /**
     * The colour argument is passed straight to Paint.setColor, so it is treated as an ARGB colour
     * value, and the view passes it resolved colours. initPaints must run first, or the setters
     * below would write into null paints.
     */
    public BrainTrendLineDistrictBean(String districtName, int districtColorRes, float rangUpper, float rangLower) {
        initPaints();
        setDistrictName(districtName);
        setDistrictColorRes(districtColorRes);
        setDistrictTextPaintSize(DisplayUtils.dpToPx(12));
        setRangUpper(rangUpper);
        setRangLower(rangLower);
        setAreaColorRes(districtColorRes);
    }

    public final void initPaints() {
        bgPaint = new Paint();
        bgPaint.setAntiAlias(true);
        districtTextPaint = new TextPaint();
        districtTextPaint.setAntiAlias(true);
        textBgPaint = new Paint();
        textBgPaint.setAntiAlias(true);
        labelPaint = new Paint();
        labelPaint.setAntiAlias(true);
        labelTransparencyPaint = new Paint();
        labelTransparencyPaint.setAntiAlias(true);
        labelTransparencyWhiteRingPaint = new Paint();
        labelTransparencyWhiteRingPaint.setAntiAlias(true);
        dotPaint = new Paint();
        dotPaint.setAntiAlias(true);
        dotRingPaint = new Paint();
        dotRingPaint.setAntiAlias(true);
        areaPaint = new Paint();
        areaPaint.setAntiAlias(true);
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

    public Paint getDotPaint() {
        return dotPaint;
    }

    public Paint getDotRingPaint() {
        return dotRingPaint;
    }

    public Paint getLabelPaint() {
        return labelPaint;
    }

    public Paint getLabelTransparencyPaint() {
        return labelTransparencyPaint;
    }

    public Paint getLabelTransparencyWhiteRingPaint() {
        return labelTransparencyWhiteRingPaint;
    }

    public float getRangLower() {
        return rangLower;
    }

    public float getRangUpper() {
        return rangUpper;
    }

    public Paint getTextBgPaint() {
        return textBgPaint;
    }

    /**
     * Both metrics are measured again on every call from the current text paint and name, so they
     * follow later name or text-size changes.
     */
    public float getTextHeight() {
        return DisplayUtils.getTextHeight(getDistrictTextPaint());
    }

    public float getTextWidth() {
        return DisplayUtils.measureTextWidth(getDistrictTextPaint(), getDistrictName());
    }

    /**
     * Adds a 3dp shadow offset right by 1dp and up by 2dp.
     */
    public void setAreaColorRes(int areaColorRes) {
        areaPaint.setColor(areaColorRes);
        areaPaint.setShadowLayer(DisplayUtils.dpToPx(3), DisplayUtils.dpToPx(1), -DisplayUtils.dpToPx(2), 0x44000000);
    }

    /**
     * The replacement is not recoloured here; calling setDistrictColorRes afterwards applies the
     * band colour to it.
     */
    public void setBgPaint(Paint bgPaint) {
        this.bgPaint = bgPaint;
    }

    /**
     * The band fill and name text get alpha-adjusted versions of the colour through
     * DisplayUtils.withAlpha, while the name pill background is a fixed colour shared by every
     * district. Paint.setColor also resets alpha, so setAlpha(50) must follow setColor for the
     * translucent label paint. The dot ring stays white and takes its shadow colour from the
     * district colour blended with opaque black.
     */
    public void setDistrictColorRes(int districtColorRes) {
        bgPaint.setColor(DisplayUtils.withAlpha(districtColorRes, 51));
        districtTextPaint.setColor(DisplayUtils.withAlpha(districtColorRes, 204));
        textBgPaint.setColor(0x66ffffff);
        labelPaint.setColor(districtColorRes);
        labelTransparencyPaint.setColor(districtColorRes);
        labelTransparencyPaint.setAlpha(50);
        labelTransparencyWhiteRingPaint.setColor(0xFFffffff);
        dotPaint.setColor(districtColorRes);
        dotRingPaint.setColor(0xFFffffff);
        int shadowColor = DisplayUtils.withAlpha(DisplayUtils.blendColors(districtColorRes, 0xff000000, 0.7d), 0x99);
        dotRingPaint.setShadowLayer(DisplayUtils.dpToPx(2), 0, 0, shadowColor);
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }

    public void setDistrictTextPaintSize(int districtTextPaintSize) {
        this.districtTextPaint.setTextSize(districtTextPaintSize);
    }

    public void setRangLower(float rangLower) {
        this.rangLower = rangLower;
    }

    public void setRangUpper(float rangUpper) {
        this.rangUpper = rangUpper;
    }


}
