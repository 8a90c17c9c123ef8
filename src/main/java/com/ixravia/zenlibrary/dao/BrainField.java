/*
 * Holds one parameter record as seven String properties: name, abbreviation, description, cutoff
 * value, cutoflevel, and a lower and upper range bound. Each has a plain getter and setter with no
 * checks, so any of them may be null. Being Serializable, it can be passed as the extra in
 * BaseActivity.openActivityWithData.
 */
package com.ixravia.zenlibrary.dao;

import java.io.Serializable;

public class BrainField implements Serializable {

	private String parametername;
    
    private String parameterabbreviation;
    
    private String parameterdescription;
    
    private String cutoffvalue;
    
    private String cutoflevel;
    
    /**
     * Range bounds and the cutoff are kept as text; callers must parse them before comparing
     * numbers.
     */
    private String parameterrangelower;
    
    private String parameterrangeupper;

    public String getParametername() {
        return parametername;
    }

    public void setParametername(String parametername) {
        this.parametername = parametername;
    }

    public String getParameterabbreviation() {
        return parameterabbreviation;
    }

    public void setParameterabbreviation(String parameterabbreviation) {
        this.parameterabbreviation = parameterabbreviation;
    }

    public String getParameterdescription() {
        return parameterdescription;
    }

    public void setParameterdescription(String parameterdescription) {
        this.parameterdescription = parameterdescription;
    }

    public String getCutoffvalue() {
        return cutoffvalue;
    }

    public void setCutoffvalue(String cutoffvalue) {
        this.cutoffvalue = cutoffvalue;
    }

    public String getCutoflevel() {
        return cutoflevel;
    }

    public void setCutoflevel(String cutoflevel) {
        this.cutoflevel = cutoflevel;
    }

    public String getParameterrangelower() {
        return parameterrangelower;
    }

    public void setParameterrangelower(String parameterrangelower) {
        this.parameterrangelower = parameterrangelower;
    }

    public String getParameterrangeupper() {
        return parameterrangeupper;
    }

    public void setParameterrangeupper(String parameterrangeupper) {
        this.parameterrangeupper = parameterrangeupper;
    }
}
