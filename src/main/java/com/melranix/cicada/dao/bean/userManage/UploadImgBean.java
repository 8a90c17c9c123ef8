/*
 * Carries an image upload as a file name plus the file content held in the filebase64 text field,
 * with no logic.
 */
package com.melranix.cicada.dao.bean.userManage;

import java.io.Serializable;

public class UploadImgBean implements Serializable{

    private String filename;
    /**
     * The content string is held whole in memory, so a large image makes a large object.
     */
    private String filebase64;

    public String getFilebase64() {
        return filebase64;
    }

    public String getFilename() {
        return filename;
    }

    public void setFilebase64(String filebase64) {
        this.filebase64 = filebase64;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }
}
