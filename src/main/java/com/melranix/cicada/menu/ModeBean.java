/*
 * A serializable mode entry: image URL, title, label image resource, introduction text, and a flag
 * marking placeholder entries.
 */
package com.melranix.cicada.menu;

import java.io.Serializable;

public class ModeBean implements Serializable {

    private String imgUrl;

    private String title;

    private int labelSrc;//该模式对应的图片

    private String introduce;

    /**
     * Changed only through setLoading, and false after either constructor. A list can check it to
     * draw a placeholder row instead of real content.
     */
    private boolean isLoading;//用于判断是否为占位条目

    public ModeBean(String imgUrl,String title,int labelSrc,String introduce){
        this.imgUrl=imgUrl;
        this.title=title;
        this.labelSrc=labelSrc;
        this.introduce=introduce;
    }

    /**
     * Leaves labelSrc at 0, so code reading it for a drawable must handle that value.
     */
    public ModeBean(String imgUrl,String title,String introduce){
        this.imgUrl=imgUrl;
        this.title=title;
        this.introduce=introduce;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getIntroduce() {
        return introduce;
    }

    public int getLabelSrc() {
        return labelSrc;
    }

    public String getTitle() {
        return title;
    }

    public boolean isLoading() {
        return isLoading;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public void setLabelSrc(int labelSrc) {
        this.labelSrc = labelSrc;
    }

    public void setLoading(boolean loading) {
        isLoading = loading;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
