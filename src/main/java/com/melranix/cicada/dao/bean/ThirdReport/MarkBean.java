/*
 * A serializable pair of a title string and an int. It has two index lookups that map a position
 * to a drawable resource, one pressed and one plain, so one index can drive both looks of a mark.
 */
package com.melranix.cicada.dao.bean.ThirdReport;

import com.melranix.cicada.R;

import java.io.Serializable;

public class MarkBean implements Serializable {
    private String title;
    private int src;

    public MarkBean(String title, int src) {
        this.title = title;
        this.src = src;
    }

    /**
     * Indexes 0 to 3 each return their own pressed drawable. Any other index, negatives and 4 or
     * more included, falls to the default. The result depends only on the argument, not on title
     * or src.
     */
    public int getImgChecked(int index){
        switch (index){
            case 0:
                return R.drawable.ic_svg_jicha_press;
            case 1:
                return R.drawable.ic_svg_buzhu_press;
            case 2:
                return R.drawable.ic_svg_haixing_press;
            case 3:
                return R.drawable.ic_svg_fuhe_press;
            default:
                return R.drawable.ic_svg_wanmei_press;
        }
    }
    /**
     * Uses the same index mapping as getImgChecked but returns the plain drawables. Passing one
     * index to both methods gives the matching pair.
     */
    public int getImgNocheck(int index){
        switch (index){
            case 0:
                return R.drawable.ic_svg_jicha;
            case 1:
                return R.drawable.ic_svg_buzhun;
            case 2:
                return R.drawable.ic_svg_haixing;
            case 3:
                return R.drawable.ic_svg_fuhe;
            default:
                return R.drawable.ic_svg_wanmei;
        }
    }

    public int getSrc() {
        return src;
    }

    public String getTitle() {
        return title;
    }

    public void setSrc(int src) {
        this.src = src;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
