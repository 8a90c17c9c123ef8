/*
 * Serializable carrier that CustomAttachPopup fills from a Memberinfos and sends to
 * ModifyMemberRemarkActivity. heading receives the member's head image value, uid the member id,
 * and tag is set to 0 on that path.
 */
package com.melranix.cicada.dao.bean.myFamily;

import java.io.Serializable;

public class FamilyMemberRemarkBean implements Serializable {
    private String heading;
    private String name;
    private String remark;
    private int tag;
    private int uid;

    public String getHeading() {
        return heading;
    }

    public String getName() {
        return name;
    }

    public String getRemark() {
        return remark;
    }

    public int getTag() {
        return tag;
    }

    public int getUid() {
        return uid;
    }

    public void setHeading(String heading) {
        this.heading = heading;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }
}
