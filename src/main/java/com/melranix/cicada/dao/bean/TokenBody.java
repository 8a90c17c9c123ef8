/*
 * Request body that bundles contact information, uid, token, token id and device id. Fields are
 * filled through setters only. An unset uid reads 0, while unset string fields stay null, so a
 * caller cannot tell a real uid of 0 from a missing one.
 */
package com.melranix.cicada.dao.bean;

import java.io.Serializable;

public class TokenBody implements Serializable{

    private String contactinformation;
    private int uid;
    private String token;
    private String token_id;
    private String deviceid;

    public String getContactinformation() {
        return contactinformation;
    }

    public String getDeviceid() {
        return deviceid;
    }

    public String getToken() {
        return token;
    }

    public String getToken_id() {
        return token_id;
    }

    public int getUid() {
        return uid;
    }

    public void setContactinformation(String contactinformation) {
        this.contactinformation = contactinformation;
    }

    public void setDeviceid(String deviceid) {
        this.deviceid = deviceid;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setToken_id(String token_id) {
        this.token_id = token_id;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }
}
