/*
 * Binds the activity_message_like layout to typed references for its views. Both inflate overloads
 * build the view tree and then pass it to bind. bind looks up each required child by id and either
 * returns one object holding all of them or throws an exception naming the first id it could not
 * find. Code that already has an inflated tree can call bind directly and gets the same checks.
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
import com.beltenor.view.LikeMessageScrollView;
import com.norritor.TopBarView;

public final class ActivityMessageLikeBinding implements ViewBinding {
  /**
   * Top view of the layout; it is kept private and handed out through getRoot, which returns it
   * typed as ConstraintLayout rather than plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TopBarView header;

  @NonNull
  public final View line;

  @NonNull
  public final ConstraintLayout noData;

  @NonNull
  public final ImageView noDataIcon;

  @NonNull
  public final LikeMessageScrollView recyclerView;

  /**
   * This is the same object as rootView, cast in bind, so it is a second public handle to the
   * layout's top view.
   */
  @NonNull
  public final ConstraintLayout root;

  /**
   * The constructor is private, so bind is the only way in, and every instance holds six non-null
   * view references.
   */
  private ActivityMessageLikeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TopBarView header, @NonNull View line, @NonNull ConstraintLayout noData,
      @NonNull ImageView noDataIcon, @NonNull LikeMessageScrollView recyclerView,
      @NonNull ConstraintLayout root) {
    this.rootView = rootView;
    this.header = header;
    this.line = line;
    this.noData = noData;
    this.noDataIcon = noDataIcon;
    this.recyclerView = recyclerView;
    this.root = root;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMessageLikeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMessageLikeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for the
    // parent's type while leaving the add to the step below; parent must be non-null when
    // attachToParent is true, or addView throws.
    View root = inflater.inflate(R.layout.activity_message_like, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMessageLikeBinding bind(@NonNull View rootView) {
    // id always holds the id looked up most recently, so after any break it names the view that
    // was missing.
    int id;
    // Any null lookup breaks out of this block; the return inside runs only when all five views
    // were found.
    missingId: {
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

      id = R.id.noData;
      ConstraintLayout noData = ViewBindings.findChildViewById(rootView, id);
      if (noData == null) {
        break missingId;
      }

      id = R.id.noDataIcon;
      ImageView noDataIcon = ViewBindings.findChildViewById(rootView, id);
      if (noDataIcon == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      LikeMessageScrollView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's top view is not a ConstraintLayout.
      ConstraintLayout root = (ConstraintLayout) rootView;

      return new ActivityMessageLikeBinding((ConstraintLayout) rootView, header, line, noData,
          noDataIcon, recyclerView, root);
    }
    // Lookups run in the order above, so the first absent id wins; if header is found but line is
    // not, the message ends in ":id/line".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
