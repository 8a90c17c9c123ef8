/*
 * Holds a user profile keyed by an int uid: personal details such as birthday, phone, gender,
 * name, photo and province, plus the two coded fields hy_bm and jg_bm. TripartitleLogin declares
 * the same eight profile strings and uid, and adds three token fields to them.
 */
package com.melranix.cicada.dao.bean.user;

import java.io.Serializable;

public class TripartRegister implements Serializable {
    /**
     * Birthday is kept as a raw string; no date parsing or format check happens here.
     */
    private String  birthday;//生日
    private String  contactinformation;//手机
    private String  gender;//性别
    private  String hy_bm;//职业
    private  String info_name;//名字
    private String jg_bm;
    private  String photo;//头像
    private  String province;//地址
    /**
     * Because uid is an int, a value that was never set reads as 0 rather than null, and it cannot
     * be told apart from a real 0.
     */
    private int uid;//用户ID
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

    public void setUid(int uid) {
        this.uid = uid;
    }

}
