/*
 * Wraps a list of MeasureReasonBean groups in one Serializable object. The constructor and setter
 * store the given list reference itself, so later changes to that list show through getAllData.
 */
package com.melranix.cicada.report;

import java.io.Serializable;
import java.util.List;

public class MeasureReasonAllBean implements Serializable {

    private List<MeasureReasonBean> allData;

    public MeasureReasonAllBean(List<MeasureReasonBean> data) {
        this.allData = data;
    }

    public List<MeasureReasonBean> getAllData() {
        return allData;
    }

    public void setAllData(List<MeasureReasonBean> allData) {
        this.allData = allData;
    }
}
