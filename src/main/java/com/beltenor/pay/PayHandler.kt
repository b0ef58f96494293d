/*
 * Base for a payment channel. PayManager compares its type to choose which handlers run.
 */
package com.beltenor.pay

abstract class PayHandler(val type: Int) {
  abstract fun pay(payData: PayData)
}
