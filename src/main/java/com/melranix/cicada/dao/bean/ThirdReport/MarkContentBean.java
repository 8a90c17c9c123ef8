package com.melranix.cicada.dao.bean.ThirdReport;

import java.io.Serializable;

/**
 * One remark choice on an indicator: its id and text. Id 0 carries the user's own text.
 */
public class MarkContentBean implements Serializable {
    /**
     * There are no setters, so a changed remark needs a new instance.
     */
    private int id;
    private String contents;

    public MarkContentBean(int id, String contents) {
        this.id = id;
        this.contents = contents;
    }

    public String getContents() {
        return contents;
    }

    public int getId() {
        return id;
    }
}
