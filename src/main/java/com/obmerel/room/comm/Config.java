package com.obmerel.room.comm;

public class Config {

    /**
     * Tags of the rooms and current tenants after the first, which is always "A".
     */
    public static final String[] TYPE = {"B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};
}
