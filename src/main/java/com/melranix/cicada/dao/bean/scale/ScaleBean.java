/*
 * Holds one measurement record: an int type code, a description, an info_id string and a nested
 * dic object that carries the batch and case numbers. It is only fields with getters and setters,
 * and nothing here checks the values.
 */
package com.melranix.cicada.dao.bean.scale;

import java.io.Serializable;

/**
 * 测量数据
 */
public class ScaleBean implements Serializable {
    private   int type;//测量类型

    private String description;//描述
    private String  info_id;
    /**
     * Stays null until setDic is called, so a caller chaining getDic().getGroupNo() must check for
     * null first.
     */
    private dic dic;

    public java.lang.String getDescription() {
        return description;
    }

    public com.melranix.cicada.dao.bean.scale.dic getDic() {
        return dic;
    }

    public java.lang.String getInfo_id() {
        return info_id;
    }

    public int getType() {
        return type;
    }

    public void setDescription(java.lang.String description) {
        this.description = description;
    }

    public void setDic(com.melranix.cicada.dao.bean.scale.dic dic) {
        this.dic = dic;
    }

    public void setInfo_id(java.lang.String info_id) {
        this.info_id = info_id;
    }

    public void setType(int type) {
        this.type = type;
    }
}
