/*
 * Carries one opinion submission: text contents, an email, a type id, a user id and a phone
 * number. Values pass through the setters and getters unchanged. Strings start null and ints 0,
 * and nothing checks format or emptiness, so callers must validate before filling it.
 */
package com.melranix.cicada.dao.bean.zenKnowledge;

import java.io.Serializable;

public class CommitUserOpinionBean implements Serializable {
    private String contents;
    private String email;
    private int type_id;
    private int uid;
    private String user_tel;

    public String getContents() {
        return contents;
    }

    public String getEmail() {
        return email;
    }

    public int getType_id() {
        return type_id;
    }

    public int getUid() {
        return uid;
    }

    public String getUser_tel() {
        return user_tel;
    }

    public void setContents(String contents) {
        this.contents = contents;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setType_id(int type_id) {
        this.type_id = type_id;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public void setUser_tel(String user_tel) {
        this.user_tel = user_tel;
    }
}
