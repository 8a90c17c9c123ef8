package com.melranix.cicada.dao.bean.statisticRanking;

import java.io.Serializable;

/**
 * One title tab of the winner ranking, such as win streak or arena time.
 */
public class TopWinnerTitleBean implements Serializable {

    /**
     * Set only in the constructor; no setter exists, so the tab name stays fixed once created.
     */
    private String titleName;

    public TopWinnerTitleBean(String titleName) {
        this.titleName = titleName;
    }

    public String getTitleName() {
        return titleName;
    }
}
