/*
 * Carries one login answer. Status 1 means the platform server verified the login, and failures
 * use 404, the default MasterAPI applies.
 */
package com.sp.sdk.entity;

/** What a login answers the game. */
public class LoginResult {
    private int status;
    private String msg;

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
}
