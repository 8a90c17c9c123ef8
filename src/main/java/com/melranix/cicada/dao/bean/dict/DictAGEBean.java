/*
 * Serializable holder for one age dictionary entry: a code string, its description text and a
 * numeric id. It has plain getters and setters and no validation.
 */
package com.melranix.cicada.dao.bean.dict;

import java.io.Serializable;

public class DictAGEBean implements Serializable {
    private String age_code;
    private String age_description;
    private int id;

    public String getAge_code() {
        return age_code;
    }

    public String getAge_description() {
        return age_description;
    }

    public int getId() {
        return id;
    }

    public void setAge_code(String age_code) {
        this.age_code = age_code;
    }

    public void setAge_description(String age_description) {
        this.age_description = age_description;
    }

    public void setId(int id) {
        this.id = id;
    }
}
