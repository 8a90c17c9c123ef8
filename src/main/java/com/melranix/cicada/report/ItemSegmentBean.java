/*
 * Holds one report item: a title, a range string, a value and optional text. getSegmentBean turns
 * the range into a list of labelled, coloured SegmentBean bands. It splits valueRange on '-' and
 * makes one band between each pair of neighbouring numbers. The title and the number of parts
 * choose the labels and colours, and every band receives the same value. The text fields
 * (sampleDetails, details, analysisResult, advise, abbreviation) are only stored and returned.
 */
package com.melranix.cicada.report;

import android.content.Context;
import android.text.TextUtils;

import com.ixravia.zenlibrary.widget.zbt.chart.segment.SegmentBean;
import com.melranix.cicada.R;

import java.io.Serializable;
import java.util.ArrayList;

public class ItemSegmentBean implements Serializable {
    private String title; // 标题
    private String abbreviation;
    private String valueRange; // 值的范围
    /**
     * Passed unchanged to every segment that getSegmentBean builds. It is never compared with the
     * range here, so a value outside all bands still yields the full list.
     */
    private int value;

    private String sampleDetails; //样本详情
    private String details;
    private String analysisResult;

    /**
     * Neither constructor sets advise or abbreviation; both stay null until their setters run.
     */
    private String advise;

    /**
     * Sets every field except abbreviation and advise.
     */
    public ItemSegmentBean(String title, String valueRange, int value, String sampleDetails, String details, String analysisResult) {
        this.title = title;
        this.valueRange = valueRange;
        this.value = value;
        this.sampleDetails = sampleDetails;
        this.details = details;
        this.analysisResult = analysisResult;
    }

    /**
     * Short form for items without text: sampleDetails, details and analysisResult stay null.
     */
    public ItemSegmentBean(String title, String valueRange, int value) {
        this.title = title;
        this.valueRange = valueRange;
        this.value = value;
    }

    public String getAbbreviation() {
        return abbreviation;
    }

    public String getAdvise() {
        return advise;
    }

    public String getAnalysisResult() {
        return analysisResult;
    }

    public String getDetails() {
        return details;
    }

    public String getSampleDetails() {
        return sampleDetails;
    }

    /**
     * Builds the bands from valueRange. Band i runs from values[i] to values[i+1], so n numbers
     * give n-1 bands. The first band is tagged FIRST, the last LAST and any between NORMAL. An
     * empty or null range, or a part count with no branch, returns an empty list rather than null.
     * Each part goes through Integer.parseInt, so a non-numeric part throws NumberFormatException.
     * Because '-' is the separator, a negative bound cannot be written: "-5-10" splits into "",
     * "5", "10", and "" fails to parse.
     */
    public ArrayList<SegmentBean> getSegmentBean(Context context) {
        ArrayList<SegmentBean> beans = new ArrayList<>();
        SegmentBean bean;
        String[] values;
        // Titles containing 脑协调 use one fixed scale that runs from 重度 (severe) to 正常 (normal).
        // They accept exactly five parts and return an empty list for any other count.
        if (title.contains("脑协调")) {
            if (TextUtils.isEmpty(valueRange)) {
                return beans;
            }

            values = valueRange.split("-");
            if (values.length != 5) {
                return beans;
            }


            // Example: "0-25-50-75-100" gives 重度 0–25, 中度 25–50, 轻度 50–75 and 正常 75–100, coloured
            // segment_4 down to segment_1.
            beans.add(new SegmentBean("重度", context.getResources().getColor(R.color.segment_4), Integer.parseInt(values[0]), Integer.parseInt(values[1]), this.value, SegmentBean.LOCATION_TAG.FIRST));
            beans.add(new SegmentBean("中度", context.getResources().getColor(R.color.segment_3), Integer.parseInt(values[1]), Integer.parseInt(values[2]), this.value, SegmentBean.LOCATION_TAG.NORMAL));
            beans.add(new SegmentBean("轻度", context.getResources().getColor(R.color.segment_2), Integer.parseInt(values[2]), Integer.parseInt(values[3]), this.value, SegmentBean.LOCATION_TAG.NORMAL));
            bean = new SegmentBean("正常", context.getResources().getColor(R.color.segment_1), Integer.parseInt(values[3]), Integer.parseInt(values[4]), this.value, SegmentBean.LOCATION_TAG.LAST);
            beans.add(bean);
            return beans;
        } else {
            if (TextUtils.isEmpty(valueRange)) {
                return beans;
            }

            // For every other title the part count alone chooses the scale. Counts outside 3 to 8
            // fall through to the empty list at the end.
            values = valueRange.split("-");
            // Three parts give two bands, 正常 then 轻度: "0-10-20" gives 正常 0–10 and 轻度 10–20. Here
            // 轻度 takes segment_3.
            if (values.length == 3) {
                beans.add(new SegmentBean("正常", context.getResources().getColor(R.color.segment_1), Integer.parseInt(values[0]), Integer.parseInt(values[1]), this.value, SegmentBean.LOCATION_TAG.FIRST));
                bean = new SegmentBean("轻度", context.getResources().getColor(R.color.segment_3), Integer.parseInt(values[1]), Integer.parseInt(values[2]), this.value, SegmentBean.LOCATION_TAG.LAST);
                beans.add(bean);
                return beans;
            }

            // Four parts give 低 (low), 正常 and 高 (high), coloured with the report_* colours instead
            // of segment_*. For example, "0-30-60-100" gives 低 0–30, 正常 30–60 and 高 60–100.
            if (values.length == 4) {
                beans.add(new SegmentBean("低", context.getResources().getColor(R.color.report_blue), Integer.parseInt(values[0]), Integer.parseInt(values[1]), this.value, SegmentBean.LOCATION_TAG.FIRST));
                beans.add(new SegmentBean("正常", context.getResources().getColor(R.color.report_green), Integer.parseInt(values[1]), Integer.parseInt(values[2]), this.value, SegmentBean.LOCATION_TAG.NORMAL));
                bean = new SegmentBean("高", context.getResources().getColor(R.color.report_red), Integer.parseInt(values[2]), Integer.parseInt(values[3]), this.value, SegmentBean.LOCATION_TAG.LAST);
                beans.add(bean);
                return beans;
            }


            // Five parts start at 正常 and worsen to 异常 (abnormal). This is the reverse order of the
            // 脑协调 scale, which has the same part count.
            if (values.length == 5) {//正常异常
                beans.add(new SegmentBean("正常", context.getResources().getColor(R.color.segment_1), Integer.parseInt(values[0]), Integer.parseInt(values[1]), this.value, SegmentBean.LOCATION_TAG.FIRST));
                beans.add(new SegmentBean("轻度", context.getResources().getColor(R.color.segment_2), Integer.parseInt(values[1]), Integer.parseInt(values[2]), this.value, SegmentBean.LOCATION_TAG.NORMAL));
                beans.add(new SegmentBean("中度", context.getResources().getColor(R.color.segment_3), Integer.parseInt(values[2]), Integer.parseInt(values[3]), this.value, SegmentBean.LOCATION_TAG.NORMAL));
                bean = new SegmentBean("异常", context.getResources().getColor(R.color.segment_4), Integer.parseInt(values[3]), Integer.parseInt(values[4]), this.value, SegmentBean.LOCATION_TAG.LAST);
                beans.add(bean);
                return beans;
            }

            // Six parts give five graded bands from 优 (excellent) down to 差 (poor), coloured
            // segment_1 to segment_5 in that order.
            if (values.length == 6) {
                beans.add(new SegmentBean("优", context.getResources().getColor(R.color.segment_1), Integer.parseInt(values[0]), Integer.parseInt(values[1]), this.value, SegmentBean.LOCATION_TAG.FIRST));
                beans.add(new SegmentBean("良好", context.getResources().getColor(R.color.segment_2), Integer.parseInt(values[1]), Integer.parseInt(values[2]), this.value, SegmentBean.LOCATION_TAG.NORMAL));
                beans.add(new SegmentBean("一般", context.getResources().getColor(R.color.segment_3), Integer.parseInt(values[2]), Integer.parseInt(values[3]), this.value, SegmentBean.LOCATION_TAG.NORMAL));
                beans.add(new SegmentBean("略差", context.getResources().getColor(R.color.segment_4), Integer.parseInt(values[3]), Integer.parseInt(values[4]), this.value, SegmentBean.LOCATION_TAG.NORMAL));
                bean = new SegmentBean("差", context.getResources().getColor(R.color.segment_5), Integer.parseInt(values[4]), Integer.parseInt(values[5]), this.value, SegmentBean.LOCATION_TAG.LAST);
                beans.add(bean);
                return beans;
            }

            // Seven parts give six bands that are symmetric around 正常 and worsen outward on both
            // sides. 轻度 and 中度 each appear twice, with the same colour both times.
            if (values.length == 7) {
                beans.add(new SegmentBean("中度", context.getResources().getColor(R.color.segment_3), Integer.parseInt(values[0]), Integer.parseInt(values[1]), this.value, SegmentBean.LOCATION_TAG.FIRST));
                beans.add(new SegmentBean("轻度", context.getResources().getColor(R.color.segment_2), Integer.parseInt(values[1]), Integer.parseInt(values[2]), this.value, SegmentBean.LOCATION_TAG.NORMAL));
                beans.add(new SegmentBean("正常", context.getResources().getColor(R.color.segment_1), Integer.parseInt(values[2]), Integer.parseInt(values[3]), this.value, SegmentBean.LOCATION_TAG.NORMAL));
                beans.add(new SegmentBean("轻度", context.getResources().getColor(R.color.segment_2), Integer.parseInt(values[3]), Integer.parseInt(values[4]), this.value, SegmentBean.LOCATION_TAG.NORMAL));
                beans.add(new SegmentBean("中度", context.getResources().getColor(R.color.segment_3), Integer.parseInt(values[4]), Integer.parseInt(values[5]), this.value, SegmentBean.LOCATION_TAG.NORMAL));
                bean = new SegmentBean("重度", context.getResources().getColor(R.color.segment_4), Integer.parseInt(values[5]), Integer.parseInt(values[6]), this.value, SegmentBean.LOCATION_TAG.LAST);
                beans.add(bean);
                return beans;
            }

            // Eight parts give seven bands in the same symmetric pattern, with 重度 added at both
            // ends. "0-10-20-30-40-50-60-70" puts 正常 at 30–40.
            if (values.length == 8) {
                beans.add(new SegmentBean("重度", context.getResources().getColor(R.color.segment_4), Integer.parseInt(values[0]), Integer.parseInt(values[1]), this.value, SegmentBean.LOCATION_TAG.FIRST));
                beans.add(new SegmentBean("中度", context.getResources().getColor(R.color.segment_3), Integer.parseInt(values[1]), Integer.parseInt(values[2]), this.value, SegmentBean.LOCATION_TAG.NORMAL));
                beans.add(new SegmentBean("轻度", context.getResources().getColor(R.color.segment_2), Integer.parseInt(values[2]), Integer.parseInt(values[3]), this.value, SegmentBean.LOCATION_TAG.NORMAL));
                beans.add(new SegmentBean("正常", context.getResources().getColor(R.color.segment_1), Integer.parseInt(values[3]), Integer.parseInt(values[4]), this.value, SegmentBean.LOCATION_TAG.NORMAL));
                beans.add(new SegmentBean("轻度", context.getResources().getColor(R.color.segment_2), Integer.parseInt(values[4]), Integer.parseInt(values[5]), this.value, SegmentBean.LOCATION_TAG.NORMAL));
                beans.add(new SegmentBean("中度", context.getResources().getColor(R.color.segment_3), Integer.parseInt(values[5]), Integer.parseInt(values[6]), this.value, SegmentBean.LOCATION_TAG.NORMAL));
                bean = new SegmentBean("重度", context.getResources().getColor(R.color.segment_4), Integer.parseInt(values[6]), Integer.parseInt(values[7]), this.value, SegmentBean.LOCATION_TAG.LAST);
                beans.add(bean);
                return beans;
            }
        }


        // Reached only for titles without 脑协调 whose range splits into fewer than 3 or more than 8
        // parts.
        return beans;
    }

    public String getTitle() {
        return title;
    }

    public int getValue() {
        return value;
    }

    public String getValueRange() {
        return valueRange;
    }

    public void setAbbreviation(String abbreviation) {
        this.abbreviation = abbreviation;
    }

    public void setAdvise(String advise) {
        this.advise = advise;
    }

    public void setAnalysisResult(String analysisResult) {
        this.analysisResult = analysisResult;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public void setSampleDetails(String sampleDetails) {
        this.sampleDetails = sampleDetails;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public void setValueRange(String valueRange) {
        this.valueRange = valueRange;
    }
}
