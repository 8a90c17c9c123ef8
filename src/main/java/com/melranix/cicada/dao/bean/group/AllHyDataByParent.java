/*
 * Serializable tree node holding a code, a name and a selection flag, with its child nodes nested
 * as a list of the same type, so a whole hierarchy travels as one object.
 */
package com.melranix.cicada.dao.bean.group;

import java.io.Serializable;
import java.util.ArrayList;

public class AllHyDataByParent implements Serializable {
    /**
     * Null until setChildrens is called; the getter returns the stored reference itself, so
     * changes made through it change this node's children.
     */
    private ArrayList<AllHyDataByParent> childrens;
    private String code;
    private String name;
    private boolean isSelect;

    public ArrayList<AllHyDataByParent> getChildrens() {
        return childrens;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setChildrens(ArrayList<AllHyDataByParent> childrens) {
        this.childrens = childrens;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
