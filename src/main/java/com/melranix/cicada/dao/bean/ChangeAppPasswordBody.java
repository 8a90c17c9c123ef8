/*
 * Request body for changing a password: contact information, the new password and a verification
 * code. Every field starts null and is filled through setters before use.
 */
package com.melranix.cicada.dao.bean;

import java.io.Serializable;

public class ChangeAppPasswordBody implements Serializable {

    private String contactinformation;
    private String password;
    private String vercode;

    public String getContactinformation() {
        return contactinformation;
    }

    public String getPassword() {
        return password;
    }

    public String getVercode() {
        return vercode;
    }

    public void setContactinformation(String contactinformation) {
        this.contactinformation = contactinformation;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setVercode(String vercode) {
        this.vercode = vercode;
    }

    /**
     * Writes all three fields as quoted text, password and code included. A null field prints as
     * the word null inside the quotes.
     */
    @Override
    public String toString() {
        return "ChangeAppPasswordBody{" +
                "contactinformation='" + contactinformation + '\'' +
                ", password='" + password + '\'' +
                ", vercode='" + vercode + '\'' +
                '}';
    }
}
