/*
 * Holds one tender record (bank id, creation time, mobile, price, status and user id) as plain
 * strings behind getters and setters, with no validation or conversion.
 */
package com.android.liduoduo.model;

public class TenderModel {
    private String bank_id;
    private String createtime;
    private String mobile;
    /**
     * Price and status stay as raw text; nothing in this class parses them, so any numeric
     * conversion or mapping of status codes is left to the caller.
     */
    private String price;
    private String status;
    private String uid;

    public String getBank_id() {
        return bank_id;
    }

    public String getCreatetime() {
        return createtime;
    }

    public String getMobile() {
        return mobile;
    }

    public String getPrice() {
        return price;
    }

    public String getStatus() {
        return status;
    }

    public String getUid() {
        return uid;
    }

    public void setBank_id(String bank_id) {
        this.bank_id = bank_id;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
