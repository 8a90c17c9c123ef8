/*
 * Serializable pair of strings, data and eegfilename, set and read through plain accessors with no
 * checks, so unset fields read as null.
 */
package com.melranix.cicada.dao.bean.report;

import java.io.Serializable;

public class BrainScaleBody implements Serializable {

    private String data;
    private String eegfilename;

    public String getData() {
        return data;
    }

    public String getEegfilename() {
        return eegfilename;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setEegfilename(String eegfilename) {
        this.eegfilename = eegfilename;
    }
}
