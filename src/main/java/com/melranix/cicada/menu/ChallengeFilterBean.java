package com.melranix.cicada.menu;

import java.io.Serializable;

/**
 * One filter tab of the challenge list, such as gender, age, credit range or region.
 */
public class ChallengeFilterBean implements Serializable {

    /**
     * Set only by the constructor; there is no setter.
     */
    private String title;

    public ChallengeFilterBean(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
