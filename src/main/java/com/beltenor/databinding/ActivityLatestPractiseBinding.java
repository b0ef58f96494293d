/*
 * Binds the views of the activity_latest_practise layout to typed final fields so callers need no
 * findViewById casts. Either inflate overload builds the view tree without attaching it through
 * the inflater and hands it to bind. bind looks up each required child id in a fixed order and
 * constructs the binding only when all nine are found. The first missing id stops the chain and is
 * reported by resource name in a NullPointerException, so a returned binding never holds a null
 * field.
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
import com.beltenor.collect.view.CollectManagerView;
import com.beltenor.collect.view.CollectSearchView;
import com.beltenor.view.VideoScrollView;
import com.google.android.material.appbar.AppBarLayout;
import com.norritor.TopBarWithAddView;

public final class ActivityLatestPractiseBinding implements ViewBinding {
  /**
   * The layout's top view, returned by getRoot; bind casts it to ConstraintLayout, so a root of
   * any other type fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final CollectManagerView collectManagerView;

  @NonNull
  public final CollectSearchView collectSearchView;

  @NonNull
  public final ConstraintLayout collectSearchViewRoot;

  @NonNull
  public final TopBarWithAddView header;

  @NonNull
  public final View line;

  @NonNull
  public final ConstraintLayout noData;

  @NonNull
  public final ImageView noDataIcon;

  /**
   * The same object as rootView, exposed publicly under the name root.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final VideoScrollView videoScrollView;

  private ActivityLatestPractiseBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull CollectManagerView collectManagerView,
      @NonNull CollectSearchView collectSearchView,
      @NonNull ConstraintLayout collectSearchViewRoot, @NonNull TopBarWithAddView header,
      @NonNull View line, @NonNull ConstraintLayout noData, @NonNull ImageView noDataIcon,
      @NonNull ConstraintLayout root, @NonNull VideoScrollView videoScrollView) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.collectManagerView = collectManagerView;
    this.collectSearchView = collectSearchView;
    this.collectSearchViewRoot = collectSearchViewRoot;
    this.header = header;
    this.line = line;
    this.noData = noData;
    this.noDataIcon = noDataIcon;
    this.root = root;
    this.videoScrollView = videoScrollView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLatestPractiseBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLatestPractiseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, and attaching is done by addView below, while a non-null
    // parent still supplies layout params. A null parent with attachToParent true fails at addView
    // with a NullPointerException.
    View root = inflater.inflate(R.layout.activity_latest_practise, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing child can throw with the inflated tree already
    // attached to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityLatestPractiseBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before looking it up, so a break out of this labeled block leaves
    // the failing id for the message; when several ids are missing, only the first in this order
    // is reported.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.collectManagerView;
      CollectManagerView collectManagerView = ViewBindings.findChildViewById(rootView, id);
      if (collectManagerView == null) {
        break missingId;
      }

      id = R.id.collectSearchView;
      CollectSearchView collectSearchView = ViewBindings.findChildViewById(rootView, id);
      if (collectSearchView == null) {
        break missingId;
      }

      id = R.id.collectSearchViewRoot;
      ConstraintLayout collectSearchViewRoot = ViewBindings.findChildViewById(rootView, id);
      if (collectSearchViewRoot == null) {
        break missingId;
      }

      id = R.id.header;
      TopBarWithAddView header = ViewBindings.findChildViewById(rootView, id);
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

      // The root needs no child lookup because it is rootView itself; this cast runs before
      // videoScrollView is checked, so a non-ConstraintLayout root throws ClassCastException even
      // if that child is also missing.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.videoScrollView;
      VideoScrollView videoScrollView = ViewBindings.findChildViewById(rootView, id);
      if (videoScrollView == null) {
        break missingId;
      }

      return new ActivityLatestPractiseBinding((ConstraintLayout) rootView, appbar,
          collectManagerView, collectSearchView, collectSearchViewRoot, header, line, noData,
          noDataIcon, root, videoScrollView);
    }
    // id still holds the failed lookup, giving a name such as "com.beltenor:id/appbar".
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break, since the block's last statement returns.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
