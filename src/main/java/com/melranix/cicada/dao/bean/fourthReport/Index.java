/*
 * Holds one user's indicator report: identity fields, a measurement time and two nested report
 * objects. Each has a plain getter and setter with no checks, so any field may be null (or 0 for
 * uid) until set.
 */
package com.melranix.cicada.dao.bean.fourthReport;

import com.melranix.cicada.dao.bean.ThirdReport.Braincompstatistics;
import com.melranix.cicada.dao.bean.ThirdReport.Careportinfo;

import java.io.Serializable;

/**
 * Indicator report for one user and measurement: the Careportinfo lists with the composite
 * statistics, laid out like Sleep and Tired.
 */
public class Index implements Serializable {
    private String birthday;
    /**
     * Java serialization of an Index succeeds only if these nested objects are Serializable
     * themselves or null.
     */
    private Braincompstatistics braincompstatistics;
    private Careportinfo careportinfo;
    /**
     * Kept as the text received; nothing here parses or validates it.
     */
    private String measuretime;
    private int uid;
    private String username;

    public String getBirthday() {
        return birthday;
    }

    public Braincompstatistics getBraincompstatistics() {
        return braincompstatistics;
    }

    public Careportinfo getCareportinfo() {
        return careportinfo;
    }

    public String getMeasuretime() {
        return measuretime;
    }

    public int getUid() {
        return uid;
    }

    public String getUsername() {
        return username;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setBraincompstatistics(Braincompstatistics braincompstatistics) {
        this.braincompstatistics = braincompstatistics;
    }

    public void setCareportinfo(Careportinfo careportinfo) {
        this.careportinfo = careportinfo;
    }

    public void setMeasuretime(String measuretime) {
        this.measuretime = measuretime;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
