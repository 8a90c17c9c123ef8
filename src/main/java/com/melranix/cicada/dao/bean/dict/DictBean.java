/*
 * Serializable container that groups the dictionary lists a caller needs together: ages,
 * industries, organizations, genders, game levels, positions and addresses. Each list holds its
 * own entry bean type. The getters return the stored list itself, not a copy, so changes made
 * through a returned list show up in this object. A list that was never set stays null.
 */
package com.melranix.cicada.dao.bean.dict;

import java.io.Serializable;
import java.util.ArrayList;

public class DictBean implements Serializable {
    private ArrayList<DictAGEBean> dictage;
    private ArrayList<DictHYBean> dictindustry;
    private ArrayList<DictJGBean> dictorganization;
    private ArrayList<DictSexBean> dictgender;
    /**
     * Game levels have no entry class and are held as plain Objects, so callers must cast each
     * element themselves. Serializing this container also requires every stored element to be
     * Serializable.
     */
    private ArrayList<Object> dictgamelevel;
    private ArrayList<DictZWBean> dictposition;
    private ArrayList<DictDZBean> dictaddress;


    public ArrayList<DictAGEBean> getDictage() {
        return dictage;
    }

    public ArrayList<DictHYBean> getDictindustry() {
        return dictindustry;
    }

    public ArrayList<DictJGBean> getDictorganization() {
        return dictorganization;
    }

    public ArrayList<DictSexBean> getDictgender() {
        return dictgender;
    }

    public ArrayList<Object> getDictgamelevel() {
        return dictgamelevel;
    }

    public ArrayList<DictZWBean> getDictposition() {
        return dictposition;
    }

    public ArrayList<DictDZBean> getDictaddress() {
        return dictaddress;
    }

    public void setDictage(ArrayList<DictAGEBean> dictage) {
        this.dictage = dictage;
    }

    public void setDictindustry(ArrayList<DictHYBean> dictindustry) {
        this.dictindustry = dictindustry;
    }

    public void setDictorganization(ArrayList<DictJGBean> dictorganization) {
        this.dictorganization = dictorganization;
    }

    public void setDictgender(ArrayList<DictSexBean> dictgender) {
        this.dictgender = dictgender;
    }

    public void setDictgamelevel(ArrayList<Object> dictgamelevel) {
        this.dictgamelevel = dictgamelevel;
    }

    public void setDictposition(ArrayList<DictZWBean> dictposition) {
        this.dictposition = dictposition;
    }

    public void setDictaddress(ArrayList<DictDZBean> dictaddress) {
        this.dictaddress = dictaddress;
    }
}
