/*
 * Binds the activity_message_system layout to typed fields for its header, divider, empty-state
 * group and icon, and scrolling list. inflate builds the tree and hands it to bind. bind checks
 * each required child in a fixed order and either returns a filled binding or throws an exception
 * naming the first id it did not find.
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
import com.beltenor.view.SystemMessageScrollView;
import com.norritor.TopBarView;

public final class ActivityMessageSystemBinding implements ViewBinding {
  /**
   * Layout's top view, exposed only through getRoot, which narrows the return type to
   * ConstraintLayout.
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
  public final SystemMessageScrollView recyclerView;

  /**
   * Holds the same object as rootView after the cast in bind; it is not a separate child view.
   */
  @NonNull
  public final ConstraintLayout root;

  /**
   * Private, so instances exist only through bind, which passes non-null values for all seven
   * parameters.
   */
  private ActivityMessageSystemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TopBarView header, @NonNull View line, @NonNull ConstraintLayout noData,
      @NonNull ImageView noDataIcon, @NonNull SystemMessageScrollView recyclerView,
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
  public static ActivityMessageSystemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMessageSystemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only so it can create matching layout params; attaching
    // is done by hand below, and it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_message_system, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMessageSystemBinding bind(@NonNull View rootView) {
    // It is updated before every lookup so that the exception after the block reports the view
    // that failed.
    int id;
    // Breaking out of this labeled block skips the return and falls through to the throw; each of
    // the five lookups can trigger that.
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
      SystemMessageScrollView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // It fails with ClassCastException, not the missing-view exception, if the top view is some
      // other type.
      ConstraintLayout root = (ConstraintLayout) rootView;

      return new ActivityMessageSystemBinding((ConstraintLayout) rootView, header, line, noData,
          noDataIcon, recyclerView, root);
    }
    // getResourceName turns the int id into its "package:id/name" form, so the message names the
    // missing view readably rather than as a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
