/*
 * Holds the enter and exit animations applied when an activity starts.
 */
package com.beltenor.base.transition

class StartActivityTransition(var animIn: Int, //Start时，进场Activity需要用的进场动画
                              var animOut: Int)//Start时，退场Activity需要用的退场动画
