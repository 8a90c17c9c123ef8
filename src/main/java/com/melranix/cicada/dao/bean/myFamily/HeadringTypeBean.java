/*
 * Serializable holder for a string list plus a code, a leader string and two ints, read and
 * written only through plain getters and setters with no checks.
 */
package com.melranix.cicada.dao.bean.myFamily;

import java.io.Serializable;
import java.util.ArrayList;

public class HeadringTypeBean implements Serializable {

    private ArrayList<String> bean;
    private String code;
    private String leader;
    /**
     * size is set on its own and is not computed from bean, so it can differ from bean.size()
     * unless the caller keeps the two equal.
     */
    private int size;
    private int tag;
    public ArrayList<String> getBean() {
        return bean;
    }

    public String getCode() {
        return code;
    }

    public String getLeader() {
        return leader;
    }

    public int getSize() {
        return size;
    }

    public int getTag() {
        return tag;
    }

    public void setBean(ArrayList<String> bean) {
        this.bean = bean;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setLeader(String leader) {
        this.leader = leader;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }
}
