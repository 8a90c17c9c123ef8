package com.melranix.cicada.dao.bean.zenKnowledge;

import java.io.Serializable;

/**
 * One question entry of the knowledge screen: a title and a short text.
 */
public class ZenKnowledgeQuestionBean implements Serializable {
    private String title;
    private String item;

    /**
     * There are no getters, so title and item cannot be read back through this class.
     */
    public ZenKnowledgeQuestionBean(String title, String item) {
        this.title = title;
        this.item = item;
    }
}
