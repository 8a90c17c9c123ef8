/*
 * Serializable value object for one tool entry: an int image value, a title and an item string.
 * All three are set by the single constructor and may be changed later through setters.
 */
package com.melranix.cicada.dao.bean.integral;

import java.io.Serializable;

public class CommonToolsPermissionBean implements Serializable {
    /**
     * Stored as an int, not a string, and passed through unchanged.
     */
    private int imgUrl;
    private String title;
    private String item;

    public CommonToolsPermissionBean(int imgUrl, String title, String item) {
        this.imgUrl = imgUrl;
        this.title = title;
        this.item = item;
    }

    public int getImgUrl() {
        return imgUrl;
    }

    public String getItem() {
        return item;
    }

    public String getTitle() {
        return title;
    }

    public void setImgUrl(int imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setItem(String item) {
        this.item = item;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
