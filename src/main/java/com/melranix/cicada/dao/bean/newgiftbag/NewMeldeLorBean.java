/*
 * Serializable gift record that combines id, title and description strings with a list of
 * CouponBean entries.
 */
package com.melranix.cicada.dao.bean.newgiftbag;

import java.io.Serializable;
import java.util.ArrayList;

public class NewMeldeLorBean implements Serializable {

    /**
     * setCouponlist stores the caller's list reference and getCouponlist returns that same list,
     * so edits made through either side show in the bean; it stays null until set.
     */
    private ArrayList<CouponBean> couponlist;
    private String giftdescription;
    private String giftid;
    private String gifttitle;

    public ArrayList<CouponBean> getCouponlist() {
        return couponlist;
    }

    public String getGiftdescription() {
        return giftdescription;
    }

    public String getGiftid() {
        return giftid;
    }

    public String getGifttitle() {
        return gifttitle;
    }

    public void setCouponlist(ArrayList<CouponBean> couponlist) {
        this.couponlist = couponlist;
    }

    public void setGiftdescription(String giftdescription) {
        this.giftdescription = giftdescription;
    }

    public void setGiftid(String giftid) {
        this.giftid = giftid;
    }

    public void setGifttitle(String gifttitle) {
        this.gifttitle = gifttitle;
    }
}
