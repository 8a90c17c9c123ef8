/*
 * Serializable step entry with a position, display content, a group id and a click flag. Its four
 * constructors set different subsets of these fields, and the rest keep Java defaults until a
 * setter changes them.
 */
package com.melranix.cicada.dao.bean.group;

import java.io.Serializable;

public class StepBean implements Serializable {
    private int index;
    private String content;
    private int groupId;
    private boolean isClick;


    /**
     * isClick stays false.
     */
    public StepBean(int index, int groupId, String content) {
        this.index = index;
        this.groupId = groupId;
        this.content = content;
    }

    /**
     * groupId stays 0 and isClick stays false, so a 0 group id can't be told apart from "no group"
     * by this bean alone.
     */
    public StepBean(int index,  String content) {
        this.index = index;
        this.content = content;
    }

    public StepBean(int index,  String content, boolean isClick) {
        this.index = index;
        this.content = content;
        this.isClick = isClick;
    }

    /**
     * index and groupId are 0 and isClick is false after this constructor.
     */
    public StepBean(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    public int getGroupId() {
        return groupId;
    }

    public int getIndex() {
        return index;
    }

    public boolean isClick() {
        return isClick;
    }

    public void setClick(boolean click) {
        isClick = click;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
