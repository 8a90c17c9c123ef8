/*
 * Carries the descriptive block of a report section, in the form Tiredreportinfo holds it:
 * analysis text, a level, a name and a variable, an image path, a user type and value, the names
 * of affected items and a list of Trlist ranges. The field comment gives a sample value for each
 * key, and each key matches a field name here. Only imgurl has no sample.
 */
package com.melranix.cicada.dao.bean.ThirdReport;

import java.io.Serializable;
import java.util.ArrayList;

public class Targetdescription implements Serializable {

    /**
     * analyzeresult : 分析结果
     * impacttarget : ["自然觉醒","正常睡眠","正常清醒"]
     * usertype : 用户类型
     * uservalue : 0
     * indexlevel : -1
     * name : name
     * targetvar : targetvar
     * trlist : [{"maxregion":100,"minregion":80,"regionname":"\u201c持久型\u201d"}]
     */

    private String analyzeresult;
    /**
     * The sample shows -1 here, while an unset field reads 0, so a stored -1 can be told apart
     * from a level that was never set.
     */
    private int indexlevel;
    private String name;
    private String targetvar;
    private String imgurl;
    private String usertype;
    private int uservalue;
    private ArrayList<String> impacttarget;
    /**
     * Each Trlist is a named integer range; in the sample, the one entry runs from minregion 80 to
     * maxregion 100.
     */
    private ArrayList<Trlist> trlist;

    public String getAnalyzeresult() {
        return analyzeresult;
    }

    public String getImgurl() {
        return imgurl;
    }

    public ArrayList<String> getImpacttarget() {
        return impacttarget;
    }

    public int getIndexlevel() {
        return indexlevel;
    }

    public String getName() {
        return name;
    }

    public String getTargetvar() {
        return targetvar;
    }

    public ArrayList<Trlist> getTrlist() {
        return trlist;
    }

    public String getUsertype() {
        return usertype;
    }

    public int getUservalue() {
        return uservalue;
    }

    public void setAnalyzeresult(String analyzeresult) {
        this.analyzeresult = analyzeresult;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public void setImpacttarget(ArrayList<String> impacttarget) {
        this.impacttarget = impacttarget;
    }

    public void setIndexlevel(int indexlevel) {
        this.indexlevel = indexlevel;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTargetvar(String targetvar) {
        this.targetvar = targetvar;
    }

    public void setTrlist(ArrayList<Trlist> trlist) {
        this.trlist = trlist;
    }

    public void setUsertype(String usertype) {
        this.usertype = usertype;
    }

    public void setUservalue(int uservalue) {
        this.uservalue = uservalue;
    }
}
