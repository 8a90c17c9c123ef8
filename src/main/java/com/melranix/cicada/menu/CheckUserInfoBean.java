/*
 * A serializable login-check request carrying a device id, the contact the user typed (phone or
 * email), and a password. getMap turns it into a key-value map through BeanToMap.
 */
package com.melranix.cicada.menu;

import lib.base.app.common.util.BeanToMap;

import java.io.Serializable;
import java.util.Map;

public class CheckUserInfoBean implements Serializable {

    private String deviceid;//设备唯一值
    private String contactinformation;//用户输入的联系方式（手机/邮箱）
    private String password;//密码

    public String getContactinformation() {
        return contactinformation;
    }

    public String getDeviceid() {
        return deviceid;
    }

    public String getPassword() {
        return password;
    }

    public void setContactinformation(String contactinformation) {
        this.contactinformation = contactinformation;
    }

    public void setDeviceid(String deviceid) {
        this.deviceid = deviceid;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    /**
     * Delegates entirely to BeanToMap; which keys appear and how values are written depend on that
     * utility.
     */
    public Map<String,Object> getMap(){
        return BeanToMap.toMap(this);
    }
}
