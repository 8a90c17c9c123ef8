/*
 * Holds one sample for the percentage chart: a list of shares read by district index, plus a text
 * value kept alongside it.
 */
package com.ixravia.zenlibrary.widget.zbt.chart.trend;

import java.io.Serializable;
import java.util.ArrayList;

public class BrainTrendPercentageDataBean implements Serializable {

    private ArrayList<Float> percentageFloats;

    private String paraphrase;

    public BrainTrendPercentageDataBean(ArrayList<Float> percentageFloats, String paraphrase) {
        this.percentageFloats = percentageFloats;
        this.paraphrase = paraphrase;
    }

    public ArrayList<Float> getPercentageFloats() {
        return percentageFloats;
    }

    public void setPercentageFloats(ArrayList<Float> percentageFloats) {
        this.percentageFloats = percentageFloats;
    }
}
