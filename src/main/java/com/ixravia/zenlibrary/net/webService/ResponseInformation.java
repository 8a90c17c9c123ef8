/*
 * Serializable holder for a web service reply: a response data string, an integer code, a message
 * and the current time as a string. Plain getters and setters with no checks; the code defaults to
 * 0 and the strings to null until they are set.
 */
package com.ixravia.zenlibrary.net.webService;

import java.io.Serializable;

public class ResponseInformation implements Serializable {

    private String ResponseData;
    private int ResponseCode;
    private String ResponseMessage;
    private String CurrentTime;

    public String getResponseData() {
        return ResponseData;
    }

    public int getResponseCode() {
        return ResponseCode;
    }

    public String getResponseMessage() {
        return ResponseMessage;
    }

    public String getCurrentTime() {
        return CurrentTime;
    }

    public void setResponseData(String ResponseData) {
        this.ResponseData = ResponseData;
    }

    public void setResponseCode(int ResponseCode) {
        this.ResponseCode = ResponseCode;
    }

    public void setResponseMessage(String ResponseMessage) {
        this.ResponseMessage = ResponseMessage;
    }

    public void setCurrentTime(String CurrentTime) {
        this.CurrentTime = CurrentTime;
    }
}
