/*
 * Pairs one group id with a uids string; both are stored and returned as given, with no parsing of
 * the string or check on the id.
 */
package com.melranix.cicada.dao.bean.userManageGroup;

import java.io.Serializable;

public class PostUsers2GroupBody implements Serializable {
    private int group_id;
    private String uids;

    public int getGroup_id() {
        return group_id;
    }

    public String getUids() {
        return uids;
    }

    public void setGroup_id(int group_id) {
        this.group_id = group_id;
    }

    public void setUids(String uids) {
        this.uids = uids;
    }
}
