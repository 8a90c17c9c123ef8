/*
 * Draws a circular progress indicator: a full ring track, an arc over it for progress out of
 * maxProgress, and the progress number centred inside. readAttributes must run before initPaints,
 * because the paints take their colours, stroke width and text size from the fields it fills. Only
 * a constructor taking an attribute set is defined.
 */
package com.melranix.cicada.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.melranix.cicada.R;

import app.core.TraceLogger;

public class AttendanceProgressBar extends View {

    //圆环
    public Paint ringPaint;
    public float ringStrokeWidth;
    public int ringColor;
    public float ringRadius;

    public Paint circlePaint;
    public float circleRadius;
    public int circleColor;

    public Paint textPaint;
    public float textSize;
    public int textColor;
    public float textWidth;
    public float textHeight;

    public int centerX;
    public int centerY;

    public int maxProgress = 100;
    public int progress = 80;

    public AttendanceProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
        initPaints();
    }

    public final void readAttributes(Context context, AttributeSet attrs) {
        TypedArray array = context.getTheme().obtainStyledAttributes(attrs, R.styleable.AttendanceProgressBar, 0, 0);
        // Defaults are an 80 px radius, a 10 px stroke, text size 80 and colour -1, which is
        // opaque white as an ARGB int.
        circleRadius = array.getDimension(1, 80);
        ringStrokeWidth = array.getDimension(5, 10);
        circleColor = array.getColor(0, -1);
        ringColor = array.getColor(4, -1);
        textColor = array.getColor(2, Color.BLACK);
        textSize = array.getDimension(3, 80);
        // The stroke is centred on ringRadius, so adding half the stroke puts its inner edge at
        // circleRadius; the defaults give 80 + 5 = 85.
        ringRadius = circleRadius + ringStrokeWidth / 2;
    }

    public final void initPaints() {
        circlePaint = new Paint();
        circlePaint.setAntiAlias(true);
        circlePaint.setColor(circleColor);
        circlePaint.setStyle(Paint.Style.STROKE);
        circlePaint.setStrokeWidth(ringStrokeWidth);

        ringPaint = new Paint();
        ringPaint.setAntiAlias(true);
        ringPaint.setColor(ringColor);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(ringStrokeWidth);
        // Both stroke paints share one width, so the arc covers the track exactly. The round cap
        // extends each end of the arc by half a stroke.
        ringPaint.setStrokeCap(Paint.Cap.ROUND);


        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        textHeight = (int) Math.ceil(fontMetrics.descent - fontMetrics.ascent);
    }


    @Override
    public void onDraw(Canvas canvas) {
        centerX = getWidth() / 2;
        centerY = getHeight() / 2;
        //画圆
        canvas.drawCircle(centerX, centerY, ringRadius, circlePaint);
        //画进度
        RectF rectF = new RectF();
        rectF.left = centerX - ringRadius;
        rectF.top = centerY - ringRadius;
        rectF.right = centerX - ringRadius + ringRadius * 2;
        rectF.bottom = centerY - ringRadius + ringRadius * 2;
        // The arc starts at -90 degrees, the top, and sweeps clockwise; progress 80 of 100 gives
        // 288 degrees.
        canvas.drawArc(rectF, -90, ((float) progress / maxProgress) * 360, false, ringPaint);

        // The raw progress value is shown, so it reads as a percentage only while maxProgress is
        // 100.
        String slogo = String.valueOf(progress);
        textWidth = textPaint.measureText(slogo, 0, slogo.length());
        TraceLogger.log(centerY + " " + textHeight + " ");
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        float top = fontMetrics.top;//为基线到字体上边框的距离
        float bottom = fontMetrics.bottom;//为基线到字体下边框的距离
        // top is negative and bottom positive, so subtracting their average centres the text on
        // centerY; top -74 and bottom 20 give centerY + 27.
        int baseLineY = (int) (centerY - top / 2 - bottom / 2);//基线中间点的y轴计算公式
        canvas.drawText(slogo, centerX - textWidth / 2f, baseLineY, textPaint);
    }

    public void setProgress(int pr) {
        this.progress = pr;
        // postInvalidate lets this be called from threads other than the UI thread.
        postInvalidate();
    }

    /**
     * The paint changes at once, but no redraw is requested, so the new colour shows at the next
     * draw; setRingColor behaves the same.
     */
    public void setAPBTextColor(int color) {
        this.textColor = color;
        textPaint.setColor(textColor);
    }

    public void setCircleColor(int color) {
        this.circleColor = color;

    }

    public void setRingColor(int color) {
        this.ringColor = color;
        ringPaint.setColor(ringColor);
    }
}
