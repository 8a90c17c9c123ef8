/*
 * A serializable result of a credits top-up payment: the credits added, the transaction number,
 * and a string naming the payment channel used.
 */
package com.melranix.cicada.member;

import java.io.Serializable;

public class PayWechatResultBean implements Serializable {

    /**
     * Credits added, held as a string. The getter is getGetAddcredits because the field name
     * itself begins with "get".
     */
    private String getAddcredits;//充值积分
    private String trade_No;//阿里支付宝，交易单号
    private String type;//阿里支付宝或微信支付https://api.mch.weixin.qq.com/pay/orderquery

    public String getGetAddcredits() {
        return getAddcredits;
    }

    public String getTrade_No() {
        return trade_No;
    }

    public String getType() {
        return type;
    }

    public void setGetAddcredits(String getAddcredits) {
        this.getAddcredits = getAddcredits;
    }

    public void setTrade_No(String trade_No) {
        this.trade_No = trade_No;
    }

    public void setType(String type) {
        this.type = type;
    }
}
