/*
 * Stand-in for ImagePicker (com.lcw.library:imagepicker, not served here, with the fork's
 * setCameraMode(int)): a fluent entry point that sets the pick's options and opens the picker screen
 * (activity.ImagePickerActivity) for a result. The chosen paths come back in the result Intent as the
 * String ArrayList extra "selectImage" (EXTRA_SELECT_IMAGES). Written from view/ImageVideoSelectView.kt
 * and activity/TimeReleaseActivity.kt.
 */
package com.lcw.library.imagepicker;

import android.app.Activity;
import android.content.Intent;

import com.lcw.library.imagepicker.activity.ImagePickerActivity;
import com.lcw.library.imagepicker.manager.ConfigManager;
import com.lcw.library.imagepicker.utils.ImageLoader;

import java.util.ArrayList;

public class ImagePicker {

    /** The result extra holding the chosen paths (String ArrayList). */
    public static final String EXTRA_SELECT_IMAGES = "selectImage";

    private static final ImagePicker INSTANCE = new ImagePicker();

    private ImagePicker() {
    }

    public static ImagePicker getInstance() {
        return INSTANCE;
    }

    public ImagePicker setTitle(String title) {
        ConfigManager.getInstance().setTitle(title);
        return this;
    }

    /** Whether the grid starts with a camera button. */
    public ImagePicker showCamera(boolean showCamera) {
        ConfigManager.getInstance().setShowCamera(showCamera);
        return this;
    }

    public ImagePicker showImage(boolean showImage) {
        ConfigManager.getInstance().setShowImage(showImage);
        return this;
    }

    public ImagePicker showVideo(boolean showVideo) {
        ConfigManager.getInstance().setShowVideo(showVideo);
        return this;
    }

    /** true: one pick holds only pictures or only videos. */
    public ImagePicker setSingleType(boolean singleType) {
        ConfigManager.getInstance().setSingleType(singleType);
        return this;
    }

    public ImagePicker setMaxCount(int maxCount) {
        ConfigManager.getInstance().setMaxCount(maxCount);
        return this;
    }

    /** What the camera button records: 2 a picture, 3 a video. */
    public ImagePicker setCameraMode(int cameraMode) {
        ConfigManager.getInstance().setCameraMode(cameraMode);
        return this;
    }

    /** Paths chosen before (may be null); they start selected. */
    public ImagePicker setImagePaths(ArrayList<String> imagePaths) {
        ConfigManager.getInstance().setImagePaths(imagePaths);
        return this;
    }

    public ImagePicker setImageLoader(ImageLoader imageLoader) {
        ConfigManager.getInstance().setImageLoader(imageLoader);
        return this;
    }

    /** Opens the picker; the result arrives in activity's onActivityResult with requestCode. */
    public void start(Activity activity, int requestCode) {
        if (ConfigManager.getInstance().getImageLoader() == null) {
            throw new IllegalStateException("ImagePicker needs an ImageLoader: call setImageLoader first");
        }
        activity.startActivityForResult(new Intent(activity, ImagePickerActivity.class), requestCode);
    }
}
