/*
 * Draws a vertical pill-shaped bar filled from the bottom by a percentage, painted with a diagonal
 * colour gradient over a light background. init sets up the paints and gradient colours, and
 * onMeasure caches the size. setProgress turns a value into a percentage and requests a redraw,
 * and onDraw paints from the cached size and percentage.
 */
package com.melranix.cicada.report.comparison;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.melranix.cicada.R;

import java.util.Random;

public class VerticalProgressBar extends View {

    public Paint progressPaint;
    public Paint gradientPaint;
    public Paint backgroundPaint;
    public int viewWidth;
    public int viewHeight;
    /**
     * Gradient colours, start colour first; a new array from setColorArray takes effect at the
     * next draw.
     */
    public int[] colorArray;
    public int endColor;
    public int startColor;
    public int progress;

    public void setColorArray(int[] colorArray) {
        this.colorArray = colorArray;
    }


    public VerticalProgressBar(Context context) {
        super(context);
        init(context, null);
    }

    public VerticalProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public VerticalProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * 初始化画笔
     */
    public final void init(Context context, AttributeSet attrs) {
        progressPaint = new Paint();
        progressPaint.setAntiAlias(true);
        progressPaint.setColor(Color.WHITE);
        progressPaint.setStyle(Paint.Style.FILL);

        gradientPaint = new Paint();
        gradientPaint.setAntiAlias(true);
        gradientPaint.setStyle(Paint.Style.FILL);

        backgroundPaint = new Paint();
        backgroundPaint.setAntiAlias(true);
        backgroundPaint.setColor(Color.parseColor("#F9F9F9"));
        backgroundPaint.setStyle(Paint.Style.FILL);

        // Index 5 gives the start colour and index 4 the end colour. Index 2 is read as a pixel
        // size with default 12.
        TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.ProgressBarReport);
        startColor = array.getColor(5, Color.parseColor("#1F89FE"));
        endColor = array.getColor(4, Color.parseColor("#61CEFD"));
        int width = array.getDimensionPixelSize(2, 12);
        colorArray = new int[]{startColor, endColor};
        setVisibility(View.VISIBLE);
        array.recycle();
    }

    @Override
    public void onDraw(Canvas canvas) {

        RectF backRect = new RectF(0, 0, viewWidth, viewHeight);
        // The corner radius is half the width, so the ends are semicircles when the bar is taller
        // than it is wide.
        canvas.drawRoundRect(backRect, viewWidth / 2f, viewWidth / 2f, backgroundPaint);

        // The fill runs from the bottom up; at height 200 and progress 30 its top is 200 - 60 =
        // 140.
        RectF progressRect = new RectF(0, viewHeight - (viewHeight * (progress / 100f)), viewWidth, viewHeight);
        // The gradient spans the whole view from top left to bottom right, not only the fill, so
        // the colour at a given height stays the same whatever the progress.
        LinearGradient gradient = new LinearGradient(0, 0, viewWidth, viewHeight, colorArray, null, Shader.TileMode.MIRROR);
        progressPaint.setShader(gradient);
        gradientPaint.setShader(gradient);
        canvas.drawRoundRect(progressRect, viewWidth / 2f, viewWidth / 2f, progressPaint);
        super.onDraw(canvas);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Cached here because onDraw uses these fields rather than getWidth and getHeight.
        viewWidth = getMeasuredWidth();
        viewHeight = getMeasuredHeight();
    }

    public void setProgress(int targetProgress, int type, int maxProgress) {
        // Integer percentage, with maxProgress 0 treated as 100; for example, 45 of 60 gives 4500
        // / 60 = 75.
        progress = targetProgress * 100 / (maxProgress == 0 ? 100 : maxProgress);

        if (progress < 0) {
            progress = 0;
        }
        if (progress > 100) {
            progress = 100;
        }
        Random random = new Random();
        // Types 1 to 5 replace the computed percentage with a random value from a band of ten: 1
        // gives 90–99, 2 gives 70–79 and 3 gives 45–54, while 4 and 5 both give 25–34. Any other
        // type keeps the computed value.
        switch (type) {
            case 1:
                progress = random.nextInt(10) + 90;
                break;
            case 2:
                progress = random.nextInt(10) + 70;
                break;
            case 3:
                progress = random.nextInt(10) + 45;
                break;
            case 4:
                progress = random.nextInt(10) + 25;
                break;
            case 5:
                progress = random.nextInt(10) + 25;
                break;
        }
        invalidate();
    }
}
