/*
 * Binds the view_video_collect layout to typed fields: besides the ConstraintLayout root it
 * resolves seven children, which are two linear layouts, two text views, a RecyclerView, a nested
 * ConstraintLayout and a plain view. The inflate overloads turn the layout resource into a view
 * tree and hand its root to bind, and bind can also be called directly on a root inflated
 * elsewhere. All fields are final and set once by the private constructor, so a binding always
 * describes exactly one tree.
 */
package com.beltenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beltenor.R;

public final class ViewVideoCollectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView collect;

  @NonNull
  public final LinearLayout createGroup;

  @NonNull
  public final LinearLayout crossView;

  @NonNull
  public final View line;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ConstraintLayout top;

  @NonNull
  public final TextView topTitle;

  private ViewVideoCollectBinding(@NonNull ConstraintLayout rootView, @NonNull TextView collect,
      @NonNull LinearLayout createGroup, @NonNull LinearLayout crossView, @NonNull View line,
      @NonNull RecyclerView recyclerView, @NonNull ConstraintLayout top,
      @NonNull TextView topTitle) {
    this.rootView = rootView;
    this.collect = collect;
    this.createGroup = createGroup;
    this.crossView = crossView;
    this.line = line;
    this.recyclerView = recyclerView;
    this.top = top;
    this.topTitle = topTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewVideoCollectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewVideoCollectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater; the parent only supplies layout params, and
    // the root is added manually afterwards, which throws if attachToParent is true while parent
    // is null.
    View root = inflater.inflate(R.layout.view_video_collect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewVideoCollectBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // Lookups run in a fixed order: collect, createGroup, crossView, line, recyclerView, top,
    // topTitle. A null result breaks out with id unchanged, so a layout lacking line reports that
    // id even if later ones are also absent.
    missingId: {
      id = R.id.collect;
      TextView collect = ViewBindings.findChildViewById(rootView, id);
      if (collect == null) {
        break missingId;
      }

      id = R.id.createGroup;
      LinearLayout createGroup = ViewBindings.findChildViewById(rootView, id);
      if (createGroup == null) {
        break missingId;
      }

      id = R.id.crossView;
      LinearLayout crossView = ViewBindings.findChildViewById(rootView, id);
      if (crossView == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.top;
      ConstraintLayout top = ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
        break missingId;
      }

      id = R.id.topTitle;
      TextView topTitle = ViewBindings.findChildViewById(rootView, id);
      if (topTitle == null) {
        break missingId;
      }

      return new ViewVideoCollectBinding((ConstraintLayout) rootView, collect, createGroup,
          crossView, line, recyclerView, top, topTitle);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
