// Stand-in for the MPAndroidChart library (com.github.mikephil.charting): only the members this app calls.
package com.github.mikephil.charting.components;

/**
 * A short text drawn in the chart's bottom right corner.
 */
public class Description extends ComponentBase {
    private String text = "Description Label";

    public Description() {
        // This stays 8 dp; the library stores it converted to pixels.
        mTextSize = 8f;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
