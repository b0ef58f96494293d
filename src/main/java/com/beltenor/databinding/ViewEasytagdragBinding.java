/*
 * Binds a tag-dragging screen rooted in a RelativeLayout: an overlay frame and shadow image, a
 * recycler of addable tags, a drag-and-drop grid, and the texts and containers around them.
 * Inflation always ends in bind, which needs all eleven children. bind checks them in a fixed
 * order and throws on the first one whose ID is not found. The returned binding exposes each child
 * as a final field, and getRoot returns the RelativeLayout.
 */
package com.beltenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beltenor.R;
import com.beltenor.view.easytagdragview.tagRecyclerView.FeedRootRecyclerView;
import com.beltenor.view.easytagdragview.widget.DragDropGirdView;

public final class ViewEasytagdragBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout activityOverlay;

  @NonNull
  public final FeedRootRecyclerView addGridview;

  @NonNull
  public final TextView dragFinishTv;

  @NonNull
  public final TextView noData;

  @NonNull
  public final RelativeLayout tab;

  @NonNull
  public final TextView tagManager;

  @NonNull
  public final DragDropGirdView tagdragView;

  @NonNull
  public final ImageView tileDragShadowOverlay;

  @NonNull
  public final LinearLayout top;

  @NonNull
  public final TextView tv;

  @NonNull
  public final View view;

  private ViewEasytagdragBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout activityOverlay, @NonNull FeedRootRecyclerView addGridview,
      @NonNull TextView dragFinishTv, @NonNull TextView noData, @NonNull RelativeLayout tab,
      @NonNull TextView tagManager, @NonNull DragDropGirdView tagdragView,
      @NonNull ImageView tileDragShadowOverlay, @NonNull LinearLayout top, @NonNull TextView tv,
      @NonNull View view) {
    this.rootView = rootView;
    this.activityOverlay = activityOverlay;
    this.addGridview = addGridview;
    this.dragFinishTv = dragFinishTv;
    this.noData = noData;
    this.tab = tab;
    this.tagManager = tagManager;
    this.tagdragView = tagdragView;
    this.tileDragShadowOverlay = tileDragShadowOverlay;
    this.top = top;
    this.tv = tv;
    this.view = view;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEasytagdragBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so the root is returned detached and without parent-specific layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEasytagdragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here. Only the following addView does, and it needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_easytagdrag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEasytagdragBinding bind(@NonNull View rootView) {
    int id;
    // Each ID is written to id before its lookup, so breaking out leaves the failing ID available
    // below. If tab is absent, for instance, the six later lookups never run and the message names
    // tab.
    missingId: {
      id = R.id.activity_overlay;
      FrameLayout activityOverlay = ViewBindings.findChildViewById(rootView, id);
      if (activityOverlay == null) {
        break missingId;
      }

      id = R.id.add_gridview;
      // The generic result is cast to the custom recycler type on assignment. A view of another
      // class under this ID throws ClassCastException instead of reaching the missing-ID path.
      FeedRootRecyclerView addGridview = ViewBindings.findChildViewById(rootView, id);
      if (addGridview == null) {
        break missingId;
      }

      id = R.id.drag_finish_tv;
      TextView dragFinishTv = ViewBindings.findChildViewById(rootView, id);
      if (dragFinishTv == null) {
        break missingId;
      }

      id = R.id.no_data;
      TextView noData = ViewBindings.findChildViewById(rootView, id);
      if (noData == null) {
        break missingId;
      }

      id = R.id.tab;
      RelativeLayout tab = ViewBindings.findChildViewById(rootView, id);
      if (tab == null) {
        break missingId;
      }

      id = R.id.tag_manager;
      TextView tagManager = ViewBindings.findChildViewById(rootView, id);
      if (tagManager == null) {
        break missingId;
      }

      id = R.id.tagdrag_view;
      DragDropGirdView tagdragView = ViewBindings.findChildViewById(rootView, id);
      if (tagdragView == null) {
        break missingId;
      }

      id = R.id.tile_drag_shadow_overlay;
      ImageView tileDragShadowOverlay = ViewBindings.findChildViewById(rootView, id);
      if (tileDragShadowOverlay == null) {
        break missingId;
      }

      id = R.id.top;
      LinearLayout top = ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
        break missingId;
      }

      id = R.id.tv;
      TextView tv = ViewBindings.findChildViewById(rootView, id);
      if (tv == null) {
        break missingId;
      }

      id = R.id.view;
      // Typed as plain View, so any class under this ID is accepted. Only its absence fails.
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to succeed.
      return new ViewEasytagdragBinding((RelativeLayout) rootView, activityOverlay, addGridview,
          dragFinishTv, noData, tab, tagManager, tagdragView, tileDragShadowOverlay, top, tv, view);
    }
    // The resource name of the first missing ID forms the exception text, and the exception
    // reaches whoever called inflate or bind.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
