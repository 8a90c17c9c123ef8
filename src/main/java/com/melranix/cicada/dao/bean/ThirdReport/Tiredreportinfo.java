/*
 * Bundles a report name, a title, one Targetdescription and a list of Targetinfo entries. Three
 * constructors cover different subsets of these, and none of them sets reportname.
 */
package com.melranix.cicada.dao.bean.ThirdReport;

import java.io.Serializable;
import java.util.ArrayList;

public class Tiredreportinfo implements Serializable{
    private String reportname;
    private String title;
    private Targetdescription targetdescription;
    private ArrayList<Targetinfo> targetinfo;

    /**
     * Leaves targetinfo null, so a reader calling getTargetinfo must check for null before
     * iterating.
     */
    public Tiredreportinfo(String title, Targetdescription targetdescription) {
        this.title = title;
        this.targetdescription = targetdescription;
    }

    public Tiredreportinfo(String title, Targetdescription targetdescription, ArrayList<Targetinfo> targetinfo) {
        this.title = title;
        this.targetdescription = targetdescription;
        this.targetinfo = targetinfo;
    }

    /**
     * Sets only the list; title and targetdescription stay null until their setters run. There is
     * no no-argument constructor, so one of these three must be used.
     */
    public Tiredreportinfo(ArrayList<Targetinfo> targetinfo) {
        this.targetinfo = targetinfo;
    }

    public String getReportname() {
        return reportname;
    }

    public Targetdescription getTargetdescription() {
        return targetdescription;
    }

    public ArrayList<Targetinfo> getTargetinfo() {
        return targetinfo;
    }

    public String getTitle() {
        return title;
    }

    public void setReportname(String reportname) {
        this.reportname = reportname;
    }

    public void setTargetdescription(Targetdescription targetdescription) {
        this.targetdescription = targetdescription;
    }

    public void setTargetinfo(ArrayList<Targetinfo> targetinfo) {
        this.targetinfo = targetinfo;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
