/*
 * Serializable record that collects one composite report in a single object. It holds user profile
 * fields, the measurement time and reason, an interfererate value, a nested ShareOneReportBean, a
 * list of BrainCompositeIndexBean entries, a Braincompstatistics object, an EEG file name, a
 * remark and a title. Every field has a plain getter and setter, and nothing is computed or
 * validated, so each getter returns exactly what was last set. Unset fields stay null, with uid at
 * 0 and interfererate at 0.0.
 */
package com.melranix.cicada.dao.bean.fourthReport;

import com.melranix.cicada.dao.bean.ThirdReport.Braincompstatistics;
import com.melranix.cicada.dao.bean.ThirdReport.ShareOneReportBean;
import com.melranix.cicada.report.BrainCompositeIndexBean;

import java.io.Serializable;
import java.util.ArrayList;

public class Synthesize implements Serializable{
    private String username;
    private int uid;
    private String measuretime;
    private String measure_reason;
    private String specialtip;
    private String birthday;
    private String gender;
    /**
     * Height, weight and age are stored as strings, so any arithmetic or comparison on them
     * requires the caller to parse them first.
     */
    private String height;
    private String weight;
    private String usertel;
    private String headimg;
    /**
     * This is the only floating-point field, and no range is enforced on it here.
     */
    private double interfererate;
    private String age;
    /**
     * The three nested objects are serialized with this record, which succeeds only if their
     * classes, and every element of the list, are Serializable as well.
     */
    private ShareOneReportBean shareOneReportBean;
    /**
     * The getter hands out this list itself, not a copy, so edits made through it change this
     * record.
     */
    private ArrayList<BrainCompositeIndexBean> brainCompositeParameter;
    private Braincompstatistics braincompstatistics;
    private String eegFileName;
    private String remark;
    private String title;
    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getEegFileName() {
        return eegFileName;
    }

    public void setEegFileName(String eegFileName) {
        this.eegFileName = eegFileName;
    }

    /**
     * Several setters are declared apart from their getters further down; declaration order has no
     * effect on behaviour.
     */
    public void setSpecialtip(String specialtip) {
        this.specialtip = specialtip;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUsername() {
        return username;
    }

    public int getUid() {
        return uid;
    }

    public String getMeasuretime() {
        return measuretime;
    }

    public String getMeasure_reason() {
        return measure_reason;
    }

    public String getSpecialtip() {
        return specialtip;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getGender() {
        return gender;
    }

    public String getHeight() {
        return height;
    }

    public String getWeight() {
        return weight;
    }

    public String getUsertel() {
        return usertel;
    }

    public String getHeadimg() {
        return headimg;
    }

    public double getInterfererate() {
        return interfererate;
    }

    public ShareOneReportBean getShareOneReportBean() {
        return shareOneReportBean;
    }

    public ArrayList<BrainCompositeIndexBean> getBrainCompositeParameter() {
        return brainCompositeParameter;
    }

    public Braincompstatistics getBraincompstatistics() {
        return braincompstatistics;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public void setMeasuretime(String measuretime) {
        this.measuretime = measuretime;
    }

    public void setMeasure_reason(String measure_reason) {
        this.measure_reason = measure_reason;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setUsertel(String usertel) {
        this.usertel = usertel;
    }

    public void setHeadimg(String headimg) {
        this.headimg = headimg;
    }

    public void setInterfererate(double interfererate) {
        this.interfererate = interfererate;
    }

    public void setShareOneReportBean(ShareOneReportBean shareOneReportBean) {
        this.shareOneReportBean = shareOneReportBean;
    }

    public void setBrainCompositeParameter(ArrayList<BrainCompositeIndexBean> brainCompositeParameter) {
        this.brainCompositeParameter = brainCompositeParameter;
    }

    public void setBraincompstatistics(Braincompstatistics braincompstatistics) {
        this.braincompstatistics = braincompstatistics;
    }
}
