/*
 * Holds one content record: author, creation time, title, text, an id, two int flags and a read
 * count. Only getText guards against null; every other getter returns its field unchanged, so
 * unset strings read null.
 */
package com.melranix.cicada.dao.bean.zenKnowledge;

import java.io.Serializable;

public class KnowledgeSchoolContentBean implements Serializable {
    private String auther;
    private String create_time;
    private int id;
    /**
     * is_hot and is_used_for_me are plain ints with no range check.
     */
    private int is_hot;
    private int is_used_for_me;
    private int read_times;
    private String text;
    private String title;

    public String getAuther() {
        return auther;
    }

    public String getCreate_time() {
        return create_time;
    }

    public int getId() {
        return id;
    }

    public int getIs_hot() {
        return is_hot;
    }

    public int getIs_used_for_me() {
        return is_used_for_me;
    }

    public int getRead_times() {
        return read_times;
    }

    /**
     * Maps a null text to the empty string, so callers can measure or display it without a null
     * check. An explicitly set empty string is returned as is.
     */
    public String getText() {
        return text == null ? "" : text;
    }

    public String getTitle() {
        return title;
    }

    public void setAuther(String auther) {
        this.auther = auther;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIs_hot(int is_hot) {
        this.is_hot = is_hot;
    }

    public void setIs_used_for_me(int is_used_for_me) {
        this.is_used_for_me = is_used_for_me;
    }

    public void setRead_times(int read_times) {
        this.read_times = read_times;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
