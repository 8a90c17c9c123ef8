/*
 * Holds a user's profile, account, credit and token data as one object that can be serialized.
 * Most members are plain field access, but a few getters derive a value or fill in a default: age
 * is computed from the birthday string through DateUtils, birthday falls back to a fixed string,
 * and gender, nickname and info_name replace null with a placeholder. deassign copies a fixed
 * group of profile fields from another instance. toString reports raw fields, so the getters'
 * defaults never show up there.
 */
package com.melranix.cicada.dao.bean;

import com.melranix.cicada.dao.bean.member.VipInfos;

import app.listener.DateUtils;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * @explain 用户基本信息的实体类
 */
public class UserInformationBean implements Serializable {

    /**
     * setAge writes this field and toString reads it. getAge ignores it and recomputes the value
     * from birthday, so the two can disagree.
     */
    private int age;
    private String token;
    private String tokenexpiration;
    private String password;
    private String token_id;
    private String eTag;
    private String X_Gambling_Rate;
    private int uid;
    private String nickname;
    private String contactinformation;
    private String birthday;
    private String gender;
    private String jg_bm;
    private String hy_bm;
    private String province;
    private int family_id;
    private String vip_level;
    private int ticketscount;
    private String createtime;
    private String isshowsimulationreport;
    /**
     * The three amounts are BigDecimal so decimal values keep their exact digits, without binary
     * floating-point rounding.
     */
    private BigDecimal credits;
    private BigDecimal exchangeable_credits;
    private BigDecimal recharge_total;
    private String header_img;
    private int id;
    private int relation_id;
    private int group_id;
    private int auth_group;
    private String group_name;
    private int subacountnum;
    private int subtype;
    /**
     * These are boxed Doubles that stay null until set, and their getters return them unchanged.
     * Unboxing a null height or weight at a call site throws NullPointerException.
     */
    private Double weight;
    private Double height;
    private int mid;
    private int servicetimes;
    private int isshared2family;
    private String photo;
    private String info_name;
    private String remarkname;
    private String tel;
    /**
     * The getter returns this same list reference, so changes made through it change this bean.
     * The list is null until setVipinfos runs.
     */
    private ArrayList<VipInfos> vipinfos;

    /**
     * Copies eight profile fields from the argument: info_name, contactinformation, birthday,
     * photo, gender, jg_bm, province and hy_bm. Tokens, ids, credits and every other field keep
     * their current values. Most values are read straight from fields, so a null info_name or
     * gender is copied as null rather than as a getter placeholder. A null argument throws
     * NullPointerException at the first read.
     */
    public void deassign(UserInformationBean userInformationBean) {

        this.setInfo_name(userInformationBean.info_name);
        this.setContactinformation(userInformationBean.getContactinformation());
        this.setBirthday(userInformationBean.birthday);
        this.setPhoto(userInformationBean.photo);
        this.setGender(userInformationBean.gender);
        this.setJg_bm(userInformationBean.jg_bm);
        this.setProvince(userInformationBean.province);
        this.setHy_bm(userInformationBean.hy_bm);

    }

    /**
     * The raw birthday field is passed, not getBirthday, so the fixed fallback does not apply.
     * What a null or empty birthday yields depends on DateUtils.getAge.
     */
    public int getAge() {
        return DateUtils.getAge(birthday);
    }

    /**
     * Only null is guarded and gives 0 months. An empty string still goes to
     * DateUtils.getAgeInMonths.
     */
    public int getAgeOfTheMoon() {
        return birthday != null ? DateUtils.getAgeInMonths(birthday) : 0;
    }

    public int getAuth_group() {
        return auth_group;
    }

    /**
     * Null or an exact empty string returns the fixed fallback. Any other value passes through
     * unchanged, including a string of spaces.
     */
    public String getBirthday() {
        return birthday != null && !birthday.equals("") ? birthday : "2000-01-01";
    }

    public String getContactinformation() {
        return contactinformation;
    }

    public String getCreatetime() {
        return createtime;
    }

    public BigDecimal getCredits() {
        return credits;
    }

    public BigDecimal getExchangeable_credits() {
        return exchangeable_credits;
    }

    public int getFamily_id() {
        return family_id;
    }

    /**
     * Null becomes an empty string for callers, while the stored field stays null.
     */
    public String getGender() {
        return gender == null ? "" : gender;
    }

    public int getGroup_id() {
        return group_id;
    }

    public String getGroup_name() {
        return group_name;
    }

    public String getHeader_img() {
        return header_img;
    }

    public Double getHeight() {
        return height;
    }

    public String getHy_bm() {
        return hy_bm;
    }

    public int getId() {
        return id;
    }

    /**
     * Null is replaced by a fixed placeholder name, but an empty string is returned as it is.
     */
    public String getInfo_name() {
        return info_name == null ? "智者" : info_name;
    }

    public int getIsshared2family() {
        return isshared2family;
    }

    public String getIsshowsimulationreport() {
        return isshowsimulationreport;
    }

    public String getJg_bm() {
        return jg_bm;
    }

    public int getMid() {
        return mid;
    }

    /**
     * Null is turned into an empty string. The field itself is not changed.
     */
    public String getNickname() {
        return nickname == null ? "" : nickname;
    }

    public String getPassword() {
        return password;
    }

    public String getPhoto() {
        return photo;
    }

    public String getProvince() {
        return province;
    }

    public BigDecimal getRecharge_total() {
        return recharge_total;
    }

    public int getRelation_id() {
        return relation_id;
    }

    public String getRemarkname() {
        return remarkname;
    }

    public int getServicetimes() {
        return servicetimes;
    }

    public int getSubacountnum() {
        return subacountnum;
    }

    public int getSubtype() {
        return subtype;
    }

    public String getTel() {
        return tel;
    }

    public int getTicketscount() {
        return ticketscount;
    }

    public String getToken() {
        return token;
    }

    public String getToken_id() {
        return token_id;
    }

    public String getTokenexpiration() {
        return tokenexpiration;
    }

    public int getUid() {
        return uid;
    }

    public String getVip_level() {
        return vip_level;
    }

    public ArrayList<VipInfos> getVipinfos() {
        return vipinfos;
    }

    public Double getWeight() {
        return weight;
    }

    public String getX_Gambling_Rate() {
        return X_Gambling_Rate;
    }

    public String geteTag() {
        return eTag;
    }

    /**
     * The stored value is visible only through toString, because getAge computes its result from
     * birthday.
     */
    public void setAge(int age) {
        this.age = age;
    }

    public void setAuth_group(int auth_group) {
        this.auth_group = auth_group;
    }

    /**
     * Stored exactly as given, null and empty included. The readers handle those cases:
     * getBirthday substitutes its fallback, and getAgeOfTheMoon returns 0 for null.
     */
    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setContactinformation(String contactinformation) {
        this.contactinformation = contactinformation;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public void setCredits(BigDecimal credits) {
        this.credits = credits;
    }

    public void setExchangeable_credits(BigDecimal exchangeable_credits) {
        this.exchangeable_credits = exchangeable_credits;
    }

    public void setFamily_id(int family_id) {
        this.family_id = family_id;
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

    public void setHeader_img(String header_img) {
        this.header_img = header_img;
    }

    public void setHeight(Double height) {
        this.height = height;
    }

    public void setHy_bm(String hy_bm) {
        this.hy_bm = hy_bm;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setInfo_name(String info_name) {
        this.info_name = info_name;
    }

    public void setIsshared2family(int isshared2family) {
        this.isshared2family = isshared2family;
    }

    public void setIsshowsimulationreport(String isshowsimulationreport) {
        this.isshowsimulationreport = isshowsimulationreport;
    }

    public void setJg_bm(String jg_bm) {
        this.jg_bm = jg_bm;
    }

    public void setMid(int mid) {
        this.mid = mid;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setRecharge_total(BigDecimal recharge_total) {
        this.recharge_total = recharge_total;
    }

    public void setRelation_id(int relation_id) {
        this.relation_id = relation_id;
    }

    public void setRemarkname(String remarkname) {
        this.remarkname = remarkname;
    }

    public void setServicetimes(int servicetimes) {
        this.servicetimes = servicetimes;
    }

    public void setSubacountnum(int subacountnum) {
        this.subacountnum = subacountnum;
    }

    public void setSubtype(int subtype) {
        this.subtype = subtype;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public void setTicketscount(int ticketscount) {
        this.ticketscount = ticketscount;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setToken_id(String token_id) {
        this.token_id = token_id;
    }

    public void setTokenexpiration(String tokenexpiration) {
        this.tokenexpiration = tokenexpiration;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public void setVip_level(String vip_level) {
        this.vip_level = vip_level;
    }

    public void setVipinfos(ArrayList<VipInfos> vipinfos) {
        this.vipinfos = vipinfos;
    }

    public void setWeight(Double weight) {
        this.weight = weight;
    }

    /**
     * The parameter name differs in case from the field, so the bare field name refers to the
     * field and this is not needed.
     */
    public void setX_Gambling_Rate(String x_Gambling_Rate) {
        X_Gambling_Rate = x_Gambling_Rate;
    }

    public void seteTag(String eTag) {
        this.eTag = eTag;
    }

    /**
     * Prints raw fields, so a null info_name, gender or nickname shows as null rather than the
     * getter's placeholder. The age shown is the stored field. Fields such as id, mid, the group
     * and relation fields, tel and remarkname are not printed. vipinfos is printed through
     * ArrayList's toString, which calls each element's toString.
     */
    @Override
    public String toString() {
        return "UserInformationBean{" +
                "info_name='" + info_name + '\'' +
                ", photo='" + photo + '\'' +
                ", token='" + token + '\'' +
                ", tokenexpiration='" + tokenexpiration + '\'' +
                ", age=" + age +
                ", password='" + password + '\'' +
                ", token_id='" + token_id + '\'' +
                ", eTag='" + eTag + '\'' +
                ", X_Gambling_Rate='" + X_Gambling_Rate + '\'' +
                ", uid=" + uid +
                ", nickname='" + nickname + '\'' +
                ", contactinformation='" + contactinformation + '\'' +
                ", birthday='" + birthday + '\'' +
                ", gender='" + gender + '\'' +
                ", jg_bm='" + jg_bm + '\'' +
                ", hy_bm='" + hy_bm + '\'' +
                ", province='" + province + '\'' +
                ", family_id=" + family_id +
                ", vip_level='" + vip_level + '\'' +
                ", ticketscount=" + ticketscount +
                ", createtime='" + createtime + '\'' +
                ", credits=" + credits +
                ", exchangeable_credits=" + exchangeable_credits +
                ", recharge_total=" + recharge_total +
                ", header_img='" + header_img + '\'' +
                ", height=" + height +
                ", weight=" + weight +
                ", vipinfos=" + vipinfos +
                '}';
    }

}
