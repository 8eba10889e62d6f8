/*
 * A server answer that carries one token string next to Result's code and message.
 */
package com.obmerel.room.bean;

public class RegisterResult extends Result {

    private String token;

    public String getToken() {
        return token;
    }
}
