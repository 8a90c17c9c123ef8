/*
 * Carries one comparison result as plain settable properties: uname, uage and usex, a title and
 * report name, score figures, test counts, an imgurl string, and two lists of Statisticslist and
 * TargetInfoBean entries. Nothing here computes or cross-checks the numbers; whoever fills the
 * object decides how score, totalscore and the test counts relate.
 */
package com.melranix.cicada.dao.bean.ThirdReport;

import java.io.Serializable;
import java.util.ArrayList;

public class Braincompstatistics implements Serializable {
    private String compevaluation;
    private String imgurl;
    private String modelname;
    private String reportname;
    /**
     * A double, while totalscore below is an int; the class neither ties the two together nor
     * bounds score by totalscore.
     */
    private double score;
    /**
     * The setter stores the caller's list itself and the getter hands back that same list, so a
     * change made through either reference shows up in this object.
     */
    private ArrayList<Statisticslist> statisticslist;
    private ArrayList<TargetInfoBean> targetInfoBean;
    private String targetvar;
    /**
     * testnormalnum, testunnormalnum and totaltestnum are independent ints that start at 0;
     * nothing requires the first two to add up to the third.
     */
    private int testnormalnum;
    private int testunnormalnum;
    private String title;
    private int totalscore;
    private int totaltestnum;
    /**
     * uage is held as text, not a number, so no range is checked.
     */
    private String uage;
    private String uname;
    private String usex;

    public String getCompevaluation() {
        return this.compevaluation;
    }

    public String getImgurl() {
        return this.imgurl;
    }

    public String getModelname() {
        return this.modelname;
    }

    /**
     * The accessors are spelled getReportName/setReportName while the field is reportname, so
     * tools that map by accessor see a property named reportName and tools that map by field see
     * reportname.
     */
    public String getReportName() {
        return this.reportname;
    }

    public double getScore() {
        return this.score;
    }

    public ArrayList<Statisticslist> getStatisticslist() {
        return this.statisticslist;
    }

    public ArrayList<TargetInfoBean> getTargetInfoBean() {
        return this.targetInfoBean;
    }

    public String getTargetvar() {
        return this.targetvar;
    }

    public int getTestnormalnum() {
        return this.testnormalnum;
    }

    public int getTestunnormalnum() {
        return this.testunnormalnum;
    }

    public String getTitle() {
        return this.title;
    }

    public int getTotalscore() {
        return this.totalscore;
    }

    public int getTotaltestnum() {
        return this.totaltestnum;
    }

    public String getUage() {
        return this.uage;
    }

    public String getUname() {
        return this.uname;
    }

    public String getUsex() {
        return this.usex;
    }

    public void setCompevaluation(String compevaluation) {
        this.compevaluation = compevaluation;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public void setModelname(String modelname) {
        this.modelname = modelname;
    }

    public void setReportName(String reportname) {
        this.reportname = reportname;
    }

    public void setScore(double score) {
        this.score = score;
    }

    public void setStatisticslist(ArrayList<Statisticslist> statisticslist) {
        this.statisticslist = statisticslist;
    }

    public void setTargetInfoBean(ArrayList<TargetInfoBean> targetInfoBean) {
        this.targetInfoBean = targetInfoBean;
    }

    public void setTargetvar(String targetvar) {
        this.targetvar = targetvar;
    }

    public void setTestnormalnum(int testnormalnum) {
        this.testnormalnum = testnormalnum;
    }

    public void setTestunnormalnum(int testunnormalnum) {
        this.testunnormalnum = testunnormalnum;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTotalscore(int totalscore) {
        this.totalscore = totalscore;
    }

    public void setTotaltestnum(int totaltestnum) {
        this.totaltestnum = totaltestnum;
    }

    public void setUage(String uage) {
        this.uage = uage;
    }

    public void setUname(String uname) {
        this.uname = uname;
    }

    public void setUsex(String usex) {
        this.usex = usex;
    }
}
