/*
 * A serializable record of a credits-for-privilege exchange: the total credits exchanged, the
 * privilege code, and the user id.
 */
package com.melranix.cicada.menu;

import java.io.Serializable;
import java.math.BigDecimal;

public class CreditsChangePrivilegeBean implements Serializable {

    /**
     * BigDecimal keeps credit amounts exact. Compare with compareTo, since equals also checks
     * scale, so 5.0 and 5.00 are not equal.
     */
    private BigDecimal totalexchangecredits;//总积分
    private String tradeno;//特权码
    private int uid;//用户id

    public BigDecimal getTotalexchangecredits() {
        return totalexchangecredits;
    }

    public String getTradeno() {
        return tradeno;
    }

    public int getUid() {
        return uid;
    }

    public void setTotalexchangecredits(BigDecimal totalexchangecredits) {
        this.totalexchangecredits = totalexchangecredits;
    }

    public void setTradeno(String tradeno) {
        this.tradeno = tradeno;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }
}
