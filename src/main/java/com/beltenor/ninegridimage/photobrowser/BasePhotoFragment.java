/*
 * Shows one image page of the photo browser. It reads a PhotoBrowserImageBean from its arguments
 * and loads the bean's origin source with Glide as a bitmap into a SmoothImageView, switching
 * between the loading, error and image views as the load progresses. Once the bitmap is set and
 * laid out, it reads the image matrix to record the display size and scale on the bean, and lets
 * the bean pick zoom levels. Taps, when the shared PhotoBrowser has tapClose set, and the image
 * view's transform-out callback ask the activity to animate out. Alpha changes fade the black
 * background. release() nulls photoView and rootView, and the callbacks check for null so they
 * stop once the page is gone.
 */
package com.beltenor.ninegridimage.photobrowser;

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

import androidx.annotation.CallSuper;
import androidx.fragment.app.Fragment;

import com.beltenor.ninegridimage.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.github.chrisbanes.photoview.OnOutsidePhotoTapListener;
import com.github.chrisbanes.photoview.OnPhotoTapListener;
import com.github.chrisbanes.photoview.PhotoView;

public class BasePhotoFragment extends Fragment {

    /**
     * Fallback text used by setErrorViewText whenever it is given null or empty text.
     */
    private static String DEFAULT_ERROR_VIEW_TEXT = "加载失败，点击重试";
    private BasePhotoBrowserActivity activity;
    private PhotoBrowserImageBean imageBean;
    private RelativeLayout rootView;
    private SmoothImageView photoView;
    private PhotoBrowserLoadingView loadingView;
    private TextView errorView;
    /**
     * Glide target of the most recent load, kept so release can cancel it; each loadImage call
     * replaces it.
     */
    private SimpleTarget<Bitmap> target;

    /**
     * Stores the bean under the key "imageBean", which onCreate reads back; fragment arguments are
     * restored when the fragment is recreated.
     */
    static BasePhotoFragment newInstance(PhotoBrowserImageBean imageBean) {
        BasePhotoFragment fragment = new BasePhotoFragment();
        Bundle args = new Bundle();
        args.putParcelable("imageBean", imageBean);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast requires the host to be a BasePhotoBrowserActivity or a subclass; Glide loads
        // in loadImage are tied to this activity.
        activity = (BasePhotoBrowserActivity) getActivity();
        imageBean = getArguments() != null ? (PhotoBrowserImageBean) getArguments().getParcelable("imageBean") : null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.activity_base_photo_browser_fragment, container, false);
        this.rootView = (RelativeLayout) rootView.findViewById(R.id.rootView);
        photoView = (SmoothImageView) rootView.findViewById(R.id.photoView);
        errorView = (TextView) rootView.findViewById(R.id.errorView);
        loadingView = (PhotoBrowserLoadingView) rootView.findViewById(R.id.loadingView);

        // Turns off the drawing cache so these views keep no extra cached bitmap copy of the
        // image.
        this.rootView.setDrawingCacheEnabled(false);
        photoView.setDrawingCacheEnabled(false);

        // Shows the default text first, so a later load failure displays it unless an invalid bean
        // replaced it below.
        setErrorViewText();

        // The bean counts as valid only when its origin source is non-empty; otherwise nothing is
        // loaded and, with tapClose, a tap on the root finishes the activity.
        if (imageBean.isValidBean()) {
            loadImage();
        } else {
            setErrorViewText("图片地址无效");
            showErrorView();
            setRootViewClickedListener();
        }

        photoView.setAlphaChangeListener(new SmoothImageView.OnAlphaChangeListener() {
            @Override
            public void onAlphaChange(int alpha) {
                // The image view reports alpha in 0..255; for example 128 becomes 0.502, giving
                // black at alpha 128 (0x80000000).
                getRootView().setBackgroundColor(getColorWithAlpha(alpha / 255f, Color.BLACK));
            }
        });
        photoView.setTransformOutListener(new SmoothImageView.OnTransformOutListener() {
            @Override
            public void onTransformOut() {
                // Returns early for callbacks that arrive after release nulled photoView; the
                // activity's exit animation starts only when checkMinScale() returns true.
                if (getPhotoImage() == null) {
                    return;
                }
                if (getPhotoImage().checkMinScale()) {
                    ((BasePhotoBrowserActivity) getActivity()).transformOut();
                }
            }
        });

        // Reads tapClose once, when the view is created; changing it afterwards does not affect
        // pages that already exist.
        if (PhotoBrowser.getInstance().isTapClose()) {
            photoView.setOnPhotoTapListener(new OnPhotoTapListener() {
                @Override
                public void onPhotoTap(ImageView view, float x, float y) {
                    if (getPhotoImage() == null) {
                        return;
                    }
                    if (getPhotoImage().checkMinScale()) {
                        ((BasePhotoBrowserActivity) getActivity()).transformOut();
                    }
                }
            });
            photoView.setOnOutsidePhotoTapListener(new OnOutsidePhotoTapListener() {
                @Override
                public void onOutsidePhotoTap(ImageView view) {
                    if (getPhotoImage() == null) {
                        return;
                    }
                    if (getPhotoImage().checkMinScale()) {
                        ((BasePhotoBrowserActivity) getActivity()).transformOut();
                    }
                }
            });
        }


        return rootView;
    }

    @CallSuper
    @Override
    public void onDestroyView() {
        // Frees the bitmap, listeners and Glide requests before the fragment's view is torn down.
        release();
        super.onDestroyView();
    }

    /**
     * After the first call photoView is null, so repeat calls do nothing; with photoView and
     * rootView null, loadImage, showErrorView and the listener setters also return early.
     * loadingView and errorView stay referenced.
     */
    public void release() {
        if (photoView != null) {
            photoView.setImageBitmap(null);
            photoView.setOnViewTapListener(null);
            photoView.setOnPhotoTapListener(null);
            photoView.setAlphaChangeListener(null);
            photoView.setTransformOutListener(null);
            photoView.transformIn(null);
            photoView.transformOut(null);
            photoView.setOnLongClickListener(null);
            // Cancels both the request bound to the view and the stored SimpleTarget, so a result
            // arriving late does not reach this fragment.
            Glide.clear(photoView);
            if (target != null) {
                Glide.clear(target);
            }
            rootView.setOnClickListener(null);
            loadingView.stopAnimation();
            photoView = null;
            rootView = null;
        }
    }

    private void setErrorViewText() {
        setErrorViewText("");
    }

    private void setErrorViewText(String errorText) {
        if (TextUtils.isEmpty(errorText)) {
            errorText = DEFAULT_ERROR_VIEW_TEXT;
        }
        if (errorView != null) {
            errorView.setText(errorText);
        }
    }

    /**
     * After a failed load, a tap anywhere on the page retries the load; this replaces any earlier
     * click listener on the root.
     */
    private void setReloadImageListener() {
        if (rootView == null) {
            return;
        }
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadImage();
            }
        });
    }

    /**
     * Used only for an invalid bean, where there is nothing to retry; without tapClose the root
     * gets no click listener.
     */
    private void setRootViewClickedListener() {
        if (rootView == null) {
            return;
        }
        if (PhotoBrowser.getInstance().isTapClose()) {
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getBrowserActivity().finish();
                }
            });
        }
    }

    /**
     * Shows only the error view; does nothing once release has run.
     */
    private void showErrorView() {
        if (errorView == null || photoView == null || loadingView == null) {
            return;
        }
        errorView.setVisibility(View.VISIBLE);
        photoView.setVisibility(View.GONE);
        loadingView.setVisibility(View.GONE);
    }


    /**
     * Shows the loading view while hiding the others, then starts the load. When useCache is true,
     * Glide uses its memory cache and caches the decoded result on disk; when false, it skips
     * both.
     */
    private void loadImage() {
        if (photoView == null
                || errorView == null
                || loadingView == null) {
            return;
        }
        loadingView.setVisibility(View.VISIBLE);
        errorView.setVisibility(View.GONE);
        photoView.setVisibility(View.GONE);

        // Gives the image view the thumbnail bounds from the bean, which may be null.
        photoView.setThumbRect(imageBean.getmBounds());
        Glide.with(activity)
                .load(imageBean.getOriginImageSrc())
                .asBitmap()
                .skipMemoryCache(!imageBean.isUseCache())
                .diskCacheStrategy(imageBean.isUseCache() ? DiskCacheStrategy.RESULT : DiskCacheStrategy.NONE)
                .into(target = new SimpleTarget<Bitmap>() {
                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        super.onLoadFailed(e, errorDrawable);
                        // On failure, shows the error view and enables tap-to-retry.
                        showErrorView();
                        setReloadImageListener();
                    }

                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        if (getPhotoImage() == null) {
                            return;
                        }
                        getPhotoImage().setVisibility(View.VISIBLE);
                        getErrorView().setVisibility(View.GONE);
                        getLoadingView().setVisibility(View.GONE);
                        getPhotoImage().setImageBitmap(resource);
                        // Posts the measuring step so it runs after layout, when the image matrix
                        // reflects the fitted bitmap.
                        getPhotoImage().post(new Runnable() {
                            @Override
                            public void run() {
                                if (getPhotoImage() == null) {
                                    return;
                                }
                                // Example: the drawable bounds are 1000x800 and the matrix scale
                                // is 0.5, giving a display size of 500x400, a view size of
                                // 1000x800 (the drawable bounds, not the widget size) and a
                                // displayScale of 0.5.
                                int dw = getPhotoImage().getDrawable().getBounds().width();
                                int dh = getPhotoImage().getDrawable().getBounds().height();
                                Matrix m = getPhotoImage().getImageMatrix();
                                float[] values = new float[10];
                                m.getValues(values);
                                // Indices 0 and 4 are Matrix.MSCALE_X and MSCALE_Y; any skew or
                                // translation is ignored.
                                float sx = values[0];
                                float sy = values[4];

                                getImageBean().setDisplayWidth((int) (dw * sx));
                                getImageBean().setDisplayHeight((int) (dh * sy));
                                getImageBean().setViewWidth(dw);
                                getImageBean().setViewHeight(dh);
                                getImageBean().setDisplayScale(sx);
                                getImageBean().adjustScale(getPhotoImage());
                            }
                        });
                    }
                });
    }

    private RelativeLayout getRootView() {
        return rootView;
    }

    private SmoothImageView getPhotoImage() {
        return photoView;
    }

    private PhotoBrowserLoadingView getLoadingView() {
        return loadingView;
    }

    private TextView getErrorView() {
        return errorView;
    }

    private BasePhotoBrowserActivity getBrowserActivity() {
        return activity;
    }

    private PhotoBrowserImageBean getImageBean() {
        return imageBean;
    }

    /**
     * Sets the page background to an ARGB color.
     */
    public void changeBg(int bg) {
        rootView.setBackgroundColor(bg);
    }

    /**
     * Clamps alpha*255 into 0..255 and puts it in the top byte. For example, 0.5 with black gives
     * 127<<24 = 0x7F000000. Adding works because the alpha and rgb bits do not overlap.
     */
    public int getColorWithAlpha(float alpha, int baseColor) {
        int a = Math.min(255, Math.max(0, (int) (alpha * 255))) << 24;
        int rgb = 0x00ffffff & baseColor;
        return a + rgb;
    }

    //获取照片
    public PhotoView getPhotoView() {
        // Returns null after release.
        return photoView;
    }


    /**
     * True while the spinner or the error view is visible, that is, while no loaded image is
     * shown.
     */
    public boolean isLoadingBack() {

        return loadingView.getVisibility()==View.VISIBLE||errorView.getVisibility()==View.VISIBLE? true:false;
    }

    public void transformIn(){
        // Starts from fully opaque black; alpha callbacks from the image view then fade it.
        getRootView().setBackgroundColor(Color.BLACK);
    }

    /**
     * Passes the listener on to the image view's exit animation.
     */
    public void transformOut(SmoothImageView.onTransformListener i){
        photoView.transformOut(i);
    }

}
