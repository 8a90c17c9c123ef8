/*
 * Collects report list query options (start and end dates, page number and size, search text, sort
 * key and two ids) and passes the whole instance to BeanToMap when getMap is called, so the fields
 * should be set before that call.
 */
package com.melranix.cicada.dao.bean.report;

import lib.base.app.common.util.BeanToMap;

import java.io.Serializable;
import java.util.Map;

public class ReportListQueryMapBean implements Serializable {

    private long EndDate;//结束日期
    /**
     * SearchQuery and SortBy start as empty strings rather than null, so their getters return ""
     * until set; the numeric fields start at 0.
     */
    private String SearchQuery = "";
    private String SortBy = "";
    private int PageNumber;
    private int PageSize;
    /**
     * Uid, like most fields here, starts with a capital letter while mid does not; the getter and
     * setter names hide that difference.
     */
    private int Uid;
    private int mid;
    private long StartDate;

    public long getEndDate() {
        return EndDate;
    }

    // Converts this bean's fields into a request query map
    public Map<String, Object> getMap() {
        return BeanToMap.toMap(this);
    }

    public int getMid() {
        return mid;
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

    public long getStartDate() {
        return StartDate;
    }

    public int getUid() {
        return Uid;
    }

    public void setEndDate(long endDate) {
        EndDate = endDate;
    }

    public void setMid(int mid) {
        this.mid = mid;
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

    public void setStartDate(long startDate) {
        StartDate = startDate;
    }

    public void setUid(int uid) {
        Uid = uid;
    }
}
