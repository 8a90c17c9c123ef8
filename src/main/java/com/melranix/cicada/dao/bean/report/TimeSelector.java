/*
 * Serializable option that pairs a string with an int value, both set by the constructor and
 * changeable later through setters; there is no no-argument constructor.
 */
package com.melranix.cicada.dao.bean.report;

import java.io.Serializable;

public class TimeSelector implements Serializable {

    private String timeStr;
    private int timeValue;

    public TimeSelector(String timeStr, int timeValue) {
        this.timeStr = timeStr;
        this.timeValue = timeValue;
    }

    public String getTimeStr() {
        return timeStr;
    }

    public int getTimeValue() {
        return timeValue;
    }

    public void setTimeStr(String timeStr) {
        this.timeStr = timeStr;
    }

    public void setTimeValue(int timeValue) {
        this.timeValue = timeValue;
    }
}
