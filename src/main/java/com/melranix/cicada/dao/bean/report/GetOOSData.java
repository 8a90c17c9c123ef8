/*
 * Serializable record of a device number, a file type, an eegfilename and a file URL string, all
 * moved through unchecked getters and setters.
 */
package com.melranix.cicada.dao.bean.report;

import java.io.Serializable;

public class GetOOSData implements Serializable {

    /**
     * device_no and file_type are ints and read 0 until set; the two strings read null until set.
     */
    private int device_no;
    private String eegfilename;
    private int file_type;
    private String file_url;

    public int getDevice_no() {
        return device_no;
    }

    public String getEegfilename() {
        return eegfilename;
    }

    public int getFile_type() {
        return file_type;
    }

    public String getFile_url() {
        return file_url;
    }

    public void setDevice_no(int device_no) {
        this.device_no = device_no;
    }

    public void setEegfilename(String eegfilename) {
        this.eegfilename = eegfilename;
    }

    public void setFile_type(int file_type) {
        this.file_type = file_type;
    }

    public void setFile_url(String file_url) {
        this.file_url = file_url;
    }
}
