/*
 * Wraps the offline-list layout in an object whose final fields point at its nineteen child views
 * and its root, so screen code can reach them by name instead of by id lookups. The layout is
 * inflated through one of two inflate overloads, which then call bind; bind can also be called
 * directly on an existing tree. bind walks the ids in a fixed order and throws at the first one it
 * cannot find. Otherwise it passes every view to the private constructor. The root must be a
 * ConstraintLayout, because bind casts it twice: once for the public root field and once for
 * rootView.
 */
package com.beltenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beltenor.R;
import com.beltenor.offline.view.BottomDialogBottomSpaceView;
import com.beltenor.offline.view.SearchForView;
import com.beltenor.offline.view.SelectAndDeleteView;
import com.beltenor.view.DownLoadGroupBeanScrollView;
import com.google.android.material.appbar.AppBarLayout;
import com.norritor.TopBarWithAddView;

public final class ActivityMeOfflineBinding implements ViewBinding {
  /**
   * Returned by getRoot. It holds the same object as the public root field.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final ConstraintLayout bottom;

  /**
   * Typed as plain View, like topLine, so any view class with this id satisfies bind.
   */
  @NonNull
  public final View bottomLine;

  @NonNull
  public final LinearLayout bottomRoot;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final TextView courseCount;

  @NonNull
  public final TopBarWithAddView headerView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ConstraintLayout noData;

  @NonNull
  public final ImageView noDataImage;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final DownLoadGroupBeanScrollView recyclerView;

  /**
   * Same object as rootView. bind fills it from the cast root, not from an id lookup.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final SearchForView searchForView;

  @NonNull
  public final SelectAndDeleteView selectAndDeleteView;

  @NonNull
  public final TextView size;

  @NonNull
  public final BottomDialogBottomSpaceView spaceView;

  @NonNull
  public final TextView speed;

  @NonNull
  public final TextView textDesc;

  @NonNull
  public final View topLine;

  /**
   * Private. Only bind calls it, and only after every lookup has returned a view, so none of the
   * twenty view fields is null.
   */
  private ActivityMeOfflineBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull ConstraintLayout bottom, @NonNull View bottomLine,
      @NonNull LinearLayout bottomRoot, @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull TextView courseCount, @NonNull TopBarWithAddView headerView,
      @NonNull ImageView image, @NonNull ConstraintLayout noData, @NonNull ImageView noDataImage,
      @NonNull ProgressBar progress, @NonNull DownLoadGroupBeanScrollView recyclerView,
      @NonNull ConstraintLayout root, @NonNull SearchForView searchForView,
      @NonNull SelectAndDeleteView selectAndDeleteView, @NonNull TextView size,
      @NonNull BottomDialogBottomSpaceView spaceView, @NonNull TextView speed,
      @NonNull TextView textDesc, @NonNull View topLine) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.bottom = bottom;
    this.bottomLine = bottomLine;
    this.bottomRoot = bottomRoot;
    this.coordinatorLayout = coordinatorLayout;
    this.courseCount = courseCount;
    this.headerView = headerView;
    this.image = image;
    this.noData = noData;
    this.noDataImage = noDataImage;
    this.progress = progress;
    this.recyclerView = recyclerView;
    this.root = root;
    this.searchForView = searchForView;
    this.selectAndDeleteView = selectAndDeleteView;
    this.size = size;
    this.spaceView = spaceView;
    this.speed = speed;
    this.textDesc = textDesc;
    this.topLine = topLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMeOfflineBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMeOfflineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params for the root. The flag stays false so that
    // attaching is done by the addView below.
    View root = inflater.inflate(R.layout.activity_me_offline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both paths, attached or not, go through the same checks in bind.
    return bind(root);
  }

  @NonNull
  public static ActivityMeOfflineBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first missing one leaves the block
    // and is reported by its resource name.
    int id;
    missingId: {
      // id is reassigned before each lookup, so after a break it names the view that was missing.
      // Lookups follow the constructor's parameter order.
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.bottom;
      ConstraintLayout bottom = ViewBindings.findChildViewById(rootView, id);
      if (bottom == null) {
        break missingId;
      }

      id = R.id.bottomLine;
      View bottomLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomLine == null) {
        break missingId;
      }

      id = R.id.bottomRoot;
      LinearLayout bottomRoot = ViewBindings.findChildViewById(rootView, id);
      if (bottomRoot == null) {
        break missingId;
      }

      id = R.id.coordinatorLayout;
      CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = R.id.courseCount;
      TextView courseCount = ViewBindings.findChildViewById(rootView, id);
      if (courseCount == null) {
        break missingId;
      }

      id = R.id.headerView;
      TopBarWithAddView headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.noData;
      ConstraintLayout noData = ViewBindings.findChildViewById(rootView, id);
      if (noData == null) {
        break missingId;
      }

      id = R.id.noDataImage;
      ImageView noDataImage = ViewBindings.findChildViewById(rootView, id);
      if (noDataImage == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      // The generic lookup result is assigned to this type, so a view of another class at this id
      // throws ClassCastException here.
      DownLoadGroupBeanScrollView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast sits between the recyclerView and searchForView lookups. If the root has another
      // type, ClassCastException is thrown here, and ids checked later, from searchForView onward,
      // are never looked at.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.searchForView;
      SearchForView searchForView = ViewBindings.findChildViewById(rootView, id);
      if (searchForView == null) {
        break missingId;
      }

      id = R.id.selectAndDeleteView;
      SelectAndDeleteView selectAndDeleteView = ViewBindings.findChildViewById(rootView, id);
      if (selectAndDeleteView == null) {
        break missingId;
      }

      id = R.id.size;
      TextView size = ViewBindings.findChildViewById(rootView, id);
      if (size == null) {
        break missingId;
      }

      id = R.id.spaceView;
      BottomDialogBottomSpaceView spaceView = ViewBindings.findChildViewById(rootView, id);
      if (spaceView == null) {
        break missingId;
      }

      id = R.id.speed;
      TextView speed = ViewBindings.findChildViewById(rootView, id);
      if (speed == null) {
        break missingId;
      }

      id = R.id.textDesc;
      TextView textDesc = ViewBindings.findChildViewById(rootView, id);
      if (textDesc == null) {
        break missingId;
      }

      id = R.id.topLine;
      View topLine = ViewBindings.findChildViewById(rootView, id);
      if (topLine == null) {
        break missingId;
      }

      // Reached only after all nineteen lookups succeed. The second cast of rootView cannot fail,
      // because the same object was already cast above.
      return new ActivityMeOfflineBinding((ConstraintLayout) rootView, appbar, bottom, bottomLine,
          bottomRoot, coordinatorLayout, courseCount, headerView, image, noData, noDataImage,
          progress, recyclerView, root, searchForView, selectAndDeleteView, size, spaceView, speed,
          textDesc, topLine);
    }
    // Only the first missing id in lookup order is reported, even if several are absent. For
    // example, "com.beltenor:id/appbar".
    String missingId = rootView.getResources().getResourceName(id);
    // Ends bind with the resource name of the first missing view, so a layout that lacks any
    // required id cannot produce a binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
