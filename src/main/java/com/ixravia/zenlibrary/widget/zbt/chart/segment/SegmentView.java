/*
 * Draws a row of coloured bands from a list of SegmentBean. Each band has a rounded label box, a
 * gradient line below it with a marker circle when the bean's isTarget holds, and a number under
 * each boundary. The width is split evenly among the beans, and every label box takes the width of
 * the widest label. Each bean colours its own paints when it is built. The view only positions the
 * labels, lines, markers and numbers and resets each line's gradient span. Four built-in beans are
 * shown until setDataBeans replaces them.
 */
package com.ixravia.zenlibrary.widget.zbt.chart.segment;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.ixravia.zenlibrary.R;

import app.core.DisplayUtils;

import java.util.ArrayList;

public class SegmentView extends View {
    /**
     * Read on every draw; it must be non-null, and an empty list draws nothing.
     */
    public ArrayList<SegmentBean> dataBeans;

    public SegmentView(Context context) {
        this(context, null);
    }

    public SegmentView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SegmentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initSegments(attrs, defStyleAttr);
    }

    /**
     * Same layout as the data-bean view but with wider label padding (8 instead of 4) and numbers
     * taken from each bean's own bounds.
     */
    public final void drawSegments(Canvas canvas) {
        this.getHeight();
        int width = this.getWidth();
        //根据分割文字的最大宽度决定文字背景的宽度
        int textBgRadius = DisplayUtils.dpToPx(24f);//圆角
        int textBlankHor = DisplayUtils.dpToPx(8f);//文字水平空格
        int textBlankVer = DisplayUtils.dpToPx(1.5f);//文字垂直空格
        int textMarginTop = DisplayUtils.dpToPx(9f);//文字顶部距离
        int pointToEdge = DisplayUtils.dpToPx(1f);//两边点到边框的距离
        int pointHeight = DisplayUtils.dpToPx(3f);//点的高度
        int pointRadius = DisplayUtils.dpToPx(2.7f);//jd的半径
        int pointToNumMargin = DisplayUtils.dpToPx(10f);//点到数字的距离
        // Equal share per bean: width 400 and 4 beans give band edges at 0, 100, 200, 300, 400.
        float segWidth = width / ((float) dataBeans.size());
        //文字左右两边总共有多宽
        float maxTextWidth = maxTextWidth(dataBeans);
        //背景区域
        RectF textBgRectF;
        for (int i = 0; i < dataBeans.size(); i++) {
            SegmentBean data = dataBeans.get(i);
            //绘制文本背景
            float textX = (i + 0.5f) * segWidth;//每一段的中心在X轴的位置
            // All boxes share the widest label's width so they line up; the box height is the
            // label height plus 2·textBlankVer.
            textBgRectF = new RectF(textX - maxTextWidth / 2 - textBlankHor, 0, textX + maxTextWidth / 2 + textBlankHor, data.getTextHeight() + textBlankVer * 2);
            canvas.drawRoundRect(textBgRectF, textBgRadius, textBgRadius, data.getTextBgPaint());
            //绘制文本
            canvas.drawText(data.getDescriptions(), textBgRectF.centerX(), textBgRectF.centerY() + data.getTextHeight() / 2 - data.getTextPaint().getFontMetrics().bottom, data.getTextPaint());
            //绘制区域分割线
            RectF rectF = new RectF(i * segWidth + pointToEdge, textBgRectF.height() + textMarginTop, (i + 1) * segWidth - pointToEdge, textBgRectF.height() + textMarginTop + pointHeight);
            // Resets this bean's gradient to the band's actual edges just before its line is
            // drawn.
            data.setShader(rectF.left, rectF.right);
            canvas.drawRoundRect(rectF, textBgRadius, textBgRadius, data.getLinePaint());
            // Marker: outer ring in the line gradient pointHeight wider than the inner circle in
            // the point paint, at the band's centre.
            if (data.isTarget()) {
                canvas.drawCircle(rectF.centerX(), rectF.centerY(), pointRadius + pointHeight, data.getLinePaint());
                canvas.drawCircle(rectF.centerX(), rectF.centerY(), pointRadius, data.getPointPaint());
            }
            //数字
            if (i == 0) {
                //第一段
                canvas.drawText(data.getSegmentMax() + "", pointToEdge + data.getNumTextWidth()/2, rectF.bottom + pointToNumMargin + data.getNumTextHeight() / 2 - data.getNumPaint().getFontMetrics().bottom, data.getNumPaint());
            } else if (i == dataBeans.size() - 1) {
                //最后一段
                canvas.drawText(data.getSegmentMin() + "", width - data.getNumTextWidth()/2 - pointToEdge, rectF.bottom + pointToNumMargin + data.getNumTextHeight() / 2 - data.getNumPaint().getFontMetrics().bottom, data.getNumPaint());
                // The last band also prints its own upper bound on its left edge, in addition to
                // its lower bound at the far right.
                canvas.drawText("" + data.getSegmentMax(), i * segWidth, rectF.bottom + pointToNumMargin + data.getNumTextHeight() / 2 - data.getNumPaint().getFontMetrics().bottom, data.getNumPaint());
            } else {
                // Each middle band prints its own upper bound on its left edge; with the defaults
                // the row reads 100, 75, 70, 50 from the left and 0 at the right end.
                canvas.drawText("" + data.getSegmentMax(), i * segWidth, rectF.bottom + pointToNumMargin + data.getNumTextHeight() / 2 - data.getNumPaint().getFontMetrics().bottom, data.getNumPaint());
            }
        }
    }


    /**
     * Returns the widest measured label, including any value a target bean appended, or 0 for an
     * empty list.
     */
    public final float maxTextWidth(ArrayList<SegmentBean> list) {
        float maxWidth = 0;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getTextWidth() > maxWidth) {
                maxWidth = list.get(i).getTextWidth();
            }
        }
        return maxWidth;
    }

    /**
     * Default bands each get their own colour and specified 83, so only the (100, 75) band is a
     * target and its label gets " 83" appended.
     */
    public final void initSegments(AttributeSet attrs, int defStyleAttr) {
        dataBeans = new ArrayList<>();
        dataBeans.add(new SegmentBean("正常", getResources().getColor(R.color.segment_1), 100, 75,83, SegmentBean.LOCATION_TAG.FIRST));
        dataBeans.add(new SegmentBean("轻度", getResources().getColor(R.color.segment_2), 75, 70,83, SegmentBean.LOCATION_TAG.NORMAL));
        dataBeans.add(new SegmentBean("中度", getResources().getColor(R.color.segment_3), 70, 65,83, SegmentBean.LOCATION_TAG.NORMAL));
        dataBeans.add(new SegmentBean("异常", getResources().getColor(R.color.segment_4), 50, 0,83, SegmentBean.LOCATION_TAG.LAST));
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawSegments(canvas);
    }

    /**
     * Only replaces the list; the new beans appear on the next onDraw pass.
     */
    public void setDataBeans(ArrayList<SegmentBean> dataBeans) {
        this.dataBeans = dataBeans;
    }
}
