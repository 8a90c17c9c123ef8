/*
 * Serializable summary of a user's credits: a description string, a level string and the two
 * credit balances as doubles. Each field is set and read through its own setter and getter, with
 * no checks.
 */
package com.melranix.cicada.dao.bean.integral;

import java.io.Serializable;

public class UserCreditsIndex implements Serializable {
    private String creditsdescription;
    private double exchangecredits; //兑换积分
    private double healthcredits; //健康积分
    /**
     * Kept as a string and never turned into a number, so comparing levels is left to the caller.
     */
    private String viplevel;

    public String getCreditsdescription() {
        return creditsdescription;
    }

    public double getExchangecredits() {
        return exchangecredits;
    }

    public double getHealthcredits() {
        return healthcredits;
    }

    public String getViplevel() {
        return viplevel;
    }

    public void setCreditsdescription(String creditsdescription) {
        this.creditsdescription = creditsdescription;
    }

    public void setExchangecredits(double exchangecredits) {
        this.exchangecredits = exchangecredits;
    }

    public void setHealthcredits(double healthcredits) {
        this.healthcredits = healthcredits;
    }

    public void setViplevel(String viplevel) {
        this.viplevel = viplevel;
    }
}
