/*
 * Serves as the root of a whole report. It holds person fields such as name, phone, gender, age,
 * height, weight and birthday; the measurement time and reason; a title, a remark, a special tip
 * and an interference rate. It also holds one object per report section, including Snreportinfo,
 * Tiredreportinfo and Warningreportinfo. With no declared constructor, an instance starts with
 * every reference null, uid 0 and interfererate 0.0, and is filled one field at a time through the
 * setters. Getters return the stored objects themselves, so a section fetched from here and then
 * changed is also changed inside this report.
 */
package com.melranix.cicada.dao.bean.ThirdReport;

import java.io.Serializable;

public class ThirdReportBean implements Serializable {
    /**
     * Age, birthday, height and weight are strings, not numbers, so any text is accepted and any
     * arithmetic on them needs parsing by the caller.
     */
    private String age;
    private String birthday;
    private Braincompstatistics braincompstatistics;
    private Careportinfo careportinfo;
    private Efficreportinfo efficreportinfo;
    private Emotionreportinfo emotionreportinfo;
    private String gender;
    /**
     * Held as a string; this class does not load or check the image it names.
     */
    private String headimg;
    private String height;
    /**
     * A double with no range check; nothing here limits it to a fraction or a percentage.
     */
    private double interfererate;
    private Lifereportinfo lifereportinfo;
    /**
     * The underscore carries into the accessor names getMeasure_reason and setMeasure_reason, so
     * code that looks the property up by name must use that exact spelling.
     */
    private String measure_reason;
    /**
     * Held as a string; no date parsing or format is enforced.
     */
    private String measuretime;
    private String remark;
    private Sleepreportinfo sleepreportinfo;
    private Snreportinfo snreportinfo;
    private String specialtip;
    private Tiredreportinfo tiredreportinfo;
    private String title;
    /**
     * An int that reads 0 until setUid runs, so 0 cannot be told apart from an unset id.
     */
    private int uid;
    private String username;
    private String usertel;
    /**
     * Like the other section fields, this stays null until it is set, so a report may carry any
     * subset of sections.
     */
    private Warningreportinfo warningreportinfo;
    private String weight;

    public String getAge() {
        return age;
    }

    public String getBirthday() {
        return birthday;
    }

    public Braincompstatistics getBraincompstatistics() {
        return braincompstatistics;
    }

    public Careportinfo getCareportinfo() {
        return careportinfo;
    }

    public Efficreportinfo getEfficreportinfo() {
        return efficreportinfo;
    }

    public Emotionreportinfo getEmotionreportinfo() {
        return emotionreportinfo;
    }

    public String getGender() {
        return gender;
    }

    public String getHeadimg() {
        return headimg;
    }

    public String getHeight() {
        return height;
    }

    public double getInterfererate() {
        return interfererate;
    }

    public Lifereportinfo getLifereportinfo() {
        return lifereportinfo;
    }

    public String getMeasure_reason() {
        return measure_reason;
    }

    public String getMeasuretime() {
        return measuretime;
    }

    public String getRemark() {
        return remark;
    }

    public Sleepreportinfo getSleepreportinfo() {
        return sleepreportinfo;
    }

    public Snreportinfo getSnreportinfo() {
        return snreportinfo;
    }

    public String getSpecialtip() {
        return specialtip;
    }

    public Tiredreportinfo getTiredreportinfo() {
        return tiredreportinfo;
    }

    public String getTitle() {
        return title;
    }

    public int getUid() {
        return uid;
    }

    public String getUsername() {
        return username;
    }

    public String getUsertel() {
        return usertel;
    }

    public Warningreportinfo getWarningreportinfo() {
        return warningreportinfo;
    }

    public String getWeight() {
        return weight;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setBraincompstatistics(Braincompstatistics braincompstatistics) {
        this.braincompstatistics = braincompstatistics;
    }

    public void setCareportinfo(Careportinfo careportinfo) {
        this.careportinfo = careportinfo;
    }

    public void setEfficreportinfo(Efficreportinfo efficreportinfo) {
        this.efficreportinfo = efficreportinfo;
    }

    public void setEmotionreportinfo(Emotionreportinfo emotionreportinfo) {
        this.emotionreportinfo = emotionreportinfo;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setHeadimg(String headimg) {
        this.headimg = headimg;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public void setInterfererate(double interfererate) {
        this.interfererate = interfererate;
    }

    public void setLifereportinfo(Lifereportinfo lifereportinfo) {
        this.lifereportinfo = lifereportinfo;
    }

    public void setMeasure_reason(String measure_reason) {
        this.measure_reason = measure_reason;
    }

    public void setMeasuretime(String measuretime) {
        this.measuretime = measuretime;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSleepreportinfo(Sleepreportinfo sleepreportinfo) {
        this.sleepreportinfo = sleepreportinfo;
    }

    public void setSnreportinfo(Snreportinfo snreportinfo) {
        this.snreportinfo = snreportinfo;
    }

    public void setSpecialtip(String specialtip) {
        this.specialtip = specialtip;
    }

    public void setTiredreportinfo(Tiredreportinfo tiredreportinfo) {
        this.tiredreportinfo = tiredreportinfo;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setUsertel(String usertel) {
        this.usertel = usertel;
    }

    public void setWarningreportinfo(Warningreportinfo warningreportinfo) {
        this.warningreportinfo = warningreportinfo;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }
}
