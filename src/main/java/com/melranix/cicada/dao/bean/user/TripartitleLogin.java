/*
 * Holds the user returned by a third-party login: the same profile fields as TripartRegister, plus
 * a token, its token_id and a tokenexpiration value. Every field is a plain value with a getter
 * and a setter. Nothing in the class checks the token or its expiry.
 */
package com.melranix.cicada.dao.bean.user;

import java.io.Serializable;

/**
 * 第三方登陆用户信息
 */
public class TripartitleLogin implements Serializable{
    private String   birthday;//生日
    private String   contactinformation;//手机号
    private String   gender;//性别
    private String   hy_bm;//职业
    private String   info_name;//用户名
    private String   jg_bm;
    private String   photo;//用户头像
    private String   province;//省市
    /**
     * token and token_id are independent fields: setting one leaves the other unchanged, so both
     * must be set to keep them paired.
     */
    private String   token;//令牌
    private String   token_id;//令牌标识符
    /**
     * tokenexpiration is stored as a string and is never parsed or compared with the current time
     * here, so reading it gives back the raw text exactly as it was set.
     */
    private String   tokenexpiration;//令牌过期
    /**
     * uid is an int and reads as 0 until setUid is called.
     */
    private int   uid;//用户ID

    public java.lang.String getBirthday() {
        return birthday;
    }

    public java.lang.String getContactinformation() {
        return contactinformation;
    }

    public java.lang.String getGender() {
        return gender;
    }

    public java.lang.String getHy_bm() {
        return hy_bm;
    }

    public java.lang.String getInfo_name() {
        return info_name;
    }

    public java.lang.String getJg_bm() {
        return jg_bm;
    }

    public java.lang.String getPhoto() {
        return photo;
    }

    public java.lang.String getProvince() {
        return province;
    }

    public java.lang.String getToken() {
        return token;
    }

    public java.lang.String getToken_id() {
        return token_id;
    }

    public java.lang.String getTokenexpiration() {
        return tokenexpiration;
    }

    public int getUid() {
        return uid;
    }

    public void setBirthday(java.lang.String birthday) {
        this.birthday = birthday;
    }

    public void setContactinformation(java.lang.String contactinformation) {
        this.contactinformation = contactinformation;
    }

    public void setGender(java.lang.String gender) {
        this.gender = gender;
    }

    public void setHy_bm(java.lang.String hy_bm) {
        this.hy_bm = hy_bm;
    }

    public void setInfo_name(java.lang.String info_name) {
        this.info_name = info_name;
    }

    public void setJg_bm(java.lang.String jg_bm) {
        this.jg_bm = jg_bm;
    }

    public void setPhoto(java.lang.String photo) {
        this.photo = photo;
    }

    public void setProvince(java.lang.String province) {
        this.province = province;
    }

    public void setToken(java.lang.String token) {
        this.token = token;
    }

    public void setToken_id(java.lang.String token_id) {
        this.token_id = token_id;
    }

    public void setTokenexpiration(java.lang.String tokenexpiration) {
        this.tokenexpiration = tokenexpiration;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }
}
