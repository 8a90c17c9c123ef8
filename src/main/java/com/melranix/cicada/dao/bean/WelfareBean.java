/*
 * Holds the text and the timing value for one entry in a welfare list. The constructor sets all
 * four fields at once. The amount and the credits are kept as strings, so no arithmetic or format
 * checks happen here, and counttime is a long whose unit is set by callers.
 */
package com.melranix.cicada.dao.bean;

import java.io.Serializable;

/**
 * @explain 用户福利列表，与展示方式。
 */
public class WelfareBean implements Serializable {

    private String moneys;

    private String welfaredescrible;

    private String credits;

    private long counttime;

    /**
     * Values are stored exactly as passed, and null strings are accepted.
     */
    public WelfareBean(String moneys, String welfaredescrible, String credits, long counttime) {
        this.moneys = moneys;
        this.welfaredescrible = welfaredescrible;
        this.credits = credits;
        this.counttime = counttime;
    }

    public long getCounttime() {
        return counttime;
    }

    public String getCredits() {
        return credits;
    }

    public String getMoneys() {
        return moneys;
    }

    public String getWelfaredescrible() {
        return welfaredescrible;
    }

    public void setCounttime(long counttime) {
        this.counttime = counttime;
    }

    public void setCredits(String credits) {
        this.credits = credits;
    }

    public void setMoneys(String moneys) {
        this.moneys = moneys;
    }

    public void setWelfaredescrible(String welfaredescrible) {
        this.welfaredescrible = welfaredescrible;
    }
}
