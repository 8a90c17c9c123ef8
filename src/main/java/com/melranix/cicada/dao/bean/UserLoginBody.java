/*
 * Login request body with contact information, password, a verification code and a jgid string.
 * All four start null and are set one by one, so a caller can fill either the password or the code
 * depending on how the login is done.
 */
package com.melranix.cicada.dao.bean;

import java.io.Serializable;

public class UserLoginBody implements Serializable{
    private String contactinformation;
    private String password;
    private String verifycode;

    private String jgid;

    public String getContactinformation() {
        return contactinformation;
    }

    public String getJgid() {
        return jgid;
    }

    public String getPassword() {
        return password;
    }

    public String getVerifycode() {
        return verifycode;
    }

    public void setContactinformation(String contactinformation) {
        this.contactinformation = contactinformation;
    }

    public void setJgid(String jgid) {
        this.jgid = jgid;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setVerifycode(String verifycode) {
        this.verifycode = verifycode;
    }

    /**
     * Every field is written as quoted text, password and verification code included. A field that
     * was never set prints as null.
     */
    @Override
    public String toString() {
        return "UserLoginBody{" +
                "contactinformation='" + contactinformation + '\'' +
                ", password='" + password + '\'' +
                ", verifycode='" + verifycode + '\'' +
                ",jgid = '" + jgid + '\'' +
                '}';
    }
}
