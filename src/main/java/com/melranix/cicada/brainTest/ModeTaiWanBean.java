/*
 * Holds one selectable option: an image resource id, a text label, a checked flag and a
 * BrainTestTaiWanActivity.TestMode value. The constructor sets all four fields, and setters can
 * change each of them later, so one instance can be reused when its selection or content changes.
 */
package com.melranix.cicada.brainTest;

import com.melranix.cicada.activity.BrainTestTaiWanActivity;

import java.io.Serializable;

public class ModeTaiWanBean implements Serializable{

    private int imgRes;
    private String mode;
    /**
     * The checked flag has no link to the other fields. Nothing in this class keeps only one
     * instance checked; callers holding several options must clear the others themselves.
     */
    private boolean isChecked;
    private BrainTestTaiWanActivity.TestMode testMode;

    public ModeTaiWanBean(int imgRes, String mode, boolean isChecked, BrainTestTaiWanActivity.TestMode testMode ) {
        this.imgRes = imgRes;
        this.mode = mode;
        this.isChecked = isChecked;
        this.testMode = testMode;
    }

    public int getImgRes() {
        return imgRes;
    }

    public String getMode() {
        return mode;
    }

    public BrainTestTaiWanActivity.TestMode getTestMode() {
        return testMode;
    }

    public boolean isChecked() {
        return isChecked;
    }

    /**
     * Only the flag is replaced. The image, label and test mode stay as they were, so toggling a
     * selection needs no new bean.
     */
    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public void setImgRes(int imgRes) {
        this.imgRes = imgRes;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public void setTestMode(BrainTestTaiWanActivity.TestMode testMode) {
        this.testMode = testMode;
    }
}
