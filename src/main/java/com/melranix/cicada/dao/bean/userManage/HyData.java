/*
 * Holds one coded entry with a BigInteger id, a name, a code, a status and a parent code. getCode
 * is the only getter that substitutes a default.
 */
package com.melranix.cicada.dao.bean.userManage;

import java.io.Serializable;
import java.math.BigInteger;

public class HyData implements Serializable {

    /**
     * BigInteger holds ids of any size, including those that do not fit in a long.
     */
    private BigInteger id;
    private String name;
    private String code;
    private int status;
    private String parent_code;

    /**
     * Returns "00" only when code is null, and the field itself stays null. An empty string is
     * returned as is.
     */
    public String getCode() {
        return code == null ? "00" : code;
    }

    public BigInteger getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getParent_code() {
        return parent_code;
    }

    public int getStatus() {
        return status;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setId(BigInteger id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setParent_code(String parent_code) {
        this.parent_code = parent_code;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
