/*
 * Holds one feedback item as properties: fileName, indexName, level and score as text, a
 * description, a list of Statisticslist entries, targetvar, the ints bgColor and tag, and an
 * imgurl string. It can be built empty and filled by setters, or filled at once by the
 * ten-argument constructor.
 */
package com.melranix.cicada.dao.bean.ThirdReport;

import java.io.Serializable;
import java.util.ArrayList;

public class FeedbackBean implements Serializable {
    private int bgColor;
    private String description;
    private String fileName;
    private String imgurl;
    private String indexName;
    private String level;
    /**
     * score and level are Strings here, so no numeric parsing or range check happens in this
     * class.
     */
    private String score;
    private ArrayList<Statisticslist> statisticslist;
    private int tag;
    private String targetvar;
    /**
     * The parameter order differs from the field order, and the first five parameters are all
     * Strings, so swapped arguments still compile; each value is stored as given, the list by
     * reference.
     */
    public FeedbackBean(String fileName, String indexName, String level, String score, String description, ArrayList<Statisticslist> statisticslist, String targetvar, int bgColor, String imgurl, int tag) {
        this.fileName = fileName;
        this.indexName = indexName;
        this.level = level;
        this.score = score;
        this.description = description;
        this.statisticslist = statisticslist;
        this.targetvar = targetvar;
        this.bgColor = bgColor;
        this.imgurl = imgurl;
        this.tag = tag;
    }

    public int getBgColor() {
        return this.bgColor;
    }

    public String getDescription() {
        return this.description;
    }

    public String getFileName() {
        return this.fileName;
    }

    public String getImgurl() {
        return this.imgurl;
    }

    public String getIndexName() {
        return this.indexName;
    }

    public String getLevel() {
        return this.level;
    }

    public String getScore() {
        return this.score;
    }

    public ArrayList<Statisticslist> getStatisticslist() {
        return this.statisticslist;
    }

    public int getTag() {
        return this.tag;
    }

    public String getTargetvar() {
        return this.targetvar;
    }

    public void setBgColor(int bgColor) {
        this.bgColor = bgColor;
    }

    /**
     * Leaves every String and the list null and both ints 0, for callers that fill the fields
     * through setters.
     */
    public FeedbackBean() {}

    public void setDescription(String description) {
        this.description = description;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public void setIndexName(String indexName) {
        this.indexName = indexName;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public void setStatisticslist(ArrayList<Statisticslist> statisticslist) {
        this.statisticslist = statisticslist;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    public void setTargetvar(String targetvar) {
        this.targetvar = targetvar;
    }
}
