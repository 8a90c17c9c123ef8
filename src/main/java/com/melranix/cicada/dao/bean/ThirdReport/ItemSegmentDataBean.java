/*
 * Holds one item (title, value, valueString, detail strings and a list of Trlist ranges) and turns
 * it into chart segments, one SegmentDataBean per range. getSegmentDataBean walks the ranges and,
 * depending on the type code, colors each one from RiskColorUtils.getReportColor or from the
 * segment_0 to segment_4 color resources, using isTarget to find the range that holds value. The
 * colors and textContent fields are shared scratch state that getSegmentDataBean and the
 * applyColor methods overwrite while building segments.
 */
package com.melranix.cicada.dao.bean.ThirdReport;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;

import com.ixravia.zenlibrary.widget.zbt.chart.segment.SegmentDataBean;
import com.melranix.cicada.R;

import app.report.RiskColorUtils;

import java.io.Serializable;
import java.util.ArrayList;

public class ItemSegmentDataBean implements Serializable {
    private String abbreviation;
    private String advise;
    /**
     * Starts as the resource id R.color.segment_1 and becomes a resolved color int only once
     * applyColorByLevel or applyColorByResult assigns it; type 2 segments read it after each such
     * call.
     */
    private int colors;
    private String analysisResult;
    private String details;
    private int indexLevel;
    private String sampleDetails;
    private String targetvar;
    /**
     * Reset to an empty string by every constructor and overwritten on each pass of
     * getSegmentDataBean, so after a call it holds the label of the last range.
     */
    private String textContent;
    private String title;
    private ArrayList<Trlist> trlists;
    private int value;
    private String valueString;

    public ItemSegmentDataBean() {
        colors = R.color.segment_1;
        textContent = "";
    }

    public ItemSegmentDataBean(String title, ArrayList<Trlist> trlists, int indexLevel, int value, String valueString, String sampleDetails, String details, String analysisResult) {
        this.colors = R.color.segment_1;
        this.textContent = "";
        this.title = title;
        this.trlists = trlists;
        this.indexLevel = indexLevel;
        this.value = value;
        this.valueString = valueString;
        this.sampleDetails = sampleDetails;
        this.details = details;
        this.analysisResult = analysisResult;
    }

    public ItemSegmentDataBean(String title, ArrayList<Trlist> trlists, int indexLevel, int value, String valueString, String sampleDetails, String details, String analysisResult, String targetvar) {
        this.colors = R.color.segment_1;
        this.textContent = "";
        this.title = title;
        this.trlists = trlists;
        this.indexLevel = indexLevel;
        this.value = value;
        this.valueString = valueString;
        this.sampleDetails = sampleDetails;
        this.details = details;
        this.analysisResult = analysisResult;
        this.targetvar = targetvar;
    }

    public ItemSegmentDataBean(String title, ArrayList<Trlist> trlists, int value) {
        this.colors = R.color.segment_1;
        this.textContent = "";
        this.title = title;
        this.trlists = trlists;
        this.value = value;
    }

    /**
     * Maps a word in str to a color resource: level 0 returns segment_0 without reading str;
     * otherwise the first match in the order "重度" (segment_4), "中度" (segment_3), "轻度" (segment_2),
     * "正常" (segment_1) wins, and no match gives segment_0. A null str with a nonzero level throws
     * NullPointerException from contains.
     */
    @SuppressLint({"ResourceAsColor"})
    public final int getSegmentColor(Context context, String str, int level) {
        if (level == 0) {
            return context.getResources().getColor(R.color.segment_0);
        }
        if (str.contains("重度")) {
            return context.getResources().getColor(R.color.segment_4);
        }
        if (str.contains("中度")) {
            return context.getResources().getColor(R.color.segment_3);
        }
        if (str.contains("轻度")) {
            return context.getResources().getColor(R.color.segment_2);
        }
        if (str.contains("正常")) {
            return context.getResources().getColor(R.color.segment_1);
        }
        return context.getResources().getColor(R.color.segment_0);
    }

    /**
     * Uses the same four words in the same order as getSegmentColor; when level contains none of
     * them, colors keeps what it held before, which may be a previous segment's color or the
     * initial resource id.
     */
    @SuppressLint({"ResourceAsColor"})
    public final void applyColorByLevel(Context context, String level) {
        if (level.contains("重度")) {
            colors = context.getResources().getColor(R.color.segment_4);
        } else if (level.contains("中度")) {
            colors = context.getResources().getColor(R.color.segment_3);
        } else if (level.contains("轻度")) {
            colors = context.getResources().getColor(R.color.segment_2);
        } else if (level.contains("正常")) {
            colors = context.getResources().getColor(R.color.segment_1);
        }
    }

    /**
     * A null result leaves colors unchanged. A regionName containing "风险" gets the RiskColorUtils
     * color only when result equals it exactly, and segment_0 otherwise; any other regionName is
     * colored through applyColorByLevel. A null regionName with a non-null result throws from
     * contains.
     */
    @SuppressLint({"ResourceAsColor"})
    public final void applyColorByResult(Context context, String result, String regionName) {
        if (result == null) {
            return;
        }
        if (regionName.contains("风险")) {
            if (result.equals(regionName)) {
                colors = Color.parseColor(RiskColorUtils.getReportColor(context, valueString, this.sampleDetails));
            } else {
                colors = context.getResources().getColor(R.color.segment_0);
            }
        } else {
            applyColorByLevel(context, regionName);
        }
    }

    public String getAbbreviation() {
        return this.abbreviation;
    }

    public String getAdvise() {
        return this.advise;
    }

    public String getAnalysisResult() {
        return this.analysisResult;
    }

    public String getDetails() {
        return this.details;
    }

    public String getSampleDetails() {
        return this.sampleDetails;
    }

    /**
     * Builds one segment per Trlist range in list order, each with the range's max and min, value,
     * a label, type and LOCATION_TAG.FIRST; a null trlists gives an empty list. Types 0 and 4
     * highlight only the range holding value, type 2 colors by region name, and every other type
     * colors each range from targetvar. For type 0 with value 42 and ranges [0,40] and [40,80],
     * the first range gets segment_0 and the second the RiskColorUtils color.
     */
    public ArrayList<SegmentDataBean> getSegmentDataBean(Context context, int type) {
        String substring;
        int parseColor;
        ArrayList<SegmentDataBean> layerPoint = new ArrayList<>();
        if (this.trlists != null) {
            for (int index = 0; index < this.trlists.size(); index++) {
                if (type == 0) {
                    // isTarget is inclusive at both ends, so a value on a shared boundary such as
                    // 40 matches both neighboring ranges, and both get the highlight color.
                    if (isTarget(this.value, this.trlists.get(index).getMinregion(), this.trlists.get(index).getMaxregion())) {
                        parseColor = Color.parseColor(RiskColorUtils.getReportColor(context, this.sampleDetails, this.valueString));
                    } else {
                        // With level 0, getSegmentColor ignores valueString and always returns
                        // segment_0.
                        parseColor = getSegmentColor(context, this.valueString, 0);
                    }
                    // The label is the first two characters of the region name; a shorter name
                    // makes substring throw StringIndexOutOfBoundsException, and a null name
                    // throws NullPointerException.
                    substring = this.trlists.get(index).getRegionname().substring(0, 2);
                    this.textContent = substring;
                    layerPoint.add(new SegmentDataBean(substring, parseColor, this.trlists.get(index).getMaxregion(), this.trlists.get(index).getMinregion(), this.value, this.textContent, type, SegmentDataBean.LOCATION_TAG.FIRST));
                } else if (type == 2) {
                    substring = this.trlists.get(index).getRegionname();
                    this.textContent = substring;
                    // Sets colors as a side effect; if it returns early or finds no match, this
                    // segment reuses the color left by the previous range.
                    applyColorByResult(context, this.sampleDetails, substring);
                    // Unlike the other branches, the full region name is the label, and
                    // sampleDetails rather than the label is passed as the text argument.
                    layerPoint.add(new SegmentDataBean(this.textContent, this.colors, this.trlists.get(index).getMaxregion(), this.trlists.get(index).getMinregion(), this.value, this.sampleDetails, type, SegmentDataBean.LOCATION_TAG.FIRST));
                } else if (type == 4) {
                    if (isTarget(this.value, this.trlists.get(index).getMinregion(), this.trlists.get(index).getMaxregion())) {
                        parseColor = Color.parseColor(RiskColorUtils.getReportColor(context, this.sampleDetails, this.trlists.get(index).getRegionname()));
                    } else {
                        parseColor = context.getResources().getColor(R.color.segment_0);
                    }
                    substring = this.trlists.get(index).getRegionname().substring(0, 2);
                    this.textContent = substring;
                    layerPoint.add(new SegmentDataBean(substring, parseColor, this.trlists.get(index).getMaxregion(), this.trlists.get(index).getMinregion(), this.value, this.textContent, type, SegmentDataBean.LOCATION_TAG.FIRST));
                } else {
                    String substring2 = this.trlists.get(index).getRegionname().substring(0, 2);
                    this.textContent = substring2;
                    // This branch ignores value when picking a color, so every range gets its own
                    // RiskColorUtils color from targetvar and the full region name.
                    layerPoint.add(new SegmentDataBean(substring2, Color.parseColor(RiskColorUtils.getReportColor(context, this.targetvar, this.trlists.get(index).getRegionname())), this.trlists.get(index).getMaxregion(), this.trlists.get(index).getMinregion(), this.value, this.textContent, type, SegmentDataBean.LOCATION_TAG.FIRST));
                }
            }
        }
        return layerPoint;
    }

    public String getTitle() {
        return this.title;
    }

    public int getValue() {
        return this.value;
    }

    /**
     * Accepts the bounds in either order: isTarget(5, 10, 0) checks 0 <= 5 <= 10 and returns true.
     */
    public boolean isTarget(int value, int min, int max) {
        return value >= Math.min(max, min) && value <= Math.max(max, min);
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
}
