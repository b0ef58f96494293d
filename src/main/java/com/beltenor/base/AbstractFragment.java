/*
 * Base fragment that refreshes its data once on demand through load(), passes two lifecycle
 * callbacks to an optional listener, and shows or hides the shared loading view. Subclasses supply
 * refresh() from ViewRefreshInterface, and the listener must be set through setLifeListener before
 * the callbacks fire to receive them.
 */
package com.beltenor.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.beltenor.activity.AbstractActivity;
import com.beltenor.utils.loading.LoadingViewManager;

/**
 * fragment基类
 */

public abstract class AbstractFragment extends Fragment implements ViewRefreshInterface {
    /**
     * Set after the first load(); a subclass can set it back to false so the next load() refreshes
     * again.
     */
    protected boolean loaded = false;
    private FragmentLifeListener lifeListener;

    /**
     * Runs refresh() only while nothing has loaded yet, so any further calls do nothing until
     * loaded is cleared.
     */
    public void load() {
        if (!loaded) {
            refresh();
            loaded = true;
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The listener is told after the framework's own handling and gets the same arguments.
        if (null != lifeListener) lifeListener.onActivityCreated(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The listener runs after the view is built, but it cannot change the returned view.
        if (null != lifeListener) lifeListener.onCreateView(inflater, container, savedInstanceState);
        return view;
    }

    public void showLoading() {
        // The host activity must be an AbstractActivity; any other host makes this cast throw
        // ClassCastException.
        AbstractActivity activity = (AbstractActivity) getActivity();
        LoadingViewManager.getInstance().showLoading(activity);
    }

    public void hideLoading() {
        LoadingViewManager.getInstance().hideLoading();
    }

    public void setLifeListener(FragmentLifeListener lifeListener) {
        this.lifeListener = lifeListener;
    }

    public interface FragmentLifeListener {
        void onActivityCreated(@Nullable Bundle savedInstanceState);

        void onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState);
    }
}
