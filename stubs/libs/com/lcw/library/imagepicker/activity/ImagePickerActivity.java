/*
 * Part of the ImagePicker stand-in (com.lcw.library:imagepicker, not served here): the picker screen
 * that ImagePicker.start opens. Built in code: a top bar (back, title, confirm with the count), then a
 * four-column grid of the device's pictures and/or videos (MediaStore, newest first), led by a camera
 * button when showCamera is set. Tapping a cell selects or unselects it, within maxCount and, with
 * singleType, within one kind. The camera button takes a picture (cameraMode 2) or records a video
 * (cameraMode 3) and returns it at once with the rest of the selection. Confirm returns the selected
 * paths as the String ArrayList extra "selectImage" with RESULT_OK; back returns RESULT_CANCELED.
 */
package com.lcw.library.imagepicker.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lcw.library.imagepicker.ImagePicker;
import com.lcw.library.imagepicker.data.MediaFile;
import com.lcw.library.imagepicker.data.MediaQuery;
import com.lcw.library.imagepicker.manager.ConfigManager;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class ImagePickerActivity extends Activity {

    private static final int REQUEST_CAMERA = 0x1c01;
    private static final int COLUMNS = 4;
    private static final int BAR_COLOR = 0xFF373C3D;

    private ConfigManager config;
    private final List<MediaFile> media = new ArrayList<>();
    private final Map<String, MediaFile> byPath = new HashMap<>();
    private ArrayList<String> selected;
    private GridAdapter adapter;
    private TextView confirm;
    private TextView emptyText;
    private Uri pendingCapture;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        config = ConfigManager.getInstance();
        selected = new ArrayList<>(config.getImagePaths());
        if (savedInstanceState != null) {
            ArrayList<String> saved = savedInstanceState.getStringArrayList("selected");
            if (saved != null) {
                selected = saved;
            }
            String capture = savedInstanceState.getString("pendingCapture");
            pendingCapture = capture != null ? Uri.parse(capture) : null;
        }
        setContentView(buildContent());
        updateConfirm();
        loadMedia();
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putStringArrayList("selected", selected);
        if (pendingCapture != null) {
            outState.putString("pendingCapture", pendingCapture.toString());
        }
    }

    @Override
    protected void onDestroy() {
        if (config.getImageLoader() != null) {
            config.getImageLoader().clearMemoryCache();
        }
        super.onDestroy();
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private View buildContent() {
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        FrameLayout bar = new FrameLayout(this);
        bar.setBackgroundColor(BAR_COLOR);
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(48)));

        TextView back = barText("返回");
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        bar.addView(back, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT, Gravity.START));

        TextView title = barText(config.getTitle());
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        bar.addView(title, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));

        confirm = barText("确定");
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commit();
            }
        });
        bar.addView(confirm, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT, Gravity.END));

        FrameLayout body = new FrameLayout(this);
        root.addView(body, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));

        RecyclerView grid = new RecyclerView(this);
        grid.setLayoutManager(new GridLayoutManager(this, COLUMNS));
        adapter = new GridAdapter();
        grid.setAdapter(adapter);
        body.addView(grid, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        emptyText = new TextView(this);
        emptyText.setTextColor(0xFF999999);
        emptyText.setGravity(Gravity.CENTER);
        emptyText.setVisibility(View.GONE);
        body.addView(emptyText, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        return root;
    }

    private TextView barText(String text) {
        TextView tv = new TextView(this);
        tv.setText(text);
        tv.setTextColor(Color.WHITE);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        tv.setGravity(Gravity.CENTER);
        tv.setPadding(dp(14), 0, dp(14), 0);
        return tv;
    }

    private void loadMedia() {
        final Context app = getApplicationContext();
        final boolean images = config.isShowImage();
        final boolean videos = config.isShowVideo();
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<MediaFile> found;
                String error = null;
                try {
                    found = MediaQuery.query(app, images, videos);
                } catch (SecurityException e) {
                    found = new ArrayList<>();
                    error = "没有读取相册的权限";
                }
                final List<MediaFile> result = found;
                final String message = error;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (isFinishing() || isDestroyed()) {
                            return;
                        }
                        showMedia(result, message);
                    }
                });
            }
        }, "ImagePicker-media").start();
    }

    private void showMedia(List<MediaFile> found, String error) {
        media.clear();
        media.addAll(found);
        byPath.clear();
        for (MediaFile file : found) {
            byPath.put(file.getPath(), file);
        }
        adapter.notifyDataSetChanged();
        if (found.isEmpty()) {
            emptyText.setText(error != null ? error
                    : config.isShowVideo() && !config.isShowImage() ? "没有找到视频" : "没有找到图片");
            emptyText.setVisibility(View.VISIBLE);
        } else {
            emptyText.setVisibility(View.GONE);
        }
    }

    private void updateConfirm() {
        confirm.setText(selected.isEmpty() ? "确定"
                : String.format(Locale.US, "确定(%d/%d)", selected.size(), config.getMaxCount()));
    }

    private void commit() {
        Intent data = new Intent();
        data.putStringArrayListExtra(ImagePicker.EXTRA_SELECT_IMAGES, new ArrayList<>(selected));
        setResult(RESULT_OK, data);
        finish();
    }

    private void toggle(MediaFile file) {
        String path = file.getPath();
        if (selected.remove(path)) {
            adapter.notifyDataSetChanged();
            updateConfirm();
            return;
        }
        if (selected.size() >= config.getMaxCount()) {
            toast(String.format(Locale.US, "最多只能选择%d个", config.getMaxCount()));
            return;
        }
        if (config.isSingleType() && !selected.isEmpty()) {
            MediaFile first = byPath.get(selected.get(0));
            if (first != null && first.isVideo() != file.isVideo()) {
                toast("图片和视频不能同时选择");
                return;
            }
        }
        selected.add(path);
        adapter.notifyDataSetChanged();
        updateConfirm();
    }

    private void toast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    private boolean videoCamera() {
        return config.getCameraMode() == ConfigManager.CAMERA_MODE_VIDEO;
    }

    private void openCamera() {
        if (selected.size() >= config.getMaxCount()) {
            toast(String.format(Locale.US, "最多只能选择%d个", config.getMaxCount()));
            return;
        }
        boolean video = videoCamera();
        Uri output;
        try {
            output = newCaptureUri(video);
        } catch (RuntimeException e) {
            output = null;
        }
        if (output == null) {
            toast("无法创建拍摄文件");
            return;
        }
        Intent intent = new Intent(video ? MediaStore.ACTION_VIDEO_CAPTURE : MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        pendingCapture = output;
        try {
            startActivityForResult(intent, REQUEST_CAMERA);
        } catch (ActivityNotFoundException | SecurityException e) {
            dropPendingCapture();
            toast("没有可用的相机");
        }
    }

    /** A new MediaStore row for the camera to write into (a DCIM/Camera file). */
    private Uri newCaptureUri(boolean video) {
        String stamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
        String name = (video ? "VID_" : "IMG_") + stamp + (video ? ".mp4" : ".jpg");
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, name);
        values.put(MediaStore.MediaColumns.MIME_TYPE, video ? "video/mp4" : "image/jpeg");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DCIM + "/Camera");
        } else {
            File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera");
            dir.mkdirs();
            values.put(MediaStore.MediaColumns.DATA, new File(dir, name).getAbsolutePath());
        }
        Uri table = video ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI : MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        return getContentResolver().insert(table, values);
    }

    private void dropPendingCapture() {
        if (pendingCapture != null) {
            try {
                getContentResolver().delete(pendingCapture, null, null);
            } catch (RuntimeException ignored) {
                // The row may already be gone.
            }
            pendingCapture = null;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CAMERA) {
            return;
        }
        if (resultCode != RESULT_OK) {
            dropPendingCapture();
            return;
        }
        Uri result = pendingCapture;
        // A camera app that ignores EXTRA_OUTPUT hands back its own item instead.
        if (data != null && data.getData() != null && !data.getData().equals(pendingCapture)) {
            dropPendingCapture();
            result = data.getData();
        }
        pendingCapture = null;
        if (result == null) {
            return;
        }
        String path = MediaQuery.pathOf(getContentResolver(), result);
        if (!selected.contains(path)) {
            selected.add(path);
        }
        commit();
    }

    private static String formatDuration(long ms) {
        long seconds = ms / 1000;
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /** A cell as tall as it is wide. */
    private static final class SquareLayout extends FrameLayout {
        SquareLayout(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            super.onMeasure(widthMeasureSpec, widthMeasureSpec);
        }
    }

    private final class Cell extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView label;
        final TextView badge;

        Cell(SquareLayout layout, ImageView image, TextView label, TextView badge) {
            super(layout);
            this.image = image;
            this.label = label;
            this.badge = badge;
        }
    }

    private final class GridAdapter extends RecyclerView.Adapter<Cell> {

        private int offset() {
            return config.isShowCamera() ? 1 : 0;
        }

        @Override
        public int getItemCount() {
            return media.size() + offset();
        }

        @NonNull
        @Override
        public Cell onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            Context context = parent.getContext();
            SquareLayout layout = new SquareLayout(context);
            int gap = dp(1);
            RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.setMargins(gap, gap, gap, gap);
            layout.setLayoutParams(lp);
            layout.setBackgroundColor(0xFFEEEEEE);

            ImageView image = new ImageView(context);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            layout.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));

            TextView label = new TextView(context);
            label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            label.setShadowLayer(2, 0, 0, Color.BLACK);
            label.setPadding(dp(4), dp(2), dp(4), dp(2));
            layout.addView(label, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));

            TextView badge = new TextView(context);
            badge.setGravity(Gravity.CENTER);
            badge.setTextColor(Color.WHITE);
            badge.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            FrameLayout.LayoutParams blp = new FrameLayout.LayoutParams(dp(22), dp(22), Gravity.TOP | Gravity.END);
            blp.setMargins(0, dp(5), dp(5), 0);
            layout.addView(badge, blp);
            return new Cell(layout, image, label, badge);
        }

        @Override
        public void onBindViewHolder(@NonNull Cell cell, int position) {
            if (position < offset()) {
                cell.image.setImageDrawable(null);
                cell.itemView.setBackgroundColor(0xFF555555);
                cell.badge.setVisibility(View.GONE);
                cell.label.setTextColor(Color.WHITE);
                cell.label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                cell.label.setText(videoCamera() ? "拍摄视频" : "拍照");
                FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) cell.label.getLayoutParams();
                lp.gravity = Gravity.CENTER;
                cell.label.setLayoutParams(lp);
                cell.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openCamera();
                    }
                });
                return;
            }
            final MediaFile file = media.get(position - offset());
            cell.itemView.setBackgroundColor(0xFFEEEEEE);
            config.getImageLoader().loadImage(cell.image, file.getPath());
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) cell.label.getLayoutParams();
            lp.gravity = Gravity.BOTTOM | Gravity.END;
            cell.label.setLayoutParams(lp);
            cell.label.setTextColor(Color.WHITE);
            cell.label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            cell.label.setText(file.isVideo() ? formatDuration(file.getDuration()) : "");
            cell.badge.setVisibility(View.VISIBLE);
            int index = selected.indexOf(file.getPath());
            GradientDrawable circle = new GradientDrawable();
            circle.setShape(GradientDrawable.OVAL);
            if (index >= 0) {
                circle.setColor(0xFF1AAD19);
                cell.badge.setText(String.valueOf(index + 1));
                cell.image.setColorFilter(0x66000000);
            } else {
                circle.setColor(0x33000000);
                circle.setStroke(dp(1.5f), Color.WHITE);
                cell.badge.setText("");
                cell.image.clearColorFilter();
            }
            cell.badge.setBackground(circle);
            cell.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggle(file);
                }
            });
        }
    }
}
