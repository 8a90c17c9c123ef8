package com.melranix.cicada.dao.bean.ThirdReport;

import java.io.Serializable;

/**
 * Credits given for a kind of indicator feedback; typeid says which kind the reward is for.
 */
public class TargetRewardDescription implements Serializable {
    /**
     * Without setters, both fields stay 0 unless deserialization fills them.
     */
    private int reward;
    private int typeid;

    public int getReward() {
        return reward;
    }

    public int getTypeid() {
        return typeid;
    }
}
