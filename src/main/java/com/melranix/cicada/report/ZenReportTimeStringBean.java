/*
 * A serializable pair of time strings, a full one and a simple one, each with a getter and a
 * setter.
 */
package com.melranix.cicada.report;

import java.io.Serializable;

public class ZenReportTimeStringBean implements Serializable {
    private String   simpleTimeStr;
    private String   timeStr;

    /**
     * Leaves both strings null.
     */
    public ZenReportTimeStringBean() {
    }

    /**
     * Sets only timeStr; simpleTimeStr stays null until setSimpleTimeStr is called.
     */
    public ZenReportTimeStringBean(String time){
        timeStr = time;
    }

    public String getSimpleTimeStr() {
        return simpleTimeStr;
    }

    public String getTimeStr() {
        return timeStr;
    }

    public void setSimpleTimeStr(String simpleTimeStr) {
        this.simpleTimeStr = simpleTimeStr;
    }

    public void setTimeStr(String timeStr) {
        this.timeStr = timeStr;
    }
}
