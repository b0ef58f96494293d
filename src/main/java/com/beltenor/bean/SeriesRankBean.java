/*
 * Wraps a single SeriesRank under data.
 */
package com.beltenor.bean;

public class SeriesRankBean extends BaseBean {

    public SeriesRank data;

}
