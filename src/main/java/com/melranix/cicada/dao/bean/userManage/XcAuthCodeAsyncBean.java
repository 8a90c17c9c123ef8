/*
 * Holds one authorization code record: a record id, an owner uid, the code string, the uid it is
 * bound to, and the bind and creation times. It only stores values, and the times stay as strings
 * that are never parsed here.
 */
package com.melranix.cicada.dao.bean.userManage;

import java.io.Serializable;

/**
 * 查询所有授权码的返回值实体类
 */

public class XcAuthCodeAsyncBean implements Serializable {


    /**
     * id  自增ID
     */
    private int id;
    /**
     * uid
     */
    private int uid;
    /**
     * auth_code  授权码
     */
    private String auth_code;
    /**
     * bind_uid  绑定用户UID
     */
    private int bind_uid;
    /**
     * bind_time  绑定时间
     */
    private String bind_time;
    /**
     * create_time 注册时间
     */
    private String create_time;

    public String getAuth_code() {
        return auth_code;
    }

    /**
     * Returned as stored, with no format applied or checked.
     */
    public String getBind_time() {
        return bind_time;
    }

    /**
     * Returns 0 when no bound uid was set, since the field is a primitive int, so an unset value
     * and a stored 0 read the same.
     */
    public int getBind_uid() {
        return bind_uid;
    }

    public String getCreate_time() {
        return create_time;
    }

    /**
     * Like uid and bind_uid, the id reads 0 until set.
     */
    public int getId() {
        return id;
    }

    public int getUid() {
        return uid;
    }

    public void setAuth_code(String auth_code) {
        this.auth_code = auth_code;
    }

    public void setBind_time(String bind_time) {
        this.bind_time = bind_time;
    }

    public void setBind_uid(int bind_uid) {
        this.bind_uid = bind_uid;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }
}
