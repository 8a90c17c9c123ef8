// Stand-in for the MPAndroidChart library (com.github.mikephil.charting): only the members this app calls.
package com.github.mikephil.charting.data;

/**
 * One point of a chart: its x and y value and the object attached to it.
 */
public class Entry extends BaseEntry {
    private float x = 0f;

    public Entry() {
    }

    public Entry(float x, float y) {
        super(y);
        this.x = x;
    }

    public Entry(float x, float y, Object data) {
        super(y, data);
        this.x = x;
    }

    public float getX() {
        return x;
    }
}
