/*
 * Describes one entry of the Tiredreportinfo list: a level count, a type and a name, a level, a
 * variable, analysis text, an image path, the names of affected items, a list of Targetdetails and
 * a list of Trlist ranges. All three lists are stored and returned by reference. A caller that
 * builds one list and shares it across entries therefore shares its contents too.
 */
package com.melranix.cicada.dao.bean.ThirdReport;

import java.io.Serializable;
import java.util.ArrayList;

public class Targetinfo implements Serializable {
    /**
     * Set independently of trlist and targetdetails; no code here derives it from the sizes of
     * those lists.
     */
    private int levelcount;
    private String tiredtype;
    private int indexlevel;
    private String targetvar;
    private String analyzeresult;
    private String imgurl;
    private String tiredname;
    private ArrayList<String> impacttarget;
    /**
     * Null until setTargetdetails runs, so readers must handle a missing list as well as an empty
     * one.
     */
    private ArrayList<Targetdetails> targetdetails;
    private ArrayList<Trlist> trlist;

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

    public int getLevelcount() {
        return levelcount;
    }

    public ArrayList<Targetdetails> getTargetdetails() {
        return targetdetails;
    }

    public String getTargetvar() {
        return targetvar;
    }

    public String getTiredname() {
        return tiredname;
    }

    public String getTiredtype() {
        return tiredtype;
    }

    public ArrayList<Trlist> getTrlist() {
        return trlist;
    }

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

    public void setLevelcount(int levelcount) {
        this.levelcount = levelcount;
    }

    public void setTargetdetails(ArrayList<Targetdetails> targetdetails) {
        this.targetdetails = targetdetails;
    }

    public void setTargetvar(String targetvar) {
        this.targetvar = targetvar;
    }

    public void setTiredname(String tiredname) {
        this.tiredname = tiredname;
    }

    public void setTiredtype(String tiredtype) {
        this.tiredtype = tiredtype;
    }

    public void setTrlist(ArrayList<Trlist> trlist) {
        this.trlist = trlist;
    }
}
