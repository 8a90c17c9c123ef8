/*
 * Serializable holder of a family name, a leader marker kept as a String rather than a boolean, an
 * int tag and a nested FamilyInfo. Serializing it also carries the whole FamilyInfo, including its
 * member list.
 */
package com.melranix.cicada.dao.bean.myFamily;

import java.io.Serializable;

public class FamilyNameBean implements Serializable {
    private String familyName;
    private String isLeader;
    private int tag;

    private FamilyInfo familyInfo;

    public FamilyInfo getFamilyInfo() {
        return familyInfo;
    }

    public String getFamilyName() {
        return familyName;
    }

    public String getIsLeader() {
        return isLeader;
    }

    public int getTag() {
        return tag;
    }

    public void setFamilyInfo(FamilyInfo familyInfo) {
        this.familyInfo = familyInfo;
    }

    public void setFamilyName(String familyName) {
        this.familyName = familyName;
    }

    public void setIsLeader(String isLeader) {
        this.isLeader = isLeader;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }
}
