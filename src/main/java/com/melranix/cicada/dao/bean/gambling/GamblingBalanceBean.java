/*
 * Holds one balance result: the win flag, several double scores, the level, the names and a
 * description. The values are stored and returned unchanged. The one exception is the gambling
 * type name, whose getter turns null into an empty string so callers can use it without a null
 * check. Numeric fields default to 0 and the win flag to false until set.
 */
package com.melranix.cicada.dao.bean.gambling;

import java.io.Serializable;

public class GamblingBalanceBean implements Serializable {

    private boolean is_win;
    /**
     * The scores are doubles, so fractional values are kept. Nothing here rounds them or checks
     * their sign.
     */
    private double gambling_exchange_score;
    private double gambling_score;
    private double game_exchange_score;
    private int game_level;
    private double game_score;
    private String gambling_type_name;
    private String target_user_name;
    private String description;
    private String gambling_method_name;
    private double punishcont;

    /**
     * Unlike getGambling_type_name, this returns null when no description was set.
     */
    public String getDescription() {
        return description;
    }

    public double getGambling_exchange_score() {
        return gambling_exchange_score;
    }

    public String getGambling_method_name() {
        return gambling_method_name;
    }

    public double getGambling_score() {
        return gambling_score;
    }

    /**
     * Null is mapped to "". For example, before setGambling_type_name runs this returns "", while
     * the other string getters return null.
     */
    public String getGambling_type_name() {
        return gambling_type_name == null ? "" : gambling_type_name;
    }

    public double getGame_exchange_score() {
        return game_exchange_score;
    }

    public int getGame_level() {
        return game_level;
    }

    public double getGame_score() {
        return game_score;
    }

    public double getPunishcont() {
        return punishcont;
    }

    public String getTarget_user_name() {
        return target_user_name;
    }

    public boolean isIs_win() {
        return is_win;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setGambling_exchange_score(double gambling_exchange_score) {
        this.gambling_exchange_score = gambling_exchange_score;
    }

    public void setGambling_method_name(String gambling_method_name) {
        this.gambling_method_name = gambling_method_name;
    }

    public void setGambling_score(double gambling_score) {
        this.gambling_score = gambling_score;
    }

    public void setGambling_type_name(String gambling_type_name) {
        this.gambling_type_name = gambling_type_name;
    }

    public void setGame_exchange_score(double game_exchange_score) {
        this.game_exchange_score = game_exchange_score;
    }

    public void setGame_level(int game_level) {
        this.game_level = game_level;
    }

    public void setGame_score(double game_score) {
        this.game_score = game_score;
    }

    public void setIs_win(boolean is_win) {
        this.is_win = is_win;
    }

    public void setPunishcont(double punishcont) {
        this.punishcont = punishcont;
    }

    public void setTarget_user_name(String target_user_name) {
        this.target_user_name = target_user_name;
    }
}
