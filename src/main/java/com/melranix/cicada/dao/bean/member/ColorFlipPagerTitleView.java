/*
 * Pager tab title whose text colour flips between the library's normal and selected colours
 * partway through a swipe, not on selection events. onLeave and onEnter compare the swipe fraction
 * with changePercent. onSelected and onDeselected are left empty, so they never repaint the text.
 */
package com.melranix.cicada.dao.bean.member;

import android.content.Context;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class ColorFlipPagerTitleView extends SimplePagerTitleView {

    /**
     * Threshold for the flip, from 0 to 1. At 0.5, a leaving tab at leavePercent 0.4 keeps the
     * selected colour and turns normal at 0.5; an entering tab turns selected at 0.5.
     */
    public float changePercent = 0.5f;

    public ColorFlipPagerTitleView(Context context) {
        super(context);
    }

    @Override
    public void onSelected(int index, int totalCount) {
    }

    @Override
    public void onDeselected(int index, int totalCount) {
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        setTextColor(leavePercent >= changePercent ? mNormalColor : mSelectedColor);
    }
    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        setTextColor(enterPercent >= changePercent ? mSelectedColor : mNormalColor);
    }

    public float getChangePercent() {
        return changePercent;
    }

    public void setChangePercent(float changePercent) {
        this.changePercent = changePercent;
    }
}
