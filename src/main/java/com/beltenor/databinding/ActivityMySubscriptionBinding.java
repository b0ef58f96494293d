/*
 * Binds the activity_my_subscription layout to typed, non-null view fields so callers reach its
 * views without searching the tree themselves. The inflate overloads create the tree and hand it
 * to bind, and a caller with an already inflated tree can call bind directly. bind looks up each
 * required child under the root in a fixed order and throws at the first one missing. Otherwise it
 * builds the instance through the private constructor, so every field of an instance refers to a
 * view that was present.
 */
package com.beltenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beltenor.R;
import com.beltenor.view.VideoItemScrollView;
import com.google.android.material.appbar.AppBarLayout;
import com.norritor.TopBarView;

public final class ActivityMySubscriptionBinding implements ViewBinding {
  /**
   * The layout root returned by getRoot; the public root field holds this same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final RelativeLayout appbarRelativeLayout;

  @NonNull
  public final TextView desc;

  @NonNull
  public final TopBarView header;

  @NonNull
  public final ConstraintLayout noDataRoot;

  @NonNull
  public final TextView operate;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Filled by casting the layout root itself, not by an id lookup, so it is the same view getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final VideoItemScrollView subscriptionScrollView;

  @NonNull
  public final ImageView thumb;

  @NonNull
  public final TextView title;

  @NonNull
  public final ConstraintLayout top;

  @NonNull
  public final View view;

  private ActivityMySubscriptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull RelativeLayout appbarRelativeLayout,
      @NonNull TextView desc, @NonNull TopBarView header, @NonNull ConstraintLayout noDataRoot,
      @NonNull TextView operate, @NonNull RecyclerView recyclerView, @NonNull ConstraintLayout root,
      @NonNull TextView subTitle, @NonNull VideoItemScrollView subscriptionScrollView,
      @NonNull ImageView thumb, @NonNull TextView title, @NonNull ConstraintLayout top,
      @NonNull View view) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.appbarRelativeLayout = appbarRelativeLayout;
    this.desc = desc;
    this.header = header;
    this.noDataRoot = noDataRoot;
    this.operate = operate;
    this.recyclerView = recyclerView;
    this.root = root;
    this.subTitle = subTitle;
    this.subscriptionScrollView = subscriptionScrollView;
    this.thumb = thumb;
    this.title = title;
    this.top = top;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMySubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMySubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can build layout params for the root; attaching is
    // done below instead. When attachToParent is true the parent must be non-null, since addView
    // is called on it.
    View root = inflater.inflate(R.layout.activity_my_subscription, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMySubscriptionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores the id before its lookup, so when a lookup returns null and breaks out, id
    // still names the missing view. The order of steps decides which view is reported when several
    // are absent: if appbar and appbarRelativeLayout resolve but desc does not, id ends as
    // R.id.desc.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.appbarRelativeLayout;
      RelativeLayout appbarRelativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (appbarRelativeLayout == null) {
        break missingId;
      }

      id = R.id.desc;
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.header;
      TopBarView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.noDataRoot;
      ConstraintLayout noDataRoot = ViewBindings.findChildViewById(rootView, id);
      if (noDataRoot == null) {
        break missingId;
      }

      id = R.id.operate;
      TextView operate = ViewBindings.findChildViewById(rootView, id);
      if (operate == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root is not searched for but must itself be a ConstraintLayout; otherwise this cast
      // throws ClassCastException, which happens only after the seven lookups above have
      // succeeded.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.subTitle;
      TextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      id = R.id.subscriptionScrollView;
      VideoItemScrollView subscriptionScrollView = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionScrollView == null) {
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

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups found a view.
      return new ActivityMySubscriptionBinding((ConstraintLayout) rootView, appbar,
          appbarRelativeLayout, desc, header, noDataRoot, operate, recyclerView, root, subTitle,
          subscriptionScrollView, thumb, title, top, view);
    }
    // Turns the id left by the failed step into its full resource name, such as one ending in
    // id/desc, so the message points at the missing view instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
