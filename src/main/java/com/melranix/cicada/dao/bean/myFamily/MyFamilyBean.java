package com.melranix.cicada.dao.bean.myFamily;

import java.io.Serializable;

/**
 * One line of the family statistics grid: a title and a second line of text.
 */
public class MyFamilyBean implements Serializable {
    private String title;
    private String item;

    /**
     * Both texts are fixed at construction, so a grid line changes by replacing the bean.
     */
    public MyFamilyBean(String title, String item) {
        this.title = title;
        this.item = item;
    }

    public String getItem() {
        return item;
    }

    public String getTitle() {
        return title;
    }
}
