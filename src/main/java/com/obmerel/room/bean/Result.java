package com.obmerel.room.bean;

/**
 * The envelope of every server answer. A result_code of 1 means the call succeeded.
 */
public class Result {

    private int result_code;
    private String result_info;

    public boolean Result_OK() {
        return result_code == 1;
    }

    public int getResult_code() {
        return result_code;
    }

    public String getResult_info() {
        return result_info;
    }
}
