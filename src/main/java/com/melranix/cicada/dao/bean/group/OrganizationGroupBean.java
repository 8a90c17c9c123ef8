/*
 * Serializable container pairing a list of Children entries with two counts, total and
 * total_users. Each count has its own setter, and nothing here keeps either one in step with the
 * list's size.
 */
package com.melranix.cicada.dao.bean.group;

import java.io.Serializable;
import java.util.ArrayList;

public class OrganizationGroupBean implements Serializable {
    private ArrayList<Children> list;
    private int total;
    private int total_users;

    public ArrayList<Children> getList() {
        return list;
    }

    public int getTotal() {
        return total;
    }

    public int getTotal_users() {
        return total_users;
    }

    public void setList(ArrayList<Children> list) {
        this.list = list;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setTotal_users(int total_users) {
        this.total_users = total_users;
    }
}
