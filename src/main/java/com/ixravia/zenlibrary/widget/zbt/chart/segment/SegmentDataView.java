/*
 * Draws a row of coloured bands from a list of SegmentDataBean: a rounded label box on top, then a
 * gradient line with an optional marker circle, then boundary numbers beneath. The width is split
 * equally among the beans. All label boxes share the width of the widest label so they line up.
 * Each bean decides its own highlight through isSample (index 2) or isTarget (other indexes).
 * Boundary numbers are drawn only for indexes 0, 1 and 4. The view starts with four built-in beans
 * until setDataBeans replaces them.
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

public class SegmentDataView extends View {
    /**
     * Read on every draw; it must be non-null, and an empty list draws nothing.
     */
    public ArrayList<SegmentDataBean> dataBeans;

    public SegmentDataView(Context context) {
        this(context, null);
    }

    public SegmentDataView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SegmentDataView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initSegments(attrs, defStyleAttr);
    }

    /**
     * For each bean it lays out three rows from the top: the label box, the band line placed
     * textMarginTop below it, and numbers pointToNumMargin below the line.
     */
    public final void drawSegments(Canvas canvas) {
        this.getHeight();
        int width = this.getWidth();
        //根据分割文字的最大宽度决定文字背景的宽度
        int textBgRadius = DisplayUtils.dpToPx(24f);//圆角
        int textBlankHor = DisplayUtils.dpToPx(4f);//文字水平空格
        int textBlankVer = DisplayUtils.dpToPx(1.5f);//文字垂直空格
        int textMarginTop = DisplayUtils.dpToPx(9f);//文字顶部距离
        int pointToEdge = DisplayUtils.dpToPx(1f);//两边点到边框的距离
        int pointHeight = DisplayUtils.dpToPx(3f);//点的高度
        int pointRadius = DisplayUtils.dpToPx(2.7f);//jd的半径
        int pointToNumMargin = DisplayUtils.dpToPx(10f);//点到数字的距离
        // Equal share per bean, e.g. width 400 with 4 beans gives 100 per band, centres at 50,
        // 150, 250, 350 and boundaries at 100, 200, 300.
        float segWidth = width / ((float) dataBeans.size());
        //文字左右两边总共有多宽
        float maxTextWidth = maxTextWidth(dataBeans);
        //背景区域
        RectF textBgRectF;
        for (int i = 0; i < dataBeans.size(); i++) {
            SegmentDataBean data = dataBeans.get(i);
            //绘制文本背景
            float textX = (i + 0.5f) * segWidth;//每一段的中心在X轴的位置
            String text = data.getDescriptions();
            // With more than four bands the drawn label loses its spaces, though the box width is
            // still measured from the stored label.
            if (dataBeans.size() > 4) {
                text = text.replace(" ", "");
            }
            // Box centred on the band, maxTextWidth plus textBlankHor on each side wide and label
            // height plus 2·textBlankVer tall; the text baseline below is that box's centre plus
            // half the text height minus the font's bottom metric.
            textBgRectF = new RectF(textX - maxTextWidth / 2 - textBlankHor, 0, textX + maxTextWidth / 2 + textBlankHor, data.getTextHeight() + textBlankVer * 2);
            canvas.drawRoundRect(textBgRectF, textBgRadius, textBgRadius, data.getTextBgPaint());
            //绘制文本
            canvas.drawText(text, textBgRectF.centerX(), textBgRectF.centerY() + data.getTextHeight() / 2 - data.getTextPaint().getFontMetrics().bottom, data.getTextPaint());
            //绘制区域分割线
            RectF rectF = new RectF(i * segWidth + pointToEdge, textBgRectF.height() + textMarginTop, (i + 1) * segWidth - pointToEdge, textBgRectF.height() + textMarginTop + pointHeight);
            // The shader has to be reset to this band's edges before drawing, because each bean's
            // line paint holds a single gradient span.
            data.setShader(rectF.left, rectF.right);
            canvas.drawRoundRect(rectF, textBgRadius, textBgRadius, data.getLinePaint());
            // The marker is an outer circle in the line's gradient, pointHeight wider than the
            // inner circle in the point paint, centred on the band.
            if (data.getIndex() == 2) {
                //单值
                if (data.isSample()) {
                    canvas.drawCircle(rectF.centerX(), rectF.centerY(), pointRadius + pointHeight, data.getLinePaint());
                    canvas.drawCircle(rectF.centerX(), rectF.centerY(), pointRadius, data.getPointPaint());
                }
            } else {
                if (data.isTarget()) {
                    canvas.drawCircle(rectF.centerX(), rectF.centerY(), pointRadius + pointHeight, data.getLinePaint());
                    canvas.drawCircle(rectF.centerX(), rectF.centerY(), pointRadius, data.getPointPaint());
                }
            }
            //数字
            String text2 = "";
            // Index 2 beans get no numbers at all; the boundary numbers come from each bean's
            // bounds.
            if (dataBeans.get(i).getIndex() == 1 || dataBeans.get(i).getIndex() == 0 || dataBeans.get(i).getIndex() == 4) {
                // The leftmost number is the first bean's lower bound, shifted right by half its
                // measured width because the number paint centres text.
                if (i == 0) {
                    //第一段
                    text2 = data.getSegmentMin() + "";
                    canvas.drawText(text2, pointToEdge + data.getNumTextWidth() / 2, rectF.bottom + pointToNumMargin + data.getNumTextHeight() / 2 - data.getNumPaint().getFontMetrics().bottom, data.getNumPaint());
                } else if (i == dataBeans.size() - 1) {
                    //最后一段
                    text2 = "";
                    // Two exact upper bounds are replaced by short labels; any other value is
                    // printed as is.
                    if (data.getSegmentMax() == 1000) {
                        text2 = "1k";
                    } else if (data.getSegmentMax() == 10000) {
                        text2 = "1w";
                    } else {
                        text2 = String.valueOf(data.getSegmentMax());
                    }
                    // The boundary with the previous band shows the previous bean's upper bound,
                    // centred on the shared edge at i·segWidth.
                    canvas.drawText("" + dataBeans.get(i - 1).getSegmentMax(), i * segWidth, rectF.bottom + pointToNumMargin + data.getNumTextHeight() / 2 - data.getNumPaint().getFontMetrics().bottom, data.getNumPaint());
                    // The rightmost number is kept inside the view by half the measured width plus
                    // three pointToEdge.
                    canvas.drawText(text2, width - data.getNumTextWidth() / 2 - pointToEdge * 3, rectF.bottom + pointToNumMargin + data.getNumTextHeight() / 2 - data.getNumPaint().getFontMetrics().bottom, data.getNumPaint());
                } else {
                    canvas.drawText("" + dataBeans.get(i - 1).getSegmentMax(), i * segWidth, rectF.bottom + pointToNumMargin + data.getNumTextHeight() / 2 - data.getNumPaint().getFontMetrics().bottom, data.getNumPaint());
                }
            }
        }
    }

    /**
     * Returns the widest measured label, or 0 for an empty list.
     */
    public final float maxTextWidth(ArrayList<SegmentDataBean> list) {
        float maxWidth = 0;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getTextWidth() > maxWidth) {
                maxWidth = list.get(i).getTextWidth();
            }
        }
        return maxWidth;
    }

    /**
     * Default content: four bands sharing one colour, all with specified 83 and index 0, so only
     * the (100, 75) band passes isTarget and shows a marker.
     */
    public final void initSegments(AttributeSet attrs, int defStyleAttr) {
        dataBeans = new ArrayList<>();
        dataBeans.add(new SegmentDataBean("正常", getResources().getColor(R.color.segment_0), 100, 75, 83, "正常", 0, SegmentDataBean.LOCATION_TAG.FIRST));
        dataBeans.add(new SegmentDataBean("轻度", getResources().getColor(R.color.segment_0), 75, 70, 83, "轻度", 0, SegmentDataBean.LOCATION_TAG.NORMAL));
        dataBeans.add(new SegmentDataBean("中度", getResources().getColor(R.color.segment_0), 70, 65, 83, "中度", 0, SegmentDataBean.LOCATION_TAG.NORMAL));
        dataBeans.add(new SegmentDataBean("异常", getResources().getColor(R.color.segment_0), 50, 0, 83, "异常", 0, SegmentDataBean.LOCATION_TAG.LAST));
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawSegments(canvas);
    }

    /**
     * Only replaces the list; the new beans are drawn on the next onDraw pass.
     */
    public void setDataBeans(ArrayList<SegmentDataBean> dataBeans) {
        this.dataBeans = dataBeans;
    }
}
