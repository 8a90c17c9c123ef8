/*
 * Holds one recorded session: four BigDecimal area values, an average, a raw list string, a
 * remark, ids and a creation time. The getters for create_time and sli_list reshape their stored
 * values. getSimpleCreateTime builds on the reshaped time and inherits its rules.
 */
package com.melranix.cicada.dao.bean.zenReport;

import android.text.TextUtils;

import java.io.Serializable;
import java.math.BigDecimal;

public class MeditationRecordBean implements Serializable {
    private BigDecimal area_100;
    private BigDecimal area_30;
    private BigDecimal area_60;
    private BigDecimal area_85;
    private String create_time;
    private int id;
    private String remark;
    private BigDecimal sli_avg;
    private String sli_list;
    private int uid;

    public BigDecimal getArea_100() {
        return area_100;
    }

    public BigDecimal getArea_30() {
        return area_30;
    }

    public BigDecimal getArea_60() {
        return area_60;
    }

    public BigDecimal getArea_85() {
        return area_85;
    }

    /**
     * Requires create_time to be set, since contains is called on it. With a '.', the text from
     * the first '.' on is dropped and every 'T' becomes a tab, so "a-b-cTd.e" gives "a-b-c", a
     * tab, then "d". Without a '.', the stored value comes back unchanged.
     */
    public String getCreate_time() {
        return create_time.contains(".") ? create_time.substring(0, create_time.indexOf(".")).replace("T", "\t")
                : create_time;
    }

    public int getId() {
        return id;
    }

    public String getRemark() {
        return remark;
    }

    /**
     * Splits the trimmed time on whitespace and the first token on '-'. For example, "a-b-c x" gives
     * "b-c". Fewer than three '-' parts throws ArrayIndexOutOfBoundsException.
     */
    public String getSimpleCreateTime() {
        // The tab written by getCreate_time counts as whitespace here, so the date part lands in
        // timeArr[0].
        String[] timeArr = getCreate_time().split("\\s+");
        String timePart = timeArr[0];
        String[] timeParts = timePart.split("-");
        return timeParts[1] + "-" + timeParts[2];
    }

    public BigDecimal getSli_avg() {
        return sli_avg;
    }

    /**
     * TextUtils.isEmpty is true for null or zero length, so null becomes the empty string.
     */
    public String getSli_list() {
        return TextUtils.isEmpty(sli_list) ? "" : sli_list;
    }

    public int getUid() {
        return uid;
    }

    public void setArea_100(BigDecimal area_100) {
        this.area_100 = area_100;
    }

    public void setArea_30(BigDecimal area_30) {
        this.area_30 = area_30;
    }

    public void setArea_60(BigDecimal area_60) {
        this.area_60 = area_60;
    }

    public void setArea_85(BigDecimal area_85) {
        this.area_85 = area_85;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSli_avg(BigDecimal sli_avg) {
        this.sli_avg = sli_avg;
    }

    public void setSli_list(String sli_list) {
        this.sli_list = sli_list;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }
}
