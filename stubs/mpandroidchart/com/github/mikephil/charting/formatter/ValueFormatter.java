// Stand-in for the MPAndroidChart library (com.github.mikephil.charting): only the members this app calls.
package com.github.mikephil.charting.formatter;

import java.text.DecimalFormat;

/**
 * Turns a value drawn on a chart (a point's value or an axis label) into its text.
 */
public abstract class ValueFormatter {
    private final DecimalFormat format = new DecimalFormat("###,###,##0.0");

    /**
     * MPAndroidChart returns String.valueOf(value) instead.
     */
    public String getFormattedValue(float value) {
        return format.format(value);
    }
}
