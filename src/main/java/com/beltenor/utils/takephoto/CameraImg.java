package com.beltenor.utils.takephoto;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.InputStream;

/**
 * Takes a photo with the camera app or picks one from the gallery, optionally crops it to a
 * square with the system cropper, and hands the bitmap to the CameraResult02. The activity must
 * pass its onActivityResult calls to onResult.
 */
public class CameraImg {

    public static final int REQUEST_CAMERA = 7301;
    public static final int REQUEST_ALBUM = 7302;
    public static final int REQUEST_CROP = 7303;

    /**
     * Same authority as WxShare uses for its file URIs.
     */
    private static final String FILE_PROVIDER_AUTHORITY = "com.beltenor.fileprovider";

    /**
     * Longest side of the delivered bitmap; larger pictures are decoded at a reduced sample size.
     */
    private static final int MAX_SIDE = 1080;

    /**
     * Side of the square the cropper returns.
     */
    private static final int CROP_SIZE = 600;

    private final Activity activity;
    private final CameraResult02 result;
    private boolean crop = true;
    private Uri cameraUri;
    private Uri cropUri;

    public CameraImg(Activity activity, CameraResult02 result) {
        this.activity = activity;
        this.result = result;
    }

    public void getPhotoCameraCrop() {
        getPhotoCameraCrop(true);
    }

    /**
     * Opens the camera app; the photo is written to a file in the app's cache folder.
     */
    public void getPhotoCameraCrop(boolean crop) {
        this.crop = crop;
        File file = newCacheFile("camera_");
        cameraUri = toShareableUri(file);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        if (intent.resolveActivity(activity.getPackageManager()) == null) {
            result.onFail("没有可用的相机");
            return;
        }
        activity.startActivityForResult(intent, REQUEST_CAMERA);
    }

    public void getPhotoAlbumCrop() {
        getPhotoAlbumCrop(true);
    }

    /**
     * Opens the gallery to pick one picture.
     */
    public void getPhotoAlbumCrop(boolean crop) {
        this.crop = crop;
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        if (intent.resolveActivity(activity.getPackageManager()) == null) {
            result.onFail("没有可用的相册");
            return;
        }
        activity.startActivityForResult(intent, REQUEST_ALBUM);
    }

    /**
     * Handles the results of the three requests above and ignores every other request code.
     * A cancelled request reports nothing.
     */
    public void onResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CAMERA && requestCode != REQUEST_ALBUM && requestCode != REQUEST_CROP) {
            return;
        }
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case REQUEST_CAMERA:
                handlePicture(cameraUri);
                break;
            case REQUEST_ALBUM:
                handlePicture(data == null ? null : data.getData());
                break;
            default:
                deliver(cropUri);
                break;
        }
    }

    private void handlePicture(Uri uri) {
        if (uri == null) {
            result.onFail("图片获取失败");
            return;
        }
        if (crop && startCrop(uri)) {
            return;
        }
        deliver(uri);
    }

    /**
     * Returns false when no cropper is installed; the picture is then used uncropped.
     */
    private boolean startCrop(Uri source) {
        cropUri = toShareableUri(newCacheFile("crop_"));
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(source, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", CROP_SIZE);
        intent.putExtra("outputY", CROP_SIZE);
        intent.putExtra("scale", true);
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cropUri);
        intent.setClipData(ClipData.newRawUri(MediaStore.EXTRA_OUTPUT, cropUri));
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        if (intent.resolveActivity(activity.getPackageManager()) == null) {
            return false;
        }
        activity.startActivityForResult(intent, REQUEST_CROP);
        return true;
    }

    private void deliver(Uri uri) {
        Bitmap bitmap = uri == null ? null : decode(uri);
        if (bitmap == null) {
            result.onFail("图片读取失败");
        } else {
            result.onSuccess(bitmap);
        }
    }

    private Bitmap decode(Uri uri) {
        try {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            try (InputStream in = activity.getContentResolver().openInputStream(uri)) {
                BitmapFactory.decodeStream(in, null, bounds);
            }
            int sampleSize = 1;
            while (Math.max(bounds.outWidth, bounds.outHeight) / sampleSize > MAX_SIDE) {
                sampleSize *= 2;
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = sampleSize;
            try (InputStream in = activity.getContentResolver().openInputStream(uri)) {
                return BitmapFactory.decodeStream(in, null, options);
            }
        } catch (Exception e) {
            return null;
        }
    }

    private File newCacheFile(String prefix) {
        File dir = activity.getExternalCacheDir();
        if (dir == null) {
            dir = activity.getCacheDir();
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new File(dir, prefix + System.currentTimeMillis() + ".jpg");
    }

    private Uri toShareableUri(File file) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return FileProvider.getUriForFile(activity, FILE_PROVIDER_AUTHORITY, file);
        }
        return Uri.fromFile(file);
    }
}
