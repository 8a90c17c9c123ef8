/*
 * Holds one scored item of a report section: its name, status text, integer value and level,
 * analysis text, image path, two descriptive texts and a list of Trlist ranges. Each accessor
 * reads or writes one field directly, with no validation or conversion. A caller fills the object
 * through the setters, and a reader gets back exactly what was stored.
 */
package com.melranix.cicada.dao.bean.ThirdReport;

import java.io.Serializable;
import java.util.ArrayList;

public class Slzslist implements Serializable{
    private  String targetname;
    private  String targetstatus;
    /**
     * Stays 0 until setIndexlevel is called, since there is no constructor that sets it; the same
     * holds for targetvalue.
     */
    private  int indexlevel;
    private  String targetvar;
    private  String analysizeresult;
    private  String imgurl;
    private  String brainindexdescription;
    private  String brainindexdefinition;
    private  int targetvalue;
    /**
     * Null until setTrlist is called, so a reader must handle a missing list as well as an empty
     * one.
     */
    private ArrayList<Trlist> trlist;

    public String getAnalysizeresult() {
        return analysizeresult;
    }

    public String getBrainindexdefinition() {
        return brainindexdefinition;
    }

    public String getBrainindexdescription() {
        return brainindexdescription;
    }

    public String getImgurl() {
        return imgurl;
    }

    public int getIndexlevel() {
        return indexlevel;
    }

    public String getTargetname() {
        return targetname;
    }

    public String getTargetstatus() {
        return targetstatus;
    }

    public int getTargetvalue() {
        return targetvalue;
    }

    public String getTargetvar() {
        return targetvar;
    }

    /**
     * Returns the stored list itself, so adding to it or removing from it changes this object's
     * ranges.
     */
    public ArrayList<Trlist> getTrlist() {
        return trlist;
    }

    public void setAnalysizeresult(String analysizeresult) {
        this.analysizeresult = analysizeresult;
    }

    public void setBrainindexdefinition(String brainindexdefinition) {
        this.brainindexdefinition = brainindexdefinition;
    }

    public void setBrainindexdescription(String brainindexdescription) {
        this.brainindexdescription = brainindexdescription;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public void setIndexlevel(int indexlevel) {
        this.indexlevel = indexlevel;
    }

    public void setTargetname(String targetname) {
        this.targetname = targetname;
    }

    public void setTargetstatus(String targetstatus) {
        this.targetstatus = targetstatus;
    }

    public void setTargetvalue(int targetvalue) {
        this.targetvalue = targetvalue;
    }

    public void setTargetvar(String targetvar) {
        this.targetvar = targetvar;
    }

    public void setTrlist(ArrayList<Trlist> trlist) {
        this.trlist = trlist;
    }
}
