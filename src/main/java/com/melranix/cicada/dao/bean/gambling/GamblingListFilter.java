/*
 * Holds search, filter, sort and paging criteria for a list request. Callers fill the fields
 * through setters and then call getMap, which hands the whole object to BeanToMap.toMap to produce
 * a key-value map.
 */
package com.melranix.cicada.dao.bean.gambling;

import lib.base.app.common.util.BeanToMap;

import java.io.Serializable;
import java.util.Map;

public class GamblingListFilter implements Serializable {

    /**
     * Field names start with a capital letter, unlike their setter parameters. Each setter assigns
     * its parameter to the capitalized field, so setPageSize(pageSize) sets PageSize. Being a
     * primitive boolean, this field is false until setIfLimit is called.
     */
    private boolean IfLimit;
    private String SortBy;
    private String SearchQuery;
    private String GameIndex;
    private String AgeRange;
    private String Gender;
    private String CreditRange;
    private String Province;
    /**
     * Uid, PageNumber and PageSize are primitive ints, so any of them that is never set reads as 0
     * rather than being absent.
     */
    private int Uid;
    private int PageNumber;
    private int PageSize;

    public String getAgeRange() {
        return AgeRange;
    }

    public String getCreditRange() {
        return CreditRange;
    }

    public String getGameIndex() {
        return GameIndex;
    }

    public String getGender() {
        return Gender;
    }

    /**
     * Passes this whole filter, including fields still at their defaults, to BeanToMap.toMap. The
     * map's key names and value types are decided there.
     */
    public Map<String, Object> getMap(){
        return BeanToMap.toMap(this);
    }

    public int getPageNumber() {
        return PageNumber;
    }

    public int getPageSize() {
        return PageSize;
    }

    public String getProvince() {
        return Province;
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

    public boolean isIfLimit() {
        return IfLimit;
    }

    public void setAgeRange(String ageRange) {
        AgeRange = ageRange;
    }

    public void setCreditRange(String creditRange) {
        CreditRange = creditRange;
    }

    public void setGameIndex(String gameIndex) {
        GameIndex = gameIndex;
    }

    public void setGender(String gender) {
        Gender = gender;
    }

    public void setIfLimit(boolean ifLimit) {
        IfLimit = ifLimit;
    }

    public void setPageNumber(int pageNumber) {
        PageNumber = pageNumber;
    }

    public void setPageSize(int pageSize) {
        PageSize = pageSize;
    }

    public void setProvince(String province) {
        Province = province;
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
