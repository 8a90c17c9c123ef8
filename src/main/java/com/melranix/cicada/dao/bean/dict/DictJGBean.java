/*
 * Serializable entry bean holding jg_bm, jg_id, jg_mc and jg_qb, with a getter and setter for each
 * and no checks. DictBean keeps a list of these as its organization dictionary, whose entries
 * carry one more string than the other dictionary entries.
 */
package com.melranix.cicada.dao.bean.dict;

import java.io.Serializable;

public class DictJGBean implements Serializable {
    private String jg_bm;
    private int jg_id;
    private String jg_mc;
    private String jg_qb;

    public String getJg_bm() {
        return jg_bm;
    }

    public int getJg_id() {
        return jg_id;
    }

    public String getJg_mc() {
        return jg_mc;
    }

    public String getJg_qb() {
        return jg_qb;
    }

    public void setJg_bm(String jg_bm) {
        this.jg_bm = jg_bm;
    }

    public void setJg_id(int jg_id) {
        this.jg_id = jg_id;
    }

    public void setJg_mc(String jg_mc) {
        this.jg_mc = jg_mc;
    }

    public void setJg_qb(String jg_qb) {
        this.jg_qb = jg_qb;
    }
}
