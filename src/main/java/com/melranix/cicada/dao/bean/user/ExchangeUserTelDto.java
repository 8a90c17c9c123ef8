/*
 * Carries the four strings needed to move an account from oldtel to newtel: the old and new phone
 * numbers, a new password and a verification code. Each one stays null until its setter runs, and
 * the class does no checking of its own.
 */
package com.melranix.cicada.dao.bean.user;

import java.io.Serializable;

public class ExchangeUserTelDto implements Serializable{
   private String   newpwd;//密码
   private String   newtel;//新手机号码，手机号码
   private String   oldtel;//旧手机号码，手机号码
   private String   vercode;//验证码

    public java.lang.String getNewpwd() {
        return newpwd;
    }

    public java.lang.String getNewtel() {
        return newtel;
    }

    public java.lang.String getOldtel() {
        return oldtel;
    }

    public java.lang.String getVercode() {
        return vercode;
    }

    public void setNewpwd(java.lang.String newpwd) {
        this.newpwd = newpwd;
    }

    public void setNewtel(java.lang.String newtel) {
        this.newtel = newtel;
    }

    public void setOldtel(java.lang.String oldtel) {
        this.oldtel = oldtel;
    }

    public void setVercode(java.lang.String vercode) {
        this.vercode = vercode;
    }
}
