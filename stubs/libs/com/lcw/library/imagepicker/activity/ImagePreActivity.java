/*
 * Part of the ImagePicker stand-in (com.lcw.library:imagepicker, not served here): the preview screen.
 * It pages through DataUtil's list, starting at the Int extra "imagePosition" (both set by
 * view/ImageVideoSelectView.kt). Built in code: a black pager of zoomable pictures (PhotoView); a
 * video page shows its first frame with a play button that opens the video in the device's player.
 * The top bar shows back and "position/total".
 */
package com.lcw.library.imagepicker.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.github.chrisbanes.photoview.PhotoView;
import com.lcw.library.imagepicker.data.MediaFile;
import com.lcw.library.imagepicker.manager.ConfigManager;
import com.lcw.library.imagepicker.utils.DataUtil;
import com.lcw.library.imagepicker.utils.ImageLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Copies DataUtil's list once in onCreate, so later changes to it do not reach an open preview,
 * and clamps the starting page into range; for example, 7 with three items opens page 2, shown as
 * "3/3". The counter is set once at start and again on each page change. Pictures and video stills
 * load through ConfigManager's ImageLoader when one is set, or else by setImageURI on the content
 * URI or file path. Playing a video hands its URI to ACTION_VIEW and shows a toast if no app can
 * take it or the URI is refused.
 */
public class ImagePreActivity extends Activity {

    /** The Int extra naming the page to open first. */
    public static final String IMAGE_POSITION = "imagePosition";

    private List<MediaFile> media;
    private TextView counter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        media = new ArrayList<>(DataUtil.getInstance().getMediaData());
        int position = getIntent().getIntExtra(IMAGE_POSITION, 0);
        position = media.isEmpty() ? 0 : Math.max(0, Math.min(media.size() - 1, position));

        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);

        ViewPager pager = new ViewPager(this);
        pager.setAdapter(new PreviewAdapter());
        pager.setCurrentItem(position, false);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int page) {
                showCounter(page);
            }
        });
        root.addView(pager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        FrameLayout bar = new FrameLayout(this);
        bar.setBackgroundColor(0x99000000);
        root.addView(bar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(48), Gravity.TOP));
        TextView back = barText("返回");
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        bar.addView(back, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT, Gravity.START));
        counter = barText("");
        bar.addView(counter, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
        showCounter(position);
        setContentView(root);
    }

    private void showCounter(int page) {
        counter.setText(media.isEmpty() ? "" : String.format(Locale.US, "%d/%d", page + 1, media.size()));
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private TextView barText(String text) {
        TextView tv = new TextView(this);
        tv.setText(text);
        tv.setTextColor(Color.WHITE);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tv.setGravity(Gravity.CENTER);
        tv.setPadding(dp(14), 0, dp(14), 0);
        return tv;
    }

    private void load(ImageView view, String path) {
        ImageLoader loader = ConfigManager.getInstance().getImageLoader();
        if (loader != null) {
            loader.loadPreImage(view, path);
        } else if (path != null) {
            view.setImageURI(path.startsWith("content:") ? Uri.parse(path) : Uri.fromFile(new File(path)));
        }
    }

    private void play(MediaFile file) {
        String path = file.getPath();
        Uri uri = path.startsWith("content:") ? Uri.parse(path) : Uri.fromFile(new File(path));
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, file.getMimeType() != null ? file.getMimeType() : "video/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException | SecurityException | android.os.FileUriExposedException e) {
            Toast.makeText(this, "无法播放该视频", Toast.LENGTH_SHORT).show();
        }
    }

    private final class PreviewAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return media.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            final MediaFile file = media.get(position);
            View page;
            if (file.isVideo()) {
                FrameLayout frame = new FrameLayout(container.getContext());
                ImageView still = new ImageView(container.getContext());
                still.setScaleType(ImageView.ScaleType.FIT_CENTER);
                frame.addView(still, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
                load(still, file.getPath());
                TextView playButton = new TextView(container.getContext());
                playButton.setText("▶");
                playButton.setTextColor(Color.WHITE);
                playButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28);
                playButton.setGravity(Gravity.CENTER);
                GradientDrawable circle = new GradientDrawable();
                circle.setShape(GradientDrawable.OVAL);
                circle.setColor(0x66000000);
                circle.setStroke(dp(2), Color.WHITE);
                playButton.setBackground(circle);
                playButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        play(file);
                    }
                });
                frame.addView(playButton, new FrameLayout.LayoutParams(dp(64), dp(64), Gravity.CENTER));
                page = frame;
            } else {
                PhotoView photo = new PhotoView(container.getContext());
                load(photo, file.getPath());
                page = photo;
            }
            container.addView(page, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            return page;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
