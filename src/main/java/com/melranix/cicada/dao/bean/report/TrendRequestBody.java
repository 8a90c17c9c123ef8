/*
 * Serializable request body naming a user, a list of property strings, a uid and an int times
 * value, moved through unchecked accessors.
 */
package com.melranix.cicada.dao.bean.report;

import java.io.Serializable;
import java.util.ArrayList;

public class TrendRequestBody implements Serializable {

    /**
     * UserName starts with a capital while the other fields do not; getUserName and setUserName
     * read and write it directly.
     */
    private String UserName;
    private ArrayList<String> property;
    private int uid;
    private int times;

    public ArrayList<String> getProperty() {
        return property;
    }

    public int getTimes() {
        return times;
    }

    public int getUid() {
        return uid;
    }

    public String getUserName() {
        return UserName;
    }

    public void setProperty(ArrayList<String> property) {
        this.property = property;
    }

    public void setTimes(int times) {
        this.times = times;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }
}
