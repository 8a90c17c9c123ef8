/*
 * Holds one summary record: an id, an image string, a title, a jj string and a user count. Each
 * getter returns its field unchanged, so unset strings read null and ints 0. Nothing checks the
 * count for negatives or the strings for emptiness.
 */
package com.melranix.cicada.dao.bean.zenKnowledge;

import java.io.Serializable;

public class KnowledgeSchoolHotDetailsBean implements Serializable {
    private int id;
    private String img;
    private String jj;
    private String title;
    private int used_user_count;

    public int getId() {
        return id;
    }

    public String getImg() {
        return img;
    }

    public String getJj() {
        return jj;
    }

    public String getTitle() {
        return title;
    }

    public int getUsed_user_count() {
        return used_user_count;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setJj(String jj) {
        this.jj = jj;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUsed_user_count(int used_user_count) {
        this.used_user_count = used_user_count;
    }
}
