/*
 * Response bean whose payload is a single string.
 */
package com.beltenor.bean;

public class BatchDeleteFavoriteBean extends BaseBean{


    public String data;

}
