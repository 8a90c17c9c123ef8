/*
 * Holds paging and filter values for a history query: game index, limit id, user id, page number,
 * page size, search text and sort key. getMap passes the whole bean to BeanToMap so the values can
 * be sent on as a map.
 */
package com.melranix.cicada.dao.bean.gambling;

import lib.base.app.common.util.BeanToMap;

import java.io.Serializable;
import java.util.Map;

public class GamblingHistoryMapBean implements Serializable {


    private String GameIndex;
    private String LimitId;
    private int Uid;
    /**
     * Page number and page size are plain ints with no range check. Both are 0 until set.
     */
    private int PageNumber;
    private int PageSize;
    private String SearchQuery;
    private String SortBy;

    public String getGameIndex() {
        return GameIndex;
    }

    public String getLimitId() {
        return LimitId;
    }

    /**
     * Builds a fresh map from this instance through BeanToMap on each call, so fields must be set
     * before calling.
     */
    public Map<String, Object> getMap() {
        return BeanToMap.toMap(this);
    }

    public int getPageNumber() {
        return PageNumber;
    }

    public int getPageSize() {
        return PageSize;
    }

    public String getSearchQuery() {
        return SearchQuery;
    }

    public String getSortBy() {
        return SortBy;
    }

    public int getUid() {
        return Uid;
    }

    public void setGameIndex(String gameIndex) {
        GameIndex = gameIndex;
    }

    public void setLimitId(String limitId) {
        LimitId = limitId;
    }

    public void setPageNumber(int pageNumber) {
        PageNumber = pageNumber;
    }

    public void setPageSize(int pageSize) {
        PageSize = pageSize;
    }

    public void setSearchQuery(String searchQuery) {
        SearchQuery = searchQuery;
    }

    public void setSortBy(String sortBy) {
        SortBy = sortBy;
    }

    public void setUid(int uid) {
        Uid = uid;
    }
}
