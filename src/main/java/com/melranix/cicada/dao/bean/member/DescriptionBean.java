/*
 * Serializable holder for a content string, a title string and an int type, with plain getters and
 * setters. VipResultBean keeps one in its description field, so this class must stay Serializable
 * for that object to serialize.
 */
package com.melranix.cicada.dao.bean.member;

import java.io.Serializable;

public class DescriptionBean implements Serializable {

    private String activecontent;
    private String activetitle;
    private int activetype;

    public String getActivecontent() {
        return activecontent;
    }

    public String getActivetitle() {
        return activetitle;
    }

    public int getActivetype() {
        return activetype;
    }

    public void setActivecontent(String activecontent) {
        this.activecontent = activecontent;
    }

    public void setActivetitle(String activetitle) {
        this.activetitle = activetitle;
    }

    public void setActivetype(int activetype) {
        this.activetype = activetype;
    }
}
