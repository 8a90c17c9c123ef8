/*
 * Describes one named group of reasons: a typename, an int typeid and a list of
 * MeasureReasonListBean entries, all mutable and Serializable.
 */
package com.melranix.cicada.report;

import java.io.Serializable;
import java.util.ArrayList;

public class MeasureReasonBean implements Serializable {

    private String typename;
    private int typeid;
    private ArrayList<MeasureReasonListBean> list;

    /**
     * Leaves typename and list null and typeid 0 until the setters run.
     */
    public MeasureReasonBean() {
    }

    /**
     * typeid is not taken here and stays 0 until setTypeid is called.
     */
    public MeasureReasonBean(String typename, ArrayList<MeasureReasonListBean> list) {
        this.typename = typename;
        this.list = list;
    }

    public ArrayList<MeasureReasonListBean> getList() {
        return list;
    }

    public int getTypeid() {
        return typeid;
    }

    public String getTypename() {
        return typename;
    }

    public void setList(ArrayList<MeasureReasonListBean> list) {
        this.list = list;
    }

    public void setTypeid(int typeid) {
        this.typeid = typeid;
    }

    public void setTypename(String typename) {
        this.typename = typename;
    }
}
