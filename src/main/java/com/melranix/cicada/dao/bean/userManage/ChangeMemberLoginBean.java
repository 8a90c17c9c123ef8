/*
 * Holds the result of a member login switch: a session token with its id and expiry, the user's
 * uid and profile text fields. It has no logic, and each getter returns the stored value
 * unchanged, so an unset string comes back as null and an unset uid as 0. Because it is
 * Serializable, an instance can be put into an Intent extra or a Bundle.
 */
package com.melranix.cicada.dao.bean.userManage;

import java.io.Serializable;

/**
 * 切换会员登录的返回数据
 */

public class ChangeMemberLoginBean implements Serializable {

    /**
     * 剩余时间
     */
    private String tokenexpiration;
    /**
     * 用户id
     */
    private int uid;
    /**
     * The token is kept as an opaque string and is never inspected in this class.
     */
    private String token;
    /**
     * 名字
     */
    private String info_name;
    /**
     * 图像
     */
    private String photo;
    /**
     * The birthday is held as text and is not parsed into a date here.
     */
    private String birthday;
    /**
     * The token id is stored apart from the token itself, and the two are set independently.
     */
    private String token_id;
    /**
     * 性别
     */
    private String gender;
    /**
     * 联系方式
     */
    private String contactinformation;
    /**
     * 地址
     */
    private String province;
    /**
     * Both code strings are stored as given, and unlike HyData.getCode no fallback applies when
     * they are absent.
     */
    private String hy_bm;
    private String jg_bm;

    public String getBirthday() {
        return birthday;
    }

    public String getContactinformation() {
        return contactinformation;
    }

    public String getGender() {
        return gender;
    }

    public String getHy_bm() {
        return hy_bm;
    }

    public String getInfo_name() {
        return info_name;
    }

    public String getJg_bm() {
        return jg_bm;
    }

    public String getPhoto() {
        return photo;
    }

    public String getProvince() {
        return province;
    }

    public String getToken() {
        return token;
    }

    public String getToken_id() {
        return token_id;
    }

    public String getTokenexpiration() {
        return tokenexpiration;
    }

    /**
     * Returns 0 when no uid was set, since the field is a primitive int.
     */
    public int getUid() {
        return uid;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setContactinformation(String contactinformation) {
        this.contactinformation = contactinformation;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setHy_bm(String hy_bm) {
        this.hy_bm = hy_bm;
    }

    public void setInfo_name(String info_name) {
        this.info_name = info_name;
    }

    public void setJg_bm(String jg_bm) {
        this.jg_bm = jg_bm;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setToken_id(String token_id) {
        this.token_id = token_id;
    }

    public void setTokenexpiration(String tokenexpiration) {
        this.tokenexpiration = tokenexpiration;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }
}
