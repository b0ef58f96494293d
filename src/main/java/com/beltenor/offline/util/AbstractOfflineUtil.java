/*
 * Declares an empty abstract base type with no members or behaviour.
 */
package com.beltenor.offline.util;

public abstract class AbstractOfflineUtil {
}
