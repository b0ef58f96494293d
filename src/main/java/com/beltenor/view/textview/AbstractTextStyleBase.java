/*
 * Declares an abstract class with an empty body and no members.
 */
package com.beltenor.view.textview;

public abstract class AbstractTextStyleBase {
}
