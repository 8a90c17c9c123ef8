/*
 * Serializable record of one member: an id, a name, a remark, a head image string, a phone string
 * and two int fields, with snake_case names mirrored in the getters and setters. Nothing is
 * validated, so unset strings stay null and unset ints stay 0.
 */
package com.melranix.cicada.dao.bean.myFamily;

import java.io.Serializable;

public class Memberinfos implements Serializable {

    /**
     * is_leader and is_self are ints rather than booleans, so callers test them against numeric
     * values; a bean never given a value reads 0 for both.
     */
    private int is_leader;
    private int is_self;
    private String member_headimg;
    private int member_id;
    private String member_name;
    private String member_remark;
    private String user_tel;

    public int getIs_leader() {
        return is_leader;
    }

    public int getIs_self() {
        return is_self;
    }

    public String getMember_headimg() {
        return member_headimg;
    }

    public int getMember_id() {
        return member_id;
    }

    public String getMember_name() {
        return member_name;
    }

    public String getMember_remark() {
        return member_remark;
    }

    public String getUser_tel() {
        return user_tel;
    }

    public void setIs_leader(int is_leader) {
        this.is_leader = is_leader;
    }

    public void setIs_self(int is_self) {
        this.is_self = is_self;
    }

    public void setMember_headimg(String member_headimg) {
        this.member_headimg = member_headimg;
    }

    public void setMember_id(int member_id) {
        this.member_id = member_id;
    }

    public void setMember_name(String member_name) {
        this.member_name = member_name;
    }

    public void setMember_remark(String member_remark) {
        this.member_remark = member_remark;
    }

    public void setUser_tel(String user_tel) {
        this.user_tel = user_tel;
    }
}
