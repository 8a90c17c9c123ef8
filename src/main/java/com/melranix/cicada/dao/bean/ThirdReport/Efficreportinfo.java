/*
 * Pairs a title with a list of strings through plain accessors; the setter stores the given list
 * itself, so later changes to it show through getEfficreport.
 */
package com.melranix.cicada.dao.bean.ThirdReport;

import java.io.Serializable;
import java.util.ArrayList;

public class Efficreportinfo implements Serializable {
    private ArrayList<String> efficreport;
    private String title;

    public ArrayList<String> getEfficreport() {
        return this.efficreport;
    }

    public String getTitle() {
        return this.title;
    }

    public void setEfficreport(ArrayList<String> efficreport) {
        this.efficreport = efficreport;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
