/*
 * An abstract class with no fields or methods, so subclasses inherit nothing from it.
 */
package com.beltenor.permission;

public abstract class AbstractPermissionMarker {
}
