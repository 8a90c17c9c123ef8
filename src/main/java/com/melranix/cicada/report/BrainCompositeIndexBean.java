/*
 * Holds one composite index entry: an int src, a title and four int values named valueName,
 * valueLevel, valueLower and valueUpper. It only stores and returns what it is given, and it is
 * Serializable, so instances can go through Java serialization with all six fields.
 */
package com.melranix.cicada.report;

import java.io.Serializable;

public class BrainCompositeIndexBean implements Serializable {
    private int src;
    private String title; //名称
    private int valueName;
    private int valueLevel;
    private int valueLower;
    private int valueUpper;

    /**
     * Takes all six fields in declaration order. Nothing checks that valueLower is below
     * valueUpper or that valueLevel lies between them, so callers must keep those consistent.
     */
    public BrainCompositeIndexBean(int src, String title, int valueName, int valueLevel, int valueLower, int valueUpper) {
        this.src = src;
        this.title = title;
        this.valueName = valueName;
        this.valueLevel = valueLevel;
        this.valueLower = valueLower;
        this.valueUpper = valueUpper;
    }

    public int getSrc() {
        return src;
    }

    public String getTitle() {
        return title;
    }

    public int getValueLevel() {
        return valueLevel;
    }

    public int getValueLower() {
        return valueLower;
    }

    public int getValueName() {
        return valueName;
    }

    public int getValueUpper() {
        return valueUpper;
    }

    public void setSrc(int src) {
        this.src = src;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setValueLevel(int valueLevel) {
        this.valueLevel = valueLevel;
    }

    public void setValueLower(int valueLower) {
        this.valueLower = valueLower;
    }

    public void setValueName(int valueName) {
        this.valueName = valueName;
    }

    public void setValueUpper(int valueUpper) {
        this.valueUpper = valueUpper;
    }
}
