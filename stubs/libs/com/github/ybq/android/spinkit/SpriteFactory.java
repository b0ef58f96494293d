/*
 * Stand-in for SpinKit's SpriteFactory (com.github.ybq:Android-SpinKit, not served here): makes the
 * animated drawable for a Style, for SpinKitView and for dialogs that choose a Style.
 */
package com.github.ybq.android.spinkit;

import com.github.ybq.android.spinkit.sprite.Sprite;
import com.github.ybq.android.spinkit.style.FadingCircle;

public class SpriteFactory {

    private SpriteFactory() {
    }

    public static Sprite create(Style style) {
        switch (style) {
            case FADING_CIRCLE:
            default:
                return new FadingCircle();
        }
    }
}
