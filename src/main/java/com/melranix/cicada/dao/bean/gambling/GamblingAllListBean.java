/*
 * Holds the filter fields for a list query as mutable state: a limit id, a user id, a type, a
 * start and end date as BigInteger, and a game index. getMap hands the whole bean to BeanToMap so
 * the values can be passed on as a map.
 */
package com.melranix.cicada.dao.bean.gambling;

import lib.base.app.common.util.BeanToMap;

import java.io.Serializable;
import java.math.BigInteger;
import java.util.Map;

public class GamblingAllListBean implements Serializable {
    private String LimitId;
    private int Uid;
    private int Type;
    /**
     * The start and end dates are BigInteger, so values beyond long range are accepted, and no
     * order between the two is checked here.
     */
    private BigInteger StartDate;
    private BigInteger EndDate;
    private String GameIndex;

    public BigInteger getEndDate() {
        return EndDate;
    }

    public String getGameIndex() {
        return GameIndex;
    }

    public String getLimitId() {
        return LimitId;
    }

    /**
     * Calls BeanToMap on this instance on each call. Nothing is cached, so the map reflects the
     * fields as they are at that moment.
     */
    public Map<String, Object> getMap() {
        return BeanToMap.toMap(this);
    }

    public BigInteger getStartDate() {
        return StartDate;
    }

    public int getType() {
        return Type;
    }

    public int getUid() {
        return Uid;
    }

    public void setEndDate(BigInteger endDate) {
        EndDate = endDate;
    }

    public void setGameIndex(String gameIndex) {
        GameIndex = gameIndex;
    }

    public void setLimitId(String limitId) {
        LimitId = limitId;
    }

    public void setStartDate(BigInteger startDate) {
        StartDate = startDate;
    }

    public void setType(int type) {
        Type = type;
    }

    public void setUid(int uid) {
        Uid = uid;
    }
}
