package com.melranix.cicada.dao.bean.user;

import java.io.Serializable;

/**
 * One choice in a user info picker: the text shown and, for organizations, its code as id.
 */
public class UserInfoPopBean implements Serializable {

    private String content;
    /**
     * Null when the choice was made with the one-argument constructor.
     */
    private String id;

    /**
     * Leaves id null, so any caller of getId must handle choices that have no code.
     */
    public UserInfoPopBean(String content) {
        this.content = content;
    }

    public UserInfoPopBean(String content, String id) {
        this.content = content;
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    /**
     * May return null when the one-argument constructor was used.
     */
    public String getId() {
        return id;
    }
}
