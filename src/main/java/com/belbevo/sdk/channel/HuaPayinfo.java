package com.belbevo.sdk.channel;

/** The payment in progress: its SDK order number and its config. */
public class HuaPayinfo {
    private String orderpayNum;
    private ChannelPayConfig payInfo;

    public String getOrderpayNum() {
        return orderpayNum;
    }

    public void setOrderpayNum(String orderpayNum) {
        this.orderpayNum = orderpayNum;
    }

    public ChannelPayConfig getPayInfo() {
        return payInfo;
    }

    public void setPayInfo(ChannelPayConfig payInfo) {
        this.payInfo = payInfo;
    }
}
