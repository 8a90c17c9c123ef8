/*
 * Holds two strings, a title and an item, as a mutable, Serializable pair. The fields start with
 * capitals, so the setters assign them directly, without this., because the lower-case parameter
 * names do not shadow them.
 */
package com.melranix.cicada.report;

import java.io.Serializable;

public class IndicatorSignalBean implements Serializable {
    private String IndicatorTitle;
    private String IndicatorItem;

    public IndicatorSignalBean(String IndicatorTitle, String IndicatorItem) {
        this.IndicatorTitle = IndicatorTitle;
        this.IndicatorItem = IndicatorItem;
    }

    public String getIndicatorItem() {
        return IndicatorItem;
    }

    public String getIndicatorTitle() {
        return IndicatorTitle;
    }

    public void setIndicatorItem(String indicatorItem) {
        IndicatorItem = indicatorItem;
    }

    public void setIndicatorTitle(String indicatorTitle) {
        IndicatorTitle = indicatorTitle;
    }
}
