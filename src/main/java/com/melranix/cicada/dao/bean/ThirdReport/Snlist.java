/*
 * Describes one risk entry of the Snreportinfo list: a name, a risk level and analysis text, the
 * names of the items it affects, and an optional level, variable, image and list of Trlist ranges.
 * The constructor fills only the first four fields; the rest are filled later through setters.
 */
package com.melranix.cicada.dao.bean.ThirdReport;

import java.io.Serializable;
import java.util.ArrayList;

public class Snlist implements Serializable {

    private String sickname;
    private String risklevel;
    private String riskanalyze;
    private ArrayList<String> impacttarget;
    private int indexlevel;
    private String targetvar;
    private String imgurl;
    private ArrayList<Trlist> trlist;

    /**
     * Declaring this constructor removes the implicit no-argument one, so every instance must be
     * built with these four values. Afterwards indexlevel starts at 0, and targetvar, imgurl and
     * trlist start null.
     */
    public Snlist(String sickname, String risklevel, String riskanalyze, ArrayList<String> impacttarget) {
        this.sickname = sickname;
        this.risklevel = risklevel;
        this.riskanalyze = riskanalyze;
        this.impacttarget = impacttarget;
    }

    public String getImgurl() {
        return imgurl;
    }

    /**
     * Returns the list that was passed in, not a copy, so edits through either reference affect
     * both.
     */
    public ArrayList<String> getImpacttarget() {
        return impacttarget;
    }

    public int getIndexlevel() {
        return indexlevel;
    }

    public String getRiskanalyze() {
        return riskanalyze;
    }

    public String getRisklevel() {
        return risklevel;
    }

    public String getSickname() {
        return sickname;
    }

    public String getTargetvar() {
        return targetvar;
    }

    public ArrayList<Trlist> getTrlist() {
        return trlist;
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

    public void setRiskanalyze(String riskanalyze) {
        this.riskanalyze = riskanalyze;
    }

    public void setRisklevel(String risklevel) {
        this.risklevel = risklevel;
    }

    public void setSickname(String sickname) {
        this.sickname = sickname;
    }

    public void setTargetvar(String targetvar) {
        this.targetvar = targetvar;
    }

    public void setTrlist(ArrayList<Trlist> trlist) {
        this.trlist = trlist;
    }
}
