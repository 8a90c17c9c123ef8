/*
 * Serializable record of one VIP privilege: id, title, detail text, an appimgid string and a
 * sortno. Values are stored unchecked. The class does not implement Comparable, so ordering a list
 * of these by sortno needs an explicit comparator, and unset ints read as 0.
 */
package com.melranix.cicada.dao.bean.member;

import java.io.Serializable;

public class VipPrivilegesDetailBean implements Serializable {
    private int sortno;
    private String detail;
    private String appimgid;
    private int id;
    private String title;

    public String getAppimgid() {
        return appimgid;
    }

    public String getDetail() {
        return detail;
    }

    public int getId() {
        return id;
    }

    public int getSortno() {
        return sortno;
    }

    public String getTitle() {
        return title;
    }

    public void setAppimgid(String appimgid) {
        this.appimgid = appimgid;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setSortno(int sortno) {
        this.sortno = sortno;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
