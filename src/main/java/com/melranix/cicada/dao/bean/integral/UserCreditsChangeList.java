/*
 * Serializable record of one credits change entry. It holds string fields for the time, title,
 * remark and image, plus the two credit amounts as doubles. Values are stored exactly as set, with
 * no parsing or validation.
 */
package com.melranix.cicada.dao.bean.integral;

import java.io.Serializable;

public class UserCreditsChangeList implements Serializable {
    /**
     * Kept as a raw string; no date parsing happens here.
     */
    private String createtime;
    /**
     * Stored as double, so fractional amounts are possible, and adding many of them can pick up
     * small binary rounding errors.
     */
    private double exchangecredits; //兑换积分
    private double healthcredits; //健康积分
    private String imgurl;
    private String remark;
    private String title;

    public String getCreatetime() {
        return createtime;
    }

    public double getExchangecredits() {
        return exchangecredits;
    }

    public double getHealthcredits() {
        return healthcredits;
    }

    public String getImgurl() {
        return imgurl;
    }

    public String getRemark() {
        return remark;
    }

    public String getTitle() {
        return title;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public void setExchangecredits(double exchangecredits) {
        this.exchangecredits = exchangecredits;
    }

    public void setHealthcredits(double healthcredits) {
        this.healthcredits = healthcredits;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
