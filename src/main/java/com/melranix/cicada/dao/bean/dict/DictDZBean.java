/*
 * Serializable entry bean holding dz_bm, dz_id and dz_mc, with a getter and setter for each and no
 * checks. DictBean keeps a list of these as its address dictionary.
 */
package com.melranix.cicada.dao.bean.dict;

import java.io.Serializable;

public class DictDZBean implements Serializable {
    private String dz_bm;
    private int dz_id;
    private String dz_mc;

    public String getDz_bm() {
        return dz_bm;
    }

    public int getDz_id() {
        return dz_id;
    }

    public String getDz_mc() {
        return dz_mc;
    }

    public void setDz_bm(String dz_bm) {
        this.dz_bm = dz_bm;
    }

    public void setDz_id(int dz_id) {
        this.dz_id = dz_id;
    }

    public void setDz_mc(String dz_mc) {
        this.dz_mc = dz_mc;
    }
}
