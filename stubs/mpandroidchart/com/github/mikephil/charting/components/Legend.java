// Stand-in for the MPAndroidChart library (com.github.mikephil.charting): only the members this app calls.
package com.github.mikephil.charting.components;

/**
 * The row under a chart naming each data set next to a square of its colour.
 */
public class Legend extends ComponentBase {
}
