/*
 * Serializable holder for one gender dictionary entry: a code string, its description and a
 * numeric id. Plain getters and setters store values unchecked, and DictBean keeps a list of these
 * entries.
 */
package com.melranix.cicada.dao.bean.dict;

import java.io.Serializable;

public class DictSexBean implements Serializable {
    private String gender_code;
    private String gender_description;
    private int id;

    public String getGender_code() {
        return gender_code;
    }

    public String getGender_description() {
        return gender_description;
    }

    public int getId() {
        return id;
    }

    public void setGender_code(String gender_code) {
        this.gender_code = gender_code;
    }

    public void setGender_description(String gender_description) {
        this.gender_description = gender_description;
    }

    public void setId(int id) {
        this.id = id;
    }
}
