/*
 * A serializable settings row with a title and an icon given either as a resource id or as an
 * image URL, depending on the constructor. The unused icon field keeps its default: imgId is 0
 * when a URL was given, and imgUrl is null when an id was.
 */
package com.melranix.cicada.menu;

import java.io.Serializable;

public class SettingBean implements Serializable {

    private int imgId;//resId

    private String title;//标题

    private String imgUrl;//imgUrl

    public SettingBean(int imgId,String title){
        this.imgId=imgId;
        this.title=title;
    }

    public SettingBean(String imgUrl,String title){
        this.imgUrl=imgUrl;
        this.title=title;
    }

    public int getImgId() {
        return imgId;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setImgId(int imgId) {
        this.imgId = imgId;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
