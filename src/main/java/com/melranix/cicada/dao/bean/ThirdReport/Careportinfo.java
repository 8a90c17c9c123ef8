/*
 * Groups six lists of Slzslist entries, each paired with a String caption in the matching ...name
 * field, along with reportname, title and the two standalone strings zhsjname and zhzsimg. All
 * members are plain properties; the class never reads a list, so ordering, emptiness and the
 * pairing of each list with its caption are left to the code that fills and reads it.
 */
package com.melranix.cicada.dao.bean.ThirdReport;

import java.io.Serializable;
import java.util.ArrayList;

public class Careportinfo implements Serializable {
    /**
     * Like every list field here, it is null until its setter runs, and the setter keeps the
     * caller's reference rather than a copy, so later edits to that list are visible through the
     * getter.
     */
    private ArrayList<Slzslist> nlztzblist;
    /**
     * Nothing links this caption to nlztzblist; setting one neither sets nor clears the other, and
     * the same holds for each list and caption pair below.
     */
    private String nlztzblistname;
    private ArrayList<Slzslist> otherzblist;
    private String otherzblistname;
    private ArrayList<Slzslist> qxztzblist;
    private String qxztzblistname;
    private String reportname;
    private ArrayList<Slzslist> slztzblist;
    private String slztzblistname;
    private ArrayList<Slzslist> swztzblist;
    private String swztzblistname;
    private String title;
    private ArrayList<Slzslist> ynyszblist;
    private String ynyszblistname;
    /**
     * zhsjname and zhzsimg have no list of their own, unlike the six ...name fields.
     */
    private String zhsjname;
    private String zhzsimg;

    /**
     * Returns the stored list itself, so a caller that adds or removes entries changes this
     * object's content.
     */
    public ArrayList<Slzslist> getNlztzblist() {
        return this.nlztzblist;
    }

    public String getNlztzblistname() {
        return this.nlztzblistname;
    }

    public ArrayList<Slzslist> getOtherzblist() {
        return this.otherzblist;
    }

    public String getOtherzblistname() {
        return this.otherzblistname;
    }

    public ArrayList<Slzslist> getQxztzblist() {
        return this.qxztzblist;
    }

    public String getQxztzblistname() {
        return this.qxztzblistname;
    }

    public String getReportname() {
        return this.reportname;
    }

    public ArrayList<Slzslist> getSlztzblist() {
        return this.slztzblist;
    }

    public String getSlztzblistname() {
        return this.slztzblistname;
    }

    public ArrayList<Slzslist> getSwztzblist() {
        return this.swztzblist;
    }

    public String getSwztzblistname() {
        return this.swztzblistname;
    }

    public String getTitle() {
        return this.title;
    }

    public ArrayList<Slzslist> getYnyszblist() {
        return this.ynyszblist;
    }

    public String getYnyszblistname() {
        return this.ynyszblistname;
    }

    public String getZhsjname() {
        return this.zhsjname;
    }

    public String getZhzsimg() {
        return this.zhzsimg;
    }

    public void setNlztzblist(ArrayList<Slzslist> nlztzblist) {
        this.nlztzblist = nlztzblist;
    }

    public void setNlztzblistname(String nlztzblistname) {
        this.nlztzblistname = nlztzblistname;
    }

    public void setOtherzblist(ArrayList<Slzslist> otherzblist) {
        this.otherzblist = otherzblist;
    }

    public void setOtherzblistname(String otherzblistname) {
        this.otherzblistname = otherzblistname;
    }

    public void setQxztzblist(ArrayList<Slzslist> qxztzblist) {
        this.qxztzblist = qxztzblist;
    }

    public void setQxztzblistname(String qxztzblistname) {
        this.qxztzblistname = qxztzblistname;
    }

    public void setReportname(String reportname) {
        this.reportname = reportname;
    }

    public void setSlztzblist(ArrayList<Slzslist> slztzblist) {
        this.slztzblist = slztzblist;
    }

    public void setSlztzblistname(String slztzblistname) {
        this.slztzblistname = slztzblistname;
    }

    public void setSwztzblist(ArrayList<Slzslist> swztzblist) {
        this.swztzblist = swztzblist;
    }

    public void setSwztzblistname(String swztzblistname) {
        this.swztzblistname = swztzblistname;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setYnyszblist(ArrayList<Slzslist> ynyszblist) {
        this.ynyszblist = ynyszblist;
    }

    public void setYnyszblistname(String ynyszblistname) {
        this.ynyszblistname = ynyszblistname;
    }

    public void setZhsjname(String zhsjname) {
        this.zhsjname = zhsjname;
    }

    public void setZhzsimg(String zhzsimg) {
        this.zhzsimg = zhzsimg;
    }
}
