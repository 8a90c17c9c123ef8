/*
 * One ranking entry made of a name, a row_index position and a score; TopBean uses it both for
 * each listed rank and for the logged-in user's own entry.
 */
package com.melranix.cicada.dao.bean.statisticRanking;

import java.io.Serializable;

public class PowerBean implements Serializable {

    private String name;
    private int row_index;
    private double score;

    public java.lang.String getName() {
        return name;
    }

    public int getRow_index() {
        return row_index;
    }

    /**
     * Casts the stored double to int, which cuts off the fraction toward zero, so 87.9 reads as 87
     * and -2.5 as -2.
     */
    public int getScore() {
        return (int) score;
    }

    public void setName(java.lang.String name) {
        this.name = name;
    }

    public void setRow_index(int row_index) {
        this.row_index = row_index;
    }

    public void setScore(double score) {
        this.score = score;
    }
}
