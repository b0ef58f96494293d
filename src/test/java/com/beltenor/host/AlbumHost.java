package com.beltenor.host;

import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

/**
 * Plays the album (a host): a picker asked for a picture answers with a picture that is in the
 * MediaStore, as the user choosing it would.
 */
public class AlbumHost {
    /** The picture last given. */
    public Uri picked;

    /** The answer to a picker intent (the picture's content uri), or null for any other intent. */
    Intent pick(Intent intent) {
        String action = intent.getAction();
        if (!Intent.ACTION_GET_CONTENT.equals(action) && !Intent.ACTION_PICK.equals(action)
                && !Intent.ACTION_OPEN_DOCUMENT.equals(action)) {
            return null;
        }
        picked = picture();
        return new Intent().setData(picked);
    }

    /** A PNG picture entered in the MediaStore's pictures (the store's row; its bytes are not needed here). */
    private static Uri picture() {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "album-" + System.nanoTime() + ".png");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
        values.put(MediaStore.Images.Media.WIDTH, 40);
        values.put(MediaStore.Images.Media.HEIGHT, 40);
        return AppHost.context().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }
}
