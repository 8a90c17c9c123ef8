/*
 * Holds a ranking result: the ranks list of PowerBean entries and, in a separate field, the
 * logged-in user's own PowerBean.
 */
package com.melranix.cicada.dao.bean.statisticRanking;

import java.io.Serializable;
import java.util.ArrayList;

public class TopBean implements Serializable {
    private PowerBean loginuserrank;
    private ArrayList<PowerBean> ranks;

    public com.melranix.cicada.dao.bean.statisticRanking.PowerBean getLoginuserrank() {
        return loginuserrank;
    }

    /**
     * Returns the stored list itself, not a copy, so the caller's changes show up in this bean; it
     * is null until setRanks runs.
     */
    public ArrayList<com.melranix.cicada.dao.bean.statisticRanking.PowerBean> getRanks() {
        return ranks;
    }

    public void setLoginuserrank(com.melranix.cicada.dao.bean.statisticRanking.PowerBean loginuserrank) {
        this.loginuserrank = loginuserrank;
    }

    public void setRanks(ArrayList<com.melranix.cicada.dao.bean.statisticRanking.PowerBean> ranks) {
        this.ranks = ranks;
    }
}
