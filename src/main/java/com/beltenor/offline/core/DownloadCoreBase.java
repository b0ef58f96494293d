/*
 * Declares an empty abstract class that has no members and no behavior.
 */
package com.beltenor.offline.core;

public abstract class DownloadCoreBase {
}
