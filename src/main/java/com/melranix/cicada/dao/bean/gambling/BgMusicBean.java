/*
 * Holds one background music entry as plain mutable state. The constructor fills type, sort and
 * name. The start and end area and the link are left at 0 and null until their setters are called.
 * The getters return whatever was stored, unchanged.
 */
package com.melranix.cicada.dao.bean.gambling;

import java.io.Serializable;

public class BgMusicBean implements Serializable {

    private int type,sort;
    private String name;
    private int startarea, endarea;
    private String link;

    /**
     * This is the only constructor, so every instance starts with type, sort and name. startarea
     * and endarea stay 0 and link stays null until they are set.
     */
    public BgMusicBean(int type, int sort, String name) {
        this.type = type;
        this.sort = sort;
        this.name = name;
    }

    public int getEndarea() {
        return endarea;
    }

    public String getLink() {
        return link;
    }

    public String getName() {
        return name;
    }

    public int getSort() {
        return sort;
    }

    public int getStartarea() {
        return startarea;
    }

    public int getType() {
        return type;
    }

    public void setEndarea(int endarea) {
        this.endarea = endarea;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setStartarea(int startarea) {
        this.startarea = startarea;
    }

    public void setType(int type) {
        this.type = type;
    }
}
