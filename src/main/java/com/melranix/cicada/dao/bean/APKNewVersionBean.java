/*
 * Carries three strings that describe an available app version: a download link, a version label
 * and a description. There is no constructor with arguments, so fields start null until a setter
 * runs. The version stays a plain string, and no comparison or parsing happens here.
 */
package com.melranix.cicada.dao.bean;

import java.io.Serializable;

public class APKNewVersionBean implements Serializable{

    private String downloadlink;
    private String version;
    private String versiondescription;

    public String getDownloadlink() {
        return downloadlink;
    }

    public String getVersion() {
        return version;
    }

    public String getVersiondescription() {
        return versiondescription;
    }

    public void setDownloadlink(String downloadlink) {
        this.downloadlink = downloadlink;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setVersiondescription(String versiondescription) {
        this.versiondescription = versiondescription;
    }
}
