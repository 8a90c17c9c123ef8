/*
 * Serializable detail view of one family member: name, remark, head image, uid, credits, latest
 * score and a list of Datatrends points. It also holds a boolean, isopenndcsdata, read through
 * isIsopenndcsdata. Setters store values as given.
 */
package com.melranix.cicada.dao.bean.myFamily;

import java.io.Serializable;
import java.util.ArrayList;

public class FamilyMemberDetails implements Serializable {

    /*传回：
    家庭成员UID
    是否开通了pND功能
    家庭积分价值
    exchange Credits
    健康币*/

    private String member_name;
    private String member_remark;
    /**
     * Credits here are double, unlike the BigDecimal credits in FamilyInfo, so 0.1 plus 0.2 gives
     * 0.30000000000000004 rather than exactly 0.3.
     */
    private double health_credits;
    private String member_headimg;
    private int uid;

    private boolean isopenndcsdata;
    private double newestscore;
    private double exchange_credits;

    /**
     * Null until set. The getter returns the stored list itself, and the order of points is
     * whatever the setter received.
     */
    private ArrayList<Datatrends> datatrends;

    public ArrayList<Datatrends> getDatatrends() {
        return datatrends;
    }

    public double getExchange_credits() {
        return exchange_credits;
    }

    public double getHealth_credits() {
        return health_credits;
    }

    public String getMember_headimg() {
        return member_headimg;
    }

    public String getMember_name() {
        return member_name;
    }

    public String getMember_remark() {
        return member_remark;
    }

    public double getNewestscore() {
        return newestscore;
    }

    public int getUid() {
        return uid;
    }

    public boolean isIsopenndcsdata() {
        return isopenndcsdata;
    }

    public void setDatatrends(ArrayList<Datatrends> datatrends) {
        this.datatrends = datatrends;
    }

    public void setExchange_credits(double exchange_credits) {
        this.exchange_credits = exchange_credits;
    }

    public void setHealth_credits(double health_credits) {
        this.health_credits = health_credits;
    }

    public void setIsopenndcsdata(boolean isopenndcsdata) {
        this.isopenndcsdata = isopenndcsdata;
    }

    public void setMember_headimg(String member_headimg) {
        this.member_headimg = member_headimg;
    }

    public void setMember_name(String member_name) {
        this.member_name = member_name;
    }

    public void setMember_remark(String member_remark) {
        this.member_remark = member_remark;
    }

    public void setNewestscore(double newestscore) {
        this.newestscore = newestscore;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }
}
