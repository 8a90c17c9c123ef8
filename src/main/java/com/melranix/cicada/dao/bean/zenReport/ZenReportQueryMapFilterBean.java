/*
 * Collects paging, date, search and sort values and exposes them as a map via getMap. Fields use
 * capitalised names. The string search and sort values start empty, while the dates start null and
 * the ints 0.
 */
package com.melranix.cicada.dao.bean.zenReport;

import lib.base.app.common.util.BeanToMap;

import java.io.Serializable;
import java.util.Map;

public class ZenReportQueryMapFilterBean implements Serializable {
    private String EndDate;
    private int PageNumber;
    private int PageSize;
    /**
     * SearchQuery and SortBy start as empty strings, but their setters store null unchanged.
     */
    private String SearchQuery = "";
    private String SortBy = "";
    private String StartDate;
    private int Uid;

    public String getEndDate() {
        return EndDate;
    }

    /**
     * Each call passes this bean to BeanToMap.toMap and returns its result, with nothing cached,
     * so set the filters before calling it.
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

    public String getStartDate() {
        return StartDate;
    }

    public int getUid() {
        return Uid;
    }

    public void setEndDate(String endDate) {
        EndDate = endDate;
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

    public void setStartDate(String startDate) {
        StartDate = startDate;
    }

    public void setUid(int uid) {
        Uid = uid;
    }
}
