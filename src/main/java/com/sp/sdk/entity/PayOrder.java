/*
 * Carries one order. MasterAPI fills status, msg and orderid from the server's order answer, and
 * money and extendInfo from the request. In the tests, the pay answers then carry status 1 or 404
 * with that orderid.
 */
package com.sp.sdk.entity;

/** An order of the platform server and how its payment ended. */
public class PayOrder {
    private int status;
    private String msg;
    private String orderid;
    private String money;
    private String extendInfo;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getOrderid() {
        return orderid;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getExtendInfo() {
        return extendInfo;
    }

    public void setExtendInfo(String extendInfo) {
        this.extendInfo = extendInfo;
    }
}
