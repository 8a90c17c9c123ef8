/*
 * Draws a row of equal-width rounded bars, one per bean, each in its bean's color, with a ring
 * marker on the bar's center and the bean's text centered below it. setMultilevelList stores the
 * list and requests a redraw. onDraw then works out the whole layout again from the measured size
 * on each pass.
 */
package com.melranix.cicada.report;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import app.core.DisplayUtils;

import androidx.core.content.ContextCompat;

import com.melranix.cicada.R;

import java.util.ArrayList;

public class MultilevelView extends View {
    /**
     * Kept by reference as passed to setMultilevelList and read on every draw.
     */
    public ArrayList<MultilevelBean>    beans;
    public Paint                        textPaint;
    public Paint                        dotPaint;

    public MultilevelView(Context context) {
        this(context, null);
    }

    public MultilevelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MultilevelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initPaints();
    }

    public final void initPaints() {
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(DisplayUtils.scaleWidth(getContext(), 24));
        textPaint.setColor(ContextCompat.getColor(getContext(), R.color.gray_9));

        dotPaint = new Paint();
        dotPaint.setAntiAlias(true);
        dotPaint.setColor(ContextCompat.getColor(getContext(), R.color.white));
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Nothing is drawn for a null or empty list. With exactly one bean there is no gap, so
        // rectGap is 0 and the single bar starts at 0.
        if(beans == null || beans.size() == 0) return;

        int width = getMeasuredWidth();
        int height = getMeasuredHeight();

        // About 1/80 of the width goes to the gaps, shared equally between neighbouring bars.
        // Example: width 800 and 4 beans give redundance 10, itemWidth 197.5 and rectGap 10/3, so
        // the last bar ends exactly at 800.
        float redundance = width / 80.0f;
        float itemWidth = (width - redundance) / beans.size();
        float rectGap   = beans.size() > 1 ? redundance / (beans.size() - 1) : 0;

        float rectHeight        = DisplayUtils.scaleWidth(getContext(), 8);
        float textPaddingTop    = DisplayUtils.scaleWidth(getContext(), 12);
        float textHeight        = textPaint.getTextSize();

        // Vertically centers the block made of the bar, the text padding and one text height.
        float top = (height - rectHeight - textPaddingTop - textHeight) / 2;
        for(int i = 0; i < beans.size(); i++){
            float left = i * (itemWidth + rectGap);
            float right = left + itemWidth;
            float bottom = top + rectHeight;

            // Each bean's own paint is recolored from its color resource and then draws both the
            // bar and the outer dot.
            this.beans.get(i).getPaint().setColor(ContextCompat.getColor(getContext(), this.beans.get(i).getColorRes()));

            canvas.drawRoundRect(new RectF(left, top, right, bottom), 10, 10, this.beans.get(i).getPaint());

            // dotTop / 2 equals top + rectHeight / 2, which is the bar's vertical center.
            float dotTop = 2 * top + rectHeight;

            float mCenterX = (left + right) / 2;
            float mCenterY = dotTop / 2;
            // The colored circle of 1.5 × rectHeight, covered by a white one of 0.9 × rectHeight,
            // leaves a ring.
            canvas.drawCircle(mCenterX, mCenterY, 1.5f * rectHeight, this.beans.get(i).getPaint());
            canvas.drawCircle(mCenterX, mCenterY, 0.9f * rectHeight, dotPaint);

            canvas.drawText(this.beans.get(i).getText(), mCenterX, bottom + textPaddingTop + textHeight, textPaint);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setMultilevelList(ArrayList<MultilevelBean> beanList){
        beans = beanList;
        invalidate();
    }

    /**
     * Applies at the next draw, where the size also feeds the vertical centering.
     */
    public void setTextSize(int pixel){
        textPaint.setTextSize(pixel);
    }

}
