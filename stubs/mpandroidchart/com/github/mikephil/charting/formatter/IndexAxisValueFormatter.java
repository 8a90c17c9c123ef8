// Stand-in for the MPAndroidChart library (com.github.mikephil.charting): only the members this app calls.
package com.github.mikephil.charting.formatter;

/**
 * A formatter meant to label each index of an axis; the app always supplies its own
 * getFormattedValue, so with no labels of its own it gives an empty text.
 */
public class IndexAxisValueFormatter extends ValueFormatter {

    public IndexAxisValueFormatter() {
    }

    @Override
    public String getFormattedValue(float value) {
        return "";
    }
}
