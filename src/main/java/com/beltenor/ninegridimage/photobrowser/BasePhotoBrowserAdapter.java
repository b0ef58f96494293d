/*
 * Pager adapter that makes a BasePhotoFragment for each position and keeps track of the primary
 * fragment. The page count is passed in apart from the list; positions past the end of the list
 * get an empty bean. selfCurFragment is set in setPrimaryItem and cleared in destroyItem, and
 * startUpdate resets the current photo's zoom before the pager changes pages.
 */
package com.beltenor.ninegridimage.photobrowser;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.github.chrisbanes.photoview.PhotoView;

import java.util.ArrayList;
import java.util.List;

public class BasePhotoBrowserAdapter extends FragmentStatePagerAdapter {

    /**
     * Stays 0 unless the three-argument constructor is used, and then the pager shows no pages.
     */
    private int count;
    private List<PhotoBrowserImageBean> dataSource;
    private Fragment selfCurFragment = null;

    public BasePhotoBrowserAdapter(FragmentManager fm) {
        this(fm, null);
    }

    public BasePhotoBrowserAdapter(FragmentManager fm, List<PhotoBrowserImageBean> dataSource) {
        super(fm);

        // A null list becomes an empty one, so getItem's size check never works on null.
        if (dataSource != null) {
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
    public int getCount() {
        return count;
    }

    @Override
    public Fragment getItem(int position) {
        // With count 5 and 3 beans, positions 3 and 4 get a new, empty PhotoBrowserImageBean.
        PhotoBrowserImageBean photoBrowserImageBean = position >= dataSource.size() ? new PhotoBrowserImageBean() : dataSource.get(position);
        return BasePhotoFragment.newInstance(photoBrowserImageBean);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
        // Cleared so getSelfCurFragment never returns a fragment that has been destroyed.
        if (object == selfCurFragment) {
            selfCurFragment = null;
        }
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);

        // The cast relies on every page object being a fragment that getItem returned.
        Fragment fragment = (Fragment) object;
        if (fragment != selfCurFragment) {
            selfCurFragment = fragment;
        }
    }

    public Fragment getSelfCurFragment() {
        return selfCurFragment;
    }

    @Override
    public void startUpdate(ViewGroup container) {
        // Before each pager update the current photo goes back to scale 1.0, so a zoomed page is
        // not left zoomed when the user swipes away.
        if (selfCurFragment != null) {
            BasePhotoFragment basePhotoFragment = (BasePhotoFragment) selfCurFragment;
            PhotoView photoView = basePhotoFragment.getPhotoView();

            if (photoView != null) {
                photoView.setScale(1.0f);
            }
        }
        super.startUpdate(container);
    }
}
