/*
 * Holds one index entry: two ids, a title, a jj string, two image strings and several int codes
 * and counts. Each accessor stores or returns its field unchanged, and no getter substitutes
 * defaults, so unset strings read null and ints 0. The bean itself links to no other object.
 */
package com.melranix.cicada.dao.bean.zenKnowledge;

import java.io.Serializable;

public class KnowledgeSchoolIndexBean implements Serializable {
    private int contenttype;
    private int id;
    /**
     * img and img_url are independent strings; setting one never fills or checks the other.
     */
    private String img;
    private String img_url;
    private int is_end;
    private String jj;
    /**
     * Only the parent's id is kept, not a parent object, and nothing checks that it refers to an
     * existing entry or differs from id.
     */
    private int parent_id;
    private int sort;
    private String title;
    private int type;
    private int used_user_count;

    public int getContenttype() {
        return contenttype;
    }

    public int getId() {
        return id;
    }

    public String getImg() {
        return img;
    }

    public String getImg_url() {
        return img_url;
    }

    public int getIs_end() {
        return is_end;
    }

    public String getJj() {
        return jj;
    }

    public int getParent_id() {
        return parent_id;
    }

    public int getSort() {
        return sort;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public int getUsed_user_count() {
        return used_user_count;
    }

    public void setContenttype(int contenttype) {
        this.contenttype = contenttype;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public void setIs_end(int is_end) {
        this.is_end = is_end;
    }

    public void setJj(String jj) {
        this.jj = jj;
    }

    public void setParent_id(int parent_id) {
        this.parent_id = parent_id;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUsed_user_count(int used_user_count) {
        this.used_user_count = used_user_count;
    }
}
