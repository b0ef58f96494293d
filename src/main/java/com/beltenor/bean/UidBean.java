/*
 * Holds a single uid string; unlike most beans here, it has no BaseBean parent.
 */
package com.beltenor.bean;

public class UidBean {
    public String uid;
}
