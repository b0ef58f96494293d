package com.beltenor.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;

/**
 * Plays the system when the user takes a screenshot: runs the services the app started (as the system creates
 * a started service), and the media store, which gets the new picture under Pictures/Screenshots and tells
 * its observers.
 */
public class ScreenshotHost {
    private final List<ServiceController<? extends Service>> services = new ArrayList<>();
    private MediaStoreProvider store;

    /** The system's media store: the pictures added here, newest first, with their path and time added. */
    public static class MediaStoreProvider extends ContentProvider {
        final List<Object[]> pictures = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(new String[] {MediaStore.Images.ImageColumns.DATA,
                    MediaStore.Images.ImageColumns.DATE_ADDED});
            for (int i = pictures.size() - 1; i >= 0; i--) cursor.addRow(pictures.get(i));
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return "image/png";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private static Application app() {
        return (Application) AppHost.context();
    }

    /** Creates the service of this class that the app started, as the system does; false when none was started. */
    public boolean runStartedService(Class<? extends Service> cls) {
        for (Intent intent : shadowOf(app()).getAllStartedServices()) {
            if (intent.getComponent() != null && intent.getComponent().getClassName().equals(cls.getName())) {
                services.add(Robolectric.buildService(cls, intent).create().startCommand(0, 1));
                return true;
            }
        }
        return false;
    }

    /** A screenshot now: a PNG under Pictures/Screenshots, added to the media store, which notifies; its path. */
    public String screenshot() throws Exception {
        if (store == null) {
            store = Robolectric.buildContentProvider(MediaStoreProvider.class).create(MediaStore.AUTHORITY).get();
        }
        File dir = new File(app().getExternalFilesDir(null), "Pictures/Screenshots");
        dir.mkdirs();
        File file = new File(dir, "Screenshot_" + System.currentTimeMillis() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(36, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        store.pictures.add(new Object[] {file.getAbsolutePath(), System.currentTimeMillis() / 1000});
        app().getContentResolver().notifyChange(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null);
        return file.getAbsolutePath();
    }

    /** Ends the services, as the system does when the app's process goes. */
    public void close() {
        for (ServiceController<? extends Service> s : services) s.destroy();
        services.clear();
    }
}
