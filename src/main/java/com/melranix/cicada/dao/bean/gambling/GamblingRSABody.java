/*
 * Serializable holder for a single String field named gambling, with its getter and setter.
 */
package com.melranix.cicada.dao.bean.gambling;

import java.io.Serializable;

public class GamblingRSABody implements Serializable{

    private String gambling;

    public String getGambling() {
        return gambling;
    }

    public void setGambling(String gambling) {
        this.gambling = gambling;
    }
}
