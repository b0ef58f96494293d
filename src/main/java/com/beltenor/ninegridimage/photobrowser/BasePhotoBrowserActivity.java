/*
 * Full-screen photo pager whose start position, page count and images come from the PhotoBrowser
 * singleton. onCreate builds the pager and passes each page event to the optional
 * pageChangeListener and to the PhotoBrowser listener. It then reports the initial state, calls
 * the onCreateEnd hook, and runs the current fragment's enter animation after the first layout.
 * Back goes through transformOut, which animates the photo out once and then finishes with no
 * window animation. onDestroy calls destroy on the singleton and clears Glide's memory cache.
 */
package com.beltenor.ninegridimage.photobrowser;

import android.os.Bundle;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.beltenor.ninegridimage.R;
import com.bumptech.glide.Glide;

public class BasePhotoBrowserActivity extends FragmentActivity {

    /**
     * Taken once from PhotoBrowser in onCreate; the adapter's page count and the slide callbacks
     * use this same value.
     */
    protected int itemCount;
    protected int currentPosition;
    /**
     * Subclasses may set this, for example in onCreateEnd, to receive every pager event; null is
     * skipped.
     */
    protected ViewPager.OnPageChangeListener pageChangeListener;

    private BasePhotoBrowserAdapter pagerAdapter;
    private PhotoBrowserViewPager photoPager;

    /**
     * Makes the exit sequence run once even when back is pressed again during the animation.
     */
    private boolean isTransformOut = false;

    protected int getLayoutId() {
        return R.layout.activity_base_photo_browser;
    }

    /**
     * Runs after the pager and listeners are set up but before the first layout starts the enter
     * animation.
     */
    public void onCreateEnd(Bundle savedInstanceState) {

    }

    private void exit() {
        finish();
        // Turning off the default close animation leaves the fragment's own transform as the only
        // visible exit.
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //设置无标题
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        //设置状态栏透明
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        setContentView(getLayoutId());

        // The singleton must be filled in before this activity starts, because position, count and
        // data are read from it here.
        currentPosition = PhotoBrowser.getInstance().getCurrentPosition();
        itemCount = PhotoBrowser.getInstance().getCount();
        pagerAdapter = new BasePhotoBrowserAdapter(getSupportFragmentManager(), PhotoBrowser.getInstance().getDataSource(),
                itemCount);

        photoPager = findViewById(R.id.photoPager);
        photoPager.setAdapter(pagerAdapter);
        photoPager.setCurrentItem(currentPosition);

        // Read once and kept final so the anonymous page listener can use it.
        final PhotoBrowser.PhotoBrowserListener browserListener = PhotoBrowser.getInstance().getPhotoBrowserListener();

        photoPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (pageChangeListener != null) {
                    pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                if (pageChangeListener != null) {
                    pageChangeListener.onPageSelected(position);
                }

                if (browserListener != null) {
                    browserListener.onPhotoSlideChange(PhotoBrowser.getInstance(), position, itemCount);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (pageChangeListener != null) {
                    pageChangeListener.onPageScrollStateChanged(state);
                }
            }
        });

        if (browserListener != null) {
            browserListener.onBrowserInit(PhotoBrowser.getInstance(), currentPosition, itemCount);
        }

        onCreateEnd(savedInstanceState);

        // Waits for the first layout so that the pager has set its primary fragment and the views
        // have sizes. The listener removes itself, so transformIn runs only once.
        photoPager.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                photoPager.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                BasePhotoFragment fragment = (BasePhotoFragment) pagerAdapter.getSelfCurFragment();
                fragment.transformIn();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        PhotoBrowser.getInstance().destroy();
        Glide.get(this).clearMemory();
    }

    public void transformOut() {
        if (isTransformOut) {
            return;
        }
        isTransformOut = true;

        // A current item at or past itemCount has no page to animate, so the activity exits
        // straight away.
        if (photoPager.getCurrentItem() < itemCount) {
            BasePhotoFragment fragment = (BasePhotoFragment) pagerAdapter.getSelfCurFragment();
            // A fragment that reports isLoadingBack exits with no animation. Otherwise the
            // background is set to 0 and the activity finishes only when the out-transform
            // completes.
            if (fragment.isLoadingBack()) {
                exit();
            } else {
                fragment.changeBg(0);
                fragment.transformOut(new SmoothImageView.onTransformListener() {

                    @Override
                    public void onTransformCompleted(SmoothImageView.Status status) {
                        exit();
                    }
                });
            }
        } else {
            exit();
        }
    }

    @Override
    public void onBackPressed() {
        transformOut();
    }

}
