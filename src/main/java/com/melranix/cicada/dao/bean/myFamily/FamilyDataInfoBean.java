/*
 * Serializable snapshot of family totals: two credit amounts as BigDecimal and three int fields,
 * open_health_market, mx_times and cl_times. These mirror same-named fields in FamilyInfo.
 * BigDecimal keeps the credits exact, so 0.1 plus 0.2 sums to exactly 0.3 with no binary rounding,
 * unlike double. The int fields read 0 when never set.
 */
package com.melranix.cicada.dao.bean.myFamily;

import java.io.Serializable;
import java.math.BigDecimal;

public class FamilyDataInfoBean implements Serializable {

    private BigDecimal exchange_credits;
    private int open_health_market;
    private int mx_times;
    private BigDecimal health_credits;
    private int cl_times;

    public int getCl_times() {
        return cl_times;
    }

    public BigDecimal getExchange_credits() {
        return exchange_credits;
    }

    public BigDecimal getHealth_credits() {
        return health_credits;
    }

    public int getMx_times() {
        return mx_times;
    }

    public int getOpen_health_market() {
        return open_health_market;
    }

    public void setCl_times(int cl_times) {
        this.cl_times = cl_times;
    }

    public void setExchange_credits(BigDecimal exchange_credits) {
        this.exchange_credits = exchange_credits;
    }

    public void setHealth_credits(BigDecimal health_credits) {
        this.health_credits = health_credits;
    }

    public void setMx_times(int mx_times) {
        this.mx_times = mx_times;
    }

    public void setOpen_health_market(int open_health_market) {
        this.open_health_market = open_health_market;
    }
}
