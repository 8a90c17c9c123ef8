/*
 * Holds one group record as mutable fields: six ints and a name from the group data, plus two
 * boolean flags that no constructor or setter ties to those fields. Every getter returns its field
 * unchanged, so unset ints read 0, the name reads null and both flags read false.
 */
package com.melranix.cicada.dao.bean.userManageGroup;

import java.io.Serializable;

public class DefaultGroupBean implements Serializable {
    private int defaultGroup;
    private int group_id;
    private String group_name;
    private int num;
    private int signed;
    private int tag;
    private int type_id;

    /**
     * The two flags are separate from the data fields above, and setting one never changes the
     * other or any group value.
     */
    private boolean isCheckedMode;
    private boolean isSelected;

    public int getDefaultGroup() {
        return defaultGroup;
    }

    public int getGroup_id() {
        return group_id;
    }

    public String getGroup_name() {
        return group_name;
    }

    public int getNum() {
        return num;
    }

    public int getSigned() {
        return signed;
    }

    public int getTag() {
        return tag;
    }

    public int getType_id() {
        return type_id;
    }

    public boolean isCheckedMode() {
        return isCheckedMode;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setCheckedMode(boolean checkedMode) {
        isCheckedMode = checkedMode;
    }

    public void setDefaultGroup(int defaultGroup) {
        this.defaultGroup = defaultGroup;
    }

    public void setGroup_id(int group_id) {
        this.group_id = group_id;
    }

    public void setGroup_name(String group_name) {
        this.group_name = group_name;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setSigned(int signed) {
        this.signed = signed;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    public void setType_id(int type_id) {
        this.type_id = type_id;
    }
}
