package com.melranix.cicada.dao.bean.member;

import java.io.Serializable;

/**
 * Serializable privilege icon: id, title, icon URL, sort number and an enabled flag (1 enabled,
 * 0 shown grey).
 */
public class VipPrivilegesIconBean implements Serializable {

    private int id;
    /**
     * An int flag, not a boolean; values other than 1 and 0 are not handled here.
     */
    private int isenabled;
    private int sortno;
    private String title;
    private String url;

    public int getId() {
        return id;
    }

    public int getIsenabled() {
        return isenabled;
    }

    public int getSortno() {
        return sortno;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
