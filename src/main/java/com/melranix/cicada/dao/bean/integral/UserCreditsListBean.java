/*
 * Serializable set of query parameters for a credits list: time range strings, paging numbers and
 * several int ids and type codes. Callers fill it with setters and then call getMap to turn it
 * into a key-value map for a request.
 */
package com.melranix.cicada.dao.bean.integral;

import lib.base.app.common.util.BeanToMap;

import java.io.Serializable;
import java.util.Map;

public class UserCreditsListBean implements Serializable {
    private String endTime;
    private int page;
    private String startTime;
    private int type;
    private int uid;
    private int fid;
    private int creditsType;
    private int size;

    public int getCreditsType() {
        return creditsType;
    }

    public String getEndTime() {
        return endTime;
    }

    public int getFid() {
        return fid;
    }

    /**
     * Passes this object to BeanToMap.toMap. At that moment, int fields never set hold 0 and
     * string fields never set hold null, so callers should set every filter they mean to send
     * first.
     */
    public Map<String, Object> getMap() {

        // The map is built again on each call, so it shows the field values at the time of the
        // call.
        return BeanToMap.toMap(this);
    }

    public int getPage() {
        return page;
    }

    public int getSize() {
        return size;
    }

    public String getStartTime() {
        return startTime;
    }

    public int getType() {
        return type;
    }

    public int getUid() {
        return uid;
    }

    public void setCreditsType(int creditsType) {
        this.creditsType = creditsType;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setFid(int fid) {
        this.fid = fid;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }
}
