/*
 * Serializable pricing record for a VIP option: list and discount prices, an exchange rate, added
 * credits, service times, descriptive strings and a nested DescriptionBean. Amounts are
 * BigDecimal, so values stay exact decimals. The credits price is not read back from storage but
 * recomputed from price and exchange rate on every call.
 */
package com.melranix.cicada.dao.bean.member;

import java.io.Serializable;
import java.math.BigDecimal;

public class VipResultBean implements Serializable {


    private String creditsinfodescription;
    /**
     * The nested object is serialized along with this one, which works because DescriptionBean is
     * Serializable.
     */
    private DescriptionBean description;
    private String paycreditsinfo;
    private String vipbm;
    private BigDecimal exchange_rate;
    private BigDecimal addcredits;
    private BigDecimal creditsPrice;
    private BigDecimal price;
    private BigDecimal discountprice;
    private int servicetimes;

    public BigDecimal getAddcredits() {
        return addcredits;
    }

    /**
     * Returns price times exchange_rate and throws NullPointerException if either is null.
     * BigDecimal.multiply adds the scales and never rounds, so 19.90 (scale 2) times 10 (scale 0)
     * gives 199.00.
     */
    public BigDecimal getCreditsPrice() {
        return getPrice().multiply(getExchange_rate());
    }

    public String getCreditsinfodescription() {
        return creditsinfodescription;
    }

    public DescriptionBean getDescription() {
        return description;
    }

    public BigDecimal getDiscountprice() {
        return discountprice;
    }

    public BigDecimal getExchange_rate() {
        return exchange_rate;
    }

    public String getPaycreditsinfo() {
        return paycreditsinfo;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public int getServicetimes() {
        return servicetimes;
    }

    public String getVipbm() {
        return vipbm;
    }

    public void setAddcredits(BigDecimal addcredits) {
        this.addcredits = addcredits;
    }

    public void setCreditsinfodescription(String creditsinfodescription) {
        this.creditsinfodescription = creditsinfodescription;
    }

    public void setDescription(DescriptionBean description) {
        this.description = description;
    }

    public void setDiscountprice(BigDecimal discountprice) {
        this.discountprice = discountprice;
    }

    public void setExchange_rate(BigDecimal exchange_rate) {
        this.exchange_rate = exchange_rate;
    }

    public void setPaycreditsinfo(String paycreditsinfo) {
        this.paycreditsinfo = paycreditsinfo;
    }

    public void setPrice(BigDecimal price) {
        this.price = price;
    }

    public void setServicetimes(int servicetimes) {
        this.servicetimes = servicetimes;
    }

    public void setVipbm(String vipbm) {
        this.vipbm = vipbm;
    }

}
