/*
 * Serializable pair of two ints, uid and pb_uid, with accessors. Both read as 0 until their
 * setters are called.
 */
package com.melranix.cicada.dao.bean.gambling;

import java.io.Serializable;

public class ShieldPlayerUidBean implements Serializable {

    private int pb_uid;
    private int uid;

    public int getPb_uid() {
        return pb_uid;
    }

    public int getUid() {
        return uid;
    }

    public void setPb_uid(int pb_uid) {
        this.pb_uid = pb_uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

}
