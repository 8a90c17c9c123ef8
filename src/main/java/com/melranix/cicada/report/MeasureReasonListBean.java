/*
 * Holds one selectable reason entry: its text, an id, a group number, a tag, a score and two
 * flags, isSelect and isAddOnce. All fields are mutable through setters, and the object is
 * Serializable.
 */
package com.melranix.cicada.report;

import java.io.Serializable;

public class MeasureReasonListBean implements Serializable {

    private int id;
    private int group;
    private int score;
    private String reason;
    private String tag;
    private boolean isSelect;
    private boolean isAddOnce;

    /**
     * Sets only id, reason and isSelect; group and score stay 0 and tag stays null.
     */
    public MeasureReasonListBean(int id, String reason, boolean isSelect) {
        this.id = id;
        this.reason = reason;
        this.isSelect = isSelect;
    }

    /**
     * The key argument is stored as tag. id and score stay 0, and isAddOnce stays false.
     */
    public MeasureReasonListBean(String reason, boolean isSelect, int group, String key) {
        this.reason = reason;
        this.isSelect = isSelect;
        this.group = group;
        this.tag = key;
    }

    /**
     * Same as the four-argument form, but also sets isAddOnce. No constructor sets score, which
     * stays 0 until setScore runs.
     */
    public MeasureReasonListBean(String reason, boolean isAddOnce, boolean isSelect, int group, String key) {
        this.reason = reason;
        this.isAddOnce = isAddOnce;
        this.isSelect = isSelect;
        this.group = group;
        this.tag = key;
    }

    public int getGroup() {
        return group;
    }

    public int getId() {
        return id;
    }

    public String getReason() {
        return reason;
    }

    public int getScore() {
        return score;
    }

    public String getTag() {
        return tag;
    }

    public boolean isAddOnce() {
        return isAddOnce;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setAddOnce(boolean addOnce) {
        isAddOnce = addOnce;
    }

    public void setGroup(int group) {
        this.group = group;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
