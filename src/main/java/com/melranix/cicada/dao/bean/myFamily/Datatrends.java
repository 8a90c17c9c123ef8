/*
 * One point in a member's score trend: a date string, a double score and an int status.
 * FamilyMemberDetails holds a list of these. Values are stored as given; the date is never parsed
 * and the status is not checked against any set of values.
 */
package com.melranix.cicada.dao.bean.myFamily;

import java.io.Serializable;

public class Datatrends implements Serializable {
    /**
     * 测试日期/测试分/测试状态
     */
    private String testdate;
    private double testscore;
    private int teststatus;

    public String getTestdate() {
        return testdate;
    }

    public double getTestscore() {
        return testscore;
    }

    public int getTeststatus() {
        return teststatus;
    }

    public void setTestdate(String testdate) {
        this.testdate = testdate;
    }

    public void setTestscore(double testscore) {
        this.testscore = testscore;
    }

    public void setTeststatus(int teststatus) {
        this.teststatus = teststatus;
    }
}
