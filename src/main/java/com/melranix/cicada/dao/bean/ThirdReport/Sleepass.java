/*
 * A serializable record for one assessment item: name, analysis text, an image URL string, an int
 * level, user type and value, a list of impacted targets and a list of Trlist rows. It is only
 * getters and setters, and it is nested inside Sleepreportinfo as its sleepass field. Nothing
 * enforces a range on indexlevel or uservalue.
 */
package com.melranix.cicada.dao.bean.ThirdReport;

import java.io.Serializable;
import java.util.ArrayList;

public class Sleepass implements Serializable {
    private String analyzeresult;
    /**
     * Kept as a raw string and never parsed or checked here.
     */
    private String imgurl;
    /**
     * A list of plain strings, handed back by reference through the getter.
     */
    private ArrayList<String> impacttarget;
    private int indexlevel;
    private String name;
    private String targetvar;
    private ArrayList<Trlist> trlist;
    private String usertype;
    private int uservalue;

    public String getAnalyzeresult() {
        return analyzeresult;
    }

    public String getImgurl() {
        return imgurl;
    }

    public ArrayList<String> getImpacttarget() {
        return impacttarget;
    }

    public int getIndexlevel() {
        return indexlevel;
    }

    public String getName() {
        return name;
    }

    public String getTargetvar() {
        return targetvar;
    }

    /**
     * Returns the stored list, not a copy, so edits through it change this object.
     */
    public ArrayList<Trlist> getTrlist() {
        return trlist;
    }

    public String getUsertype() {
        return usertype;
    }

    public int getUservalue() {
        return uservalue;
    }

    /**
     * Setters store the given values as they are, null included.
     */
    public void setAnalyzeresult(String analyzeresult) {
        this.analyzeresult = analyzeresult;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public void setImpacttarget(ArrayList<String> impacttarget) {
        this.impacttarget = impacttarget;
    }

    public void setIndexlevel(int indexlevel) {
        this.indexlevel = indexlevel;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTargetvar(String targetvar) {
        this.targetvar = targetvar;
    }

    public void setTrlist(ArrayList<Trlist> trlist) {
        this.trlist = trlist;
    }

    public void setUsertype(String usertype) {
        this.usertype = usertype;
    }

    public void setUservalue(int uservalue) {
        this.uservalue = uservalue;
    }
}
