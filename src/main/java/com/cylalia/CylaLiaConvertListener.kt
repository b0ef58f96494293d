/*
 * Single-method callback that receives a CylaLiaHolder.
 */
package com.cylalia

interface CylaLiaConvertListener {

    fun onConvert(viewHolder: CylaLiaHolder)
}
