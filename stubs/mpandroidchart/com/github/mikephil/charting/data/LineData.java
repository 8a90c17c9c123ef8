// Stand-in for the MPAndroidChart library (com.github.mikephil.charting): only the members this app calls.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

/**
 * The data sets of a LineChart and the smallest and largest x and y among their entries.
 */
public class LineData {
    private final List<ILineDataSet> dataSets;
    private float yMax;
    private float yMin;
    private float xMax;
    private float xMin;

    public LineData(List<ILineDataSet> dataSets) {
        this.dataSets = dataSets;
        notifyDataChanged();
    }

    public List<ILineDataSet> getDataSets() {
        return dataSets;
    }

    /** Recomputes the bounds after entries were added to a data set. */
    public void notifyDataChanged() {
        yMax = -Float.MAX_VALUE;
        yMin = Float.MAX_VALUE;
        xMax = -Float.MAX_VALUE;
        xMin = Float.MAX_VALUE;
        for (ILineDataSet set : dataSets) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                yMax = Math.max(yMax, e.getY());
                yMin = Math.min(yMin, e.getY());
                xMax = Math.max(xMax, e.getX());
                xMin = Math.min(xMin, e.getX());
            }
        }
    }

    public int getEntryCount() {
        int count = 0;
        for (ILineDataSet set : dataSets) {
            count += set.getEntryCount();
        }
        return count;
    }

    public float getYMax() {
        return yMax;
    }

    public float getYMin() {
        return yMin;
    }

    public float getXMax() {
        return xMax;
    }

    public float getXMin() {
        return xMin;
    }
}
