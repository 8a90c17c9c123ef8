/*
 * Serializable record of one game entry: numeric and string ids, owner uid, name, mode, index,
 * limit id, power, an index list, a file path and a creation time. It provides a getter and setter
 * for each field and a toString for readable output. GamblingStartBean embeds an instance of it.
 */
package com.melranix.cicada.dao.bean.gambling;

import java.io.Serializable;

/**
 * GamblingStartBean holds an instance of this class in a field, so this class must stay
 * Serializable for a GamblingStartBean to serialize.
 */
public class GamblingMaxBean implements Serializable {

    /**
     * A numeric id kept separately from the String game_id. The two are set independently, and
     * nothing here ties one to the other.
     */
    private int id;
    private String game_id;
    private int uid;
    private String game_name;
    /**
     * A String here, whereas GamblingStartBean keeps its own game_mode as an int. These classes
     * never convert one into the other.
     */
    private String game_mode;
    private String game_index;
    private String game_limit_id;
    private int game_power;
    private String game_index_list;
    private String file_path;
    private String create_datetime;

    public String getCreate_datetime() {
        return create_datetime;
    }

    public String getFile_path() {
        return file_path;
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

    public int getId() {
        return id;
    }

    public int getUid() {
        return uid;
    }

    public void setCreate_datetime(String create_datetime) {
        this.create_datetime = create_datetime;
    }

    public void setFile_path(String file_path) {
        this.file_path = file_path;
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

    public void setId(int id) {
        this.id = id;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    @Override
    public String toString() {
        // Concatenates every field except create_datetime. String values are wrapped in single
        // quotes, and a null String prints as the text null, for example game_name='null'.
        return "GamblingMaxBean{" +
                "id=" + id +
                ", game_id='" + game_id + '\'' +
                ", uid=" + uid +
                ", game_name='" + game_name + '\'' +
                ", game_mode='" + game_mode + '\'' +
                ", game_index='" + game_index + '\'' +
                ", game_limit_id='" + game_limit_id + '\'' +
                ", game_power=" + game_power +
                ", game_index_list='" + game_index_list + '\'' +
                ", file_path='" + file_path + '\'' +
                '}';
    }
}
