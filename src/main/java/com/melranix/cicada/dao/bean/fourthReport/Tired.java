/*
 * Serializable record that pairs a Careportinfo and a Tiredreportinfo with the user's uid and name
 * and a measuretime string. Fields start as null, or 0 for uid, and change only through the
 * setters; nothing is checked or derived.
 */
package com.melranix.cicada.dao.bean.fourthReport;

import com.melranix.cicada.dao.bean.ThirdReport.Careportinfo;
import com.melranix.cicada.dao.bean.ThirdReport.Tiredreportinfo;

import java.io.Serializable;

public class Tired implements Serializable{
    /**
     * Both nested report objects are written along with this record, so serializing it succeeds
     * only if their classes are Serializable too.
     */
    private Careportinfo careportinfo;
    /**
     * The time is kept as the string that was set; no parsing or formatting happens here.
     */
    private String measuretime;
    private Tiredreportinfo tiredreportinfo;
    private int uid;
    private String username;

    public Careportinfo getCareportinfo() {
        return careportinfo;
    }

    public String getMeasuretime() {
        return measuretime;
    }

    public Tiredreportinfo getTiredreportinfo() {
        return tiredreportinfo;
    }

    public int getUid() {
        return uid;
    }

    public String getUsername() {
        return username;
    }

    public void setCareportinfo(Careportinfo careportinfo) {
        this.careportinfo = careportinfo;
    }

    public void setMeasuretime(String measuretime) {
        this.measuretime = measuretime;
    }

    public void setTiredreportinfo(Tiredreportinfo tiredreportinfo) {
        this.tiredreportinfo = tiredreportinfo;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
