/*
 * Serializable entry bean holding zw_bm, zw_id and zw_mc, with a getter and setter for each and no
 * checks. DictBean keeps a list of these as its position dictionary.
 */
package com.melranix.cicada.dao.bean.dict;

import java.io.Serializable;

public class DictZWBean implements Serializable {
    private String zw_bm;
    private int zw_id;
    private String zw_mc;

    public String getZw_bm() {
        return zw_bm;
    }

    public int getZw_id() {
        return zw_id;
    }

    public String getZw_mc() {
        return zw_mc;
    }

    public void setZw_bm(String zw_bm) {
        this.zw_bm = zw_bm;
    }

    public void setZw_id(int zw_id) {
        this.zw_id = zw_id;
    }

    public void setZw_mc(String zw_mc) {
        this.zw_mc = zw_mc;
    }
}
