/*
 * Holds typed references to the children of the activity_topic_list layout, so callers can use
 * them without repeated lookups. Either inflate overload builds the view tree and passes its root
 * to bind, or a caller passes an already-inflated root to bind directly. bind resolves each child,
 * or throws for the first one it cannot find, and only then calls the private constructor. Because
 * every field is final and set once there, a returned instance always holds all eight child
 * references.
 */
package com.beltenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beltenor.R;
import com.beltenor.offline.view.SearchForView;
import com.beltenor.view.TopicScrollView;
import com.google.android.material.appbar.AppBarLayout;
import com.norritor.TopBarView;

public final class ActivityTopicListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final TopBarView headerView;

  @NonNull
  public final ConstraintLayout noData;

  @NonNull
  public final ImageView noDataImage;

  @NonNull
  public final TopicScrollView recyclerView;

  /**
   * Set by bind to the same object as rootView, so it exposes the layout root as a public field.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final SearchForView searchForView;

  @NonNull
  public final View topLine;

  private ActivityTopicListBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout appbar,
      @NonNull TopBarView headerView, @NonNull ConstraintLayout noData,
      @NonNull ImageView noDataImage, @NonNull TopicScrollView recyclerView,
      @NonNull ConstraintLayout root, @NonNull SearchForView searchForView,
      @NonNull View topLine) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.headerView = headerView;
    this.noData = noData;
    this.noDataImage = noDataImage;
    this.recyclerView = recyclerView;
    this.root = root;
    this.searchForView = searchForView;
    this.topLine = topLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTopicListBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTopicListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed even though attaching is left to the next step, because the inflater
    // uses it to build layout params for the root. When attachToParent is true, parent must be
    // non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_topic_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after any attach, so a missing child throws only once the root is already in the
    // parent.
    return bind(root);
  }

  @NonNull
  public static ActivityTopicListBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to report its ID.
    int id;
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.headerView;
      TopBarView headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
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

      id = R.id.recyclerView;
      TopicScrollView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root is cast rather than searched for. A root that is not a ConstraintLayout throws
      // ClassCastException here, before the searchForView and topLine lookups run.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.searchForView;
      SearchForView searchForView = ViewBindings.findChildViewById(rootView, id);
      if (searchForView == null) {
        break missingId;
      }

      id = R.id.topLine;
      View topLine = ViewBindings.findChildViewById(rootView, id);
      if (topLine == null) {
        break missingId;
      }

      return new ActivityTopicListBinding((ConstraintLayout) rootView, appbar, headerView, noData,
          noDataImage, recyclerView, root, searchForView, topLine);
    }
    // Reached only through a break, and id then holds the first ID whose lookup returned null.
    // getResourceName turns it into a readable resource name for the message. For example, if only
    // topLine is absent, the message names topLine's ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
