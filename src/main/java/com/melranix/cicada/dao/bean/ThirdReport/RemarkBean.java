/*
 * Wraps a list of BrainAssessRemarkBean with a separate int total. No code here ties total to the
 * list's size.
 */
package com.melranix.cicada.dao.bean.ThirdReport;

import java.io.Serializable;
import java.util.ArrayList;

public class RemarkBean implements Serializable {
    private ArrayList<BrainAssessRemarkBean> remarks;
    private int total;

    public ArrayList<BrainAssessRemarkBean> getRemarks() {
        return remarks;
    }

    public int getTotal() {
        return total;
    }

    public void setRemarks(ArrayList<BrainAssessRemarkBean> remarks) {
        this.remarks = remarks;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
