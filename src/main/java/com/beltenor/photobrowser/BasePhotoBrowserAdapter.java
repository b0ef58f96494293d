/*
 * Supplies one BasePhotoFragment per pager position, built from a bean list with an explicitly
 * given page count. It tracks the fragment the pager marks as primary. Before each pager update it
 * resets that fragment's zoom to scale 1, so a page left behind is no longer zoomed.
 */
package com.beltenor.photobrowser;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.github.chrisbanes.photoview.PhotoView;

import java.util.ArrayList;
import java.util.List;

public class BasePhotoBrowserAdapter extends FragmentStatePagerAdapter {
    /**
     * The pager's current primary page, cleared when that fragment is destroyed.
     */
    private Fragment selfCurFragment = null;
    private List<PhotoBrowserImageBean> dataSource;
    /**
     * Stays 0 with the two shorter constructors, so the pager then shows no pages.
     */
    private int count;

    public BasePhotoBrowserAdapter(FragmentManager fm) {
        this(fm, null);
    }

    public BasePhotoBrowserAdapter(FragmentManager fm, List<PhotoBrowserImageBean> dataSource) {
        super(fm);

        // A null list becomes an empty list, so the size check in getItem never dereferences null.
        if(dataSource != null) {
            this.dataSource = dataSource;
        } else {
            this.dataSource = new ArrayList<>();
        }
    }

    public BasePhotoBrowserAdapter(FragmentManager fm, List<PhotoBrowserImageBean> dataSource, int count) {
        this(fm, dataSource);

        this.count = count;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);

        // Drops the reference so startUpdate never touches a destroyed fragment's view.
        if(object == selfCurFragment) {
            selfCurFragment = null;
        }
    }

    @Override
    public Fragment getItem(int i) {
        // Positions past the list get an empty bean; for example, count 5 with 3 beans gives empty
        // beans at positions 3 and 4.
        return BasePhotoFragment.newInstance(i >= dataSource.size() ? new PhotoBrowserImageBean() : dataSource.get(i));
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);

        Fragment f = (Fragment) object;
        if(f != selfCurFragment){
            selfCurFragment = f;
        }
    }

    @Override
    public void startUpdate(ViewGroup container) {
        if(selfCurFragment != null){
            // The cast relies on getItem creating only BasePhotoFragment; getPhotoView is null
            // until that fragment's view is created.
            PhotoView photoView = ((BasePhotoFragment)selfCurFragment).getPhotoView();
            if(photoView != null){
                // Runs before the pager adds or removes pages, for example during a swipe, so the
                // outgoing photo returns to unzoomed.
                photoView.setScale(1);
            }
        }
        super.startUpdate(container);
    }

    @Override
    public int getCount() {
        return count;
    }
}
