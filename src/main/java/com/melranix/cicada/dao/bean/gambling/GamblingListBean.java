/*
 * Serializable data holder for one list entry: a player's profile and game statistics, the game
 * and its limit settings, and two lookups that turn the game_index code into Android resource IDs.
 * Most members are plain field accessors. getStart and getType are the exceptions: each branches
 * on game_index to pick a mipmap or drawable resource. Both call equals on game_index directly, so
 * game_index must be set through setGame_index or by whatever fills the object before either
 * method is called.
 */
package com.melranix.cicada.dao.bean.gambling;

import com.melranix.cicada.R;

import java.io.Serializable;

/**
 * Instances go through default Java serialization, so every field type must itself be
 * serializable. The current types are int, double and String, and adding a field of a
 * non-serializable type would make serialization throw NotSerializableException.
 */
public class GamblingListBean implements Serializable {

    private int uid;
    private String name;
    private String gender;
    private String headimg;
    private int age;
    private String province;
    private int game_level;
    private int game_count;
    private int challenge_count;
    private int win_count;
    /**
     * Held as a double and returned unchanged. Nothing in this class recomputes it from win_count
     * and game_count, so updating a count through its setter leaves this value as it was.
     */
    private double win_rate;
    private int max_win_streak_count;
    private int win_streak_count;
    private int win_count_level;
    /**
     * Typed int here, while GamblingMyLimitBody holds a field of the same name as a double.
     * Copying a value from there into this field needs an explicit cast, which drops the
     * fractional part, for example 12.7 becomes 12.
     */
    private int exchangeable_credits;
    /**
     * Kept as a single String rather than a collection, and nothing in this class splits or parses
     * it.
     */
    private String game_index_list;
    private String file_path;
    /**
     * A double, so fractional minutes such as 2.5 are kept as they are.
     */
    private double remainminutes;
    private String game_id;
    private String game_state;
    /**
     * Drives both getStart and getType. Only the exact codes "SLI", "I22" and "I35" select their
     * own resources, and any other value falls back to the SLI ones.
     */
    private String game_index;
    private String limit_id;
    private String limit_name;
    private String limit_provinces;
    private String limit_agerange;
    private String limit_category;
    private String limit_gender;
    private int limit_credits;
    private int limit_winlost;
    private String keeptime;
    private int game_power;

    private int type;//模式图标
    private int start;//开始按钮

    public int getAge() {
        return age;
    }

    public int getChallenge_count() {
        return challenge_count;
    }

    public int getExchangeable_credits() {
        return exchangeable_credits;
    }

    public String getFile_path() {
        return file_path;
    }

    public int getGame_count() {
        return game_count;
    }

    public String getGame_id() {
        return game_id;
    }

    public String getGame_index() {
        return game_index;
    }

    public String getGame_index_list() {
        return game_index_list;
    }

    public int getGame_level() {
        return game_level;
    }

    public int getGame_power() {
        return game_power;
    }

    public String getGame_state() {
        return game_state;
    }

    public String getGender() {
        return gender;
    }

    public String getHeadimg() {
        return headimg;
    }

    public String getKeeptime() {
        return keeptime;
    }

    public String getLimit_agerange() {
        return limit_agerange;
    }

    public String getLimit_category() {
        return limit_category;
    }

    public int getLimit_credits() {
        return limit_credits;
    }

    public String getLimit_gender() {
        return limit_gender;
    }

    public String getLimit_id() {
        return limit_id;
    }

    public String getLimit_name() {
        return limit_name;
    }

    public String getLimit_provinces() {
        return limit_provinces;
    }

    public int getLimit_winlost() {
        return limit_winlost;
    }

    public int getMax_win_streak_count() {
        return max_win_streak_count;
    }

    public String getName() {
        return name;
    }

    public String getProvince() {
        return province;
    }

    public double getRemainminutes() {
        return remainminutes;
    }

    /**
     * Compares game_index case-sensitively against three codes and returns the matching mipmap
     * resource ID. For example, "I35" yields bg_challenge_pk_mode_i35, while "i35" or "XYZ" reach
     * the final return and yield the SLI image. A null game_index throws NullPointerException at
     * the first equals call.
     */
    public int getStart() {
        if(game_index.equals("SLI")){
            return R.mipmap.bg_challenge_pk_mode_sli;
        }else if(game_index.equals("I22")){
            return R.mipmap.bg_challenge_pk_mode_i22;
        }else if(game_index.equals("I35")){
            return R.mipmap.bg_challenge_pk_mode_i35;
        }
        // Fallback for any unmatched code; it is the same image the SLI branch returns.
        return R.mipmap.bg_challenge_pk_mode_sli;
    }

    public String getStart_datetime() {
        return start_datetime;
    }

    /**
     * Uses the same three-way match as getStart but returns drawable IDs. For example, "I22" gives
     * bg_challenge_pk_type_i22, and any other unmatched code gives the SLI drawable. When a code
     * is added or removed, change both methods together so a mode's button image and its icon come
     * from the same branch.
     */
    public int getType() {
        if(game_index.equals("SLI")){
            return R.drawable.bg_challenge_pk_type_sli;
        }else if(game_index.equals("I22")){
            return R.drawable.bg_challenge_pk_type_i22;
        }else if(game_index.equals("I35")){
            return R.drawable.bg_challenge_pk_type_i35;
        }
        // Fallback for any unmatched code, matching the SLI branch above.
        return R.drawable.bg_challenge_pk_type_sli;
    }

    public int getUid() {
        return uid;
    }

    public int getWin_count() {
        return win_count;
    }

    public int getWin_count_level() {
        return win_count_level;
    }

    public double getWin_rate() {
        return win_rate;
    }

    public int getWin_streak_count() {
        return win_streak_count;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public void setChallenge_count(int challenge_count) {
        this.challenge_count = challenge_count;
    }

    public void setExchangeable_credits(int exchangeable_credits) {
        this.exchangeable_credits = exchangeable_credits;
    }

    public void setFile_path(String file_path) {
        this.file_path = file_path;
    }

    public void setGame_count(int game_count) {
        this.game_count = game_count;
    }

    public void setGame_id(String game_id) {
        this.game_id = game_id;
    }

    public void setGame_index(String game_index) {
        this.game_index = game_index;
    }

    public void setGame_index_list(String game_index_list) {
        this.game_index_list = game_index_list;
    }

    public void setGame_level(int game_level) {
        this.game_level = game_level;
    }

    public void setGame_power(int game_power) {
        this.game_power = game_power;
    }

    public void setGame_state(String game_state) {
        this.game_state = game_state;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setHeadimg(String headimg) {
        this.headimg = headimg;
    }

    public void setKeeptime(String keeptime) {
        this.keeptime = keeptime;
    }

    public void setLimit_agerange(String limit_agerange) {
        this.limit_agerange = limit_agerange;
    }

    public void setLimit_category(String limit_category) {
        this.limit_category = limit_category;
    }

    public void setLimit_credits(int limit_credits) {
        this.limit_credits = limit_credits;
    }

    public void setLimit_gender(String limit_gender) {
        this.limit_gender = limit_gender;
    }

    public void setLimit_id(String limit_id) {
        this.limit_id = limit_id;
    }

    public void setLimit_name(String limit_name) {
        this.limit_name = limit_name;
    }

    public void setLimit_provinces(String limit_provinces) {
        this.limit_provinces = limit_provinces;
    }

    public void setLimit_winlost(int limit_winlost) {
        this.limit_winlost = limit_winlost;
    }

    public void setMax_win_streak_count(int max_win_streak_count) {
        this.max_win_streak_count = max_win_streak_count;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setRemainminutes(double remainminutes) {
        this.remainminutes = remainminutes;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public void setStart_datetime(String start_datetime) {
        this.start_datetime = start_datetime;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public void setWin_count(int win_count) {
        this.win_count = win_count;
    }

    public void setWin_count_level(int win_count_level) {
        this.win_count_level = win_count_level;
    }

    public void setWin_rate(double win_rate) {
        this.win_rate = win_rate;
    }

    public void setWin_streak_count(int win_streak_count) {
        this.win_streak_count = win_streak_count;
    }

    /**
     * Although it is declared after the methods, this is an ordinary instance field that is
     * serialized and accessed like the others.
     */
    private String start_datetime;

}
