/*
 * Serializable step entry that carries a position, an optional code, display content and a click
 * flag. The five constructors fill different subsets of these fields and leave the rest at Java
 * defaults, and setters can change any field afterwards.
 */
package com.melranix.cicada.dao.bean.group;

import java.io.Serializable;

public class IntustryStepBean implements Serializable {
    private int index;
    private String code;
    private String content;
    private boolean isClick;

    /**
     * The code stays null and isClick stays false.
     */
    public IntustryStepBean(int index, String content) {
        this.index = index;
        this.content = content;
    }

    public IntustryStepBean(int index, String code, String content) {
        this.index = index;
        this.code = code;
        this.content = content;
    }

    public IntustryStepBean(int index, String code, String content, boolean isClick) {
        this.index = index;
        this.code = code;
        this.content = content;
        this.isClick = isClick;
    }

    /**
     * Same as the three-argument constructor with code except that code is left null here.
     */
    public IntustryStepBean(int index,  String content, boolean isClick) {
        this.index = index;
        this.content = content;
        this.isClick = isClick;
    }

    /**
     * Only content is set, so index is 0, code is null and isClick is false; callers that rely on
     * index must call setIndex.
     */
    public IntustryStepBean(String content) {
        this.content = content;
    }

    public String getCode() {
        return code;
    }

    public String getContent() {
        return content;
    }

    public int getIndex() {
        return index;
    }

    public boolean isClick() {
        return isClick;
    }

    public void setClick(boolean click) {
        isClick = click;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
