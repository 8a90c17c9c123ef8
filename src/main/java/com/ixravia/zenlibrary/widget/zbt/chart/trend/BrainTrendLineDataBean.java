/*
 * Holds one chart point: a float value, a free text string and a current-dot flag, and is
 * Serializable. The chart reads the value for position and band colour, and reads getValueString
 * for the pill text.
 */
package com.ixravia.zenlibrary.widget.zbt.chart.trend;

import java.io.Serializable;

public class BrainTrendLineDataBean implements Serializable {
    private float value;
    private String paraphrase;
    private boolean isCurrentDot;

    public BrainTrendLineDataBean(float value, String paraphrase) {
        this.value = value;
        this.paraphrase = paraphrase;
    }

    public BrainTrendLineDataBean(float value, String paraphrase, boolean isCurrentDot) {
        this.value = value;
        this.paraphrase = paraphrase;
        this.isCurrentDot = isCurrentDot;
    }

    public String getParaphrase() {
        return paraphrase;
    }

    public float getValue() {
        return value;
    }

    /**
     * Rounds half up before converting to text, so 86.5 gives "87" and -2.5 gives "-2".
     */
    public String getValueString() {
        return Math.round(value) + "";
    }

    public boolean isCurrentDot() {
        return isCurrentDot;
    }

    public void setCurrentDot(boolean currentDot) {
        isCurrentDot = currentDot;
    }

    public void setParaphrase(String paraphrase) {
        this.paraphrase = paraphrase;
    }

    public void setValue(float value) {
        this.value = value;
    }
}
