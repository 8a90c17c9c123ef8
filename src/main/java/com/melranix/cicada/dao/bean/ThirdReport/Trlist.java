/*
 * Holds a named integer range, from its min bound to its max bound.
 */
package com.melranix.cicada.dao.bean.ThirdReport;

import java.io.Serializable;

public class Trlist implements Serializable{
    private int maxregion;
    private int minregion;
    private String regionname;

    /**
     * Takes the upper bound first: new Trlist(100, 80, name) gives maxregion 100 and minregion 80.
     * The values are stored as given, with no ordering check.
     */
    public Trlist(int maxregion, int minregion, String regionname) {
        this.maxregion = maxregion;
        this.minregion = minregion;
        this.regionname = regionname;
    }

    public int getMaxregion() {
        return maxregion;
    }

    public int getMinregion() {
        return minregion;
    }

    public String getRegionname() {
        return regionname;
    }

    public void setMaxregion(int maxregion) {
        this.maxregion = maxregion;
    }

    public void setMinregion(int minregion) {
        this.minregion = minregion;
    }

    public void setRegionname(String regionname) {
        this.regionname = regionname;
    }
}
