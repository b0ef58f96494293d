/*
 * Binds the activity_my_collect_list layout to typed references for its children: an AppBarLayout,
 * a filter view, a manager view and a search view with its container, a group row with its text, a
 * header, a divider, an empty-state group and icon, a LinearLayout section, a TriangleView and a
 * VideoScrollView list. Both inflate overloads build the tree and end in bind. bind resolves
 * fourteen child ids in a fixed order and casts the top view. It returns a binding only if every
 * step succeeds; otherwise it throws an exception naming the first id that was not found.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beltenor.R;
import com.beltenor.collect.view.CollectManagerView;
import com.beltenor.collect.view.CollectSearchView;
import com.beltenor.filter.view.CollectFilterView;
import com.beltenor.view.VideoScrollView;
import com.beltenor.view.player.TriangleView;
import com.google.android.material.appbar.AppBarLayout;
import com.norritor.TopBarWithAddView;

public final class ActivityMyCollectListBinding implements ViewBinding {
  /**
   * Top view of the layout; getRoot exposes it typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Public fields are final and set once from bind's lookups, so callers can use them without null
   * checks for as long as the binding exists.
   */
  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final CollectFilterView collectFilterView;

  @NonNull
  public final CollectManagerView collectManagerView;

  @NonNull
  public final CollectSearchView collectSearchView;

  /**
   * Looked up by its own id as a child of the top view, so it is a separate view from rootView and
   * from root.
   */
  @NonNull
  public final ConstraintLayout collectSearchViewRoot;

  @NonNull
  public final ConstraintLayout groupRoot;

  @NonNull
  public final TextView groupTextAndCount;

  @NonNull
  public final TopBarWithAddView header;

  @NonNull
  public final View line;

  @NonNull
  public final ConstraintLayout noData;

  @NonNull
  public final ImageView noDataIcon;

  @NonNull
  public final LinearLayout randomPractiseRoot;

  /**
   * Same object as rootView, obtained by casting in bind; it is not a looked-up child.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TriangleView triangleView;

  @NonNull
  public final VideoScrollView videoScrollView;

  /**
   * Private, so bind is the only caller; all sixteen arguments come from its lookups and cast, and
   * none is null.
   */
  private ActivityMyCollectListBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull CollectFilterView collectFilterView,
      @NonNull CollectManagerView collectManagerView, @NonNull CollectSearchView collectSearchView,
      @NonNull ConstraintLayout collectSearchViewRoot, @NonNull ConstraintLayout groupRoot,
      @NonNull TextView groupTextAndCount, @NonNull TopBarWithAddView header, @NonNull View line,
      @NonNull ConstraintLayout noData, @NonNull ImageView noDataIcon,
      @NonNull LinearLayout randomPractiseRoot, @NonNull ConstraintLayout root,
      @NonNull TriangleView triangleView, @NonNull VideoScrollView videoScrollView) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.collectFilterView = collectFilterView;
    this.collectManagerView = collectManagerView;
    this.collectSearchView = collectSearchView;
    this.collectSearchViewRoot = collectSearchViewRoot;
    this.groupRoot = groupRoot;
    this.groupTextAndCount = groupTextAndCount;
    this.header = header;
    this.line = line;
    this.noData = noData;
    this.noDataIcon = noDataIcon;
    this.randomPractiseRoot = randomPractiseRoot;
    this.root = root;
    this.triangleView = triangleView;
    this.videoScrollView = videoScrollView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyCollectListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyCollectListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the parent only shapes layout params; the explicit addView below
    // attaches the tree and throws if attachToParent is true while parent is null.
    View root = inflater.inflate(R.layout.activity_my_collect_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyCollectListBinding bind(@NonNull View rootView) {
    // Updated before each of the fourteen lookups, so when a break happens it still names the view
    // that failed.
    int id;
    // Every lookup that returns null breaks out of this labeled block, skipping the constructor
    // call and reaching the throw; the order of lookups decides which id is reported when several
    // are missing.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.collectFilterView;
      CollectFilterView collectFilterView = ViewBindings.findChildViewById(rootView, id);
      if (collectFilterView == null) {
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

      // findChildViewById searches below rootView, so both this container and collectSearchView
      // must appear under the top view.
      id = R.id.collectSearchViewRoot;
      ConstraintLayout collectSearchViewRoot = ViewBindings.findChildViewById(rootView, id);
      if (collectSearchViewRoot == null) {
        break missingId;
      }

      id = R.id.groupRoot;
      ConstraintLayout groupRoot = ViewBindings.findChildViewById(rootView, id);
      if (groupRoot == null) {
        break missingId;
      }

      id = R.id.groupTextAndCount;
      TextView groupTextAndCount = ViewBindings.findChildViewById(rootView, id);
      if (groupTextAndCount == null) {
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

      id = R.id.randomPractiseRoot;
      LinearLayout randomPractiseRoot = ViewBindings.findChildViewById(rootView, id);
      if (randomPractiseRoot == null) {
        break missingId;
      }

      // The cast comes after randomPractiseRoot and before triangleView, so a top view that is not
      // a ConstraintLayout raises ClassCastException before the last two lookups run.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.triangleView;
      TriangleView triangleView = ViewBindings.findChildViewById(rootView, id);
      if (triangleView == null) {
        break missingId;
      }

      // This is the last lookup, so reaching the return means all fourteen required ids resolved.
      id = R.id.videoScrollView;
      VideoScrollView videoScrollView = ViewBindings.findChildViewById(rootView, id);
      if (videoScrollView == null) {
        break missingId;
      }

      // rootView is passed twice, once as the private root and once as the public root, both as
      // the same ConstraintLayout.
      return new ActivityMyCollectListBinding((ConstraintLayout) rootView, appbar,
          collectFilterView, collectManagerView, collectSearchView, collectSearchViewRoot,
          groupRoot, groupTextAndCount, header, line, noData, noDataIcon, randomPractiseRoot, root,
          triangleView, videoScrollView);
    }
    // getResourceName gives the "package:id/name" form of the id; for example, if appbar is found
    // but collectFilterView is not, the message ends in ":id/collectFilterView".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
