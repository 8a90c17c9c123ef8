/*
 * Serializable coupon entry with two strings and two ints, used as the element type of
 * NewMeldeLorBean's coupon list.
 */
package com.melranix.cicada.dao.bean.newgiftbag;

import java.io.Serializable;

public class CouponBean implements Serializable {

    /**
     * couponnum is a String and validnum an int; neither is checked, so unset values read as null
     * and 0.
     */
    private String couponnum;
    private String coupontitle;
    private int type;
    private int validnum;

    public String getCouponnum() {
        return couponnum;
    }

    public String getCoupontitle() {
        return coupontitle;
    }

    public int getType() {
        return type;
    }

    public int getValidnum() {
        return validnum;
    }

    public void setCouponnum(String couponnum) {
        this.couponnum = couponnum;
    }

    public void setCoupontitle(String coupontitle) {
        this.coupontitle = coupontitle;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setValidnum(int validnum) {
        this.validnum = validnum;
    }
}
