/*
 * Serializable point in a trend series that pairs a time value with an int value; TargetTrend
 * keeps a list of these.
 */
package com.melranix.cicada.dao.bean.report;

import java.io.Serializable;

public class AdditionalProp implements Serializable {

    private long trendtime;
    private int trendval;

    public long getTrendtime() {
        return trendtime;
    }

    public int getTrendval() {
        return trendval;
    }

    public void setTrendtime(int trendtime) {
        this.trendtime = trendtime;
    }

    public void setTrendval(int trendval) {
        this.trendval = trendval;
    }
}
