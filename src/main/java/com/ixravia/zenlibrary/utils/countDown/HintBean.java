/*
 * Serializable pair of a hint text and a float duration in seconds. The constructor sets both, and
 * the setters change them without any validation.
 */
package com.ixravia.zenlibrary.utils.countDown;

import java.io.Serializable;

public class HintBean implements Serializable{
    private String text;
    private float second;

    public HintBean(String text, float second) {
        this.text = text;
        this.second = second;
    }

    public float getSecond() {
        return second;
    }

    public String getText() {
        return text;
    }

    public void setSecond(float second) {
        this.second = second;
    }

    public void setText(String text) {
        this.text = text;
    }
}
