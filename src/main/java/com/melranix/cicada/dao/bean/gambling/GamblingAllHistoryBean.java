/*
 * Carries one history record as mutable fields, mostly strings. The one constructor fills only
 * game_name, and the setters fill the rest. The int, boolean and list fields default to 0, false
 * and null. getType does not return the type field. It maps limit_type onto one of three mipmap
 * resource ids from R, so callers can use the result directly as an image resource.
 */
package com.melranix.cicada.dao.bean.gambling;

import com.melranix.cicada.R;

import java.io.Serializable;
import java.util.List;

public class GamblingAllHistoryBean implements Serializable {

    private int type;
    private int limit_type;
    private int target_uid;
    private String game_target_index_list;
    /**
     * The element type is Object, so this class places no constraint on what the list holds.
     */
    private List<Object> links;
    private String create_datetime;
    private String exchange_credits;
    private String game_index_list;
    private String game_name;
    private String game_result;
    private String game_result_score;
    private String game_starttime;
    private String game_target;
    private boolean is_in_blacklist;
    private int uid;


    /**
     * Only game_name is set here. Every other field stays at its Java default until its setter
     * runs, so getType on a fresh instance sees limit_type 0.
     */
    public GamblingAllHistoryBean(String game_name) {
        this.game_name = game_name;
    }

    public String getCreate_datetime() {
        return create_datetime;
    }

    public String getExchange_credits() {
        return exchange_credits;
    }

    public String getGame_index_list() {
        return game_index_list;
    }

    public String getGame_name() {
        return game_name;
    }

    public String getGame_result() {
        return game_result;
    }

    public String getGame_result_score() {
        return game_result_score;
    }

    public String getGame_starttime() {
        return game_starttime;
    }

    public String getGame_target() {
        return game_target;
    }

    public String getGame_target_index_list() {
        return game_target_index_list;
    }

    public int getLimit_type() {
        return limit_type;
    }

    /**
     * Returns the stored list itself, so edits by the caller change this bean's contents.
     */
    public List<Object> getLinks() {
        return links;
    }

    public int getTarget_uid() {
        return target_uid;
    }

    /**
     * The result comes from limit_type through the switch, not from the type field. For example,
     * limit_type 2 yields R.mipmap.bg_challenge_soul, and limit_type 1 yields
     * bg_challenge_defense.
     */
    public int getType() {
        int res;
        switch (limit_type){
            case 0:
                res = R.mipmap.bg_challenge_attack;
                break;
            case 1:
                res = R.mipmap.bg_challenge_defense;
                break;
            case 2:
                res = R.mipmap.bg_challenge_soul;
                break;
            // Any value other than 0, 1 or 2, including negatives, falls back to the same image as
            // 0.
            default:
                res= R.mipmap.bg_challenge_attack;
        }
        return res;
    }

    public int getUid() {
        return uid;
    }

    public boolean isIs_in_blacklist() {
        return is_in_blacklist;
    }

    public void setCreate_datetime(String create_datetime) {
        this.create_datetime = create_datetime;
    }

    public void setExchange_credits(String exchange_credits) {
        this.exchange_credits = exchange_credits;
    }

    public void setGame_index_list(String game_index_list) {
        this.game_index_list = game_index_list;
    }

    public void setGame_name(String game_name) {
        this.game_name = game_name;
    }

    public void setGame_result(String game_result) {
        this.game_result = game_result;
    }

    public void setGame_result_score(String game_result_score) {
        this.game_result_score = game_result_score;
    }

    public void setGame_starttime(String game_starttime) {
        this.game_starttime = game_starttime;
    }

    public void setGame_target(String game_target) {
        this.game_target = game_target;
    }

    public void setGame_target_index_list(String game_target_index_list) {
        this.game_target_index_list = game_target_index_list;
    }

    public void setIs_in_blacklist(boolean is_in_blacklist) {
        this.is_in_blacklist = is_in_blacklist;
    }

    public void setLimit_type(int limit_type) {
        this.limit_type = limit_type;
    }

    public void setLinks(List<Object> links) {
        this.links = links;
    }

    public void setTarget_uid(int target_uid) {
        this.target_uid = target_uid;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }
}
