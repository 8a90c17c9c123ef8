/*
 * A serializable pair of a title and a BigDecimal amount, both set by the constructor and
 * replaceable through setters.
 */
package com.melranix.cicada.menu;

import java.io.Serializable;
import java.math.BigDecimal;

public class MyIntegralBean implements Serializable {

    private String title;

    private BigDecimal item;

    public MyIntegralBean(String title,BigDecimal item){
        this.title=title;
        this.item=item;
    }

    public BigDecimal getItem() {
        return item;
    }

    public String getTitle() {
        return title;
    }

    public void setItem(BigDecimal item) {
        this.item = item;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
