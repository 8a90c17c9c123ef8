package com.melranix.cicada.dao.bean.report;

import java.io.Serializable;

/**
 * Holds a report status and a service count. Both are ints that read 0 when unset.
 */
public class ServiceTimesBean implements Serializable {

    private int reportstatus;
    private int servicetimes;

    public int getReportstatus() {
        return reportstatus;
    }

    public int getServicetimes() {
        return servicetimes;
    }

    public void setReportstatus(int reportstatus) {
        this.reportstatus = reportstatus;
    }

    public void setServicetimes(int servicetimes) {
        this.servicetimes = servicetimes;
    }
}
