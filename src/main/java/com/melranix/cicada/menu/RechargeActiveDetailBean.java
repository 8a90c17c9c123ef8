package com.melranix.cicada.menu;

import java.io.Serializable;

/**
 * Detail of a recharge campaign; its title scrolls along the membership screen.
 */
public class RechargeActiveDetailBean implements Serializable {

    /**
     * Only read here; nothing in this class assigns it.
     */
    private String title;

    public String getTitle() {
        return title;
    }
}
