/*
 * A serializable page of a version guide, filled through setters. It holds images, a description,
 * a title, a frame type, an id, a sort value and the version as a string. frame_type 1 marks the
 * main page; any other value marks an item page.
 */
package com.melranix.cicada.menu;

import java.io.Serializable;

public class VersionLeadImgBean implements Serializable {

    private String content_img;//主页图片

    private String description;

    private int frame_type;//1为主页，剩余为条目

    private int id;//信息id

    private String left_img;//图片

    private String right_img;//图片

    /**
     * Orders this page among the others. The bean does not sort anything itself.
     */
    private int sort;//对应排序

    private String title;//对应标题

    /**
     * Stored as text, so compareTo orders versions character by character; for example "1.10"
     * comes before "1.9".
     */
    private String version;//处理为字符串的版本

    public String getContent_img() {
        return content_img;
    }

    public String getDescription() {
        return description;
    }

    public int getFrame_type() {
        return frame_type;
    }

    public int getId() {
        return id;
    }

    public String getLeft_img() {
        return left_img;
    }

    public String getRight_img() {
        return right_img;
    }

    public int getSort() {
        return sort;
    }

    public String getTitle() {
        return title;
    }

    public String getVersion() {
        return version;
    }

    public void setContent_img(String content_img) {
        this.content_img = content_img;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setFrame_type(int frame_type) {
        this.frame_type = frame_type;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLeft_img(String left_img) {
        this.left_img = left_img;
    }

    public void setRight_img(String right_img) {
        this.right_img = right_img;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
