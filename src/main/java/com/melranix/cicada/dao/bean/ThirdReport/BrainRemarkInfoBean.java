/*
 * Holds the same remark properties as BrainAssessRemarkBean except createtime (eegfilename,
 * remark, uid and uname), each a plain property with no checks.
 */
package com.melranix.cicada.dao.bean.ThirdReport;

import java.io.Serializable;

public class BrainRemarkInfoBean implements Serializable {
    private String eegfilename;
    private String remark;
    /**
     * A primitive int, so an unset uid reads as 0 rather than null.
     */
    private int uid;
    private String uname;

    public String getEegfilename() {
        return eegfilename;
    }

    public String getRemark() {
        return remark;
    }

    public int getUid() {
        return uid;
    }

    public String getUname() {
        return uname;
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
