/*
 * Holds four int values for one user. Each reads 0 until set, and getters and setters pass values
 * through with no checks, so callers decide what each value means.
 */
package com.melranix.cicada.dao.bean;

import java.io.Serializable;

public class UserIsInGamblingBean implements Serializable {

    private int isincl;
    private int isingambling;
    private int isinmx;
    private int isopenhealthmarket;

    public int getIsincl() {
        return isincl;
    }

    public int getIsingambling() {
        return isingambling;
    }

    public int getIsinmx() {
        return isinmx;
    }

    public int getIsopenhealthmarket() {
        return isopenhealthmarket;
    }

    public void setIsincl(int isincl) {
        this.isincl = isincl;
    }

    public void setIsingambling(int isingambling) {
        this.isingambling = isingambling;
    }

    public void setIsinmx(int isinmx) {
        this.isinmx = isinmx;
    }

    public void setIsopenhealthmarket(int isopenhealthmarket) {
        this.isopenhealthmarket = isopenhealthmarket;
    }
}
