package com.obmerel.room.bean;

/**
 * The answer of the WeChat phone binding, in the same form as a login.
 */
public class WechatLogin extends Login {
}
