/*
 * A serializable sort option with a title and two click flags, so a caller can tell a first
 * selection of the option from a second one.
 */
package com.melranix.cicada.menu;

import java.io.Serializable;

public class ChallengeSortBean implements Serializable {

    private String title;

    private boolean isClick;

    private boolean isSecondClick;

    /**
     * Both flags already default to false in Java; these lines only make that start state
     * explicit.
     */
    public ChallengeSortBean(String title){
        isClick=false;
        isSecondClick=false;
        this.title=title;
    }

    public String getTitle() {
        return title;
    }

    public boolean isClick() {
        return isClick;
    }

    public boolean isSecondClick() {
        return isSecondClick;
    }

    public void setClick(boolean click) {
        isClick = click;
    }

    public void setSecondClick(boolean secondClick) {
        isSecondClick = secondClick;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
