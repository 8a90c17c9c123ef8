// Stand-in for the MPAndroidChart library (com.github.mikephil.charting): only the members this app calls.
package com.github.mikephil.charting.components;

import android.graphics.Color;

/**
 * A vertical axis (left or right of the chart), leaving 10% room above and below the data unless
 * its ends are fixed.
 */
public class YAxis extends AxisBase {
    private int zeroLineColor = Color.GRAY;
    private float minWidth = 0f;

    public void setZeroLineColor(int color) {
        zeroLineColor = color;
    }

    /** Smallest width of the axis label area in dp. */
    public void setMinWidth(float minWidth) {
        this.minWidth = minWidth;
    }

    public float getMinWidth() {
        return minWidth;
    }

    @Override
    protected float spaceMin() {
        return 0.1f;
    }

    @Override
    protected float spaceMax() {
        return 0.1f;
    }
}
