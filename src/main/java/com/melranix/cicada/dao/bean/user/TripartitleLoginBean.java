/*
 * Holds one third-party login attempt: the setters take the provider token and profile, then the
 * phone number and SMS code when sign-up follows. Only usertel and vercode can be read back
 * through getters, so code holding the bean can check those two. The other fields leave the object
 * only when it is serialized.
 */
package com.melranix.cicada.dao.bean.user;

import java.io.Serializable;

/**
 * 第三方登陆请求: the QQ or WeChat token and profile, plus the phone number and SMS code when
 * the login goes on to registration.
 */
public class TripartitleLoginBean implements Serializable {

    /**
     * Has a setter only; nothing in this class reads it back.
     */
    private String accessToken;
    private String city;//城市
    private String gender;//性别
    private String headimg;//头像
    private String nickname;//昵称
    private String openid;
    private String province;//省市
    /**
     * A primitive, so it reads 0 until setType runs.
     */
    private int type;
    private String unionid;
    private String usertel;//手机号
    private String vercode;//验证码

    public String getUsertel() {
        return usertel;
    }

    public String getVercode() {
        return vercode;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setHeadimg(String headimg) {
        this.headimg = headimg;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUnionid(String unionid) {
        this.unionid = unionid;
    }

    public void setUsertel(String usertel) {
        this.usertel = usertel;
    }

    public void setVercode(String vercode) {
        this.vercode = vercode;
    }
}
