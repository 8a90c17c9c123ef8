/*
 * Carries the full set of values for one game record as mutable fields. These include the user and
 * target ids, the monitor ids, the index lists, the start and end times, the duration, the power
 * and score of both sides, the credits, a forced-return flag and a file path. Every getter returns
 * the field unchanged and every setter stores its argument without checks. As a result, nothing
 * ties the times to the duration or the user's fields to the target's. Fields left unset stay
 * null, 0 or 0.0.
 */
package com.melranix.cicada.dao.bean.gambling;

import java.io.Serializable;
import java.math.BigInteger;

public class GamblingBody implements Serializable {
    /**
     * UniqueId and IsForcedRetrun start with a capital letter, unlike the other fields. Their
     * setters assign without this because the parameter names differ in case.
     */
    private String UniqueId;
    private String game_date;
    private int uid;
    private String monitor_id;
    private String game_index;
    /**
     * The index lists are kept as single strings. No splitting or parsing happens in this class.
     */
    private String game_index_list;
    private String game_name;
    private String game_target;
    private String game_mode;
    /**
     * Start and end times are BigInteger. BigInteger is immutable, so sharing the reference
     * through the getters cannot alter this bean's values.
     */
    private BigInteger game_starttime;
    private BigInteger game_endtime;
    /**
     * game_level and game_target_level are strings here, and the power fields are ints. Values are
     * stored as given, with no conversion between them.
     */
    private String game_level;
    private String game_limit_id;
    private String game_target_limit_id;
    private String create_datetime;
    private String game_id;
    private String monitor_phy_id;
    private String game_target_monitor_id;
    /**
     * game_duration is stored independently. It is not computed from game_starttime and
     * game_endtime, so callers must keep the three consistent themselves.
     */
    private int game_duration;
    private int game_power;
    private String game_target_level;
    private int game_target_power;
    /**
     * Both scores are doubles and stay 0.0 until set.
     */
    private double game_score;
    private double game_target_score;
    /**
     * The target is identified both by this int uid and by the string game_target_id. The two are
     * separate fields with no link enforced here.
     */
    private int game_target_uid;
    /**
     * credits is a String, so no numeric validation or arithmetic happens on it in this class.
     */
    private String credits;
    private String game_target_id;
    private String game_target_index_list;
    /**
     * This flag is an int, not a boolean, so any int value is accepted and returned as is.
     */
    private int IsForcedRetrun;
    private String file_path;

    public String getCreate_datetime() {
        return create_datetime;
    }

    public String getCredits() {
        return credits;
    }

    public String getFile_path() {
        return file_path;
    }

    public String getGame_date() {
        return game_date;
    }

    public int getGame_duration() {
        return game_duration;
    }

    public BigInteger getGame_endtime() {
        return game_endtime;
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

    public String getGame_level() {
        return game_level;
    }

    public String getGame_limit_id() {
        return game_limit_id;
    }

    public String getGame_mode() {
        return game_mode;
    }

    public String getGame_name() {
        return game_name;
    }

    public int getGame_power() {
        return game_power;
    }

    public double getGame_score() {
        return game_score;
    }

    public BigInteger getGame_starttime() {
        return game_starttime;
    }

    public String getGame_target() {
        return game_target;
    }

    public String getGame_target_id() {
        return game_target_id;
    }

    public String getGame_target_index_list() {
        return game_target_index_list;
    }

    public String getGame_target_level() {
        return game_target_level;
    }

    public String getGame_target_limit_id() {
        return game_target_limit_id;
    }

    public String getGame_target_monitor_id() {
        return game_target_monitor_id;
    }

    public int getGame_target_power() {
        return game_target_power;
    }

    public double getGame_target_score() {
        return game_target_score;
    }

    public int getGame_target_uid() {
        return game_target_uid;
    }

    public int getIsForcedRetrun() {
        return IsForcedRetrun;
    }

    public String getMonitor_id() {
        return monitor_id;
    }

    public String getMonitor_phy_id() {
        return monitor_phy_id;
    }

    public int getUid() {
        return uid;
    }

    public String getUniqueId() {
        return UniqueId;
    }

    public void setCreate_datetime(String create_datetime) {
        this.create_datetime = create_datetime;
    }

    public void setCredits(String credits) {
        this.credits = credits;
    }

    public void setFile_path(String file_path) {
        this.file_path = file_path;
    }

    public void setGame_date(String game_date) {
        this.game_date = game_date;
    }

    public void setGame_duration(int game_duration) {
        this.game_duration = game_duration;
    }

    /**
     * No check compares the end time with game_starttime. An end before the start or a null value
     * is stored unchanged.
     */
    public void setGame_endtime(BigInteger game_endtime) {
        this.game_endtime = game_endtime;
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

    public void setGame_level(String game_level) {
        this.game_level = game_level;
    }

    public void setGame_limit_id(String game_limit_id) {
        this.game_limit_id = game_limit_id;
    }

    public void setGame_mode(String game_mode) {
        this.game_mode = game_mode;
    }

    public void setGame_name(String game_name) {
        this.game_name = game_name;
    }

    public void setGame_power(int game_power) {
        this.game_power = game_power;
    }

    public void setGame_score(double game_score) {
        this.game_score = game_score;
    }

    public void setGame_starttime(BigInteger game_starttime) {
        this.game_starttime = game_starttime;
    }

    public void setGame_target(String game_target) {
        this.game_target = game_target;
    }

    public void setGame_target_id(String game_target_id) {
        this.game_target_id = game_target_id;
    }

    public void setGame_target_index_list(String game_target_index_list) {
        this.game_target_index_list = game_target_index_list;
    }

    public void setGame_target_level(String game_target_level) {
        this.game_target_level = game_target_level;
    }

    public void setGame_target_limit_id(String game_target_limit_id) {
        this.game_target_limit_id = game_target_limit_id;
    }

    public void setGame_target_monitor_id(String game_target_monitor_id) {
        this.game_target_monitor_id = game_target_monitor_id;
    }

    public void setGame_target_power(int game_target_power) {
        this.game_target_power = game_target_power;
    }

    public void setGame_target_score(double game_target_score) {
        this.game_target_score = game_target_score;
    }

    public void setGame_target_uid(int game_target_uid) {
        this.game_target_uid = game_target_uid;
    }

    /**
     * Assigns to the capitalised field. The lowercase parameter name avoids shadowing, so this
     * assignment targets the instance field.
     */
    public void setIsForcedRetrun(int isForcedRetrun) {
        IsForcedRetrun = isForcedRetrun;
    }

    public void setMonitor_id(String monitor_id) {
        this.monitor_id = monitor_id;
    }

    public void setMonitor_phy_id(String monitor_phy_id) {
        this.monitor_phy_id = monitor_phy_id;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public void setUniqueId(String uniqueId) {
        UniqueId = uniqueId;
    }
}
