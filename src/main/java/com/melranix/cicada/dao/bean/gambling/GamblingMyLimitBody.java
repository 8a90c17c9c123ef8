/*
 * Serializable body carrying one user's standing under a limit: limit id and name, credit amounts,
 * win, failure and streak counts, level, and an assessment text with its description. A getter and
 * setter give access to each field, and getMap passes the whole object to BeanToMap.toMap to
 * produce a key-value map.
 */
package com.melranix.cicada.dao.bean.gambling;

import lib.base.app.common.util.BeanToMap;

import java.io.Serializable;
import java.util.Map;

public class GamblingMyLimitBody implements Serializable {

    /**
     * An int, unlike base, exchangeable and invested credits, which are doubles. Adding it to any
     * of them widens it to double under Java arithmetic rules, for example 5 + 2.5 gives 7.5.
     */
    private int addition_credits;
    /**
     * A double, so amounts such as 0.1 are not stored exactly. Comparing two computed credit
     * values with == can therefore fail even when they print the same.
     */
    private double base_credits;
    private int challenge_count_current;
    /**
     * Paired with comprehensiveassess_description. Both are Strings that this class stores without
     * any validation.
     */
    private String comprehensiveassess;
    private String comprehensiveassess_description;
    private double exchangeable_credits;
    /**
     * Stored separately from win_count and game_count, and no relation between the three is
     * checked or enforced here.
     */
    private int failure_count;
    private int game_count;
    private int game_level;
    private double invest_credits;
    /**
     * Kept as text; this class does not parse it into a time or a duration.
     */
    private String keeptime;
    private String limit_id;
    private String limit_name;
    private int max_win_streak_count;
    private int uid;
    private int win_count;
    /**
     * Stored as set, not derived from win_count and game_count, so changing either count leaves it
     * untouched.
     */
    private double win_rate;
    private int win_streak_count;


    public int getAddition_credits() {
        return addition_credits;
    }

    public double getBase_credits() {
        return base_credits;
    }

    public int getChallenge_count_current() {
        return challenge_count_current;
    }

    public String getComprehensiveassess() {
        return comprehensiveassess;
    }

    public String getComprehensiveassess_description() {
        return comprehensiveassess_description;
    }

    public double getExchangeable_credits() {
        return exchangeable_credits;
    }

    public int getFailure_count() {
        return failure_count;
    }

    public int getGame_count() {
        return game_count;
    }

    public int getGame_level() {
        return game_level;
    }

    public double getInvest_credits() {
        return invest_credits;
    }

    public String getKeeptime() {
        return keeptime;
    }

    public String getLimit_id() {
        return limit_id;
    }

    public String getLimit_name() {
        return limit_name;
    }

    /**
     * Hands this object to BeanToMap.toMap. The map's key names and value types are decided there,
     * not in this class.
     */
    public Map<String, Object> getMap(){
        return BeanToMap.toMap(this);
    }

    public int getMax_win_streak_count() {
        return max_win_streak_count;
    }

    public int getUid() {
        return uid;
    }

    public int getWin_count() {
        return win_count;
    }

    public double getWin_rate() {
        return win_rate;
    }

    public int getWin_streak_count() {
        return win_streak_count;
    }

    public void setAddition_credits(int addition_credits) {
        this.addition_credits = addition_credits;
    }

    public void setBase_credits(double base_credits) {
        this.base_credits = base_credits;
    }

    public void setChallenge_count_current(int challenge_count_current) {
        this.challenge_count_current = challenge_count_current;
    }

    public void setComprehensiveassess(String comprehensiveassess) {
        this.comprehensiveassess = comprehensiveassess;
    }

    public void setComprehensiveassess_description(String comprehensiveassess_description) {
        this.comprehensiveassess_description = comprehensiveassess_description;
    }

    public void setExchangeable_credits(double exchangeable_credits) {
        this.exchangeable_credits = exchangeable_credits;
    }

    public void setFailure_count(int failure_count) {
        this.failure_count = failure_count;
    }

    public void setGame_count(int game_count) {
        this.game_count = game_count;
    }

    public void setGame_level(int game_level) {
        this.game_level = game_level;
    }

    public void setInvest_credits(double invest_credits) {
        this.invest_credits = invest_credits;
    }

    public void setKeeptime(String keeptime) {
        this.keeptime = keeptime;
    }

    public void setLimit_id(String limit_id) {
        this.limit_id = limit_id;
    }

    public void setLimit_name(String limit_name) {
        this.limit_name = limit_name;
    }

    public void setMax_win_streak_count(int max_win_streak_count) {
        this.max_win_streak_count = max_win_streak_count;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public void setWin_count(int win_count) {
        this.win_count = win_count;
    }

    public void setWin_rate(double win_rate) {
        this.win_rate = win_rate;
    }

    public void setWin_streak_count(int win_streak_count) {
        this.win_streak_count = win_streak_count;
    }
}
