/*
 * Wraps the view_search_for_source layout: inflate builds the view tree, and bind looks up six
 * child views by id and keeps them as final fields next to the ConstraintLayout root. Both inflate
 * overloads end in bind, and only bind calls the private constructor. So every instance comes from
 * a tree where all six views were found. A missing view stops construction with a
 * NullPointerException naming its resource id, and a root that isn't a ConstraintLayout fails the
 * cast instead.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beltenor.R;
import com.beltenor.view.SearchView;
import com.beltenor.view.player.TriangleView;

public final class ViewSearchForSourceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View line;

  @NonNull
  public final SearchView searchView;

  @NonNull
  public final TriangleView triangleView;

  @NonNull
  public final TextView type;

  @NonNull
  public final ConstraintLayout typeChoose;

  @NonNull
  public final LinearLayout typeRoot;

  /**
   * Reached only from bind after every lookup returned non-null, which is what keeps the NonNull
   * fields true.
   */
  private ViewSearchForSourceBinding(@NonNull ConstraintLayout rootView, @NonNull View line,
      @NonNull SearchView searchView, @NonNull TriangleView triangleView, @NonNull TextView type,
      @NonNull ConstraintLayout typeChoose, @NonNull LinearLayout typeRoot) {
    this.rootView = rootView;
    this.line = line;
    this.searchView = searchView;
    this.triangleView = triangleView;
    this.type = type;
    this.typeChoose = typeChoose;
    this.typeRoot = typeRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSearchForSourceBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from a container and stays detached until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSearchForSourceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attach to false lets the inflater build layout params for that
    // parent yet return the inflated view itself, not the parent. The addView below does the
    // attaching, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.view_search_for_source, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSearchForSourceBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    // A null lookup leaves the labeled block early; falling out of it reaches the throw, so only a
    // full set of six views returns normally. If line and searchView are both absent, id still
    // holds R.id.line, the first one checked, and that name is reported.
    missingId: {
      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.searchView;
      SearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.triangleView;
      TriangleView triangleView = ViewBindings.findChildViewById(rootView, id);
      if (triangleView == null) {
        break missingId;
      }

      id = R.id.type;
      TextView type = ViewBindings.findChildViewById(rootView, id);
      if (type == null) {
        break missingId;
      }

      id = R.id.typeChoose;
      ConstraintLayout typeChoose = ViewBindings.findChildViewById(rootView, id);
      if (typeChoose == null) {
        break missingId;
      }

      id = R.id.typeRoot;
      LinearLayout typeRoot = ViewBindings.findChildViewById(rootView, id);
      if (typeRoot == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout; any other type throws ClassCastException here,
      // after all six children were found.
      return new ViewSearchForSourceBinding((ConstraintLayout) rootView, line, searchView,
          triangleView, type, typeChoose, typeRoot);
    }
    // Turns the numeric id into its full resource name so the message shows which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
