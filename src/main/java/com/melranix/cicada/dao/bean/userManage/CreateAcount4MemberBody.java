/*
 * Request body for creating an account for a member. It carries an id, a phone number, a code, a
 * password with its confirmation and a numeric type. It only stores values, and nothing here
 * checks that the two passwords match or that any field is set.
 */
package com.melranix.cicada.dao.bean.userManage;

import java.io.Serializable;

public class CreateAcount4MemberBody implements Serializable{
    /**
     * The id and type fields are primitive ints, so they read 0 if never set.
     */
    private int id;
    private String user_tel;
    private String code;
    private String login_pwd;
    private String confirm_login_pwd;
    private int type;

    public String getCode() {
        return code;
    }

    public String getConfirm_login_pwd() {
        return confirm_login_pwd;
    }

    public int getId() {
        return id;
    }

    public String getLogin_pwd() {
        return login_pwd;
    }

    public int getType() {
        return type;
    }

    public String getUser_tel() {
        return user_tel;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setConfirm_login_pwd(String confirm_login_pwd) {
        this.confirm_login_pwd = confirm_login_pwd;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLogin_pwd(String login_pwd) {
        this.login_pwd = login_pwd;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUser_tel(String user_tel) {
        this.user_tel = user_tel;
    }
}
