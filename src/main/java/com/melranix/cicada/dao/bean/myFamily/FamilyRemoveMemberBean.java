/*
 * Serializable carrier that CustomAttachPopup builds with tag 2, the member id and the member's
 * user_tel. It is passed to FamilySharingInstructionsActivity after the delete dialog is
 * confirmed.
 */
package com.melranix.cicada.dao.bean.myFamily;

import java.io.Serializable;

public class FamilyRemoveMemberBean implements Serializable {
    private String phoneNumber;
    private int tag;
    private int uid;

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public int getTag() {
        return tag;
    }

    public int getUid() {
        return uid;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }
}
