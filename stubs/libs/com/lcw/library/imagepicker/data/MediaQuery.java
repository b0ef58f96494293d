/*
 * Part of the ImagePicker stand-in (com.lcw.library:imagepicker, not served here): reads the device's
 * pictures and videos from the MediaStore, newest first, and turns MediaStore rows into the paths the
 * picker returns: a content:// URI from API 29 on (the app turns those into files itself, see
 * AppUtils.uriToFileApiQ in activity/TimeReleaseActivity.kt), the file path before that.
 */
package com.lcw.library.imagepicker.data;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class MediaQuery {

    private MediaQuery() {
    }

    /** Pictures and/or videos on the device, newest first. Needs the media read permission. */
    public static List<MediaFile> query(Context context, boolean images, boolean videos) {
        List<MediaFile> out = new ArrayList<>();
        ContentResolver resolver = context.getContentResolver();
        if (images) {
            read(resolver, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, false, out);
        }
        if (videos) {
            read(resolver, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, true, out);
        }
        Collections.sort(out, new Comparator<MediaFile>() {
            @Override
            public int compare(MediaFile a, MediaFile b) {
                return Long.compare(b.getDateToken(), a.getDateToken());
            }
        });
        return out;
    }

    private static void read(ContentResolver resolver, Uri table, boolean video, List<MediaFile> out) {
        String[] projection = video
                ? new String[]{MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.MIME_TYPE,
                MediaStore.MediaColumns.DATE_ADDED, MediaStore.Video.VideoColumns.DURATION}
                : new String[]{MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.MIME_TYPE,
                MediaStore.MediaColumns.DATE_ADDED};
        Cursor cursor = resolver.query(table, projection, null, null, MediaStore.MediaColumns.DATE_ADDED + " DESC");
        if (cursor == null) {
            return;
        }
        try {
            while (cursor.moveToNext()) {
                long id = cursor.getLong(0);
                String data = cursor.getString(1);
                String path = pathOf(table, id, data);
                if (path == null) {
                    continue;
                }
                MediaFile file = new MediaFile();
                file.setPath(path);
                file.setMimeType(cursor.getString(2));
                file.setDateToken(cursor.getLong(3));
                if (video) {
                    file.setDuration(cursor.getLong(4));
                    if (file.getMimeType() == null) {
                        file.setMimeType("video/*");
                    }
                } else if (file.getMimeType() == null) {
                    file.setMimeType("image/*");
                }
                out.add(file);
            }
        } finally {
            cursor.close();
        }
    }

    private static String pathOf(Uri table, long id, String data) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return ContentUris.withAppendedId(table, id).toString();
        }
        return data;
    }

    /** The path the picker returns for a MediaStore row's URI (e.g. one the camera just wrote). */
    public static String pathOf(ContentResolver resolver, Uri uri) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q || !ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            return ContentResolver.SCHEME_FILE.equals(uri.getScheme()) ? uri.getPath() : uri.toString();
        }
        Cursor cursor = resolver.query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
        if (cursor == null) {
            return uri.toString();
        }
        try {
            return cursor.moveToFirst() && cursor.getString(0) != null ? cursor.getString(0) : uri.toString();
        } finally {
            cursor.close();
        }
    }
}
