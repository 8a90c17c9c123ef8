/*
 * Pairs a date string with a list of history records, storing both exactly as given.
 */
package com.melranix.cicada.dao.bean.gambling;

import java.io.Serializable;
import java.util.ArrayList;

public class FireLogBean implements Serializable {

    private ArrayList<GamblingAllHistoryBean> hisdto;
    private String gamblingdate;

    public String getGamblingdate() {
        return gamblingdate;
    }

    public ArrayList<GamblingAllHistoryBean> getHisdto() {
        return hisdto;
    }

    public void setGamblingdate(String gamblingdate) {
        this.gamblingdate = gamblingdate;
    }

    /**
     * The list reference is stored, not copied, so later changes to the caller's list show up
     * here.
     */
    public void setHisdto(ArrayList<GamblingAllHistoryBean> hisdto) {
        this.hisdto = hisdto;
    }
}
