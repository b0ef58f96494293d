/*
 * Shows one image described by a PhotoBrowserImageBean in a PhotoView, switching between loading,
 * error and photo views. The image is fetched as a bitmap by Glide into a kept target. When the
 * bitmap arrives, the fragment shows it, then after layout writes the measured size and scale back
 * into the bean and calls the bean's adjustScale. If tap-to-close is on in the PhotoBrowser
 * singleton, taps close the hosting activity. A failed load shows the error text and turns a tap
 * on the root into a retry, while an invalid bean shows a fixed message with no retry. onDestroy
 * cancels pending loads and detaches listeners.
 */
package com.beltenor.photobrowser;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.github.chrisbanes.photoview.OnOutsidePhotoTapListener;
import com.github.chrisbanes.photoview.OnPhotoTapListener;
import com.github.chrisbanes.photoview.PhotoView;

public class BasePhotoFragment extends Fragment {
    /**
     * Fallback shown whenever setErrorViewText gets null or empty text.
     */
    private static String DEFAULT_ERROR_VIRW_TEXT = "加载失败，点击重试";
    private RelativeLayout rootView;
    private PhotoView photoView;
    private TextView errorView;
    private BasePhotoBrowserActivity activity;
    private PhotoBrowserImageBean imageBean;
    private PhotoBrowserLoadingView loadingView;
    /**
     * Kept so onDestroy can cancel the pending Glide request; each retry replaces it.
     */
    private SimpleTarget<Bitmap> target;

    public BasePhotoFragment() {
    }

    static BasePhotoFragment newInstance(PhotoBrowserImageBean imageBean) {
        BasePhotoFragment fragment = new BasePhotoFragment();

        Bundle args = new Bundle();
        // The bean travels as a Parcelable argument, so the framework can rebuild the fragment
        // with the same bean.
        args.putParcelable("imageBean", imageBean);

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The host must be BasePhotoBrowserActivity or a subclass, or this cast throws.
        activity = (BasePhotoBrowserActivity) getActivity();
        if (getArguments() != null) {
            imageBean = getArguments().getParcelable("imageBean");
        } else {
            imageBean = null;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.activity_base_photo_browser_frag, container, false);

        this.rootView = (RelativeLayout) rootView.findViewById(R.id.rootView);
        photoView = (PhotoView) rootView.findViewById(R.id.photoView);
        errorView = (TextView) rootView.findViewById(R.id.errorView);
        loadingView = (PhotoBrowserLoadingView) rootView.findViewById(R.id.loadingView);

        this.rootView.setDrawingCacheEnabled(false);
        photoView.setDrawingCacheEnabled(false);

        // Sets the default error text first, so a later failed load shows it.
        setErrorViewText();

        if (imageBean.isValidBean()) {
            loadImage();
        } else {
            setErrorViewText("图片地址无效");
            showErrorView();
            // Without a retry listener, a tap on the root can only close, and only when
            // tap-to-close is on.
            setRootViewClickedListener();
        }

        this.rootView.setBackgroundColor(Color.BLACK);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // photoView is set only once onCreateView has run, so this guard skips cleanup for a
        // fragment whose view was never created.
        if (photoView != null) {
            photoView.setOnPhotoTapListener(null);
            // Clearing both the view and the target cancels in-flight loads, so their callbacks do
            // not update views after destroy.
            Glide.clear(photoView);
            if (target != null) {
                Glide.clear(target);
            }
            rootView.setOnClickListener(null);

            loadingView.stopAnimation();
        }
    }

    private void setErrorViewText() {
        setErrorViewText("");
    }

    private void setErrorViewText(String errorViewText) {
        // For example, passing "" or null shows the default retry text.
        if (TextUtils.isEmpty(errorViewText)) {
            errorViewText = DEFAULT_ERROR_VIRW_TEXT;
        }

        if (errorView != null) {
            errorView.setText(errorViewText);
        }
    }

    private void setRootViewClickedListener() {
        // With tap-to-close off, no listener is set and taps on the root do nothing.
        if (PhotoBrowser.getInstance().isTapClose()) {
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity.finish();
                }
            });
        }
    }

    private void showErrorView() {
        if (errorView != null) {
            errorView.setVisibility(View.VISIBLE);
            // Hides the photo and the spinner so only the error text remains.
            photoView.setVisibility(View.GONE);
            loadingView.setVisibility(View.GONE);
        }
    }

    private void loadImage() {
        // Shows only the spinner; a retry after failure goes through here again.
        loadingView.setVisibility(View.VISIBLE);
        errorView.setVisibility(View.GONE);
        photoView.setVisibility(View.GONE);

        Glide.with(activity)
                .load(imageBean.getOriginImageSrc())
                .asBitmap()
                .skipMemoryCache(!imageBean.isUseCache())
                .diskCacheStrategy(imageBean.isUseCache() ? DiskCacheStrategy.RESULT : DiskCacheStrategy.NONE)
                .into(target = new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(final Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        // Returns early if the view field is still unset when the bitmap arrives.
                        if (photoView == null) {
                            return;
                        }

                        photoView.setVisibility(View.VISIBLE);
                        errorView.setVisibility(View.GONE);
                        loadingView.setVisibility(View.GONE);
                        photoView.setImageBitmap(resource);

                        // Deferred until after layout, so the image matrix already holds the fit
                        // PhotoView applied.
                        photoView.post(new Runnable() {
                            @Override
                            public void run() {
                                // These are the drawable's bounds size, stored below as the bean's
                                // view width and height.
                                int viewWidth = photoView.getDrawable().getBounds().width();
                                int viewHeight = photoView.getDrawable().getBounds().height();

                                Matrix initMatrix = photoView.getImageMatrix();

                                float[] initMatrixValue = new float[10];
                                // Matrix.getValues fills the first nine entries.
                                initMatrix.getValues(initMatrixValue);

                                // The displayed size is the bounds times the matrix scale; for
                                // example, 1000×500 bounds at scale 0.72 give 720×360.
                                float initScale = initMatrixValue[Matrix.MSCALE_X];
                                float initMinScale = initMatrixValue[Matrix.MSCALE_Y];

                                imageBean.setDisplayWidth((int) (viewWidth * initScale));
                                imageBean.setDisplayHeight((int) (viewHeight * initMinScale));
                                imageBean.setViewWidth(viewWidth);
                                imageBean.setViewHeight(viewHeight);
                                // Only the x scale is stored as the display scale.
                                imageBean.setDisplayScale(initScale);

                                // Runs after the sizes above are set, so adjustScale sees the
                                // measured values.
                                imageBean.adjustScale(photoView);
                            }
                        });

                        // Tap handlers are installed only after a successful load.
                        if (PhotoBrowser.getInstance().isTapClose()) {
                            photoView.setOnPhotoTapListener(new OnPhotoTapListener() {
                                @Override
                                public void onPhotoTap(ImageView view, float x, float y) {
                                    if(view instanceof  PhotoView) {
                                        PhotoView pv = (PhotoView) view;
                                        // A tap on the photo closes only at scale exactly 1; taps
                                        // while zoomed are ignored.
                                        if (pv.getScale() == 1) {
                                            activity.finish();
                                        }
                                    }
                                }
                            });

                            // A tap outside the image bounds closes at any zoom level.
                            photoView.setOnOutsidePhotoTapListener(new OnOutsidePhotoTapListener() {
                                @Override
                                public void onOutsidePhotoTap(ImageView imageView) {
                                    activity.finish();
                                }
                            });
                        }
                    }

                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        super.onLoadFailed(e, errorDrawable);

                        showErrorView();
                        // After a failure, the root tap reloads instead of closing.
                        setReloadImageListener();
                    }
                });
    }

    private void setReloadImageListener() {
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadImage();
            }
        });
    }

    /**
     * Null until onCreateView runs; the adapter uses it to reset zoom.
     */
    public PhotoView getPhotoView() {
        return photoView;
    }
}
