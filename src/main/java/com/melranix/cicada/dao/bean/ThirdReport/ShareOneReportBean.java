/*
 * A serializable profile for sharing one report: name, sex, birthday, age, body measures and a
 * list of TargetInfoBean entries. It has one plain getter and setter per field and no checks, so
 * no field is validated or derived from another.
 */
package com.melranix.cicada.dao.bean.ThirdReport;

import java.io.Serializable;
import java.util.ArrayList;

public class ShareOneReportBean implements Serializable {
    /**
     * Age in whole units and a separate months count. Nothing here computes either value from
     * ubirthday.
     */
    private int uage;
    private int uagemonths;
    private String ubirthday;
    /**
     * Height and weight are doubles, so they hold fractional values. No unit is fixed here.
     */
    private double uheight;
    private String uname;
    private String usex;
    private ArrayList<TargetInfoBean> utargetinfo;
    private double uweight;

    public int getUage() {
        return uage;
    }

    public int getUagemonths() {
        return uagemonths;
    }

    public String getUbirthday() {
        return ubirthday;
    }

    public double getUheight() {
        return uheight;
    }

    public String getUname() {
        return uname;
    }

    public String getUsex() {
        return usex;
    }

    /**
     * Returns the stored list itself, so a caller's changes to it affect this bean.
     */
    public ArrayList<TargetInfoBean> getUtargetinfo() {
        return utargetinfo;
    }

    public double getUweight() {
        return uweight;
    }

    public void setUage(int uage) {
        this.uage = uage;
    }

    public void setUagemonths(int uagemonths) {
        this.uagemonths = uagemonths;
    }

    public void setUbirthday(String ubirthday) {
        this.ubirthday = ubirthday;
    }

    public void setUheight(double uheight) {
        this.uheight = uheight;
    }

    public void setUname(String uname) {
        this.uname = uname;
    }

    public void setUsex(String usex) {
        this.usex = usex;
    }

    public void setUtargetinfo(ArrayList<TargetInfoBean> utargetinfo) {
        this.utargetinfo = utargetinfo;
    }

    public void setUweight(double uweight) {
        this.uweight = uweight;
    }
}
