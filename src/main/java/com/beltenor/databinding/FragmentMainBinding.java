/*
 * Holds typed references into fragment_main. Its CylaLia root carries an Arcview, a Banner with
 * its BannerPeanutIndicator, header and bannerRoot containers, a NestedScrollView, a RecyclerView,
 * a SwipeRefreshLayout and a status-bar View. inflate creates the tree, and bind resolves the ten
 * ids in a fixed order, stopping at the first one not found and throwing with its resource name. A
 * binding is constructed only once every lookup succeeds, and its final fields then point at the
 * same views for its lifetime.
 */
package com.beltenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beltenor.R;
import com.beltenor.view.Arcview;
import com.beltenor.view.BannerPeanutIndicator;
import com.youth.banner.Banner;

/**
 * Binds fragment_main. The root is a CylaLia; ten views below it are required, and the
 * first one missing makes bind throw.
 */
public final class FragmentMainBinding implements ViewBinding {
    @NonNull
    private final com.cylalia.CylaLia rootView;

    @NonNull
    public final Arcview arcView;

    @NonNull
    public final BannerPeanutIndicator bannerIndicatorView;

    @NonNull
    public final ConstraintLayout bannerRoot;

    @NonNull
    public final Banner bannerView;

    @NonNull
    public final View fakeStatusBar;

    @NonNull
    public final ConstraintLayout header;

    @NonNull
    public final NestedScrollView nestedScrollView;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * A ConstraintLayout found by R.id.root below the binding root. It is not the view getRoot
     * returns, nor the local root variable in inflate.
     */
    @NonNull
    public final ConstraintLayout root;

    /**
     * Public alias of the private rootView; bind passes the same cast root for both.
     */
    @NonNull
    public final com.cylalia.CylaLia cylaLia;

    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    /**
     * Parameter order must match the call in bind, where root and cylaLia precede swipeRefresh.
     * The three ConstraintLayout parameters and the two CylaLia parameters can swap silently if
     * the call and this list drift apart.
     */
    private FragmentMainBinding(@NonNull com.cylalia.CylaLia rootView,
            @NonNull Arcview arcView, @NonNull BannerPeanutIndicator bannerIndicatorView,
            @NonNull ConstraintLayout bannerRoot, @NonNull Banner bannerView,
            @NonNull View fakeStatusBar, @NonNull ConstraintLayout header,
            @NonNull NestedScrollView nestedScrollView, @NonNull RecyclerView recyclerView,
            @NonNull ConstraintLayout root,
            @NonNull com.cylalia.CylaLia cylaLia,
            @NonNull SwipeRefreshLayout swipeRefresh) {
        this.rootView = rootView;
        this.arcView = arcView;
        this.bannerIndicatorView = bannerIndicatorView;
        this.bannerRoot = bannerRoot;
        this.bannerView = bannerView;
        this.fakeStatusBar = fakeStatusBar;
        this.header = header;
        this.nestedScrollView = nestedScrollView;
        this.recyclerView = recyclerView;
        this.root = root;
        this.cylaLia = cylaLia;
        this.swipeRefresh = swipeRefresh;
    }

    @Override
    @NonNull
    public com.cylalia.CylaLia getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMainBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.arcView;
            Arcview arcView = ViewBindings.findChildViewById(rootView, id);
            if (arcView == null) {
                break missingId;
            }

            id = R.id.bannerIndicatorView;
            BannerPeanutIndicator bannerIndicatorView = ViewBindings.findChildViewById(rootView, id);
            if (bannerIndicatorView == null) {
                break missingId;
            }

            id = R.id.bannerRoot;
            ConstraintLayout bannerRoot = ViewBindings.findChildViewById(rootView, id);
            if (bannerRoot == null) {
                break missingId;
            }

            id = R.id.bannerView;
            Banner bannerView = ViewBindings.findChildViewById(rootView, id);
            if (bannerView == null) {
                break missingId;
            }

            id = R.id.fakeStatusBar;
            View fakeStatusBar = ViewBindings.findChildViewById(rootView, id);
            if (fakeStatusBar == null) {
                break missingId;
            }

            id = R.id.header;
            ConstraintLayout header = ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }

            id = R.id.nestedScrollView;
            NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
            if (nestedScrollView == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.root;
            ConstraintLayout root = ViewBindings.findChildViewById(rootView, id);
            if (root == null) {
                break missingId;
            }

            // This cast runs after nine lookups succeed. A missing view among those nine yields
            // the missing-id exception, while a root of another type throws a ClassCastException
            // before swipeRefresh is looked up.
            com.cylalia.CylaLia cylaLia = (com.cylalia.CylaLia) rootView;

            id = R.id.swipeRefresh;
            SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
            if (swipeRefresh == null) {
                break missingId;
            }

            return new FragmentMainBinding((com.cylalia.CylaLia) rootView, arcView, bannerIndicatorView,
                    bannerRoot, bannerView, fakeStatusBar, header, nestedScrollView, recyclerView,
                    root, cylaLia, swipeRefresh);
        }
        // getResourceName turns the failing id into its package, type and entry name, which makes
        // the exception point at the layout entry to check.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params. With attachToParent true, addView attaches the root
        // before bind runs, which needs a non-null parent and leaves the root attached even if
        // bind throws.
        View root = inflater.inflate(R.layout.fragment_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
