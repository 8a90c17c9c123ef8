/*
 * Collects the values that describe one limit: user id, category, name, base and limit credits,
 * game level, an age range, gender, provinces, game index, a win/loss value and a challenge count.
 * Setters store values unchecked. getMap hands the bean to BeanToMap to turn it into a map. The
 * same fields plus limit_id appear in GamblingLimitUBody.
 */
package com.melranix.cicada.dao.bean.gambling;

import lib.base.app.common.util.BeanToMap;

import java.io.Serializable;
import java.util.Map;

public class GamblingLimitBody implements Serializable {

    private int uid;
    private String limit_category;
    private String limit_name;
    private int base_credits;
    private int game_level;
    private int limit_credits;
    /**
     * age_upper and age_lower are independent ints. Nothing here ensures lower is at most upper,
     * and both default to 0.
     */
    private int age_upper;
    private int age_lower;
    private String gender;
    /**
     * Provinces are held as one string. Any list structure inside it is not parsed by this class.
     */
    private String provinces;
    private String game_index;
    /**
     * limit_winlost and challenge_count are plain ints with no range check.
     */
    private int limit_winlost;
    private int challenge_count;

    public int getAge_lower() {
        return age_lower;
    }

    public int getAge_upper() {
        return age_upper;
    }

    public int getBase_credits() {
        return base_credits;
    }

    public int getChallenge_count() {
        return challenge_count;
    }

    public String getGame_index() {
        return game_index;
    }

    public int getGame_level() {
        return game_level;
    }

    public String getGender() {
        return gender;
    }

    public String getLimit_category() {
        return limit_category;
    }

    public int getLimit_credits() {
        return limit_credits;
    }

    public String getLimit_name() {
        return limit_name;
    }

    public int getLimit_winlost() {
        return limit_winlost;
    }

    /**
     * Delegates to BeanToMap with this instance on each call, so the result reflects the fields at
     * call time.
     */
    public Map<String, Object> getMap() {
        return BeanToMap.toMap(this);
    }

    public String getProvinces() {
        return provinces;
    }

    public int getUid() {
        return uid;
    }

    public void setAge_lower(int age_lower) {
        this.age_lower = age_lower;
    }

    public void setAge_upper(int age_upper) {
        this.age_upper = age_upper;
    }

    public void setBase_credits(int base_credits) {
        this.base_credits = base_credits;
    }

    public void setChallenge_count(int challenge_count) {
        this.challenge_count = challenge_count;
    }

    public void setGame_index(String game_index) {
        this.game_index = game_index;
    }

    public void setGame_level(int game_level) {
        this.game_level = game_level;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setLimit_category(String limit_category) {
        this.limit_category = limit_category;
    }

    public void setLimit_credits(int limit_credits) {
        this.limit_credits = limit_credits;
    }

    public void setLimit_name(String limit_name) {
        this.limit_name = limit_name;
    }

    public void setLimit_winlost(int limit_winlost) {
        this.limit_winlost = limit_winlost;
    }

    public void setProvinces(String provinces) {
        this.provinces = provinces;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }
}
