/*
 * Carries a password reset: the phone number, a verification code, the new password and its repeat
 * in confirmpwd. Nothing in this class compares newpwd with confirmpwd.
 */
package com.melranix.cicada.dao.bean.user;

import java.io.Serializable;

/**
 *     重置密码
 */
public class ResetPassword implements Serializable {

    private String   confirmpwd;//再次输入密码
    private String   newpwd;//密码
    private String   usertel;//手机号码
    private String   vercode;//验证码

    public java.lang.String getConfirmpwd() {
        return confirmpwd;
    }

    public java.lang.String getNewpwd() {
        return newpwd;
    }

    /**
     * The Newtel accessors read and write the usertel field, so the phone number is set with
     * setNewtel and read back with getNewtel.
     */
    public java.lang.String getNewtel() {
        return usertel;
    }

    public java.lang.String getVercode() {
        return vercode;
    }

    public void setConfirmpwd(java.lang.String confirmpwd) {
        this.confirmpwd = confirmpwd;
    }

    public void setNewpwd(java.lang.String newpwd) {
        this.newpwd = newpwd;
    }

    public void setNewtel(java.lang.String usertel) {
        this.usertel = usertel;
    }

    public void setVercode(java.lang.String vercode) {
        this.vercode = vercode;
    }
}
