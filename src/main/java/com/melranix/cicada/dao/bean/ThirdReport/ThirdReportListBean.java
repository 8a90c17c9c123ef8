package com.melranix.cicada.dao.bean.ThirdReport;

import com.melranix.cicada.R;

/**
 * One tab of the report side list: its title and first icon, with the checked and unchecked
 * icons of each tab.
 */
public class ThirdReportListBean {

    /**
     * These arrays run in parallel: index i of TITLES picks index i of both icon arrays, so all
     * three must keep the same order and length.
     */
    private static final String[] TITLES = {"综合", "健康", "疲劳", "情绪", "睡眠", "指标"};
    private static final int[] IMG_CHECKED = {
            R.drawable.ic_third_report_zonghe_press,
            R.drawable.ic_third_report_snreport_press,
            R.drawable.ic_third_report_tired_press,
            R.drawable.ic_third_report_emotion_press,
            R.drawable.ic_third_report_sleep_press,
            R.drawable.ic_third_report_ca_press};
    private static final int[] IMG_NOCHECK = {
            R.drawable.ic_third_report_zonghe,
            R.drawable.ic_third_report_snreport,
            R.drawable.ic_third_report_tired,
            R.drawable.ic_third_report_emotion,
            R.drawable.ic_third_report_sleep,
            R.drawable.ic_third_report_ca};

    private String title;
    private int img;

    public ThirdReportListBean(String title, int img) {
        this.title = title;
        this.img = img;
    }

    public int getImg() {
        return img;
    }

    public int getImgChecked(int position) {
        return IMG_CHECKED[iconIndex(position)];
    }

    public int getImgNocheck(int position) {
        return IMG_NOCHECK[iconIndex(position)];
    }

    public String getTitle() {
        return title;
    }

    /**
     * Icons follow the tab's title, so the short list (综合, 指标) still gets the right ones; the
     * position is used only for a title not in TITLES.
     */
    private int iconIndex(int position) {
        // For the title 指标 at position 1, the icon index is 5, not 1.
        for (int i = 0; i < TITLES.length; i++) {
            if (TITLES[i].equals(title)) {
                return i;
            }
        }
        // With an unknown or null title, a position below 0 or above 5 throws
        // ArrayIndexOutOfBoundsException.
        return position;
    }
}
