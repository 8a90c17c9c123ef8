/*
 * Request body for registering a sub account. It holds a member id, the sub account name, an area
 * code and phone number, a verification code, a login password and two integer flags, type and
 * ismain. It only stores and returns values, with no validation.
 */
package com.melranix.cicada.dao.bean.userManage;

import java.io.Serializable;

public class SubAcountRegisterBody implements Serializable{
    private int mid;
    private String subaccount;
    private int type;
    /**
     * The area code is kept as its own string, separate from the phone number.
     */
    private String areacode;
    private String usertel;
    private String vercode;
    private String loginpwd;
    /**
     * ismain is an int flag rather than a boolean, and like mid and type it reads 0 until set.
     */
    private int ismain;

    public String getAreacode() {
        return areacode;
    }

    public int getIsmain() {
        return ismain;
    }

    public String getLoginpwd() {
        return loginpwd;
    }

    public int getMid() {
        return mid;
    }

    public String getSubaccount() {
        return subaccount;
    }

    public int getType() {
        return type;
    }

    public String getUsertel() {
        return usertel;
    }

    public String getVercode() {
        return vercode;
    }

    public void setAreacode(String areacode) {
        this.areacode = areacode;
    }

    public void setIsmain(int ismain) {
        this.ismain = ismain;
    }

    public void setLoginpwd(String loginpwd) {
        this.loginpwd = loginpwd;
    }

    public void setMid(int mid) {
        this.mid = mid;
    }

    public void setSubaccount(String subaccount) {
        this.subaccount = subaccount;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUsertel(String usertel) {
        this.usertel = usertel;
    }

    public void setVercode(String vercode) {
        this.vercode = vercode;
    }
}
