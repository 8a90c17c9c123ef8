/*
 * Describes one target entry as plain properties: targetname, targetvar, targetstatus and
 * targetannlsis text, an imgurl string, an int indexlevel, a list of impacttarget strings and a
 * list of Trlist entries, with no checks between them.
 */
package com.melranix.cicada.dao.bean.ThirdReport;

import java.io.Serializable;
import java.util.ArrayList;

public class Etlist implements Serializable {
    private String imgurl;
    private ArrayList<String> impacttarget;
    /**
     * An int that defaults to 0; nothing here relates it to targetstatus or to the entries in
     * trlist.
     */
    private int indexlevel;
    private String targetannlsis;
    private String targetname;
    private String targetstatus;
    private String targetvar;
    /**
     * Stored and returned by reference; the setter keeps the caller's list, and a null list is
     * accepted.
     */
    private ArrayList<Trlist> trlist;

    public String getImgurl() {
        return this.imgurl;
    }

    public ArrayList<String> getImpacttarget() {
        return this.impacttarget;
    }

    public int getIndexlevel() {
        return this.indexlevel;
    }

    public String getTargetannlsis() {
        return this.targetannlsis;
    }

    public String getTargetname() {
        return this.targetname;
    }

    public String getTargetstatus() {
        return this.targetstatus;
    }

    public String getTargetvar() {
        return this.targetvar;
    }

    public ArrayList<Trlist> getTrlist() {
        return this.trlist;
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

    public void setTargetannlsis(String targetannlsis) {
        this.targetannlsis = targetannlsis;
    }

    public void setTargetname(String targetname) {
        this.targetname = targetname;
    }

    public void setTargetstatus(String targetstatus) {
        this.targetstatus = targetstatus;
    }

    public void setTargetvar(String targetvar) {
        this.targetvar = targetvar;
    }

    public void setTrlist(ArrayList<Trlist> trlist) {
        this.trlist = trlist;
    }
}
