/*
 * Holds one remark entry as five properties (createtime, eegfilename, remark, uid, uname), each
 * with a plain getter and setter and no validation.
 */
package com.melranix.cicada.dao.bean.ThirdReport;

import java.io.Serializable;

public class BrainAssessRemarkBean implements Serializable {
    /**
     * Kept as a String, so no date format is checked or parsed here; whatever text the caller sets
     * is returned unchanged.
     */
    private String createtime;
    private String eegfilename;
    private String remark;
    private int uid;
    private String uname;
    public String getCreatetime() {
        return this.createtime;
    }

    public String getEegfilename() {
        return this.eegfilename;
    }

    public String getRemark() {
        return this.remark;
    }

    public int getUid() {
        return this.uid;
    }

    public String getUname() {
        return this.uname;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public void setEegfilename(String eegfilename) {
        this.eegfilename = eegfilename;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public void setUname(String uname) {
        this.uname = uname;
    }
}
