/*
 * Holds a filter source string, initialised empty rather than null.
 */
package com.beltenor.bean;

public class VideoFilterParams {
    public String source = "";
}
