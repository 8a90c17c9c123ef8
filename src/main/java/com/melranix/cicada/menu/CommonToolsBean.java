/*
 * A serializable entry for a tools list: an image resource number, an adapter view-type number, a
 * title and a description. The three constructors each fill a different subset, and fields left
 * out keep Java defaults, so ints stay 0 and strings stay null.
 */
package com.melranix.cicada.menu;

import java.io.Serializable;

public class CommonToolsBean implements Serializable {

    private int imgUrl;//图片

    /**
     * An adapter chooses the item layout from this value, so each distinct number needs a matching
     * view type there.
     */
    private int num;//条目在Adapter对应的类型

    private String title;//条目标题

    private String describe;//表述

    public CommonToolsBean(int imgUrl,int num,String title,String describe){
        this.imgUrl=imgUrl;
        this.num=num;
        this.title=title;
        this.describe=describe;
    }

    public CommonToolsBean(int num,String title){
        this.num=num;
        this.title=title;
    }

    /**
     * Leaves num at 0, so an adapter switching on num treats these entries as type 0.
     */
    public CommonToolsBean(String title,String describe){
        this.title=title;
        this.describe=describe;
    }

    public String getDescribe() {
        return describe;
    }

    public int getImgUrl() {
        return imgUrl;
    }

    public int getNum() {
        return num;
    }

    public String getTitle() {
        return title;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public void setImgUrl(int imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
