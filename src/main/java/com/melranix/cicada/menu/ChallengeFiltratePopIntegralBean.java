/*
 * A serializable filter option holding a label and a credits hint text. Both are set at
 * construction and can be replaced through setters; it carries no checked state.
 */
package com.melranix.cicada.menu;

import java.io.Serializable;

public class ChallengeFiltratePopIntegralBean implements Serializable {

    private String filtrate;//筛选项

    private String hint;//积分提示

    public ChallengeFiltratePopIntegralBean(String filtrate,String hint){
        this.filtrate=filtrate;
        this.hint=hint;
    }

    public String getFiltrate() {
        return filtrate;
    }

    public String getHint() {
        return hint;
    }

    public void setFiltrate(String filtrate) {
        this.filtrate = filtrate;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }
}
