// Stand-in for the MPAndroidChart library (com.github.mikephil.charting): only the members this app calls.
package com.github.mikephil.charting.data;

/**
 * One slice of a pie chart: its value (the slice's share of the total) and its label.
 */
public class PieEntry extends Entry {
    private String label;

    public PieEntry(float value, String label) {
        super(0f, value);
        this.label = label;
    }

    public float getValue() {
        return getY();
    }

    public String getLabel() {
        return label;
    }
}
