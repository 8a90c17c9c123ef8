/*
 * Serializable order record: trade_no as a String plus detailid, typeid, typename and uid. Setters
 * store values unchecked. The int fields default to 0 when never set, so a real 0 cannot be told
 * apart from a missing value.
 */
package com.melranix.cicada.dao.bean.member;

import java.io.Serializable;

public class WxOrderBean implements Serializable {
    private int detailid;
    private String trade_no;
    private int typeid;
    private String typename;
    private int uid;

    public int getDetailid() {
        return detailid;
    }

    public String getTrade_no() {
        return trade_no;
    }

    public int getTypeid() {
        return typeid;
    }

    public String getTypename() {
        return typename;
    }

    public int getUid() {
        return uid;
    }

    public void setDetailid(int detailid) {
        this.detailid = detailid;
    }

    public void setTrade_no(String trade_no) {
        this.trade_no = trade_no;
    }

    public void setTypeid(int typeid) {
        this.typeid = typeid;
    }

    public void setTypename(String typename) {
        this.typename = typename;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }
}
