/*
 * A serializable data holder for one target record: ids, text fields, a decimal amount and a list
 * of MarkContentBean details. It has one plain getter and setter per field and no logic, so every
 * field stays null or zero until it is set or filled in by deserialization.
 */
package com.melranix.cicada.dao.bean.ThirdReport;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;

public class NDCSTargetDescription implements Serializable {
    /**
     * BigDecimal keeps the amount as an exact decimal, so values such as 0.1 do not pick up binary
     * rounding.
     */
    private BigDecimal addcredits;
    private ArrayList<MarkContentBean> details;
    private String eegfilename;
    private int id;
    private String pjtime;
    private String targetvar;
    private int typeid;

    public BigDecimal getAddcredits() {
        return addcredits;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller that adds or removes details changes
     * this object.
     */
    public ArrayList<MarkContentBean> getDetails() {
        return details;
    }

    public String getEegfilename() {
        return eegfilename;
    }

    public int getId() {
        return id;
    }

    /**
     * Held as an unparsed string, so no date format is checked here.
     */
    public String getPjtime() {
        return pjtime;
    }

    public String getTargetvar() {
        return targetvar;
    }

    public int getTypeid() {
        return typeid;
    }

    public void setAddcredits(BigDecimal addcredits) {
        this.addcredits = addcredits;
    }

    public void setDetails(ArrayList<MarkContentBean> details) {
        this.details = details;
    }

    public void setEegfilename(String eegfilename) {
        this.eegfilename = eegfilename;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setPjtime(String pjtime) {
        this.pjtime = pjtime;
    }

    public void setTargetvar(String targetvar) {
        this.targetvar = targetvar;
    }

    public void setTypeid(int typeid) {
        this.typeid = typeid;
    }
}
