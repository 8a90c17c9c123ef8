/*
 * Records one measured item: its name, variable, integer value and status text. Targetinfo keeps a
 * list of these, and all four fields start null or 0 until the setters run.
 */
package com.melranix.cicada.dao.bean.ThirdReport;

import java.io.Serializable;

public class Targetdetails implements Serializable{
    private String statusname;
    /**
     * An int, so fractional values cannot be stored here.
     */
    private int targetvalue;
    private String targetname;
    private String targetvar;

    public String getStatusname() {
        return statusname;
    }

    public String getTargetname() {
        return targetname;
    }

    public int getTargetvalue() {
        return targetvalue;
    }

    public String getTargetvar() {
        return targetvar;
    }

    public void setStatusname(String statusname) {
        this.statusname = statusname;
    }

    public void setTargetname(String targetname) {
        this.targetname = targetname;
    }

    public void setTargetvalue(int targetvalue) {
        this.targetvalue = targetvalue;
    }

    public void setTargetvar(String targetvar) {
        this.targetvar = targetvar;
    }
}
