package com.ixravia.zenlibrary.dao;

import java.io.Serializable;

/**
 * One line of an info dialog: a label such as "年龄: " and its value.
 */
public class ResubmitBean implements Serializable {

    /**
     * Serializable, so it can be put in a Bundle. There are no setters, so both values are fixed
     * once built.
     */
    private String name;
    private String value;

    public ResubmitBean(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
