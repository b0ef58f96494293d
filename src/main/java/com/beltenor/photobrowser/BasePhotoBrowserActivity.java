/*
 * Hosts a swipeable photo pager configured entirely from the PhotoBrowser singleton. Configure
 * that singleton before the activity starts. On creation it snapshots the start position and page
 * count, builds the fragment adapter, and jumps to the start page. Page events go to the optional
 * subclass listener and to the browser listener, and onBrowserInit is reported last before the
 * onCreateEnd hook. On destroy it resets the singleton and clears Glide's memory cache, so every
 * later opening must configure it again.
 */
package com.beltenor.photobrowser;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;

public class BasePhotoBrowserActivity extends FragmentActivity {
    /**
     * Snapshots taken at creation; later changes to the singleton are not picked up.
     */
    protected int currentPosition;
    protected int count;
    private PhotoBrowserViewPager photoPager;
    private BasePhotoBrowserAdapter pagerAdapter;
    /**
     * Optional hook for subclasses; each forwarding callback checks it for null.
     */
    protected ViewPager.OnPageChangeListener pageChangeListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout returned by getLayoutId must contain a view with id photoPager.
        setContentView(getLayoutId());

        currentPosition = PhotoBrowser.getInstance().getCurrentPosition();
        count = PhotoBrowser.getInstance().getCount();

        // The count is passed separately, so the pager reports it instead of the list size.
        pagerAdapter = new BasePhotoBrowserAdapter(getSupportFragmentManager(), PhotoBrowser.getInstance().getDataSource(), count);
        photoPager = findViewById(R.id.photoPager);
        photoPager.setAdapter(pagerAdapter);
        // The page is selected before the listener is added, so the start page is not reported as
        // a slide change; onBrowserInit reports it instead.
        photoPager.setCurrentItem(currentPosition);
        photoPager.setPageMarginDrawable(R.color.colorBlack);
        photoPager.setPageMargin(getResources().getDimensionPixelSize(R.dimen.pager_margin));

        // The listener is read once here; replacing it in the singleton later does not affect this
        // activity.
        final PhotoBrowser.PhotoBrowserListener browserListener = PhotoBrowser.getInstance().getPhotoBrowserListener();
        photoPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if(pageChangeListener != null) {
                    pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                if(pageChangeListener != null) {
                    pageChangeListener.onPageSelected(position);
                }
                if(browserListener != null) {
                    // Reports the newly selected position along with the count snapshot taken at
                    // creation.
                    browserListener.onPhotoSlideChange(PhotoBrowser.getInstance(), position, count);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if(pageChangeListener != null) {
                    pageChangeListener.onPageScrollStateChanged(state);
                }
            }
        });

        if(browserListener != null){
            browserListener.onBrowserInit(PhotoBrowser.getInstance(), currentPosition, count);
        }

        // Runs after the pager and both listeners are set up, so overrides can rely on them.
        onCreateEnd(savedInstanceState);
    }

    public void onCreateEnd(Bundle savedInstanceState){
        //do nothing
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Resets every setting, so another browser needs a full reconfiguration before open.
        PhotoBrowser.getInstance().destroy();
        Glide.get(this).clearMemory();
    }

    protected int getLayoutId(){
        return R.layout.activity_base_photo_browser;
    }
}
