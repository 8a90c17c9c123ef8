/*
 * Pairs an int colorRes with a district name string in a mutable, Serializable holder. Nothing
 * here checks that the int is a valid colour or resource.
 */
package com.melranix.cicada.report;

import java.io.Serializable;

public class DistrictBean implements Serializable {
    private int colorRes;
    private String districtName;

    public DistrictBean(int colorRes, String districtName) {
        this.colorRes = colorRes;
        this.districtName = districtName;
    }

    public int getColorRes() {
        return colorRes;
    }

    public String getDistrictName() {
        return districtName;
    }

    public void setColorRes(int colorRes) {
        this.colorRes = colorRes;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }
}
