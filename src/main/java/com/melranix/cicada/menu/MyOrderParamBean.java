package com.melranix.cicada.menu;

import lib.base.app.common.util.BeanToMap;

import java.io.Serializable;
import java.util.Map;

/**
 * Query for one page of the user's trade orders of one type; getMap turns it into request
 * parameters.
 */
public class MyOrderParamBean implements Serializable {

    private int page;
    private int size;
    private int type;
    private int uid;

    /**
     * Fields whose setters were never called are still 0 when BeanToMap reads this bean.
     */
    public Map<String, Object> getMap() {
        return BeanToMap.toMap(this);
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }
}
