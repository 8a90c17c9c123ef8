/*
 * Serializable entry bean holding hy_bm, hy_id and hy_mc, with a getter and setter for each and no
 * checks. DictBean keeps a list of these as its industry dictionary.
 */
package com.melranix.cicada.dao.bean.dict;

import java.io.Serializable;

public class DictHYBean implements Serializable {
    private String hy_bm;
    private int hy_id;
    private String hy_mc;

    public String getHy_bm() {
        return hy_bm;
    }

    public int getHy_id() {
        return hy_id;
    }

    public String getHy_mc() {
        return hy_mc;
    }

    public void setHy_bm(String hy_bm) {
        this.hy_bm = hy_bm;
    }

    public void setHy_id(int hy_id) {
        this.hy_id = hy_id;
    }

    public void setHy_mc(String hy_mc) {
        this.hy_mc = hy_mc;
    }
}
