/*
 * Maps the activity_practise_list layout onto typed fields: an app bar, a ConstraintLayout, the
 * header with add action, a count row with its text and TriangleView, two RecyclerView subclasses,
 * a Switch with its label, and a divider view. Either inflate overload builds the tree detached,
 * attaches it on request and then calls bind, which resolves every field before it constructs
 * anything. Eleven fields come from child lookups by ID. The field named root is not looked up at
 * all: it is the root view itself, so it and getRoot() return the same LinearLayout. When any
 * lookup fails, bind throws a NullPointerException that carries the name of the first missing ID,
 * and no binding is returned.
 */
package com.beltenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beltenor.R;
import com.beltenor.view.PractiseRecyclerView;
import com.beltenor.view.player.TriangleView;
import com.beltenor.view.recyclerView.BaseTypeRecyclerView;
import com.google.android.material.appbar.AppBarLayout;
import com.norritor.TopBarWithAddView;

public final class ActivityPractiseListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final TopBarWithAddView header;

  @NonNull
  public final LinearLayout practiseCountRoot;

  @NonNull
  public final PractiseRecyclerView practiseRecyclerView;

  @NonNull
  public final TextView practiseTextCount;

  @NonNull
  public final TriangleView practiseTriangleView;

  @NonNull
  public final BaseTypeRecyclerView recyclerViewPractisedDesc;

  /**
   * Set from the same cast object as rootView, not from a child, so it never differs from
   * getRoot().
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final Switch switchButton;

  @NonNull
  public final TextView switchText;

  @NonNull
  public final View viewLine;

  /**
   * Private, so bind is the only way to create an instance; each argument has been null-checked
   * there, and root and rootView are the same object.
   */
  private ActivityPractiseListBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull ConstraintLayout constraintLayout,
      @NonNull TopBarWithAddView header, @NonNull LinearLayout practiseCountRoot,
      @NonNull PractiseRecyclerView practiseRecyclerView, @NonNull TextView practiseTextCount,
      @NonNull TriangleView practiseTriangleView,
      @NonNull BaseTypeRecyclerView recyclerViewPractisedDesc, @NonNull LinearLayout root,
      @NonNull Switch switchButton, @NonNull TextView switchText, @NonNull View viewLine) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.constraintLayout = constraintLayout;
    this.header = header;
    this.practiseCountRoot = practiseCountRoot;
    this.practiseRecyclerView = practiseRecyclerView;
    this.practiseTextCount = practiseTextCount;
    this.practiseTriangleView = practiseTriangleView;
    this.recyclerViewPractisedDesc = recyclerViewPractisedDesc;
    this.root = root;
    this.switchButton = switchButton;
    this.switchText = switchText;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPractiseListBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the layout with no parent, so its root has no container layout params until it is
    // added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPractiseListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so addView below runs at most once; a null parent with
    // attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.activity_practise_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPractiseListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The checks run appbar, constraintLayout, header, practiseCountRoot, practiseRecyclerView,
      // practiseTextCount, practiseTriangleView and recyclerViewPractisedDesc, then switchButton,
      // switchText and viewLine. If both appbar and viewLine are absent, only appbar is reported,
      // because the first break ends the search.
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.header;
      TopBarWithAddView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.practiseCountRoot;
      LinearLayout practiseCountRoot = ViewBindings.findChildViewById(rootView, id);
      if (practiseCountRoot == null) {
        break missingId;
      }

      id = R.id.practiseRecyclerView;
      PractiseRecyclerView practiseRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (practiseRecyclerView == null) {
        break missingId;
      }

      id = R.id.practiseTextCount;
      TextView practiseTextCount = ViewBindings.findChildViewById(rootView, id);
      if (practiseTextCount == null) {
        break missingId;
      }

      id = R.id.practiseTriangleView;
      TriangleView practiseTriangleView = ViewBindings.findChildViewById(rootView, id);
      if (practiseTriangleView == null) {
        break missingId;
      }

      id = R.id.recyclerViewPractisedDesc;
      BaseTypeRecyclerView recyclerViewPractisedDesc = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewPractisedDesc == null) {
        break missingId;
      }

      // The cast happens here, partway through the lookups, so a root that is not a LinearLayout
      // throws ClassCastException before switchButton, switchText and viewLine are checked. For
      // example, with a FrameLayout root, the first eight lookups can all succeed and the method
      // still fails at this line.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.switchButton;
      Switch switchButton = ViewBindings.findChildViewById(rootView, id);
      if (switchButton == null) {
        break missingId;
      }

      id = R.id.switchText;
      TextView switchText = ViewBindings.findChildViewById(rootView, id);
      if (switchText == null) {
        break missingId;
      }

      id = R.id.viewLine;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // rootView is cast a second time here; it already passed the same cast above, so this one
      // cannot fail.
      return new ActivityPractiseListBinding((LinearLayout) rootView, appbar, constraintLayout,
          header, practiseCountRoot, practiseRecyclerView, practiseTextCount, practiseTriangleView,
          recyclerViewPractisedDesc, root, switchButton, switchText, viewLine);
    }
    // The message carries the resource name of the first missing view, such as
    // "com.beltenor:id/switchButton", so a layout that dropped or renamed an ID fails here at bind
    // time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
