/*
 * Serializable holder of an int status and its name string, with plain getters and setters. No
 * mapping or check between the two is done here.
 */
package com.melranix.cicada.dao.bean.member;

import java.io.Serializable;

public class PayResultBean implements Serializable {

    private int status;
    private String statusname;

    public int getStatus() {
        return status;
    }

    public String getStatusname() {
        return statusname;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStatusname(String statusname) {
        this.statusname = statusname;
    }
}
