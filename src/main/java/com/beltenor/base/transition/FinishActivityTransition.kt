/*
 * Holds the enter and exit animations applied when an activity finishes.
 */
package com.beltenor.base.transition

class FinishActivityTransition(
    var animIn: Int, //Finish时，进场Activity需要用的进场动画
    var animOut: Int //Finish时，退场Activity需要用的退场动画
)
