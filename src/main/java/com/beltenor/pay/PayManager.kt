/*
 * Runs a payment through every registered handler whose type equals the manager's type.
 */
package com.beltenor.pay

const val PEY_TYPE_WX = 0

class PayManager(val type: Int) {
    private var payHandlerList = ArrayList<PayHandler>()

    fun addPayHandler(payHandler: PayHandler) {
        payHandlerList.add(payHandler)
    }

    fun pay(payData: PayData) {
        if (payHandlerList.size == 0) {
            return
        }
        // Matching handlers run in the order they were added, so a duplicate type pays twice. If
        // none match, nothing happens.
        payHandlerList.forEach {
            if (type == it.type) {
                it.pay(payData)
            }
        }
    }
}
