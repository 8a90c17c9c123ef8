/*
 * Pairs an int colorRes and a text with its own Paint, which is created anti-aliased in fill
 * style. The Paint's colour is not taken from colorRes here, so whoever draws with it must set the
 * colour.
 */
package com.melranix.cicada.report;

import android.graphics.Paint;

import java.io.Serializable;

public class MultilevelBean implements Serializable {

    private int colorRes;
    private String text;
    private Paint paint;

    public MultilevelBean(int colorRes, String text) {
        this.colorRes = colorRes;
        this.text = text;
        // Each instance gets a separate Paint, so changing one bean's paint does not affect the
        // others unless setPaint shares an object between them.
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
    }

    public int getColorRes() {
        return colorRes;
    }

    public Paint getPaint() {
        return paint;
    }

    public String getText() {
        return text;
    }

    public void setColorRes(int colorRes) {
        this.colorRes = colorRes;
    }

    public void setPaint(Paint paint) {
        this.paint = paint;
    }

    public void setText(String text) {
        this.text = text;
    }
}
