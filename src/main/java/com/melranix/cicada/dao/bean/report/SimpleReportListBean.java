/*
 * Serializable row of a simple report list carrying a user id, a name, a birthday, a long cssj, a
 * double score, eegfilename, a score description and several other fields. Only getUser_name adds
 * logic: it turns a null or empty name into an empty string, while every other getter returns the
 * stored value as is.
 */
package com.melranix.cicada.dao.bean.report;

import android.text.TextUtils;

import java.io.Serializable;

public class SimpleReportListBean implements Serializable {

    private int uid;
    private String user_name;
    private String birthday;
    private long cssj;
    /**
     * score is a double, while isdedution, nd_id and nhn are ints that read 0 until set.
     */
    private double score;
    private String eegfilename;
    private String scoredesription;
    private int isdedution;
    private String by02;
    private int nd_id;
    private int nhn;

    public String getBirthday() {
        return birthday;
    }

    public String getBy02() {
        return by02;
    }

    public long getCssj() {
        return cssj;
    }

    public String getEegfilename() {
        return eegfilename;
    }

    public int getIsdedution() {
        return isdedution;
    }

    public int getNd_id() {
        return nd_id;
    }

    public int getNhn() {
        return nhn;
    }

    public double getScore() {
        return score;
    }

    public String getScoredesription() {
        return scoredesription;
    }

    public int getUid() {
        return uid;
    }

    /**
     * TextUtils.isEmpty is true for both null and a zero-length string, so a null name yields ""
     * and "abc" is returned unchanged; this getter never returns null, unlike the other String
     * getters.
     */
    public String getUser_name() {
        if (TextUtils.isEmpty(user_name)) {
            return "";
        } else {
            return user_name;
        }
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setBy02(String by02) {
        this.by02 = by02;
    }

    public void setCssj(long cssj) {
        this.cssj = cssj;
    }

    public void setEegfilename(String eegfilename) {
        this.eegfilename = eegfilename;
    }

    public void setIsdedution(int isdedution) {
        this.isdedution = isdedution;
    }

    public void setNd_id(int nd_id) {
        this.nd_id = nd_id;
    }

    public void setNhn(int nhn) {
        this.nhn = nhn;
    }

    public void setScore(double score) {
        this.score = score;
    }

    public void setScoredesription(String scoredesription) {
        this.scoredesription = scoredesription;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }
}
