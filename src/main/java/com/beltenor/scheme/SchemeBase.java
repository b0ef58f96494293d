/*
 * Declares an empty abstract base class with no fields or methods.
 */
package com.beltenor.scheme;

public abstract class SchemeBase {

}
