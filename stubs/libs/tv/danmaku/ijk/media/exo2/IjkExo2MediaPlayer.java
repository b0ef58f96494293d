// Stand-in for GSY's tv.danmaku.ijk.media.exo2.IjkExo2MediaPlayer (gsyvideoplayer-exo2, not served; the
// video renderer is a host): a player that decodes nothing. prepareAsync opens the URL or file it is given
// on a worker thread (a failure becomes onPlayerError with a media3 PlaybackException); then a clock on the
// main looper (SystemClock.uptimeMillis) advances the position at the chosen speed while started, and
// reports prepared, seek complete, completion and errors on the main thread. The media length is the
// X-Content-Duration header (seconds) of the URL's answer when there is one, else the system property
// standin.media.durationMs (default 60000 ms).
package tv.danmaku.ijk.media.exo2;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import androidx.annotation.NonNull;
import androidx.media3.common.PlaybackException;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class IjkExo2MediaPlayer implements IMediaPlayer {

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable completion = this::onEndOfMedia;

    private String dataSource;
    private OnPreparedListener onPreparedListener;
    private OnCompletionListener onCompletionListener;
    private OnErrorListener onErrorListener;
    private OnSeekCompleteListener onSeekCompleteListener;

    private boolean prepared;
    private boolean released;
    private boolean playing;
    private long durationMs;
    private long positionMs;
    private long startedAt;
    private float speed = 1f;

    public IjkExo2MediaPlayer(Context context) {
        this.context = context;
    }

    @Override
    public void setDataSource(String path) {
        dataSource = path;
    }

    @Override
    public void prepareAsync() {
        final String source = dataSource;
        Thread opener = new Thread(() -> {
            long length;
            try {
                length = open(source);
            } catch (FileNotFoundException e) {
                fail(new PlaybackException("Source not found: " + source, e, PlaybackException.ERROR_CODE_IO_FILE_NOT_FOUND));
                return;
            } catch (HttpStatusException e) {
                fail(new PlaybackException("Response code: " + e.code, e, PlaybackException.ERROR_CODE_IO_BAD_HTTP_STATUS));
                return;
            } catch (IOException | RuntimeException e) {
                fail(new PlaybackException("Source error: " + e, e, PlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_FAILED));
                return;
            }
            handler.post(() -> {
                if (released) return;
                durationMs = length;
                prepared = true;
                if (onPreparedListener != null) onPreparedListener.onPrepared(this);
            });
        }, "IjkExo2MediaPlayer-open");
        opener.setDaemon(true);
        opener.start();
    }

    private void fail(PlaybackException e) {
        handler.post(() -> {
            if (!released) onPlayerError(e);
        });
    }

    /**
     * Called on the main thread when the source cannot be played; stops the clock and tells the error
     * listener (what = the PlaybackException's error code).
     */
    public void onPlayerError(@NonNull PlaybackException e) {
        pause();
        if (onErrorListener != null) onErrorListener.onError(this, e.errorCode, 0);
    }

    @Override
    public void start() {
        // A start before onPrepared is dropped here, while the library's player takes it as
        // play-when-ready and begins once preparation ends, so only a start from onPrepared or
        // later has any effect.
        if (!prepared || released || playing) return;
        // Starting after the end rewinds to 0 here, whereas ExoPlayer stays in its ended state on
        // play until it is sought back.
        if (positionMs >= durationMs) positionMs = 0;
        playing = true;
        startedAt = SystemClock.uptimeMillis();
        scheduleCompletion();
    }

    @Override
    public void pause() {
        if (!playing) return;
        positionMs = getCurrentPosition();
        playing = false;
        handler.removeCallbacks(completion);
    }

    @Override
    public void release() {
        pause();
        released = true;
        prepared = false;
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void seekTo(long msec) {
        if (!prepared || released) return;
        positionMs = Math.max(0, Math.min(msec, durationMs));
        startedAt = SystemClock.uptimeMillis();
        if (playing) scheduleCompletion();
        handler.post(() -> {
            if (!released && onSeekCompleteListener != null) onSeekCompleteListener.onSeekComplete(this);
        });
    }

    @Override
    public long getCurrentPosition() {
        if (!playing) return positionMs;
        long played = (long) ((SystemClock.uptimeMillis() - startedAt) * speed);
        return Math.min(durationMs, positionMs + played);
    }

    @Override
    public long getDuration() {
        return prepared ? durationMs : 0;
    }

    @Override
    public boolean isPlaying() {
        return playing;
    }

    @Override
    public void setSpeed(float speed) {
        // A speed of 0 or less is silently ignored here, whereas media3's PlaybackParameters
        // rejects it with an IllegalArgumentException.
        if (speed <= 0) return;
        if (playing) {
            positionMs = getCurrentPosition();
            startedAt = SystemClock.uptimeMillis();
        }
        this.speed = speed;
        if (playing) scheduleCompletion();
    }

    @Override
    public void setOnPreparedListener(OnPreparedListener listener) {
        onPreparedListener = listener;
    }

    @Override
    public void setOnCompletionListener(OnCompletionListener listener) {
        onCompletionListener = listener;
    }

    @Override
    public void setOnErrorListener(OnErrorListener listener) {
        onErrorListener = listener;
    }

    @Override
    public void setOnSeekCompleteListener(OnSeekCompleteListener listener) {
        onSeekCompleteListener = listener;
    }

    private void scheduleCompletion() {
        handler.removeCallbacks(completion);
        handler.postDelayed(completion, (long) Math.ceil((durationMs - positionMs) / speed));
    }

    private void onEndOfMedia() {
        if (!playing) return;
        if (getCurrentPosition() < durationMs) {
            scheduleCompletion();
            return;
        }
        positionMs = durationMs;
        playing = false;
        if (onCompletionListener != null) onCompletionListener.onCompletion(this);
    }

    private static class HttpStatusException extends IOException {
        final int code;

        HttpStatusException(int code) {
            super("HTTP " + code);
            this.code = code;
        }
    }

    /**
     * Opens the source as a player would before its first frame; returns the media length in ms.
     */
    private long open(String source) throws IOException {
        long fallback = Long.getLong("standin.media.durationMs", 60000L);
        if (source == null || source.isEmpty()) {
            throw new FileNotFoundException("no data source");
        }
        Uri uri = Uri.parse(source);
        String scheme = uri.getScheme();
        if (scheme == null || scheme.equals("file")) {
            File file = new File(scheme == null ? source : uri.getPath());
            if (!file.isFile()) throw new FileNotFoundException(file.getPath());
            return fallback;
        }
        if (scheme.equals("content") || scheme.equals("android.resource")) {
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                if (in == null) throw new FileNotFoundException(source);
            }
            return fallback;
        }
        URLConnection connection = new URL(source).openConnection();
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        if (connection instanceof HttpURLConnection) {
            int code = ((HttpURLConnection) connection).getResponseCode();
            if (code >= 400) {
                ((HttpURLConnection) connection).disconnect();
                throw new HttpStatusException(code);
            }
        }
        try (InputStream in = connection.getInputStream()) {
            in.read();
        }
        String declared = connection.getHeaderField("X-Content-Duration");
        if (declared != null) {
            try {
                return (long) (Double.parseDouble(declared.trim()) * 1000);
            } catch (NumberFormatException ignored) {
            }
        }
        return fallback;
    }
}
