/*
 * Serializable wrapper holding a list of TargetTrend series; the list is stored and returned as
 * given and is null until set.
 */
package com.melranix.cicada.dao.bean.report;

import java.io.Serializable;
import java.util.List;

public class TargetTrendsResponse implements Serializable {

    private List<TargetTrend> targettrend;

    public List<TargetTrend> getTargettrend() {
        return targettrend;
    }

    public void setTargettrend(List<TargetTrend> targettrend) {
        this.targettrend = targettrend;
    }
}
