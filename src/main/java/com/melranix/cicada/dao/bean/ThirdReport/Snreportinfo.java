/*
 * Groups a report name and title with the list of Snlist entries it shows, and ThirdReportBean
 * holds one of these. All three fields start null and are set only through the plain setters.
 */
package com.melranix.cicada.dao.bean.ThirdReport;

import java.io.Serializable;
import java.util.ArrayList;

public class Snreportinfo implements Serializable {
    private String reportname;
    private String title;
    private ArrayList<Snlist> snlist;

    public String getReportname() {
        return reportname;
    }

    public ArrayList<Snlist> getSnlist() {
        return snlist;
    }

    public String getTitle() {
        return title;
    }

    public void setReportname(String reportname) {
        this.reportname = reportname;
    }

    public void setSnlist(ArrayList<Snlist> snlist) {
        this.snlist = snlist;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
