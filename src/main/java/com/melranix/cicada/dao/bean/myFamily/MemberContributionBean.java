/*
 * Serializable record of three strings (title, item, score) filled in by its constructor and
 * changeable afterwards through setters.
 */
package com.melranix.cicada.dao.bean.myFamily;

import java.io.Serializable;

public class MemberContributionBean implements Serializable {

    private String title;
    private String item;
    /**
     * score is kept as text, so any numeric use needs parsing by the caller.
     */
    private String score;

    public MemberContributionBean(String title, String item, String score) {
        this.title = title;
        this.item = item;
        this.score = score;
    }

    public String getItem() {
        return item;
    }

    public String getScore() {
        return score;
    }

    public String getTitle() {
        return title;
    }

    public void setItem(String item) {
        this.item = item;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
