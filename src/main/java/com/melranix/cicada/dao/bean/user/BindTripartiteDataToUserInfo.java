/*
 * Holds a QQ or WeChat profile to attach to the signed-in account, and is sent as the body of
 * postBindTripartiteDataToUserInfo. It has setters only, so callers fill its fields before the
 * call, and the values are read back only when the object is serialized.
 */
package com.melranix.cicada.dao.bean.user;

import java.io.Serializable;

/**
 * Body that binds a QQ or WeChat profile to the signed-in user; type tells which (1 WeChat, 2 QQ).
 */
public class BindTripartiteDataToUserInfo implements Serializable {

    private String city;
    private String gender;
    private String headimg;
    private String nickname;
    private String openid;
    private String province;
    /**
     * A primitive, so it stays 0 if setType is never called.
     */
    private int type;
    private String unionid;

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
}
