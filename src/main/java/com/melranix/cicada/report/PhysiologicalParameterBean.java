/*
 * A serializable value record holding a named reading, its lower and upper bounds and a hint
 * string. Being Serializable, it can be put whole into a Bundle or Intent extra. All fields have
 * plain getters and setters.
 */
package com.melranix.cicada.report;

import java.io.Serializable;

public class PhysiologicalParameterBean implements Serializable {
    private String  hint;
    private String  valueName;
    private int     valueLower, valueUpper;
    private int     value;

    /**
     * Stores the arguments as given; nothing here checks that value lies between the bounds or
     * that valueLower does not exceed valueUpper.
     */
    public PhysiologicalParameterBean(String hint, String valueName, int valueLower, int valueUpper, int value) {
        this.hint = hint;
        this.valueName = valueName;
        this.valueLower = valueLower;
        this.valueUpper = valueUpper;
        this.value = value;
    }

    public String getHint() {
        return hint;
    }

    public int getValue() {
        return value;
    }

    public int getValueLower() {
        return valueLower;
    }

    public String getValueName() {
        return valueName;
    }

    public int getValueUpper() {
        return valueUpper;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public void setValueLower(int valueLower) {
        this.valueLower = valueLower;
    }

    public void setValueName(String valueName) {
        this.valueName = valueName;
    }

    public void setValueUpper(int valueUpper) {
        this.valueUpper = valueUpper;
    }
}
