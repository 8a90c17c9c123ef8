/*
 * Holds a token with its expiry as two strings. Parsing or checking the expiry is left to callers.
 */
package com.melranix.cicada.dao.bean;

import java.io.Serializable;

//token

public class TokenBean implements Serializable{

    private String token;
    private String expires_token;

    public String getExpires_token() {
        return expires_token;
    }

    public String getToken() {
        return token;
    }

    public void setExpires_token(String expires_token) {
        this.expires_token = expires_token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
