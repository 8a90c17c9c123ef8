package com.melranix.cicada.dao.bean.group;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Node of the organization group tree; an empty childrens list marks a leaf group.
 */
public class Children implements Serializable {
    /**
     * Null, not empty, when the data omits the field, so a tree walk has to treat null like an
     * empty list.
     */
    private ArrayList<Children> childrens;
    private int id;
    private String name;
    /**
     * The only mutable field. Selection lives on the node itself, so every holder of the same tree
     * sees the change.
     */
    private boolean isSelect;

    public ArrayList<Children> getChildrens() {
        return childrens;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
