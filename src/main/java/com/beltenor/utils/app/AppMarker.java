/*
 * Empty abstract class with no members and no subclass code here.
 */
package com.beltenor.utils.app;

public abstract class AppMarker {
}
