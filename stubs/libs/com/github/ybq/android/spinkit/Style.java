/*
 * Stand-in for SpinKit's Style (com.github.ybq:Android-SpinKit, not served here): the spinner
 * animations. Only the one the code names (utils/dialog/CustomDialogLoading.java) is carried.
 */
package com.github.ybq.android.spinkit;

public enum Style {
    /** Twelve dots in a ring, each fading out in turn round the ring. */
    FADING_CIRCLE
}
