/*
 * Adds uid, code and token strings to Result; they are exposed only through getters and nothing
 * here sets them.
 */
package com.obmerel.room.bean;

public class VerifyCode extends Result {

    private String uid;
    private String code;
    private String token;

    public String getUid() {
        return uid;
    }

    public String getCode() {
        return code;
    }

    public String getToken() {
        return token;
    }
}
