package com.melranix.cicada.dao.bean.member;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Serializable price tier: id, names, prices, bonus measurement count and whether the row is
 * selected in the price list.
 */
public class VipPriceBean implements Serializable {

    /**
     * Reads 0 when the data omits it.
     */
    private int cs_times;
    private String description;
    /**
     * BigDecimal keeps amounts exact. Compare with compareTo, because equals also checks scale:
     * 2.0 and 2.00 are not equal.
     */
    private BigDecimal discountprice;
    private int id;
    private String name;
    private BigDecimal price;
    private String typename;
    /**
     * Set by the price list only; the server does not send it.
     */
    private boolean select;

    public int getCs_times() {
        return cs_times;
    }

    public String getDescription() {
        return description;
    }

    public BigDecimal getDiscountprice() {
        return discountprice;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public String getTypename() {
        return typename;
    }

    public boolean isSelect() {
        return select;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public void setTypename(String typename) {
        this.typename = typename;
    }
}
