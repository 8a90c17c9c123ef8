package com.melranix.cicada.menu;

import java.io.Serializable;

/**
 * The current phone number and password, kept between confirming them and entering the new
 * number's SMS code.
 */
public class ChangePhoneBean implements Serializable {

    /**
     * Both fields stay null until their setters are called.
     */
    private String password;
    private String phoneNumber;

    public String getPassword() {
        return password;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }
}
