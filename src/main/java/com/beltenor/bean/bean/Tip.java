/*
 * Contract for objects carrying a readable and settable integer id.
 */
package com.beltenor.bean.bean;

public interface Tip {
    int getId();
    void setId(int id);
}
