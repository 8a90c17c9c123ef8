/*
 * Describes one item as plain properties: targetname and targetvar, a level with its
 * leveldescription text, the targetmin and targetmax bounds, and uservalue, all ints or strings
 * with no logic of their own.
 */
package com.melranix.cicada.dao.bean.ThirdReport;

import java.io.Serializable;

public class DetailListBean implements Serializable {
    /**
     * level and leveldescription are independent; setting one does not update the other.
     */
    private int level;
    private String leveldescription;
    /**
     * targetmin and targetmax are set separately and never compared, so nothing guarantees
     * targetmin <= targetmax or that uservalue lies between them.
     */
    private int targetmax;
    private int targetmin;
    private String targetname;
    private String targetvar;
    private int uservalue;
    public int getLevel() {
        return this.level;
    }

    public String getLeveldescription() {
        return this.leveldescription;
    }

    public int getTargetmax() {
        return this.targetmax;
    }

    public int getTargetmin() {
        return this.targetmin;
    }

    public String getTargetname() {
        return this.targetname;
    }

    public String getTargetvar() {
        return this.targetvar;
    }

    public int getUservalue() {
        return this.uservalue;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setLeveldescription(String leveldescription) {
        this.leveldescription = leveldescription;
    }

    public void setTargetmax(int targetmax) {
        this.targetmax = targetmax;
    }

    public void setTargetmin(int targetmin) {
        this.targetmin = targetmin;
    }

    public void setTargetname(String targetname) {
        this.targetname = targetname;
    }

    public void setTargetvar(String targetvar) {
        this.targetvar = targetvar;
    }

    public void setUservalue(int uservalue) {
        this.uservalue = uservalue;
    }
}
