// Stand-in for the MPAndroidChart library (com.github.mikephil.charting): only the members this app calls.
package com.github.mikephil.charting.highlight;

/**
 * Which value of a chart is highlighted: its x and y, and the index of its data set; the data and
 * stack indices are -1 (not used by line and pie charts).
 */
public class Highlight {
    private final float x;
    private final float y;
    private final int dataSetIndex;
    private final int dataIndex = -1;
    private final int stackIndex = -1;

    public Highlight(float x, float y, int dataSetIndex) {
        this.x = x;
        this.y = y;
        this.dataSetIndex = dataSetIndex;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public int getDataSetIndex() {
        return dataSetIndex;
    }

    public int getDataIndex() {
        return dataIndex;
    }

    public int getStackIndex() {
        return stackIndex;
    }
}
