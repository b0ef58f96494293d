/*
 * An empty abstract class; only its subclasses can ever be instantiated.
 */
package com.beltenor.bean;

public abstract class EmptyBeanHolder {
}
