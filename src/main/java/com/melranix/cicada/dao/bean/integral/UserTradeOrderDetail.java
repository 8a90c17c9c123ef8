/*
 * Serializable record of one trade order line. It holds string fields for names, ids, numbers,
 * status and creation time, a BigDecimal for the amount paid, and ints for tradetype and two
 * flag-like fields. Every field has a plain getter and setter, with no checks or conversion.
 */
package com.melranix.cicada.dao.bean.integral;

import java.io.Serializable;
import java.math.BigDecimal;

public class UserTradeOrderDetail implements Serializable {
    private String activename;
    /**
     * BigDecimal keeps the decimal amount exact, unlike a double, so it can be shown or compared
     * without float rounding. It is null until it is set, so callers should check before doing
     * arithmetic on it.
     */
    private BigDecimal actualpayprice;
    private String createtime;
    private String detailid;
    private String expressno;
    /**
     * Stored as an int, not a boolean; this bean puts no limit on its range.
     */
    private int isreback;
    private int isrebuy;
    private String productname;
    private String producturl;
    private String tradeno;
    /**
     * Stored as a string, while the related tradetype is an int, so the two need different
     * comparisons.
     */
    private String tradestatus;
    private int tradetype;
    /**
     * Declared last but read and written like the other strings; its getter and setter sit between
     * those for productname and producturl.
     */
    private String producttypename;

    public String getActivename() {
        return activename;
    }

    public BigDecimal getActualpayprice() {
        return actualpayprice;
    }

    public String getCreatetime() {
        return createtime;
    }

    public String getDetailid() {
        return detailid;
    }

    public String getExpressno() {
        return expressno;
    }

    public int getIsreback() {
        return isreback;
    }

    public int getIsrebuy() {
        return isrebuy;
    }

    public String getProductname() {
        return productname;
    }

    public String getProducttypename() {
        return producttypename;
    }

    public String getProducturl() {
        return producturl;
    }

    public String getTradeno() {
        return tradeno;
    }

    public String getTradestatus() {
        return tradestatus;
    }

    public int getTradetype() {
        return tradetype;
    }

    public void setActivename(String activename) {
        this.activename = activename;
    }

    public void setActualpayprice(BigDecimal actualpayprice) {
        this.actualpayprice = actualpayprice;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public void setDetailid(String detailid) {
        this.detailid = detailid;
    }

    public void setExpressno(String expressno) {
        this.expressno = expressno;
    }

    public void setIsreback(int isreback) {
        this.isreback = isreback;
    }

    public void setIsrebuy(int isrebuy) {
        this.isrebuy = isrebuy;
    }

    public void setProductname(String productname) {
        this.productname = productname;
    }

    public void setProducttypename(String producttypename) {
        this.producttypename = producttypename;
    }

    public void setProducturl(String producturl) {
        this.producturl = producturl;
    }

    public void setTradeno(String tradeno) {
        this.tradeno = tradeno;
    }

    public void setTradestatus(String tradestatus) {
        this.tradestatus = tradestatus;
    }

    public void setTradetype(int tradetype) {
        this.tradetype = tradetype;
    }
}
