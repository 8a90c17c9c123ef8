package com.melranix.cicada.dao.bean.ThirdReport;

import java.io.Serializable;

/**
 * One statistics group of a report: its name, how many indicators it holds and how many of them
 * rated good.
 */
public class Statisticslist implements Serializable {
    /**
     * Fields change only through deserialization; a field the data omits reads as 0 or null.
     */
    private int count;
    private String name;
    private int totalcount;

    public int getCount() {
        return count;
    }

    public String getName() {
        return name;
    }

    public int getTotalcount() {
        return totalcount;
    }
}
