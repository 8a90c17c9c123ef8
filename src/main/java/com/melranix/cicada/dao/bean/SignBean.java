/*
 * Each of the four ints reads 0 until set, and nothing here tells a real 0 from a value that was
 * never assigned.
 */
package com.melranix.cicada.dao.bean;

import java.io.Serializable;

/**
 * @explain 用户签到信息的bean
 */
public class SignBean implements Serializable {

    private int mid;
    private int uid;
    private int change;
    private int tag;

    public int getChange() {
        return change;
    }

    public int getMid() {
        return mid;
    }

    public int getTag() {
        return tag;
    }

    public int getUid() {
        return uid;
    }

    public void setChange(int change) {
        this.change = change;
    }

    public void setMid(int mid) {
        this.mid = mid;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }
}
