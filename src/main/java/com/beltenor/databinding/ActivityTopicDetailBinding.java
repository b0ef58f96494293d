/*
 * Wraps the activity_topic_detail layout in thirteen public, typed fields plus a private
 * ConstraintLayout root. inflate creates the views from the layout and either leaves the root
 * detached or adds it to the given parent, then relies on bind to resolve the children. bind reads
 * the views by id in a fixed sequence, throws at the first missing one and otherwise passes them
 * all, with the cast root, to the private constructor. Instances are therefore complete from
 * creation and their fields never change.
 */
package com.beltenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beltenor.R;
import com.norritor.TopBarWithAddView;

public final class ActivityTopicDetailBinding implements ViewBinding {
    /**
     * The root of the layout, returned by getRoot; the public constraintLayout and top fields are
     * separate references found by id lookup beneath it, so attach getRoot and not either of them.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView collectionCount;

    @NonNull
    public final ImageView collectionIcon;

    @NonNull
    public final LinearLayout collectionRoot;

    @NonNull
    public final ConstraintLayout constraintLayout;

    @NonNull
    public final TextView count;

    @NonNull
    public final TopBarWithAddView header;

    @NonNull
    public final NestedScrollView nestedScrollView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final RelativeLayout relativeLayout;

    @NonNull
    public final TextView subTitle;

    @NonNull
    public final ImageView thumb;

    @NonNull
    public final TextView title;

    @NonNull
    public final ConstraintLayout top;

    /**
     * Only bind calls this, after checking each argument for null, so the fields need no further
     * null checks when they are used.
     */
    private ActivityTopicDetailBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView collectionCount, @NonNull ImageView collectionIcon,
            @NonNull LinearLayout collectionRoot, @NonNull ConstraintLayout constraintLayout,
            @NonNull TextView count, @NonNull TopBarWithAddView header,
            @NonNull NestedScrollView nestedScrollView, @NonNull RecyclerView recyclerView,
            @NonNull RelativeLayout relativeLayout, @NonNull TextView subTitle,
            @NonNull ImageView thumb, @NonNull TextView title, @NonNull ConstraintLayout top) {
        this.rootView = rootView;
        this.collectionCount = collectionCount;
        this.collectionIcon = collectionIcon;
        this.collectionRoot = collectionRoot;
        this.constraintLayout = constraintLayout;
        this.count = count;
        this.header = header;
        this.nestedScrollView = nestedScrollView;
        this.recyclerView = recyclerView;
        this.relativeLayout = relativeLayout;
        this.subTitle = subTitle;
        this.thumb = thumb;
        this.title = title;
        this.top = top;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // The same object that was passed to bind, or that inflate produced from the layout.
        return rootView;
    }

    @NonNull
    public static ActivityTopicDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument overload with a null parent and attachToParent false, so the
        // root starts detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityTopicDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false is passed so the inflater never attaches the root itself and always returns it;
        // the optional parent only shapes the root's LayoutParams.
        View root = inflater.inflate(R.layout.activity_topic_detail, parent, false);
        // Manual attachment keeps the return value the layout root in both cases; with a null
        // parent this branch would throw on addView, so a parent is required whenever the flag is
        // true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Accepts an already inflated tree of this layout; the lookups assume its root is a
     * ConstraintLayout, which the final cast enforces with ClassCastException otherwise.
     */
    @NonNull
    public static ActivityTopicDetailBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            // id always names the lookup being tried, so when the block is left early it
            // identifies the first missing view in the order from collectionCount to top.
            id = R.id.collectionCount;
            TextView collectionCount = ViewBindings.findChildViewById(rootView, id);
            if (collectionCount == null) {
                break missingId;
            }

            id = R.id.collectionIcon;
            ImageView collectionIcon = ViewBindings.findChildViewById(rootView, id);
            if (collectionIcon == null) {
                break missingId;
            }

            id = R.id.collectionRoot;
            LinearLayout collectionRoot = ViewBindings.findChildViewById(rootView, id);
            if (collectionRoot == null) {
                break missingId;
            }

            id = R.id.constraintLayout;
            ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
            if (constraintLayout == null) {
                break missingId;
            }

            id = R.id.count;
            TextView count = ViewBindings.findChildViewById(rootView, id);
            if (count == null) {
                break missingId;
            }

            id = R.id.header;
            TopBarWithAddView header = ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }

            id = R.id.nestedScrollView;
            // The declared type here is the androidx NestedScrollView, so the view with this id
            // must be that class or a subclass for the assignment to succeed.
            NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
            if (nestedScrollView == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.relativeLayout;
            RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
            if (relativeLayout == null) {
                break missingId;
            }

            id = R.id.subTitle;
            TextView subTitle = ViewBindings.findChildViewById(rootView, id);
            if (subTitle == null) {
                break missingId;
            }

            id = R.id.thumb;
            ImageView thumb = ViewBindings.findChildViewById(rootView, id);
            if (thumb == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.top;
            ConstraintLayout top = ViewBindings.findChildViewById(rootView, id);
            if (top == null) {
                break missingId;
            }

            // Reached only with all thirteen views present; they go to the constructor in the same
            // order as its parameters.
            return new ActivityTopicDetailBinding((ConstraintLayout) rootView, collectionCount,
                    collectionIcon, collectionRoot, constraintLayout, count, header,
                    nestedScrollView, recyclerView, relativeLayout, subTitle, thumb, title, top);
        }
        // For example, if every view up to thumb is found but title is missing, id equals
        // R.id.title here, and the message names that resource.
        String missingId = rootView.getResources().getResourceName(id);
        // Fails at bind time with the missing view's name, instead of leaving a null field to
        // surface later at the place it is used.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
