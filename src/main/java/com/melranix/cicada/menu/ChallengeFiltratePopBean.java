/*
 * A serializable filter option for a popup list. It holds a label and a checked flag that starts
 * false until setChecked changes it.
 */
package com.melranix.cicada.menu;

import java.io.Serializable;

public class ChallengeFiltratePopBean implements Serializable {

    private String filtrate;//筛选项

    private boolean isChecked;//是否被点击

    public ChallengeFiltratePopBean(String filtrate){
        this.filtrate=filtrate;
    }

    public String getFiltrate() {
        return filtrate;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public void setFiltrate(String filtrate) {
        this.filtrate = filtrate;
    }
}
