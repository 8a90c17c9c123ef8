/*
 * Gathers a third-party registration: profile fields such as nickname, head image, gender,
 * province and city, along with the phone number, a password, a verification code, a device id,
 * the openid and unionid strings and an int type. Callers set the fields, and getMap then turns
 * the whole bean into a map through BeanToMap.
 */
package com.melranix.cicada.dao.bean.user;

import lib.base.app.common.util.BeanToMap;

import java.io.Serializable;
import java.util.Map;

public class TripartRegisterBean implements Serializable {
    private String city;//城市
    private String contactinformation;//手机号码
    private String deviceid;//设备号
    private String gender;//性别
    private String headimg;//头像
    private String nickname;//昵称
    /**
     * openid and unionid are separate fields; setting one leaves the other unchanged.
     */
    private String openid;
    /**
     * The password is stored exactly as it is set; this class does no hashing or trimming.
     */
    private String password;//密码
    private String province;//省市
    /**
     * Because type is an int, it reads as 0 until setType is called.
     */
    private int type;
    private String unionid;//第三方ID
    private String vercode;//验证码
    public java.lang.String getCity() {
        return city;
    }

    public java.lang.String getContactinformation() {
        return contactinformation;
    }

    public java.lang.String getDeviceid() {
        return deviceid;
    }

    public java.lang.String getGender() {
        return gender;
    }

    public java.lang.String getHeadimg() {
        return headimg;
    }

    /**
     * Passes this instance to BeanToMap.toMap on each call. No result is kept here, so set every
     * field before calling it, or call it again after any change.
     */
    public Map<String, Object> getMap() {
        return BeanToMap.toMap(this);
    }

    public java.lang.String getNickname() {
        return nickname;
    }

    public java.lang.String getOpenid() {
        return openid;
    }

    public java.lang.String getPassword() {
        return password;
    }

    public java.lang.String getProvince() {
        return province;
    }

    public int getType() {
        return type;
    }

    public java.lang.String getUnionid() {
        return unionid;
    }

    public java.lang.String getVercode() {
        return vercode;
    }

    public void setCity(java.lang.String city) {
        this.city = city;
    }

    public void setContactinformation(java.lang.String contactinformation) {
        this.contactinformation = contactinformation;
    }

    public void setDeviceid(java.lang.String deviceid) {
        this.deviceid = deviceid;
    }

    public void setGender(java.lang.String gender) {
        this.gender = gender;
    }

    public void setHeadimg(java.lang.String headimg) {
        this.headimg = headimg;
    }

    public void setNickname(java.lang.String nickname) {
        this.nickname = nickname;
    }

    public void setOpenid(java.lang.String openid) {
        this.openid = openid;
    }

    public void setPassword(java.lang.String password) {
        this.password = password;
    }

    public void setProvince(java.lang.String province) {
        this.province = province;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUnionid(java.lang.String unionid) {
        this.unionid = unionid;
    }

    public void setVercode(java.lang.String vercode) {
        this.vercode = vercode;
    }
}
