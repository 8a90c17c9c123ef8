/*
 * Serializable named series made of one indicator name plus a list of AdditionalProp points;
 * TargetTrendsResponse holds a list of these.
 */
package com.melranix.cicada.dao.bean.report;

import java.io.Serializable;
import java.util.ArrayList;

public class TargetTrend implements Serializable {

    private String additionalindicatorsname;
    /**
     * The setter keeps the caller's list reference and the getter returns it, so the list is null
     * until set.
     */
    private ArrayList<AdditionalProp> additionalprop;

    public String getAdditionalindicatorsname() {
        return additionalindicatorsname;
    }

    public ArrayList<AdditionalProp> getAdditionalprop() {
        return additionalprop;
    }

    public void setAdditionalindicatorsname(String additionalindicatorsname) {
        this.additionalindicatorsname = additionalindicatorsname;
    }

    public void setAdditionalprop(ArrayList<AdditionalProp> additionalprop) {
        this.additionalprop = additionalprop;
    }
}
