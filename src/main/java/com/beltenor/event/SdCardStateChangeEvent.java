/*
 * Compares the previous and current media broadcast actions to tell whether storage became mounted
 * or stopped being mounted.
 */
package com.beltenor.event;

import android.content.Intent;

/**
 * SD卡状态改变事件
 */
public class SdCardStateChangeEvent {

    private String previousAction;
    private String currentAction;

    public SdCardStateChangeEvent(String previousAction, String currentAction) {
        this.previousAction = previousAction;
        this.currentAction = currentAction;
    }

    /**
     * True only when the previous action was ACTION_MEDIA_MOUNTED and the current one is not. For
     * example, MOUNTED then UNMOUNTED gives true. A null previous gives false, and a null current
     * throws once previous is MOUNTED.
     */
    public boolean isSdCardChangeToInValid() {
        return previousAction != null &&
                previousAction.equals(Intent.ACTION_MEDIA_MOUNTED)
                && !currentAction.equals(Intent.ACTION_MEDIA_MOUNTED);
    }

    /**
     * This is the mirror case: for example, UNMOUNTED then MOUNTED gives true. A null current
     * throws once previous is a non-null, non-mounted action.
     */
    public boolean isSdCardChangeToValid() {
        return previousAction != null &&
                !previousAction.equals(Intent.ACTION_MEDIA_MOUNTED)
                && currentAction.equals(Intent.ACTION_MEDIA_MOUNTED);
    }

    /**
     * Leaves both actions null, so both checks return false.
     */
    public SdCardStateChangeEvent() {
    }
}
