/*
 * Response bean whose payload is a single boolean.
 */
package com.beltenor.bean;

public class BoolBean extends BaseBean {

    public boolean data;

}
