/*
 * Serializable record of VIP data: a start date kept as a string, vip_bm with its vip_bm_name, and
 * a day count. Setters store values as given. start_date is never parsed, so its format is
 * whatever the source supplies, and vip_days defaults to 0 when unset.
 */
package com.melranix.cicada.dao.bean.member;

import java.io.Serializable;

public class VipInfos implements Serializable {

    private String start_date;
    private String vip_bm;
    private String vip_bm_name;
    private int vip_days;

    public String getStart_date() {
        return start_date;
    }

    public String getVip_bm() {
        return vip_bm;
    }

    public String getVip_bm_name() {
        return vip_bm_name;
    }

    public int getVip_days() {
        return vip_days;
    }

    public void setStart_date(String start_date) {
        this.start_date = start_date;
    }

    public void setVip_bm(String vip_bm) {
        this.vip_bm = vip_bm;
    }

    public void setVip_bm_name(String vip_bm_name) {
        this.vip_bm_name = vip_bm_name;
    }

    public void setVip_days(int vip_days) {
        this.vip_days = vip_days;
    }
}
