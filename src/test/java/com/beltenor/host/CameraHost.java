package com.beltenor.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Plays the camera app, the system cropper and the album (hosts that can't run here). Installed as
 * three activities answering MediaStore.ACTION_IMAGE_CAPTURE, com.android.camera.action.CROP and
 * ACTION_PICK / ACTION_GET_CONTENT of images; each request the app starts for a result is answered as
 * those apps do: the camera writes a photo (a JPEG) to EXTRA_OUTPUT, the cropper writes the centre
 * square of its input, scaled to outputX x outputY, to EXTRA_OUTPUT, and the album answers the
 * content address of a picture it holds (readable through the ContentResolver, as a MediaStore
 * picture is).
 */
public class CameraHost {
    static final String PACKAGE = "com.android.camera";
    static final String CROP = "com.android.camera.action.CROP";
    /** The album's one picture, as the MediaStore names it. */
    public static final Uri ALBUM_PICTURE = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "1001");

    CameraHost() {
        // a new process: FileProvider's roots (kept per process) are this run's folders
        try {
            java.lang.reflect.Field cache = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
            cache.setAccessible(true);
            ((java.util.Map<?, ?>) cache.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        install("Camera", filter(MediaStore.ACTION_IMAGE_CAPTURE, null));
        install("Crop", filter(CROP, "image/*"));
        install("Album", filter(Intent.ACTION_PICK, "image/*"));
        IntentFilter documents = filter(Intent.ACTION_GET_CONTENT, "image/*");
        documents.addCategory(Intent.CATEGORY_OPENABLE);
        install("Documents", documents);
        shadowOf(AppHost.context().getContentResolver()).registerInputStreamSupplier(ALBUM_PICTURE,
                () -> new ByteArrayInputStream(jpeg(photo(800, 600, Color.rgb(70, 130, 180)))));
    }

    private static IntentFilter filter(String action, String type) {
        IntentFilter f = new IntentFilter(action);
        f.addCategory(Intent.CATEGORY_DEFAULT);
        if (type != null) {
            try {
                f.addDataType(type);
            } catch (IntentFilter.MalformedMimeTypeException e) {
                throw new IllegalStateException(e);
            }
        }
        return f;
    }

    private static void install(String name, IntentFilter filter) {
        ComponentName c = new ComponentName(PACKAGE, PACKAGE + "." + name);
        shadowOf(AppHost.context().getPackageManager()).addActivityIfNotPresent(c);
        shadowOf(AppHost.context().getPackageManager()).addIntentFilterForActivity(c, filter);
    }

    /** Answers a request the app started for a result; false when it is not one of these hosts'. */
    boolean receive(Activity from, Intent request) {
        String action = request.getAction();
        try {
            if (MediaStore.ACTION_IMAGE_CAPTURE.equals(action)) {
                write(output(request), jpeg(photo(1200, 900, Color.rgb(200, 120, 60))));
                shadowOf(from).receiveResult(request, Activity.RESULT_OK, null);
            } else if (CROP.equals(action)) {
                Bitmap source;
                try (InputStream in = from.getContentResolver().openInputStream(request.getData())) {
                    source = BitmapFactory.decodeStream(in);
                }
                int side = Math.min(source.getWidth(), source.getHeight());
                Bitmap square = Bitmap.createBitmap(source, (source.getWidth() - side) / 2,
                        (source.getHeight() - side) / 2, side, side);
                Bitmap out = Bitmap.createScaledBitmap(square, request.getIntExtra("outputX", side),
                        request.getIntExtra("outputY", side), true);
                write(output(request), jpeg(out));
                shadowOf(from).receiveResult(request, Activity.RESULT_OK, null);
            } else if (Intent.ACTION_PICK.equals(action) || Intent.ACTION_GET_CONTENT.equals(action)) {
                shadowOf(from).receiveResult(request, Activity.RESULT_OK, new Intent().setData(ALBUM_PICTURE));
            } else {
                return false;
            }
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        return true;
    }

    private static Uri output(Intent request) {
        Uri out = request.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        if (out == null) throw new IllegalStateException("camera: no EXTRA_OUTPUT");
        return out;
    }

    private static void write(Uri uri, byte[] bytes) throws java.io.IOException {
        ContentResolver resolver = AppHost.context().getContentResolver();
        try (OutputStream out = resolver.openOutputStream(uri)) {
            out.write(bytes);
        }
    }

    /** A photo: a coloured frame with a lighter square in it. */
    static Bitmap photo(int w, int h, int color) {
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        c.drawColor(color);
        android.graphics.Paint p = new android.graphics.Paint();
        p.setColor(Color.WHITE);
        c.drawRect(w / 3f, h / 3f, 2 * w / 3f, 2 * h / 3f, p);
        return b;
    }

    static byte[] jpeg(Bitmap b) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        b.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }
}
