/*
 * The answer to a login: on top of Result's code and message it carries uid, token, username,
 * avatar and an int identity, all readable only through getters.
 */
package com.obmerel.room.bean;

public class Login extends Result {

    private String uid;
    private String token;
    private String username;
    private String avatar;
    private int identity;

    public String getUid() {
        return uid;
    }

    public String getToken() {
        return token;
    }

    public String getUsername() {
        return username;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getIdentity() {
        return identity;
    }
}
