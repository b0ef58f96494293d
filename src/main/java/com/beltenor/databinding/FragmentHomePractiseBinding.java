/*
 * Holds typed references to every identified view in fragment_home_practise: a CylaLia root with a
 * plain View fakeStatusBar, hour and minute texts with their labels and containers, a total-time
 * text, a SwipeRefreshLayout, a NestedScrollView, and four recycler lists. inflate produces the
 * tree, and bind resolves each id in a fixed order before calling the private constructor. An
 * instance therefore exists only when every reference is non-null. The fields are final, so
 * callers reading them later see the same views for the binding's lifetime.
 */
package com.beltenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beltenor.R;
import com.beltenor.view.recyclerView.BaseTypeRecyclerView;

/**
 * Binds fragment_home_practise. The root is a CylaLia, and all eighteen views looked up
 * below it are required, so a layout variant that drops any one of them makes bind throw.
 */
public final class FragmentHomePractiseBinding implements ViewBinding {
    @NonNull
    private final com.cylalia.CylaLia rootView;

    /**
     * Typed only as View, so a caller needing widget-specific methods on it has to cast.
     */
    @NonNull
    public final View fakeStatusBar;

    @NonNull
    public final TextView hour;

    @NonNull
    public final LinearLayout hourRoot;

    @NonNull
    public final TextView hourText;

    @NonNull
    public final ImageView iconBgFlag;

    @NonNull
    public final LinearLayout linearLayout;

    @NonNull
    public final TextView minute;

    @NonNull
    public final LinearLayout minuteRoot;

    @NonNull
    public final TextView minuteText;

    @NonNull
    public final NestedScrollView nestedScrollView;

    @NonNull
    public final LinearLayout quickRoot;

    /**
     * recyclerView1, recyclerView2 and recyclerViewQuick are BaseTypeRecyclerView, while
     * recyclerViewStatistics is a plain RecyclerView. Code that sets adapters or layout managers
     * must respect that split.
     */
    @NonNull
    public final BaseTypeRecyclerView recyclerView1;

    @NonNull
    public final BaseTypeRecyclerView recyclerView2;

    /**
     * 快捷训练的recyclerView
     */
    @NonNull
    public final BaseTypeRecyclerView recyclerViewQuick;

    @NonNull
    public final RecyclerView recyclerViewStatistics;

    /**
     * Public alias of the private rootView. bind passes the same cast root for both, so this is
     * the object getRoot returns.
     */
    @NonNull
    public final com.cylalia.CylaLia cylaLia;

    /**
     * 刷新控件
     */
    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    @NonNull
    public final ConstraintLayout top;

    @NonNull
    public final TextView totalTimeText;

    /**
     * Parameter order must match the call in bind, where cylaLia sits between
     * recyclerViewStatistics and swipeRefresh. Adding a view means editing the field, this list
     * and that call together, or arguments of the same type can silently swap.
     */
    private FragmentHomePractiseBinding(@NonNull com.cylalia.CylaLia rootView,
            @NonNull View fakeStatusBar, @NonNull TextView hour, @NonNull LinearLayout hourRoot,
            @NonNull TextView hourText, @NonNull ImageView iconBgFlag,
            @NonNull LinearLayout linearLayout, @NonNull TextView minute,
            @NonNull LinearLayout minuteRoot, @NonNull TextView minuteText,
            @NonNull NestedScrollView nestedScrollView, @NonNull LinearLayout quickRoot,
            @NonNull BaseTypeRecyclerView recyclerView1,
            @NonNull BaseTypeRecyclerView recyclerView2,
            @NonNull BaseTypeRecyclerView recyclerViewQuick,
            @NonNull RecyclerView recyclerViewStatistics,
            @NonNull com.cylalia.CylaLia cylaLia,
            @NonNull SwipeRefreshLayout swipeRefresh, @NonNull ConstraintLayout top,
            @NonNull TextView totalTimeText) {
        this.rootView = rootView;
        this.fakeStatusBar = fakeStatusBar;
        this.hour = hour;
        this.hourRoot = hourRoot;
        this.hourText = hourText;
        this.iconBgFlag = iconBgFlag;
        this.linearLayout = linearLayout;
        this.minute = minute;
        this.minuteRoot = minuteRoot;
        this.minuteText = minuteText;
        this.nestedScrollView = nestedScrollView;
        this.quickRoot = quickRoot;
        this.recyclerView1 = recyclerView1;
        this.recyclerView2 = recyclerView2;
        this.recyclerViewQuick = recyclerViewQuick;
        this.recyclerViewStatistics = recyclerViewStatistics;
        this.cylaLia = cylaLia;
        this.swipeRefresh = swipeRefresh;
        this.top = top;
        this.totalTimeText = totalTimeText;
    }

    @Override
    @NonNull
    public com.cylalia.CylaLia getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentHomePractiseBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.fakeStatusBar;
            View fakeStatusBar = ViewBindings.findChildViewById(rootView, id);
            if (fakeStatusBar == null) {
                break missingId;
            }

            id = R.id.hour;
            TextView hour = ViewBindings.findChildViewById(rootView, id);
            if (hour == null) {
                break missingId;
            }

            id = R.id.hourRoot;
            LinearLayout hourRoot = ViewBindings.findChildViewById(rootView, id);
            if (hourRoot == null) {
                break missingId;
            }

            id = R.id.hourText;
            TextView hourText = ViewBindings.findChildViewById(rootView, id);
            if (hourText == null) {
                break missingId;
            }

            id = R.id.icon_bg_flag;
            ImageView iconBgFlag = ViewBindings.findChildViewById(rootView, id);
            if (iconBgFlag == null) {
                break missingId;
            }

            id = R.id.linearLayout;
            LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout == null) {
                break missingId;
            }

            id = R.id.minute;
            TextView minute = ViewBindings.findChildViewById(rootView, id);
            if (minute == null) {
                break missingId;
            }

            id = R.id.minuteRoot;
            LinearLayout minuteRoot = ViewBindings.findChildViewById(rootView, id);
            if (minuteRoot == null) {
                break missingId;
            }

            id = R.id.minuteText;
            TextView minuteText = ViewBindings.findChildViewById(rootView, id);
            if (minuteText == null) {
                break missingId;
            }

            id = R.id.nestedScrollView;
            NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
            if (nestedScrollView == null) {
                break missingId;
            }

            id = R.id.quickRoot;
            LinearLayout quickRoot = ViewBindings.findChildViewById(rootView, id);
            if (quickRoot == null) {
                break missingId;
            }

            id = R.id.recyclerView1;
            BaseTypeRecyclerView recyclerView1 = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView1 == null) {
                break missingId;
            }

            id = R.id.recyclerView2;
            BaseTypeRecyclerView recyclerView2 = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView2 == null) {
                break missingId;
            }

            id = R.id.recyclerViewQuick;
            BaseTypeRecyclerView recyclerViewQuick = ViewBindings.findChildViewById(rootView, id);
            if (recyclerViewQuick == null) {
                break missingId;
            }

            id = R.id.recyclerViewStatistics;
            RecyclerView recyclerViewStatistics = ViewBindings.findChildViewById(rootView, id);
            if (recyclerViewStatistics == null) {
                break missingId;
            }

            // The root cast sits between the fifteenth and sixteenth lookups. If any of the first
            // fifteen views is missing, the missing-id exception is thrown first. Otherwise a
            // non-CylaLia root throws a ClassCastException before swipeRefresh, top and
            // totalTimeText are checked.
            com.cylalia.CylaLia cylaLia = (com.cylalia.CylaLia) rootView;

            id = R.id.swipeRefresh;
            SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
            if (swipeRefresh == null) {
                break missingId;
            }

            id = R.id.top;
            ConstraintLayout top = ViewBindings.findChildViewById(rootView, id);
            if (top == null) {
                break missingId;
            }

            id = R.id.totalTimeText;
            TextView totalTimeText = ViewBindings.findChildViewById(rootView, id);
            if (totalTimeText == null) {
                break missingId;
            }

            // rootView is cast again here and also passed as cylaLia, so the binding's root and
            // its cylaLia field are one instance.
            return new FragmentHomePractiseBinding((com.cylalia.CylaLia) rootView, fakeStatusBar, hour,
                    hourRoot, hourText, iconBgFlag, linearLayout, minute, minuteRoot, minuteText,
                    nestedScrollView, quickRoot, recyclerView1, recyclerView2, recyclerViewQuick,
                    recyclerViewStatistics, cylaLia, swipeRefresh, top, totalTimeText);
        }
        // getResourceName gives the full name, for example "com.beltenor:id/hour", rather than the
        // bare number.
        String missingId = rootView.getResources().getResourceName(id);
        // The failure carries the resource name, so a layout variant missing any of the eighteen
        // views fails at bind time rather than on first use of the field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static FragmentHomePractiseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentHomePractiseBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is applied by addView below rather than by the inflater. When it is true,
        // parent must be non-null, and the root is attached before bind validates it, so a bind
        // failure leaves the root already added to parent.
        View root = inflater.inflate(R.layout.fragment_home_practise, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
