/*
 * Gives typed, non-null references to the views of the activity_time_search layout, so callers use
 * fields instead of doing their own lookups. Callers get an instance from one of the inflate
 * overloads, which inflate the layout and pass its root to bind, or by calling bind on a view tree
 * that is already inflated. bind looks up the sixteen child views in a fixed order and, only when
 * every lookup succeeds, passes them with the root cast to ConstraintLayout to the private
 * constructor. The first lookup that returns null ends construction with a NullPointerException
 * naming that id, so no instance is ever built with a missing field.
 */
package com.beltenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beltenor.R;
import com.beltenor.view.LocalSearchRecordView;
import com.beltenor.view.OtherDynamicScrollView;
import com.beltenor.view.SearchInputView;
import com.google.android.material.appbar.AppBarLayout;
import com.norritor.TopBarView;

public final class ActivityTimeSearchBinding implements ViewBinding {
    /**
     * Private and reachable only through getRoot; it is the same object bind received, not a copy
     * or wrapper.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppBarLayout appbar;

    @NonNull
    public final OtherDynamicScrollView dynamicScrollView;

    @NonNull
    public final TopBarView header;

    @NonNull
    public final View line;

    @NonNull
    public final View line1;

    @NonNull
    public final FrameLayout loadingRoot;

    @NonNull
    public final LocalSearchRecordView localSearchRecordView;

    @NonNull
    public final ImageView noDataIcon;

    @NonNull
    public final TextView noUserText;

    @NonNull
    public final CoordinatorLayout querySuccessRoot;

    @NonNull
    public final ConstraintLayout searchNoData;

    @NonNull
    public final SearchInputView searchView;

    @NonNull
    public final TextView timeText;

    @NonNull
    public final RecyclerView userList;

    @NonNull
    public final ConstraintLayout userRoot;

    @NonNull
    public final TextView userText;

    /**
     * Private, so bind is the only way to create an instance, and bind has already checked every
     * argument for null; the constructor only stores the references.
     */
    private ActivityTimeSearchBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout appbar,
            @NonNull OtherDynamicScrollView dynamicScrollView, @NonNull TopBarView header, @NonNull View line,
            @NonNull View line1, @NonNull FrameLayout loadingRoot,
            @NonNull LocalSearchRecordView localSearchRecordView, @NonNull ImageView noDataIcon,
            @NonNull TextView noUserText, @NonNull CoordinatorLayout querySuccessRoot,
            @NonNull ConstraintLayout searchNoData, @NonNull SearchInputView searchView,
            @NonNull TextView timeText, @NonNull RecyclerView userList, @NonNull ConstraintLayout userRoot,
            @NonNull TextView userText) {
        this.rootView = rootView;
        this.appbar = appbar;
        this.dynamicScrollView = dynamicScrollView;
        this.header = header;
        this.line = line;
        this.line1 = line1;
        this.loadingRoot = loadingRoot;
        this.localSearchRecordView = localSearchRecordView;
        this.noDataIcon = noDataIcon;
        this.noUserText = noUserText;
        this.querySuccessRoot = querySuccessRoot;
        this.searchNoData = searchNoData;
        this.searchView = searchView;
        this.timeText = timeText;
        this.userList = userList;
        this.userRoot = userRoot;
        this.userText = userText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // With the one-argument inflate this view has no parent, so the caller must attach it, for
        // example with setContentView, before it is shown.
        return rootView;
    }

    @NonNull
    public static ActivityTimeSearchBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the root's layout_ attributes from the XML have no container to be
        // resolved against and the inflater drops them.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityTimeSearchBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always passes false for attachToRoot, so the inflater returns the layout's own root
        // rather than the parent; parent is still passed so the inflater can build LayoutParams of
        // that parent's type for the root.
        View root = inflater.inflate(R.layout.activity_time_search, parent, false);
        // Attaching here by hand, and not inside inflate, keeps root as the layout root in both
        // cases; attachToParent set to true with a null parent fails on addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Also serves code that inflated the layout some other way; rootView must be a
     * ConstraintLayout, or the cast in the final return throws ClassCastException after every
     * lookup has already succeeded.
     */
    @NonNull
    public static ActivityTimeSearchBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            // id is set before each lookup so that after a break it still holds the id that
            // failed; because the lookups run in this order, only the first missing view in the
            // sequence is reported when several are absent.
            id = R.id.appbar;
            AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
            if (appbar == null) {
                break missingId;
            }

            id = R.id.dynamicScrollView;
            OtherDynamicScrollView dynamicScrollView = ViewBindings.findChildViewById(rootView, id);
            if (dynamicScrollView == null) {
                break missingId;
            }

            id = R.id.header;
            TopBarView header = ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }

            id = R.id.line;
            View line = ViewBindings.findChildViewById(rootView, id);
            if (line == null) {
                break missingId;
            }

            id = R.id.line1;
            View line1 = ViewBindings.findChildViewById(rootView, id);
            if (line1 == null) {
                break missingId;
            }

            id = R.id.loadingRoot;
            FrameLayout loadingRoot = ViewBindings.findChildViewById(rootView, id);
            if (loadingRoot == null) {
                break missingId;
            }

            id = R.id.localSearchRecordView;
            LocalSearchRecordView localSearchRecordView = ViewBindings.findChildViewById(rootView, id);
            if (localSearchRecordView == null) {
                break missingId;
            }

            id = R.id.noDataIcon;
            ImageView noDataIcon = ViewBindings.findChildViewById(rootView, id);
            if (noDataIcon == null) {
                break missingId;
            }

            id = R.id.noUserText;
            TextView noUserText = ViewBindings.findChildViewById(rootView, id);
            if (noUserText == null) {
                break missingId;
            }

            id = R.id.querySuccessRoot;
            CoordinatorLayout querySuccessRoot = ViewBindings.findChildViewById(rootView, id);
            if (querySuccessRoot == null) {
                break missingId;
            }

            id = R.id.searchNoData;
            ConstraintLayout searchNoData = ViewBindings.findChildViewById(rootView, id);
            if (searchNoData == null) {
                break missingId;
            }

            id = R.id.searchView;
            SearchInputView searchView = ViewBindings.findChildViewById(rootView, id);
            if (searchView == null) {
                break missingId;
            }

            id = R.id.timeText;
            TextView timeText = ViewBindings.findChildViewById(rootView, id);
            if (timeText == null) {
                break missingId;
            }

            id = R.id.userList;
            RecyclerView userList = ViewBindings.findChildViewById(rootView, id);
            if (userList == null) {
                break missingId;
            }

            id = R.id.userRoot;
            ConstraintLayout userRoot = ViewBindings.findChildViewById(rootView, id);
            if (userRoot == null) {
                break missingId;
            }

            id = R.id.userText;
            TextView userText = ViewBindings.findChildViewById(rootView, id);
            if (userText == null) {
                break missingId;
            }

            // Reached only when all sixteen lookups returned a view; the local variables carry
            // them straight into the constructor.
            return new ActivityTimeSearchBinding((ConstraintLayout) rootView, appbar,
                    dynamicScrollView, header, line, line1, loadingRoot, localSearchRecordView,
                    noDataIcon, noUserText, querySuccessRoot, searchNoData, searchView, timeText,
                    userList, userRoot, userText);
        }
        // For example, if appbar is found but dynamicScrollView is not, the break leaves id equal
        // to R.id.dynamicScrollView, and getResourceName turns it into a package:type/entry name
        // for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // A layout that does not match these fields fails here, while binding, instead of handing
        // the caller a null field to trip over later.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
