package com.melranix.cicada.dao.bean.statisticRanking;

import java.io.Serializable;

/**
 * One filter tab above the ranking list, such as gender, age or province.
 */
public class TopFilterBean implements Serializable {

    /**
     * Set only in the constructor, and no setter exists, so a tab's title never changes.
     */
    private String title;

    public TopFilterBean(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
