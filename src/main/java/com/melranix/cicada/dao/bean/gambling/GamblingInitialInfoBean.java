/*
 * Holds the initial state values as read-only-looking getters over mutable fields. These are the
 * expired and started flags, the limit id, a count, a family sharing value, the credits as
 * doubles, the game level and the win count level. Values are stored and returned without
 * conversion or checks.
 */
package com.melranix.cicada.dao.bean.gambling;

import java.io.Serializable;

public class GamblingInitialInfoBean implements Serializable {
    /**
     * The boolean flags default to false until their setters run, so a bean that was never filled
     * reads as not expired and not started.
     */
    private boolean isexpired;
    private String gambling_limit_id;
    private boolean isstartedgambling;
    private int gamblingcount;
    /**
     * This value is an int rather than a boolean, unlike isexpired and isstartedgambling. Any int
     * is stored as given.
     */
    private int issharedinfamily;
    /**
     * Both credit amounts are doubles. No relation between exchangeable_credits and credits is
     * enforced here.
     */
    private  double exchangeable_credits;
    private  double credits;
    private  int game_level;
    private  int win_count_level;

    public double getCredits() {
        return credits;
    }

    public double getExchangeable_credits() {
        return exchangeable_credits;
    }

    public String getGambling_limit_id() {
        return gambling_limit_id;
    }

    public int getGamblingcount() {
        return gamblingcount;
    }

    public int getGame_level() {
        return game_level;
    }

    public int getIssharedinfamily() {
        return issharedinfamily;
    }

    public int getWin_count_level() {
        return win_count_level;
    }

    public boolean isIsexpired() {
        return isexpired;
    }

    public boolean isIsstartedgambling() {
        return isstartedgambling;
    }

    public void setCredits(double credits) {
        this.credits = credits;
    }

    public void setExchangeable_credits(double exchangeable_credits) {
        this.exchangeable_credits = exchangeable_credits;
    }

    public void setGambling_limit_id(String gambling_limit_id) {
        this.gambling_limit_id = gambling_limit_id;
    }

    public void setGamblingcount(int gamblingcount) {
        this.gamblingcount = gamblingcount;
    }

    public void setGame_level(int game_level) {
        this.game_level = game_level;
    }

    public void setIsexpired(boolean isexpired) {
        this.isexpired = isexpired;
    }

    public void setIssharedinfamily(int issharedinfamily) {
        this.issharedinfamily = issharedinfamily;
    }

    public void setIsstartedgambling(boolean isstartedgambling) {
        this.isstartedgambling = isstartedgambling;
    }

    public void setWin_count_level(int win_count_level) {
        this.win_count_level = win_count_level;
    }
}
