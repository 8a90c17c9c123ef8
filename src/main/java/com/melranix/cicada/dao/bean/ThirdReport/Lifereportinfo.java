/*
 * Pairs a title with a list of strings through plain accessors; setLifereport keeps the caller's
 * list rather than a copy, so later changes to that list show through getLifereport.
 */
package com.melranix.cicada.dao.bean.ThirdReport;

import java.io.Serializable;
import java.util.ArrayList;

public class Lifereportinfo implements Serializable {
    private ArrayList<String> lifereport;
    private String title;

    public ArrayList<String> getLifereport() {
        return this.lifereport;
    }

    public String getTitle() {
        return this.title;
    }

    public void setLifereport(ArrayList<String> lifereport) {
        this.lifereport = lifereport;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
