package com.melranix.cicada.dao.bean.userManage;

import java.io.Serializable;

/**
 * One account of the signed-in organization: the main account (ismain 1) or a sub-account.
 * isLoginedMain is 1 when the main account is the one signed in.
 */
public class SubAccountListBean implements Serializable {
    /**
     * There is no constructor and no setter, so each field keeps its Java default (null or 0)
     * unless filled from outside these methods.
     */
    private String account;
    private String address;
    private int age;
    private String gender;
    private String headimg;
    /**
     * Both flags are ints, not booleans; test them against 1 as the class comment describes.
     */
    private int isLoginedMain;
    private int ismain;
    private int uid;
    private String username;

    public String getAccount() {
        return account;
    }

    public String getAddress() {
        return address;
    }

    public int getAge() {
        return age;
    }

    public String getGender() {
        return gender;
    }

    public String getHeadimg() {
        return headimg;
    }

    public int getIsLoginedMain() {
        return isLoginedMain;
    }

    public int getIsmain() {
        return ismain;
    }

    public int getUid() {
        return uid;
    }

    public String getUsername() {
        return username;
    }
}
