/*
 * Serializable notice record with an id, content, type and two int statuses, plus the sender's
 * phone, image, name, gender, birthday and province. Setters store values as given, with no
 * checks.
 */
package com.melranix.cicada.dao.bean.myFamily;

import java.io.Serializable;

public class FamilyNoticeBean implements Serializable {


    private int id;
    private String contents;
    private int type_id;
    /**
     * notice_status and read_status are separate plain ints; nothing here ties one to the other or
     * limits their values.
     */
    private int notice_status;
    private int read_status;
    private String user_tel;
    private String header_img;
    private String info_name;
    private String gender;
    /**
     * Birthday is kept as an unparsed string, the same as create_time below.
     */
    private String birthday;
    private String province;
    /**
     * Any comparison or sorting by time must parse this string first, because it is not a date
     * type.
     */
    private String create_time;

    public String getBirthday() {
        return birthday;
    }

    public String getContents() {
        return contents;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getGender() {
        return gender;
    }

    public String getHeader_img() {
        return header_img;
    }

    public int getId() {
        return id;
    }

    public String getInfo_name() {
        return info_name;
    }

    public int getNotice_status() {
        return notice_status;
    }

    public String getProvince() {
        return province;
    }

    public int getRead_status() {
        return read_status;
    }

    public int getType_id() {
        return type_id;
    }

    public String getUser_tel() {
        return user_tel;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setContents(String contents) {
        this.contents = contents;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setHeader_img(String header_img) {
        this.header_img = header_img;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setInfo_name(String info_name) {
        this.info_name = info_name;
    }

    public void setNotice_status(int notice_status) {
        this.notice_status = notice_status;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setRead_status(int read_status) {
        this.read_status = read_status;
    }

    public void setType_id(int type_id) {
        this.type_id = type_id;
    }

    public void setUser_tel(String user_tel) {
        this.user_tel = user_tel;
    }
}
