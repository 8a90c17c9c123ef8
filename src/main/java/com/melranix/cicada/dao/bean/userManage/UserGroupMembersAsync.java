/*
 * Represents one member in a user group list. It holds relation ids, group fields, profile data
 * such as head image, birthday, height and weight, and UI state for checking and selection. It
 * extends IndexTargetBean, and getTarget returns the remark when present, otherwise the user name.
 * mid, relation_id and type are public fields read and written directly, while the rest go through
 * getters and setters. Selection is held both in the int type and in the boolean isSelected, and
 * the two are set independently, so a caller must update whichever one its screen reads.
 */
package com.melranix.cicada.dao.bean.userManage;

import android.text.TextUtils;

import lib.widget.core.view.adapter.group.bean.IndexTargetBean;

import java.io.Serializable;

public class UserGroupMembersAsync extends IndexTargetBean implements Serializable {

    /**
     * 用户基本信息 id
     */
    public int mid;
    /**
     * 用户基本信息 用户关系数据ID
     */
    public int relation_id;

    /**
     * 0 选中  1 不选中
     */
    public int type = 0;

    /** 性别 */
    private String gender;
    /**
     * group_id and group_name form a pair separate from user_group_id and user_group_name, and
     * neither pair is derived from the other.
     */
    private int group_id;
    private String group_name;
    /**
     * 头像
     */
    private String head_img;
    /**
     * id 用户关系ID
     */
    private int id;
    /**
     * is_main and is_signed are int flags that read 0 until set.
     */
    private int is_main;
    private int is_signed;
    /**
     * relation_uid is separate from uid and from the public relation_id, and each is set on its
     * own.
     */
    private int relation_uid;
    private String remark;
    private int uid;
    private int user_group_id;
    private String user_group_name;
    /**
     * 昵称还是次账号的 sub_account
     */
    private String user_name;
    /**
     * 行业名称
     */
    private String hy_mc;
    /**
     * 行业代码
     */
    private String hy_bm;
    /**
     * 机构代码
     */
    private String jg_bm;
    /**
     * 出生日期
     */
    private String birthday;
    /**
     * 身高
     */
    private double height;
    /**
     * 体重
     */
    private double weight;
    /**
     * 地址
     */
    private String address;
    /**
     * 是否选中
     */
    private boolean isSelected;
    /**
     * 是否是复选框
     */
    private boolean isCheckedMode;
    /**
     * 是否隐藏切页按钮
     */
    private int  hide_tab = 0;

    /**
     * tag is a plain int, and no meaning is assigned to it in this class.
     */
    private int tag;
    private String sub_account;//子账号
    /** 是有测量权限  默认0有  1 没有*/
    private int celiang = 0;

    public String getAddress() {
        return address;
    }

    public String getBirthday() {
        return birthday;
    }

    /**
     * Per the field's default, 0 means measuring is allowed, and any other value is returned as
     * stored.
     */
    public int getCeliang() {
        return celiang;
    }

    public String getGender() {
        return gender;
    }

    public int getGroup_id() {
        return group_id;
    }

    public String getGroup_name() {
        return group_name;
    }

    public String getHead_img() {
        return head_img;
    }

    /**
     * Height and weight read 0.0 when never set, so a stored zero cannot be told apart from a
     * missing value.
     */
    public double getHeight() {
        return height;
    }

    public int getHide_tab() {
        return hide_tab;
    }

    /**
     * Returns an empty string for a null hy_bm, so callers can compare or concatenate without a
     * null check. getJg_bm has no such fallback and can return null.
     */
    public String getHy_bm() {
        return hy_bm == null ? "" : hy_bm;
    }

    public String getHy_mc() {
        return hy_mc;
    }

    public int getId() {
        return id;
    }

    public int getIs_main() {
        return is_main;
    }

    public int getIs_signed() {
        return is_signed;
    }

    public String getJg_bm() {
        return jg_bm;
    }

    public int getRelation_uid() {
        return relation_uid;
    }

    public String getRemark() {
        return remark;
    }

    public String getSub_account() {
        return sub_account;
    }

    public int getTag() {
        return tag;
    }

    /**
     * Prefers the remark. With remark "Dad", the target is "Dad". With remark null or "", it falls
     * back to user_name, which may itself be null.
     */
    @Override
    public String getTarget() {
        if (TextUtils.isEmpty(remark)){
            return user_name;
        }else {
            return remark;
        }
    }

    public int getUid() {
        return uid;
    }

    public int getUser_group_id() {
        return user_group_id;
    }

    public String getUser_group_name() {
        return user_group_name;
    }

    public String getUser_name() {
        return user_name;
    }

    public double getWeight() {
        return weight;
    }

    /**
     * The two boolean accessors use the is prefix, while their setters drop it (setCheckedMode,
     * setSelected).
     */
    public boolean isCheckedMode() {
        return isCheckedMode;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setCeliang(int celiang) {
        this.celiang = celiang;
    }

    public void setCheckedMode(boolean checkedMode) {
        isCheckedMode = checkedMode;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setGroup_id(int group_id) {
        this.group_id = group_id;
    }

    public void setGroup_name(String group_name) {
        this.group_name = group_name;
    }

    public void setHead_img(String head_img) {
        this.head_img = head_img;
    }

    public void setHeight(double height) {
        this.height = height;
    }

    public void setHide_tab(int hide_tab) {
        this.hide_tab = hide_tab;
    }

    public void setHy_bm(String hy_bm) {
        this.hy_bm = hy_bm;
    }

    public void setHy_mc(String hy_mc) {
        this.hy_mc = hy_mc;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIs_main(int is_main) {
        this.is_main = is_main;
    }

    public void setIs_signed(int is_signed) {
        this.is_signed = is_signed;
    }

    public void setJg_bm(String jg_bm) {
        this.jg_bm = jg_bm;
    }

    public void setRelation_uid(int relation_uid) {
        this.relation_uid = relation_uid;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setSub_account(String sub_account) {
        this.sub_account = sub_account;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public void setUser_group_id(int user_group_id) {
        this.user_group_id = user_group_id;
    }

    public void setUser_group_name(String user_group_name) {
        this.user_group_name = user_group_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public void setWeight(double weight) {
        this.weight = weight;
    }
}
