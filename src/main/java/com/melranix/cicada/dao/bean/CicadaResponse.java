/*
 * Generic wrapper for a server reply: an int code, a message, a payload of type T and a time
 * string. Callers read the payload through getResponsedata, typed by T, and check the outcome with
 * isSuccess, which is derived from the code.
 */
package com.melranix.cicada.dao.bean;

import java.io.Serializable;

public class CicadaResponse<T> implements Serializable{

    private int responsecode;
    private String responsemessage;
    private T responsedata;
    private String currenttime;
    private boolean isSuccess;


    public String getCurrenttime() {
        return currenttime;
    }

    public int getResponsecode() {
        return responsecode;
    }

    public T getResponsedata() {
        return responsedata;
    }

    public String getResponsemessage() {
        return responsemessage;
    }

    /**
     * The result comes only from responsecode, as the range 200 to 298 inclusive. For example 200
     * and 204 give true, while 299, 404 or an unset code of 0 give false.
     */
    public boolean isSuccess() {
        return responsecode >= 200 && responsecode < 299;
    }

    public void setCurrenttime(String currenttime) {
        this.currenttime = currenttime;
    }

    public void setResponsecode(int responsecode) {
        this.responsecode = responsecode;
    }

    public void setResponsedata(T responsedata) {
        this.responsedata = responsedata;
    }

    public void setResponsemessage(String responsemessage) {
        this.responsemessage = responsemessage;
    }

    /**
     * The success result is not part of the output. The payload is printed through its own
     * toString, or as null.
     */
    @Override
    public String toString() {
        return "CicadaResponse{" +
                "responsecode=" + responsecode +
                ", responsemessage='" + responsemessage + '\'' +
                ", responsedata=" + responsedata +
                ", currenttime='" + currenttime + '\'' +
                '}';
    }
}
