/*
 * Serializable body that pairs a user with a target user. It carries both sides' uids, game ids,
 * states and remaining times, a canstart flag with a description, a device id, an int mode and a
 * nested GamblingMaxBean. Callers fill it through setters, and getMap turns the object into a map
 * by passing it to BeanToMap.toMap.
 */
package com.melranix.cicada.dao.bean.gambling;

import lib.base.app.common.util.BeanToMap;

import java.io.Serializable;
import java.util.Map;

public class GamblingStartBean implements Serializable {

    private int uid;
    /**
     * Each field for the user has a target counterpart: uid with target_uid, game_id with
     * game_target_id, game_state with game_target_state, and game_remainingtime with
     * game_target_remainingtime. A new per-side field should be added on both sides.
     */
    private int target_uid;
    private String limit_id;
    private String game_index;
    private String game_id;
    private String game_state;
    private String game_target_state;
    private String game_target_id;
    /**
     * An int, so fractional remaining times cannot be held here, unlike the double remainminutes
     * in GamblingListBean.
     */
    private int game_remainingtime;
    private int game_target_remainingtime;
    /**
     * Defaults to false, so isCanstart reports false on any instance where setCanstart was never
     * called. canstart_description is a separate String that stays null until it is set.
     */
    private boolean canstart;
    private String canstart_description;
    private String deviceid;
    private int game_mode;
    /**
     * Serializing this object also serializes the referenced GamblingMaxBean. The field stays null
     * until setGamblingonselfinitialdto is called.
     */
    private GamblingMaxBean gamblingonselfinitialdto;

    public String getCanstart_description() {
        return canstart_description;
    }

    public String getDeviceid() {
        return deviceid;
    }

    public GamblingMaxBean getGamblingonselfinitialdto() {
        return gamblingonselfinitialdto;
    }

    public String getGame_id() {
        return game_id;
    }

    public String getGame_index() {
        return game_index;
    }

    public int getGame_mode() {
        return game_mode;
    }

    public int getGame_remainingtime() {
        return game_remainingtime;
    }

    public String getGame_state() {
        return game_state;
    }

    public String getGame_target_id() {
        return game_target_id;
    }

    public int getGame_target_remainingtime() {
        return game_target_remainingtime;
    }

    public String getGame_target_state() {
        return game_target_state;
    }

    public String getLimit_id() {
        return limit_id;
    }

    /**
     * Passes the whole object, including the nested GamblingMaxBean reference, to BeanToMap.toMap.
     * How that nested value appears in the map is determined by BeanToMap.
     */
    public Map<String, Object> getMap(){
        return BeanToMap.toMap(this);
    }

    public int getTarget_uid() {
        return target_uid;
    }

    public int getUid() {
        return uid;
    }

    public boolean isCanstart() {
        return canstart;
    }

    public void setCanstart(boolean canstart) {
        this.canstart = canstart;
    }

    public void setCanstart_description(String canstart_description) {
        this.canstart_description = canstart_description;
    }

    public void setDeviceid(String deviceid) {
        this.deviceid = deviceid;
    }

    public void setGamblingonselfinitialdto(GamblingMaxBean gamblingonselfinitialdto) {
        this.gamblingonselfinitialdto = gamblingonselfinitialdto;
    }

    public void setGame_id(String game_id) {
        this.game_id = game_id;
    }

    public void setGame_index(String game_index) {
        this.game_index = game_index;
    }

    public void setGame_mode(int game_mode) {
        this.game_mode = game_mode;
    }

    public void setGame_remainingtime(int game_remainingtime) {
        this.game_remainingtime = game_remainingtime;
    }

    public void setGame_state(String game_state) {
        this.game_state = game_state;
    }

    public void setGame_target_id(String game_target_id) {
        this.game_target_id = game_target_id;
    }

    public void setGame_target_remainingtime(int game_target_remainingtime) {
        this.game_target_remainingtime = game_target_remainingtime;
    }

    public void setGame_target_state(String game_target_state) {
        this.game_target_state = game_target_state;
    }

    public void setLimit_id(String limit_id) {
        this.limit_id = limit_id;
    }

    public void setTarget_uid(int target_uid) {
        this.target_uid = target_uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

}
