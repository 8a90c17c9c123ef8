package com.melranix.cicada.dao.bean.zenKnowledge;

import java.io.Serializable;

/**
 * One entry of the knowledge menu: a name and a line of text under it.
 */
public class ZenKnowledgeMenuBean implements Serializable {
    private String name;
    private String item;

    /**
     * Name comes first, then item; swapping the arguments swaps the heading and the text under it.
     */
    public ZenKnowledgeMenuBean(String name, String item) {
        this.name = name;
        this.item = item;
    }

    public String getItem() {
        return item;
    }

    public String getName() {
        return name;
    }
}
