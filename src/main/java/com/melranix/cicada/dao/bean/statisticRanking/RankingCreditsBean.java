/*
 * Collects the query for a points ranking: filters for age range, gender, province and search
 * text, a sort key, a type code, a uid, and the page number and page size. Callers fill it through
 * the setters and then read it back as a map with getMap. Int fields that are never set stay 0 and
 * strings stay null, and nothing here checks the paging values.
 */
package com.melranix.cicada.dao.bean.statisticRanking;

import lib.base.app.common.util.BeanToMap;

import java.io.Serializable;
import java.util.Map;

/**
 *  排行榜积分接口
 */

public class RankingCreditsBean implements Serializable {
    private String AgeRange;
    private String Gender;//性别
    private int PageNumber;//当前页
    private int PageSize;//当前数据量
    private String Province;//归属地省
    private String SearchQuery;
    private String SortBy;
    private int Type;
    private int Uid;
    public java.lang.String getAgeRange() {
        return AgeRange;
    }

    public java.lang.String getGender() {
        return Gender;
    }

    /**
     * Passes this instance to BeanToMap.toMap; this class keeps no copy of the result, so call it
     * again after any setter to see the new values.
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

    public java.lang.String getProvince() {
        return Province;
    }

    public java.lang.String getSearchQuery() {
        return SearchQuery;
    }

    public java.lang.String getSortBy() {
        return SortBy;
    }

    public int getType() {
        return Type;
    }

    public int getUid() {
        return Uid;
    }

    public void setAgeRange(java.lang.String ageRange) {
        AgeRange = ageRange;
    }

    public void setGender(java.lang.String gender) {
        Gender = gender;
    }

    public void setPageNumber(int pageNumber) {
        PageNumber = pageNumber;
    }

    public void setPageSize(int pageSize) {
        PageSize = pageSize;
    }

    public void setProvince(java.lang.String province) {
        Province = province;
    }

    public void setSearchQuery(java.lang.String searchQuery) {
        SearchQuery = searchQuery;
    }

    public void setSortBy(java.lang.String sortBy) {
        SortBy = sortBy;
    }

    public void setType(int type) {
        Type = type;
    }

    public void setUid(int uid) {
        Uid = uid;
    }
}
