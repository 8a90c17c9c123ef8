/*
 * Pairs a name and an integer sort key with a list of DetailListBean entries. The sort key
 * defaults to 0, which is the value the field comment shows.
 */
package com.melranix.cicada.dao.bean.ThirdReport;

import java.io.Serializable;
import java.util.ArrayList;

public class TargetInfoBean implements Serializable {

    /**
     * infoname : 指标名称
     * sort : 0
     */

    private String infoname;
    private int sort;
    /**
     * Null until setDetaillist stores a list; the getter hands back that same list.
     */
    private ArrayList<DetailListBean> detaillist;

    public ArrayList<DetailListBean> getDetaillist() {
        return detaillist;
    }

    public String getInfoname() {
        return infoname;
    }

    public int getSort() {
        return sort;
    }

    public void setDetaillist(ArrayList<DetailListBean> detaillist) {
        this.detaillist = detaillist;
    }

    public void setInfoname(String infoname) {
        this.infoname = infoname;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

}
