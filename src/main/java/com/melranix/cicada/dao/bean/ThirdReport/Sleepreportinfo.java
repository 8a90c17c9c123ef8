/*
 * The top-level serializable holder for a report section. It carries titles, a Sleepass assessment
 * and two Etlist lists, each with its own display name string beside it. It has no logic: callers
 * read each list together with its matching name field, and any field may be null until it is set.
 */
package com.melranix.cicada.dao.bean.ThirdReport;

import java.io.Serializable;
import java.util.ArrayList;

public class Sleepreportinfo implements Serializable {
    private String emotionassname;
    private String reportname;
    /**
     * A single nested assessment object that is serialized along with this one.
     */
    private Sleepass sleepass;
    /**
     * An Etlist list paired with sleepinfluencename as its label.
     */
    private ArrayList<Etlist> sleepinfluence;
    private String sleepinfluencename;
    /**
     * An Etlist list paired with sleeplistname as its label.
     */
    private ArrayList<Etlist> sleeplist;
    private String sleeplistname;
    private String title;

    public String getEmotionassname() {
        return emotionassname;
    }

    public String getReportname() {
        return reportname;
    }

    public Sleepass getSleepass() {
        return sleepass;
    }

    /**
     * The list getters return the stored references, so callers share the same lists with this
     * object.
     */
    public ArrayList<Etlist> getSleepinfluence() {
        return sleepinfluence;
    }

    public String getSleepinfluencename() {
        return sleepinfluencename;
    }

    public ArrayList<Etlist> getSleeplist() {
        return sleeplist;
    }

    public String getSleeplistname() {
        return sleeplistname;
    }

    public String getTitle() {
        return title;
    }

    public void setEmotionassname(String emotionassname) {
        this.emotionassname = emotionassname;
    }

    public void setReportname(String reportname) {
        this.reportname = reportname;
    }

    public void setSleepass(Sleepass sleepass) {
        this.sleepass = sleepass;
    }

    public void setSleepinfluence(ArrayList<Etlist> sleepinfluence) {
        this.sleepinfluence = sleepinfluence;
    }

    public void setSleepinfluencename(String sleepinfluencename) {
        this.sleepinfluencename = sleepinfluencename;
    }

    public void setSleeplist(ArrayList<Etlist> sleeplist) {
        this.sleeplist = sleeplist;
    }

    public void setSleeplistname(String sleeplistname) {
        this.sleeplistname = sleeplistname;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
