/*
 * Holds one brain assessment report as a flat set of 217 private fields, each with exactly one
 * getter. No field is assigned anywhere in the class, so values arrive only through reflection or
 * deserialization; otherwise Strings stay null and ints 0. Fifteen keys carry eight fields each:
 * analysize, definition, description, explain, name, lower and upper reference bound, and value.
 * The eight keys ending in zs add cut_off_value and level, giving 15 × 8 + 8 × 10 = 200 keyed
 * fields plus 17 header and result fields.
 */
package com.melranix.cicada.dao.bean.report;

import java.io.Serializable;

/**
 * One brain assessment report as the server sends it: the person and test time, then for each
 * index (smzs, hxzs, ...) and each physiological value (nhn, jjd, ...) its name, value, reference
 * range and texts, then the analysis results and advice.
 */
public class BrainReportAssessBean implements Serializable {
    /**
     * No serialVersionUID is declared, so Java derives one from the class shape. Adding, removing
     * or retyping any field here makes instances serialized before the change fail to read back
     * with InvalidClassException.
     */
    private String age;
    private String gender;
    /**
     * The person's name, returned by getName; each keyed group's label lives in its own name_
     * field with a separate getter.
     */
    private String name;
    /**
     * One advice text for the whole report; unlike the result fields, it has no _name companion.
     */
    private String report_analysizeadvice;
    /**
     * Each analysis result is a text plus a _name label (dxzkfx, nfyzkfx, smzkfx, sxzkfx, tszkfx),
     * while remark stands alone. A reader pairs them by suffix, since nothing links them in code.
     */
    private String report_analysizeresult_dxzkfx;
    private String report_analysizeresult_dxzkfx_name;
    private String report_analysizeresult_nfyzkfx;
    private String report_analysizeresult_nfyzkfx_name;
    private String report_analysizeresult_remark;
    private String report_analysizeresult_smzkfx;
    private String report_analysizeresult_smzkfx_name;
    private String report_analysizeresult_sxzkfx;
    private String report_analysizeresult_sxzkfx_name;
    private String report_analysizeresult_tszkfx;
    private String report_analysizeresult_tszkfx_name;
    /**
     * Test time as text; nothing here parses it into a date.
     */
    private String testtime;
    private String title;
    /**
     * fysd is the first of the fifteen eight-field keys: analysize, definition, description,
     * explain and name texts, two int bounds and an int value. It has no cut-off or level, so
     * getCut_off_value_fysd and getLevel_fysd do not exist.
     */
    private String analysize_fysd;
    private String definition_fysd;
    private String description_fysd;
    private String explain_fysd;
    private String name_fysd;
    /**
     * Bounds and value are ints that default to 0, so an absent range reads as 0 to 0 and cannot
     * be told apart from one sent as 0 to 0. Nothing here checks that lower ≤ upper or that the
     * value falls between them.
     */
    private int reference_range_lower_fysd;
    private int reference_range_upper_fysd;
    private int value_fysd;
    /**
     * fyzs uses the ten-field layout: the eight fields above plus cut_off_value and level, in
     * alphabetical place.
     */
    private String analysize_fyzs;
    /**
     * The cut-off is text while the value is an int, so comparing the two means parsing the string
     * first; this class fixes no format for it.
     */
    private String cut_off_value_fyzs;
    private String definition_fyzs;
    private String description_fyzs;
    private String explain_fyzs;
    /**
     * No range is given here for level; when absent it reads 0, the same as a sent 0.
     */
    private int level_fyzs;
    private String name_fyzs;
    private int reference_range_lower_fyzs;
    private int reference_range_upper_fyzs;
    private int value_fyzs;
    /**
     * hxzs has ten fields, in the same layout as fyzs.
     */
    private String analysize_hxzs;
    private String cut_off_value_hxzs;
    private String definition_hxzs;
    private String description_hxzs;
    private String explain_hxzs;
    private int level_hxzs;
    private String name_hxzs;
    private int reference_range_lower_hxzs;
    private int reference_range_upper_hxzs;
    private int value_hxzs;
    /**
     * Keys run in alphabetical order, not grouped by layout, so jjd's eight-field group sits
     * between the ten-field hxzs and jlqxzs groups.
     */
    private String analysize_jjd;
    private String definition_jjd;
    private String description_jjd;
    private String explain_jjd;
    private String name_jjd;
    private int reference_range_lower_jjd;
    private int reference_range_upper_jjd;
    private int value_jjd;
    /**
     * jlqxzs has ten fields, including a cut-off and a level.
     */
    private String analysize_jlqxzs;
    private String cut_off_value_jlqxzs;
    private String definition_jlqxzs;
    private String description_jlqxzs;
    private String explain_jlqxzs;
    private int level_jlqxzs;
    private String name_jlqxzs;
    private int reference_range_lower_jlqxzs;
    private int reference_range_upper_jlqxzs;
    private int value_jlqxzs;
    /**
     * jyjg and every key from ndx to nzz below use the eight-field layout; the next ten-field key
     * is qxdczs.
     */
    private String analysize_jyjg;
    private String definition_jyjg;
    private String description_jyjg;
    private String explain_jyjg;
    private String name_jyjg;
    private int reference_range_lower_jyjg;
    private int reference_range_upper_jyjg;
    private int value_jyjg;
    private String analysize_ndx;
    private String definition_ndx;
    private String description_ndx;
    private String explain_ndx;
    private String name_ndx;
    private int reference_range_lower_ndx;
    private int reference_range_upper_ndx;
    private int value_ndx;
    private String analysize_nhd;
    private String definition_nhd;
    private String description_nhd;
    private String explain_nhd;
    private String name_nhd;
    private int reference_range_lower_nhd;
    private int reference_range_upper_nhd;
    private int value_nhd;
    /**
     * In every eight-field group the order is analysize, definition, description, explain, name,
     * lower, upper, value. Ten-field groups slot cut_off_value after analysize and level after
     * explain.
     */
    private String analysize_nhn;
    private String definition_nhn;
    private String description_nhn;
    private String explain_nhn;
    private String name_nhn;
    private int reference_range_lower_nhn;
    private int reference_range_upper_nhn;
    private int value_nhn;
    private String analysize_nnl;
    private String definition_nnl;
    private String description_nnl;
    private String explain_nnl;
    private String name_nnl;
    private int reference_range_lower_nnl;
    private int reference_range_upper_nnl;
    private int value_nnl;
    private String analysize_npk;
    private String definition_npk;
    private String description_npk;
    private String explain_npk;
    private String name_npk;
    private int reference_range_lower_npk;
    private int reference_range_upper_npk;
    private int value_npk;
    private String analysize_npl;
    private String definition_npl;
    private String description_npl;
    private String explain_npl;
    private String name_npl;
    private int reference_range_lower_npl;
    private int reference_range_upper_npl;
    private int value_npl;
    private String analysize_nwd;
    private String definition_nwd;
    private String description_nwd;
    private String explain_nwd;
    private String name_nwd;
    private int reference_range_lower_nwd;
    private int reference_range_upper_nwd;
    private int value_nwd;
    /**
     * Each getter name is the field name prefixed with get and a capitalised first letter, e.g.
     * getReference_range_upper_nyxjl for this group's upper bound.
     */
    private String analysize_nyxjl;
    private String definition_nyxjl;
    private String description_nyxjl;
    private String explain_nyxjl;
    private String name_nyxjl;
    private int reference_range_lower_nyxjl;
    private int reference_range_upper_nyxjl;
    private int value_nyxjl;
    private String analysize_nyz;
    private String definition_nyz;
    private String description_nyz;
    private String explain_nyz;
    private String name_nyz;
    private int reference_range_lower_nyz;
    private int reference_range_upper_nyz;
    private int value_nyz;
    private String analysize_nzz;
    private String definition_nzz;
    private String description_nzz;
    private String explain_nzz;
    private String name_nzz;
    private int reference_range_lower_nzz;
    private int reference_range_upper_nzz;
    private int value_nzz;
    /**
     * qxdczs opens a run of four ten-field keys: qxdczs, smzs, stplzs and swplzs.
     */
    private String analysize_qxdczs;
    private String cut_off_value_qxdczs;
    private String definition_qxdczs;
    private String description_qxdczs;
    private String explain_qxdczs;
    private int level_qxdczs;
    private String name_qxdczs;
    private int reference_range_lower_qxdczs;
    private int reference_range_upper_qxdczs;
    private int value_qxdczs;
    private String analysize_smzs;
    private String cut_off_value_smzs;
    private String definition_smzs;
    private String description_smzs;
    private String explain_smzs;
    private int level_smzs;
    private String name_smzs;
    private int reference_range_lower_smzs;
    private int reference_range_upper_smzs;
    private int value_smzs;
    private String analysize_stplzs;
    private String cut_off_value_stplzs;
    private String definition_stplzs;
    private String description_stplzs;
    private String explain_stplzs;
    private int level_stplzs;
    private String name_stplzs;
    private int reference_range_lower_stplzs;
    private int reference_range_upper_stplzs;
    private int value_stplzs;
    private String analysize_swplzs;
    private String cut_off_value_swplzs;
    private String definition_swplzs;
    private String description_swplzs;
    private String explain_swplzs;
    private int level_swplzs;
    private String name_swplzs;
    private int reference_range_lower_swplzs;
    private int reference_range_upper_swplzs;
    private int value_swplzs;
    /**
     * wzz is an eight-field key placed between the ten-field swplzs and yfzs groups.
     */
    private String analysize_wzz;
    private String definition_wzz;
    private String description_wzz;
    private String explain_wzz;
    private String name_wzz;
    private int reference_range_lower_wzz;
    private int reference_range_upper_wzz;
    private int value_wzz;
    /**
     * yfzs is the last ten-field key. With fyzs, hxzs, jlqxzs, qxdczs, smzs, stplzs and swplzs, it
     * makes eight keys that have a cut-off and a level.
     */
    private String analysize_yfzs;
    private String cut_off_value_yfzs;
    private String definition_yfzs;
    private String description_yfzs;
    private String explain_yfzs;
    private int level_yfzs;
    private String name_yfzs;
    private int reference_range_lower_yfzs;
    private int reference_range_upper_yfzs;
    private int value_yfzs;
    /**
     * zyn closes the keyed fields as the fifteenth eight-field key. Any new key needs its fields
     * here plus one getter for each, following whichever layout it uses.
     */
    private String analysize_zyn;
    private String definition_zyn;
    private String description_zyn;
    private String explain_zyn;
    private String name_zyn;
    private int reference_range_lower_zyn;
    private int reference_range_upper_zyn;
    private int value_zyn;

    /**
     * Getters are sorted by full method name, not grouped by key, so one key's accessors are
     * scattered. For example, smzs has getAnalysize_smzs, getCut_off_value_smzs,
     * getDefinition_smzs, getDescription_smzs, getExplain_smzs, getLevel_smzs, getName_smzs, two
     * bound getters and getValue_smzs, ten in all.
     */
    public String getAge() {
        return age;
    }

    /**
     * Twenty-three analysize getters follow, one per key, each returning the stored text or null
     * if it was never set.
     */
    public String getAnalysize_fysd() {
        return analysize_fysd;
    }

    public String getAnalysize_fyzs() {
        return analysize_fyzs;
    }

    public String getAnalysize_hxzs() {
        return analysize_hxzs;
    }

    public String getAnalysize_jjd() {
        return analysize_jjd;
    }

    public String getAnalysize_jlqxzs() {
        return analysize_jlqxzs;
    }

    public String getAnalysize_jyjg() {
        return analysize_jyjg;
    }

    public String getAnalysize_ndx() {
        return analysize_ndx;
    }

    public String getAnalysize_nhd() {
        return analysize_nhd;
    }

    public String getAnalysize_nhn() {
        return analysize_nhn;
    }

    public String getAnalysize_nnl() {
        return analysize_nnl;
    }

    public String getAnalysize_npk() {
        return analysize_npk;
    }

    public String getAnalysize_npl() {
        return analysize_npl;
    }

    public String getAnalysize_nwd() {
        return analysize_nwd;
    }

    public String getAnalysize_nyxjl() {
        return analysize_nyxjl;
    }

    public String getAnalysize_nyz() {
        return analysize_nyz;
    }

    public String getAnalysize_nzz() {
        return analysize_nzz;
    }

    public String getAnalysize_qxdczs() {
        return analysize_qxdczs;
    }

    public String getAnalysize_smzs() {
        return analysize_smzs;
    }

    public String getAnalysize_stplzs() {
        return analysize_stplzs;
    }

    public String getAnalysize_swplzs() {
        return analysize_swplzs;
    }

    public String getAnalysize_wzz() {
        return analysize_wzz;
    }

    public String getAnalysize_yfzs() {
        return analysize_yfzs;
    }

    public String getAnalysize_zyn() {
        return analysize_zyn;
    }

    /**
     * Only the eight ten-field keys have cut-off getters; each returns the cut-off as stored text,
     * unparsed.
     */
    public String getCut_off_value_fyzs() {
        return cut_off_value_fyzs;
    }

    public String getCut_off_value_hxzs() {
        return cut_off_value_hxzs;
    }

    public String getCut_off_value_jlqxzs() {
        return cut_off_value_jlqxzs;
    }

    public String getCut_off_value_qxdczs() {
        return cut_off_value_qxdczs;
    }

    public String getCut_off_value_smzs() {
        return cut_off_value_smzs;
    }

    public String getCut_off_value_stplzs() {
        return cut_off_value_stplzs;
    }

    public String getCut_off_value_swplzs() {
        return cut_off_value_swplzs;
    }

    public String getCut_off_value_yfzs() {
        return cut_off_value_yfzs;
    }

    /**
     * Definition getters, one per key, 23 in all.
     */
    public String getDefinition_fysd() {
        return definition_fysd;
    }

    public String getDefinition_fyzs() {
        return definition_fyzs;
    }

    public String getDefinition_hxzs() {
        return definition_hxzs;
    }

    public String getDefinition_jjd() {
        return definition_jjd;
    }

    public String getDefinition_jlqxzs() {
        return definition_jlqxzs;
    }

    public String getDefinition_jyjg() {
        return definition_jyjg;
    }

    public String getDefinition_ndx() {
        return definition_ndx;
    }

    public String getDefinition_nhd() {
        return definition_nhd;
    }

    public String getDefinition_nhn() {
        return definition_nhn;
    }

    public String getDefinition_nnl() {
        return definition_nnl;
    }

    public String getDefinition_npk() {
        return definition_npk;
    }

    public String getDefinition_npl() {
        return definition_npl;
    }

    public String getDefinition_nwd() {
        return definition_nwd;
    }

    public String getDefinition_nyxjl() {
        return definition_nyxjl;
    }

    public String getDefinition_nyz() {
        return definition_nyz;
    }

    public String getDefinition_nzz() {
        return definition_nzz;
    }

    public String getDefinition_qxdczs() {
        return definition_qxdczs;
    }

    public String getDefinition_smzs() {
        return definition_smzs;
    }

    public String getDefinition_stplzs() {
        return definition_stplzs;
    }

    public String getDefinition_swplzs() {
        return definition_swplzs;
    }

    public String getDefinition_wzz() {
        return definition_wzz;
    }

    public String getDefinition_yfzs() {
        return definition_yfzs;
    }

    public String getDefinition_zyn() {
        return definition_zyn;
    }

    /**
     * Description getters, one per key, 23 in all.
     */
    public String getDescription_fysd() {
        return description_fysd;
    }

    public String getDescription_fyzs() {
        return description_fyzs;
    }

    public String getDescription_hxzs() {
        return description_hxzs;
    }

    public String getDescription_jjd() {
        return description_jjd;
    }

    public String getDescription_jlqxzs() {
        return description_jlqxzs;
    }

    public String getDescription_jyjg() {
        return description_jyjg;
    }

    public String getDescription_ndx() {
        return description_ndx;
    }

    public String getDescription_nhd() {
        return description_nhd;
    }

    public String getDescription_nhn() {
        return description_nhn;
    }

    public String getDescription_nnl() {
        return description_nnl;
    }

    public String getDescription_npk() {
        return description_npk;
    }

    public String getDescription_npl() {
        return description_npl;
    }

    public String getDescription_nwd() {
        return description_nwd;
    }

    public String getDescription_nyxjl() {
        return description_nyxjl;
    }

    public String getDescription_nyz() {
        return description_nyz;
    }

    public String getDescription_nzz() {
        return description_nzz;
    }

    public String getDescription_qxdczs() {
        return description_qxdczs;
    }

    public String getDescription_smzs() {
        return description_smzs;
    }

    public String getDescription_stplzs() {
        return description_stplzs;
    }

    public String getDescription_swplzs() {
        return description_swplzs;
    }

    public String getDescription_wzz() {
        return description_wzz;
    }

    public String getDescription_yfzs() {
        return description_yfzs;
    }

    public String getDescription_zyn() {
        return description_zyn;
    }

    /**
     * Explain getters, one per key; nothing here relates the explain text to the value or the
     * level.
     */
    public String getExplain_fysd() {
        return explain_fysd;
    }

    public String getExplain_fyzs() {
        return explain_fyzs;
    }

    public String getExplain_hxzs() {
        return explain_hxzs;
    }

    public String getExplain_jjd() {
        return explain_jjd;
    }

    public String getExplain_jlqxzs() {
        return explain_jlqxzs;
    }

    public String getExplain_jyjg() {
        return explain_jyjg;
    }

    public String getExplain_ndx() {
        return explain_ndx;
    }

    public String getExplain_nhd() {
        return explain_nhd;
    }

    public String getExplain_nhn() {
        return explain_nhn;
    }

    public String getExplain_nnl() {
        return explain_nnl;
    }

    public String getExplain_npk() {
        return explain_npk;
    }

    public String getExplain_npl() {
        return explain_npl;
    }

    public String getExplain_nwd() {
        return explain_nwd;
    }

    public String getExplain_nyxjl() {
        return explain_nyxjl;
    }

    public String getExplain_nyz() {
        return explain_nyz;
    }

    public String getExplain_nzz() {
        return explain_nzz;
    }

    public String getExplain_qxdczs() {
        return explain_qxdczs;
    }

    public String getExplain_smzs() {
        return explain_smzs;
    }

    public String getExplain_stplzs() {
        return explain_stplzs;
    }

    public String getExplain_swplzs() {
        return explain_swplzs;
    }

    public String getExplain_wzz() {
        return explain_wzz;
    }

    public String getExplain_yfzs() {
        return explain_yfzs;
    }

    public String getExplain_zyn() {
        return explain_zyn;
    }

    /**
     * A header getter that sits between the keyed runs only because of the alphabetical order.
     */
    public String getGender() {
        return gender;
    }

    /**
     * Eight level getters, one per ten-field key, each returning 0 when no level was set.
     */
    public int getLevel_fyzs() {
        return level_fyzs;
    }

    public int getLevel_hxzs() {
        return level_hxzs;
    }

    public int getLevel_jlqxzs() {
        return level_jlqxzs;
    }

    public int getLevel_qxdczs() {
        return level_qxdczs;
    }

    public int getLevel_smzs() {
        return level_smzs;
    }

    public int getLevel_stplzs() {
        return level_stplzs;
    }

    public int getLevel_swplzs() {
        return level_swplzs;
    }

    public int getLevel_yfzs() {
        return level_yfzs;
    }

    /**
     * getName returns the person's name; the getName_ methods that follow return each key's label
     * instead.
     */
    public String getName() {
        return name;
    }

    public String getName_fysd() {
        return name_fysd;
    }

    public String getName_fyzs() {
        return name_fyzs;
    }

    public String getName_hxzs() {
        return name_hxzs;
    }

    public String getName_jjd() {
        return name_jjd;
    }

    public String getName_jlqxzs() {
        return name_jlqxzs;
    }

    public String getName_jyjg() {
        return name_jyjg;
    }

    public String getName_ndx() {
        return name_ndx;
    }

    public String getName_nhd() {
        return name_nhd;
    }

    public String getName_nhn() {
        return name_nhn;
    }

    public String getName_nnl() {
        return name_nnl;
    }

    public String getName_npk() {
        return name_npk;
    }

    public String getName_npl() {
        return name_npl;
    }

    public String getName_nwd() {
        return name_nwd;
    }

    public String getName_nyxjl() {
        return name_nyxjl;
    }

    public String getName_nyz() {
        return name_nyz;
    }

    public String getName_nzz() {
        return name_nzz;
    }

    public String getName_qxdczs() {
        return name_qxdczs;
    }

    public String getName_smzs() {
        return name_smzs;
    }

    public String getName_stplzs() {
        return name_stplzs;
    }

    public String getName_swplzs() {
        return name_swplzs;
    }

    public String getName_wzz() {
        return name_wzz;
    }

    public String getName_yfzs() {
        return name_yfzs;
    }

    public String getName_zyn() {
        return name_zyn;
    }

    /**
     * Twenty-three lower-bound getters. Pair each with the upper-bound getter of the same suffix
     * further down, e.g. getReference_range_lower_nhn with getReference_range_upper_nhn.
     */
    public int getReference_range_lower_fysd() {
        return reference_range_lower_fysd;
    }

    public int getReference_range_lower_fyzs() {
        return reference_range_lower_fyzs;
    }

    public int getReference_range_lower_hxzs() {
        return reference_range_lower_hxzs;
    }

    public int getReference_range_lower_jjd() {
        return reference_range_lower_jjd;
    }

    public int getReference_range_lower_jlqxzs() {
        return reference_range_lower_jlqxzs;
    }

    public int getReference_range_lower_jyjg() {
        return reference_range_lower_jyjg;
    }

    public int getReference_range_lower_ndx() {
        return reference_range_lower_ndx;
    }

    public int getReference_range_lower_nhd() {
        return reference_range_lower_nhd;
    }

    public int getReference_range_lower_nhn() {
        return reference_range_lower_nhn;
    }

    public int getReference_range_lower_nnl() {
        return reference_range_lower_nnl;
    }

    public int getReference_range_lower_npk() {
        return reference_range_lower_npk;
    }

    public int getReference_range_lower_npl() {
        return reference_range_lower_npl;
    }

    public int getReference_range_lower_nwd() {
        return reference_range_lower_nwd;
    }

    public int getReference_range_lower_nyxjl() {
        return reference_range_lower_nyxjl;
    }

    public int getReference_range_lower_nyz() {
        return reference_range_lower_nyz;
    }

    public int getReference_range_lower_nzz() {
        return reference_range_lower_nzz;
    }

    public int getReference_range_lower_qxdczs() {
        return reference_range_lower_qxdczs;
    }

    public int getReference_range_lower_smzs() {
        return reference_range_lower_smzs;
    }

    public int getReference_range_lower_stplzs() {
        return reference_range_lower_stplzs;
    }

    public int getReference_range_lower_swplzs() {
        return reference_range_lower_swplzs;
    }

    public int getReference_range_lower_wzz() {
        return reference_range_lower_wzz;
    }

    public int getReference_range_lower_yfzs() {
        return reference_range_lower_yfzs;
    }

    public int getReference_range_lower_zyn() {
        return reference_range_lower_zyn;
    }

    /**
     * Upper bounds in the same key order as the lower bounds above, so the nth lower getter and
     * the nth upper getter belong to one key.
     */
    public int getReference_range_upper_fysd() {
        return reference_range_upper_fysd;
    }

    public int getReference_range_upper_fyzs() {
        return reference_range_upper_fyzs;
    }

    public int getReference_range_upper_hxzs() {
        return reference_range_upper_hxzs;
    }

    public int getReference_range_upper_jjd() {
        return reference_range_upper_jjd;
    }

    public int getReference_range_upper_jlqxzs() {
        return reference_range_upper_jlqxzs;
    }

    public int getReference_range_upper_jyjg() {
        return reference_range_upper_jyjg;
    }

    public int getReference_range_upper_ndx() {
        return reference_range_upper_ndx;
    }

    public int getReference_range_upper_nhd() {
        return reference_range_upper_nhd;
    }

    public int getReference_range_upper_nhn() {
        return reference_range_upper_nhn;
    }

    public int getReference_range_upper_nnl() {
        return reference_range_upper_nnl;
    }

    public int getReference_range_upper_npk() {
        return reference_range_upper_npk;
    }

    public int getReference_range_upper_npl() {
        return reference_range_upper_npl;
    }

    public int getReference_range_upper_nwd() {
        return reference_range_upper_nwd;
    }

    public int getReference_range_upper_nyxjl() {
        return reference_range_upper_nyxjl;
    }

    public int getReference_range_upper_nyz() {
        return reference_range_upper_nyz;
    }

    public int getReference_range_upper_nzz() {
        return reference_range_upper_nzz;
    }

    public int getReference_range_upper_qxdczs() {
        return reference_range_upper_qxdczs;
    }

    public int getReference_range_upper_smzs() {
        return reference_range_upper_smzs;
    }

    public int getReference_range_upper_stplzs() {
        return reference_range_upper_stplzs;
    }

    public int getReference_range_upper_swplzs() {
        return reference_range_upper_swplzs;
    }

    public int getReference_range_upper_wzz() {
        return reference_range_upper_wzz;
    }

    public int getReference_range_upper_yfzs() {
        return reference_range_upper_yfzs;
    }

    public int getReference_range_upper_zyn() {
        return reference_range_upper_zyn;
    }

    /**
     * Report-level text getters: advice, then each result followed by its _name label.
     * Alphabetical order puts remark between the nfyzkfx and smzkfx pairs.
     */
    public String getReport_analysizeadvice() {
        return report_analysizeadvice;
    }

    public String getReport_analysizeresult_dxzkfx() {
        return report_analysizeresult_dxzkfx;
    }

    public String getReport_analysizeresult_dxzkfx_name() {
        return report_analysizeresult_dxzkfx_name;
    }

    public String getReport_analysizeresult_nfyzkfx() {
        return report_analysizeresult_nfyzkfx;
    }

    public String getReport_analysizeresult_nfyzkfx_name() {
        return report_analysizeresult_nfyzkfx_name;
    }

    public String getReport_analysizeresult_remark() {
        return report_analysizeresult_remark;
    }

    public String getReport_analysizeresult_smzkfx() {
        return report_analysizeresult_smzkfx;
    }

    public String getReport_analysizeresult_smzkfx_name() {
        return report_analysizeresult_smzkfx_name;
    }

    public String getReport_analysizeresult_sxzkfx() {
        return report_analysizeresult_sxzkfx;
    }

    public String getReport_analysizeresult_sxzkfx_name() {
        return report_analysizeresult_sxzkfx_name;
    }

    public String getReport_analysizeresult_tszkfx() {
        return report_analysizeresult_tszkfx;
    }

    public String getReport_analysizeresult_tszkfx_name() {
        return report_analysizeresult_tszkfx_name;
    }

    public String getTesttime() {
        return testtime;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Twenty-three value getters, one per key; each int is 0 when unset, which is
     * indistinguishable from a measured 0.
     */
    public int getValue_fysd() {
        return value_fysd;
    }

    public int getValue_fyzs() {
        return value_fyzs;
    }

    public int getValue_hxzs() {
        return value_hxzs;
    }

    public int getValue_jjd() {
        return value_jjd;
    }

    public int getValue_jlqxzs() {
        return value_jlqxzs;
    }

    public int getValue_jyjg() {
        return value_jyjg;
    }

    public int getValue_ndx() {
        return value_ndx;
    }

    public int getValue_nhd() {
        return value_nhd;
    }

    public int getValue_nhn() {
        return value_nhn;
    }

    public int getValue_nnl() {
        return value_nnl;
    }

    public int getValue_npk() {
        return value_npk;
    }

    public int getValue_npl() {
        return value_npl;
    }

    public int getValue_nwd() {
        return value_nwd;
    }

    public int getValue_nyxjl() {
        return value_nyxjl;
    }

    public int getValue_nyz() {
        return value_nyz;
    }

    public int getValue_nzz() {
        return value_nzz;
    }

    public int getValue_qxdczs() {
        return value_qxdczs;
    }

    public int getValue_smzs() {
        return value_smzs;
    }

    public int getValue_stplzs() {
        return value_stplzs;
    }

    public int getValue_swplzs() {
        return value_swplzs;
    }

    public int getValue_wzz() {
        return value_wzz;
    }

    public int getValue_yfzs() {
        return value_yfzs;
    }

    /**
     * zyn comes last alphabetically, so its value getter also closes the class.
     */
    public int getValue_zyn() {
        return value_zyn;
    }
}
