/*
 * Holds a title and a list of warning text lines. Both start null, and the getter returns the
 * stored list itself, so edits made to it show here.
 */
package com.melranix.cicada.dao.bean.ThirdReport;

import java.io.Serializable;
import java.util.ArrayList;

public class Warningreportinfo implements Serializable{
    private String title;
    private ArrayList<String> warningreport;

    public String getTitle() {
        return title;
    }

    public ArrayList<String> getWarningreport() {
        return warningreport;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setWarningreport(ArrayList<String> warningreport) {
        this.warningreport = warningreport;
    }
}
