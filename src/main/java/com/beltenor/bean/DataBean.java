/*
 * Response bean whose payload is a single boolean, the same shape as BoolBean.
 */
package com.beltenor.bean;

public class DataBean extends BaseBean{


    public boolean data;
}
