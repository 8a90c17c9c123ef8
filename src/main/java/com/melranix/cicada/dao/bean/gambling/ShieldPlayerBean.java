/*
 * Serializable holder for one entry made of pb_uid, pb_name and a create_time String, with a
 * getter and setter for each field. create_time is kept as text and is never parsed here.
 */
package com.melranix.cicada.dao.bean.gambling;

import java.io.Serializable;

public class ShieldPlayerBean implements Serializable {

    private String create_time;
    private int pb_uid;
    private String pb_name;

    public String getCreate_time() {
        return create_time;
    }

    public String getPb_name() {
        return pb_name;
    }

    public int getPb_uid() {
        return pb_uid;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setPb_name(String pb_name) {
        this.pb_name = pb_name;
    }

    public void setPb_uid(int pb_uid) {
        this.pb_uid = pb_uid;
    }
}
