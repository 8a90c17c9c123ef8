/*
 * A serializable record of one indexed entry: a title, a list of item strings and a body text.
 */
package com.melranix.cicada.report;

import java.io.Serializable;
import java.util.ArrayList;

public class PregnancyBean implements Serializable {
    private int                 index;
    private String              title;
    private ArrayList<String>   item;
    private String              text;

    /**
     * The item list is stored by reference, not copied, so later changes to the caller's list, or
     * to the one returned by getItem, are seen through this bean.
     */
    public PregnancyBean(int index, String title, ArrayList<String> item, String text) {
        this.index = index;
        this.title = title;
        this.item = item;
        this.text = text;
    }

    public int getIndex() {
        return index;
    }

    public ArrayList<String> getItem() {
        return item;
    }

    public String getText() {
        return text;
    }

    public String getTitle() {
        return title;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setItem(ArrayList<String> item) {
        this.item = item;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
