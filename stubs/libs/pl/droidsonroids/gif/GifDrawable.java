/*
 * Stand-in for android-gif-drawable's GifDrawable (pl.droidsonroids.gif). The served library decodes GIFs
 * with its own native code, which can't load on this JVM host, so this one shows the GIF's first frame
 * (decoded by Android's BitmapFactory) and "plays" it on a clock: each loop lasts LOOP_MS and then tells
 * the animation listeners, as the library does when a loop of the GIF ends.
 */
package pl.droidsonroids.gif;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class GifDrawable extends BitmapDrawable {
    static final long LOOP_MS = 3000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<AnimationListener> listeners = new ArrayList<>();
    private int loop;

    private final Runnable loopEnd = new Runnable() {
        @Override
        public void run() {
            for (AnimationListener listener : new ArrayList<>(listeners)) {
                listener.onAnimationCompleted(loop);
            }
            loop++;
            handler.postDelayed(this, LOOP_MS);
        }
    };

    private GifDrawable(Resources res, Bitmap frame) {
        super(res, frame);
        handler.postDelayed(loopEnd, LOOP_MS);
    }

    /** The GIF in a raw or drawable resource; null when it can't be decoded. */
    public static GifDrawable createFromResource(Resources res, int id) {
        Bitmap frame = BitmapFactory.decodeResource(res, id);
        return frame == null ? null : new GifDrawable(res, frame);
    }

    public void addAnimationListener(AnimationListener listener) {
        listeners.add(listener);
    }

    /** Stops the loops and frees the frame. */
    public void recycle() {
        handler.removeCallbacks(loopEnd);
        listeners.clear();
        getBitmap().recycle();
    }
}
