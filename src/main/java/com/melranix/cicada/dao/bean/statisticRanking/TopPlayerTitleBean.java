package com.melranix.cicada.dao.bean.statisticRanking;

import java.io.Serializable;

/**
 * One title tab of the player ranking, such as mental power or total wins.
 */
public class TopPlayerTitleBean implements Serializable {

    /**
     * Set only in the constructor; no setter exists, so the tab name stays fixed once created.
     */
    private String titleName;

    public TopPlayerTitleBean(String titleName) {
        this.titleName = titleName;
    }

    public String getTitleName() {
        return titleName;
    }
}
