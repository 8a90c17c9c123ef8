/*
 * Serializable holder for one selectable test-mode entry. It carries an image resource id, a
 * display label, a checked flag and the matching BrainTestActivity.TestMode. Construction sets all
 * four fields, and each can later be read or replaced through the getters and setters, with no
 * checks or derived values.
 */
package com.melranix.cicada.brainTest;

import com.melranix.cicada.activity.BrainTestActivity;

import java.io.Serializable;

public class ModeBean implements Serializable {
    private int imgRes;
    private String mode;
    private boolean isChecked;
    private BrainTestActivity.TestMode testMode;

    public ModeBean(int imgRes, String mode, boolean isChecked, BrainTestActivity.TestMode testMode){
        this.imgRes = imgRes;
        this.mode = mode;
        this.isChecked = isChecked;
        this.testMode = testMode;
    }

    public BrainTestActivity.TestMode getTestMode() {
        return testMode;
    }

    public void setTestMode(BrainTestActivity.TestMode testMode) {
        this.testMode = testMode;
    }

    public void setImgRes(int imgRes) {
        this.imgRes = imgRes;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    /**
     * The only setter whose name differs from its field: setChecked writes isChecked, which
     * isChecked() reads back.
     */
    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public int getImgRes() {
        return imgRes;
    }

    public String getMode() {
        return mode;
    }

    public boolean isChecked() {
        return isChecked;
    }
}
