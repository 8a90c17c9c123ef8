/*
 * Serializable family record: id, name, credit totals, share and expiry flags as ints, a notice
 * count, usage counters, a member list and a member limit. Setters store values unchecked.
 * Serializing this object also serializes every Memberinfos in the list, so that type has to be
 * Serializable as well.
 */
package com.melranix.cicada.dao.bean.myFamily;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;

public class FamilyInfo implements Serializable {

    private int fid;
    private BigDecimal exchange_credits;
    private int is_expaired;
    private BigDecimal health_credits;
    private int open_health_market;
    private int is_open_share;
    private String family_name;
    /**
     * Stored as given; it is never derived from any notice list.
     */
    private int noticenum;
    private int cl_times;
    private int mx_times;
    /**
     * Stays null until set. The getter returns this same list, so changes made through it change
     * this object.
     */
    private ArrayList<Memberinfos> memberinfos;
    /**
     * Nothing here checks this against the size of memberinfos; a list longer than the limit is
     * stored as is.
     */
    private int max_member_count;

    public int getCl_times() {
        return cl_times;
    }

    public BigDecimal getExchange_credits() {
        return exchange_credits;
    }

    public String getFamily_name() {
        return family_name;
    }

    public int getFid() {
        return fid;
    }

    public BigDecimal getHealth_credits() {
        return health_credits;
    }

    public int getIs_expaired() {
        return is_expaired;
    }

    public int getIs_open_share() {
        return is_open_share;
    }

    public int getMax_member_count() {
        return max_member_count;
    }

    public ArrayList<Memberinfos> getMemberinfos() {
        return memberinfos;
    }

    public int getMx_times() {
        return mx_times;
    }

    public int getNoticenum() {
        return noticenum;
    }

    public int getOpen_health_market() {
        return open_health_market;
    }

    public void setCl_times(int cl_times) {
        this.cl_times = cl_times;
    }

    public void setExchange_credits(BigDecimal exchange_credits) {
        this.exchange_credits = exchange_credits;
    }

    public void setFamily_name(String family_name) {
        this.family_name = family_name;
    }

    public void setFid(int fid) {
        this.fid = fid;
    }

    public void setHealth_credits(BigDecimal health_credits) {
        this.health_credits = health_credits;
    }

    public void setIs_expaired(int is_expaired) {
        this.is_expaired = is_expaired;
    }

    public void setIs_open_share(int is_open_share) {
        this.is_open_share = is_open_share;
    }

    public void setMax_member_count(int max_member_count) {
        this.max_member_count = max_member_count;
    }

    public void setMemberinfos(ArrayList<Memberinfos> memberinfos) {
        this.memberinfos = memberinfos;
    }

    public void setMx_times(int mx_times) {
        this.mx_times = mx_times;
    }

    public void setNoticenum(int noticenum) {
        this.noticenum = noticenum;
    }

    public void setOpen_health_market(int open_health_market) {
        this.open_health_market = open_health_market;
    }
}
