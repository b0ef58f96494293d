/*
 * Response bean whose payload is a single feedback entry.
 */
package com.beltenor.bean;

/**
 * 意见反馈基础bean
 */
public class FeedBackBean extends BaseBean {


    public FeedBackItem data;
}
