/*
 * Pairs an int id with two text rows. Fields are read and written directly with no defaults, so an
 * unset id reads 0 and unset rows read null.
 */
package com.melranix.cicada.dao.bean;

import java.io.Serializable;

public class CarouselDetails implements Serializable {

    private String first_row;
    private int id;
    private String last_row;

    public String getFirst_row() {
        return first_row;
    }

    public int getId() {
        return id;
    }

    public String getLast_row() {
        return last_row;
    }

    public void setFirst_row(String first_row) {
        this.first_row = first_row;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLast_row(String last_row) {
        this.last_row = last_row;
    }
}
