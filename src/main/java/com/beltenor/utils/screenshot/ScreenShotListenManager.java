package com.beltenor.utils.screenshot;

import android.content.ContentResolver;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.beltenor.utils.sp.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Watches the media store for new pictures and reports those that look like screenshots: the
 * file path or name contains a screenshot keyword and the picture was added within the last
 * 10 seconds. One shared instance; newInstance() always returns it, so startListen, setListener
 * and stopListen from different places act on the same watcher.
 */
public class ScreenShotListenManager {

    private static final String[] KEYWORDS = {
            "screenshot", "screen_shot", "screen-shot", "screen shot",
            "screencapture", "screen_capture", "screen-capture", "screen capture",
            "screencap", "screen_cap", "screen-cap", "screen cap", "截屏"
    };

    private static final String[] PROJECTION = {
            MediaStore.Images.ImageColumns.DATA,
            MediaStore.Images.ImageColumns.DATE_ADDED
    };

    /**
     * Pictures added longer ago than this are old files, not a screenshot just taken.
     */
    private static final long MAX_AGE_SECONDS = 10;

    public interface OnScreenShotListener {
        void onShot(String imagePath);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<String> reportedPaths = new ArrayList<>();
    private OnScreenShotListener listener;
    private ContentObserver internalObserver;
    private ContentObserver externalObserver;

    private ScreenShotListenManager() {
    }

    public static ScreenShotListenManager newInstance() {
        return Holder.INSTANCE;
    }

    public void setListener(OnScreenShotListener listener) {
        this.listener = listener;
    }

    /**
     * Starts watching both the internal and the external image tables. A second call while
     * listening does nothing.
     */
    public void startListen() {
        if (externalObserver != null) {
            return;
        }
        ContentResolver resolver = Utils.getContext().getContentResolver();
        internalObserver = new MediaObserver(MediaStore.Images.Media.INTERNAL_CONTENT_URI);
        externalObserver = new MediaObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        resolver.registerContentObserver(MediaStore.Images.Media.INTERNAL_CONTENT_URI, true, internalObserver);
        resolver.registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, externalObserver);
    }

    public void stopListen() {
        ContentResolver resolver = Utils.getContext().getContentResolver();
        if (internalObserver != null) {
            resolver.unregisterContentObserver(internalObserver);
            internalObserver = null;
        }
        if (externalObserver != null) {
            resolver.unregisterContentObserver(externalObserver);
            externalObserver = null;
        }
        reportedPaths.clear();
    }

    /**
     * Looks at the newest picture of the table that changed.
     */
    private void handleMediaChange(Uri contentUri) {
        try (Cursor cursor = Utils.getContext().getContentResolver().query(contentUri, PROJECTION, null, null,
                MediaStore.Images.ImageColumns.DATE_ADDED + " desc")) {
            if (cursor == null || !cursor.moveToFirst()) {
                return;
            }
            String path = cursor.getString(0);
            long dateAdded = cursor.getLong(1);
            if (isScreenShot(path, dateAdded) && !reportedPaths.contains(path)) {
                // The same file is reported once even though the store notifies several times.
                reportedPaths.add(path);
                if (listener != null) {
                    listener.onShot(path);
                }
            }
        } catch (Exception e) {
            // A table that cannot be read is skipped.
        }
    }

    private boolean isScreenShot(String path, long dateAddedSeconds) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        if (System.currentTimeMillis() / 1000 - dateAddedSeconds > MAX_AGE_SECONDS) {
            return false;
        }
        String lower = path.toLowerCase(Locale.ROOT);
        for (String keyword : KEYWORDS) {
            if (lower.contains(keyword)) {
                return true;
            }
        }
        return false;
    }

    private class MediaObserver extends ContentObserver {
        private final Uri contentUri;

        MediaObserver(Uri contentUri) {
            super(handler);
            this.contentUri = contentUri;
        }

        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            handleMediaChange(contentUri);
        }
    }

    private static class Holder {
        private static final ScreenShotListenManager INSTANCE = new ScreenShotListenManager();
    }
}
