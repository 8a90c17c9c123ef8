/*
 * Holds one limit history entry as a user id, a limit id, a creation time string and a game count,
 * each stored and returned unchanged.
 */
package com.melranix.cicada.dao.bean.gambling;

import java.io.Serializable;

public class GamblingLimitHistoryBean implements Serializable {

    private int uid;
    private String limit_id;
    /**
     * The creation time is kept as a raw string. No date parsing or format check happens here.
     */
    private String create_time;
    private int game_count;

    public String getCreate_time() {
        return create_time;
    }

    public int getGame_count() {
        return game_count;
    }

    public String getLimit_id() {
        return limit_id;
    }

    public int getUid() {
        return uid;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setGame_count(int game_count) {
        this.game_count = game_count;
    }

    public void setLimit_id(String limit_id) {
        this.limit_id = limit_id;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }
}
