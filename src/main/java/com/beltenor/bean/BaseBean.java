/*
 * Common header of the response beans: a login value, a status code and a message.
 */
package com.beltenor.bean;

/**
 * 公共json父类
 */
public class BaseBean {
    public int login;
    public int code;
    public String msg;

}
