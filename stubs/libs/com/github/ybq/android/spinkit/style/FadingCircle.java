/*
 * Stand-in for SpinKit's FadingCircle style (com.github.ybq:Android-SpinKit, not served here): twelve
 * dots on a ring; the bright spot runs round the ring and each dot fades after it has passed.
 */
package com.github.ybq.android.spinkit.style;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.github.ybq.android.spinkit.sprite.Sprite;

public class FadingCircle extends Sprite {

    private static final int DOTS = 12;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    @Override
    protected void drawFrame(Canvas canvas, Rect bounds, int color, float progress) {
        float size = Math.min(bounds.width(), bounds.height());
        float cx = bounds.exactCenterX();
        float cy = bounds.exactCenterY();
        float dotRadius = size / 14f;
        float ringRadius = size / 2f - dotRadius;
        int baseAlpha = color >>> 24;
        paint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < DOTS; i++) {
            // How long ago the bright spot passed dot i, as a share of one turn (0 = just now).
            float since = progress - i / (float) DOTS;
            since -= (float) Math.floor(since);
            float fade = Math.max(0f, 1f - since * 1.6f);
            int a = (int) (baseAlpha * fade);
            paint.setColor((a << 24) | (color & 0x00FFFFFF));
            double angle = 2 * Math.PI * i / DOTS - Math.PI / 2;
            canvas.drawCircle(cx + (float) (ringRadius * Math.cos(angle)),
                    cy + (float) (ringRadius * Math.sin(angle)), dotRadius, paint);
        }
    }
}
