/*
 * Describes which channels a user has bound (email, QQ, WeChat and phone), the nicknames for the
 * QQ and WeChat links, and an int reward for binding email, QQ and WeChat, all tied to one uid.
 * Phone binding has a flag but no reward or nickname field.
 */
package com.melranix.cicada.dao.bean.user;

import java.io.Serializable;

public class UserBindInfo implements Serializable {
    /**
     * The reward amounts are ints and read as 0 when they are never set, the same as a real zero
     * reward.
     */
    private int bind_email_reward;
    private int bind_qq_reward;
    private int bind_wechat_reward;
    /**
     * The boolean flags default to false, so a bean that was never filled reports every channel as
     * unbound.
     */
    private boolean is_bind_email;
    private boolean is_bind_qq;
    private boolean is_bind_usertel;
    private boolean is_bind_wechat;
    private String qq_nick_name;
    private int uid;
    private   String wechat_nick_name;

    public int getBind_email_reward() {
        return bind_email_reward;
    }

    public int getBind_qq_reward() {
        return bind_qq_reward;
    }

    public int getBind_wechat_reward() {
        return bind_wechat_reward;
    }

    public java.lang.String getQq_nick_name() {
        return qq_nick_name;
    }

    public int getUid() {
        return uid;
    }

    public java.lang.String getWechat_nick_name() {
        return wechat_nick_name;
    }

    /**
     * The boolean getters add is to fields that already start with is_, which gives names such as
     * isIs_bind_email and isIs_bind_wechat.
     */
    public boolean isIs_bind_email() {
        return is_bind_email;
    }

    public boolean isIs_bind_qq() {
        return is_bind_qq;
    }

    public boolean isIs_bind_usertel() {
        return is_bind_usertel;
    }

    public boolean isIs_bind_wechat() {
        return is_bind_wechat;
    }

    public void setBind_email_reward(int bind_email_reward) {
        this.bind_email_reward = bind_email_reward;
    }

    public void setBind_qq_reward(int bind_qq_reward) {
        this.bind_qq_reward = bind_qq_reward;
    }

    public void setBind_wechat_reward(int bind_wechat_reward) {
        this.bind_wechat_reward = bind_wechat_reward;
    }

    public void setIs_bind_email(boolean is_bind_email) {
        this.is_bind_email = is_bind_email;
    }

    public void setIs_bind_qq(boolean is_bind_qq) {
        this.is_bind_qq = is_bind_qq;
    }

    public void setIs_bind_usertel(boolean is_bind_usertel) {
        this.is_bind_usertel = is_bind_usertel;
    }

    public void setIs_bind_wechat(boolean is_bind_wechat) {
        this.is_bind_wechat = is_bind_wechat;
    }

    public void setQq_nick_name(java.lang.String qq_nick_name) {
        this.qq_nick_name = qq_nick_name;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public void setWechat_nick_name(java.lang.String wechat_nick_name) {
        this.wechat_nick_name = wechat_nick_name;
    }
}
