/*
 * A serializable pair of an area name and a counter. Each add() call raises the count by one, and
 * setStatistics overwrites it directly.
 */
package com.melranix.cicada.lib;

import java.io.Serializable;

public class AreaBean implements Serializable {

    private String areaName;//区域名

    /**
     * Starts at zero. As an int, it wraps to negative past Integer.MAX_VALUE.
     */
    private int statistics;//统计

    public AreaBean(String areaName){
        this.areaName=areaName;
    }

    public void add(){
        statistics++;
    }

    public String getAreaName() {
        return areaName;
    }

    public int getStatistics() {
        return statistics;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public void setStatistics(int statistics) {
        this.statistics = statistics;
    }

}
