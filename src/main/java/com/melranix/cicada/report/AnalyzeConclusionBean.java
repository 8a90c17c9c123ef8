package com.melranix.cicada.report;

import java.io.Serializable;

/**
 * One analysis conclusion of a report: the name of the condition and its result text.
 */
public class AnalyzeConclusionBean implements Serializable {

    private String name;
    private String result;

    /**
     * Both values are fixed here; the bean has no setters.
     */
    public AnalyzeConclusionBean(String name, String result) {
        this.name = name;
        this.result = result;
    }

    public String getName() {
        return name;
    }

    public String getResult() {
        return result;
    }
}
