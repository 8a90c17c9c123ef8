/*
 * Carries a phone number, a verification code and an int type for a code check; type reads as 0
 * and the two strings as null when they are never set.
 */
package com.melranix.cicada.dao.bean.user;

import java.io.Serializable;

public class CheckVerCode implements Serializable {
    private  int type;
    private  String usertel;//手机号码
    private  String vercode;

    public int getType() {
        return type;
    }

    public java.lang.String getUsertel() {
        return usertel;
    }

    public java.lang.String getVercode() {
        return vercode;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUsertel(java.lang.String usertel) {
        this.usertel = usertel;
    }

    public void setVercode(java.lang.String vercode) {
        this.vercode = vercode;
    }
}
