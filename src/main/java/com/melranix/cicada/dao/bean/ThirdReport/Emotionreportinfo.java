/*
 * Holds three lists of Etlist entries, each with a caption string, plus reportname and title. The
 * only constructor takes the title and the three lists, so the captions and reportname stay null
 * until their setters are called.
 */
package com.melranix.cicada.dao.bean.ThirdReport;

import java.io.Serializable;
import java.util.ArrayList;

public class Emotionreportinfo implements Serializable {
    private ArrayList<Etlist> emotionass;
    private String emotionassname;
    private ArrayList<Etlist> emotioninfluence;
    private String emotioninfluencename;
    private ArrayList<Etlist> etlist;
    private String etlistname;
    private String reportname;
    private String title;

    /**
     * Arguments arrive in the order etlist, emotionass, emotioninfluence, which differs from the
     * field order; each list is stored as given, null included, and with no no-arg constructor
     * every creation site must supply all four values.
     */
    public Emotionreportinfo(String title, ArrayList<Etlist> etlist, ArrayList<Etlist> emotionass, ArrayList<Etlist> emotioninfluence) {
        this.title = title;
        this.etlist = etlist;
        this.emotionass = emotionass;
        this.emotioninfluence = emotioninfluence;
    }

    /**
     * Returns the same list that was passed in, so edits through the returned reference change
     * this object.
     */
    public ArrayList<Etlist> getEmotionass() {
        return this.emotionass;
    }

    public String getEmotionassname() {
        return this.emotionassname;
    }

    public ArrayList<Etlist> getEmotioninfluence() {
        return this.emotioninfluence;
    }

    public String getEmotioninfluencename() {
        return this.emotioninfluencename;
    }

    public ArrayList<Etlist> getEtlist() {
        return this.etlist;
    }

    public String getEtlistname() {
        return this.etlistname;
    }

    public String getReportname() {
        return this.reportname;
    }

    public String getTitle() {
        return this.title;
    }

    public void setEmotionass(ArrayList<Etlist> emotionass) {
        this.emotionass = emotionass;
    }

    public void setEmotionassname(String emotionassname) {
        this.emotionassname = emotionassname;
    }

    public void setEmotioninfluence(ArrayList<Etlist> emotioninfluence) {
        this.emotioninfluence = emotioninfluence;
    }

    public void setEmotioninfluencename(String emotioninfluencename) {
        this.emotioninfluencename = emotioninfluencename;
    }

    public void setEtlist(ArrayList<Etlist> etlist) {
        this.etlist = etlist;
    }

    public void setEtlistname(String etlistname) {
        this.etlistname = etlistname;
    }

    public void setReportname(String reportname) {
        this.reportname = reportname;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
