/*
 * Wraps fragment_collect_course, whose CylaLia root contains a ConstraintLayout, an ImageView, two
 * TextViews, a RecyclerView and a LinearLayout under R.id.root. inflate produces the view tree and
 * passes it to bind. bind resolves the children in a fixed order and casts the root to CylaLia,
 * then either returns a binding with every reference set or throws, naming the first missing ID.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beltenor.R;
import com.cylalia.CylaLia;

/**
 * Holds the views of fragment_collect_course. The root is a CylaLia and is exposed both
 * by getRoot and as cylaLia.
 */
public final class FragmentCollectCourseBinding implements ViewBinding {
  @NonNull
  private final CylaLia rootView;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView myGroupText;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Found by R.id.root beneath the layout root, so it is a separate view from the CylaLia that
   * getRoot returns.
   */
  @NonNull
  public final LinearLayout root;

  /**
   * Same object as rootView, since bind assigns both from the same argument.
   */
  @NonNull
  public final CylaLia cylaLia;

  @NonNull
  public final TextView textDesc;

  private FragmentCollectCourseBinding(@NonNull CylaLia rootView,
      @NonNull ConstraintLayout constraintLayout, @NonNull ImageView icon,
      @NonNull TextView myGroupText, @NonNull RecyclerView recyclerView,
      @NonNull LinearLayout root, @NonNull CylaLia cylaLia,
      @NonNull TextView textDesc) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.icon = icon;
    this.myGroupText = myGroupText;
    this.recyclerView = recyclerView;
    this.root = root;
    this.cylaLia = cylaLia;
    this.textDesc = textDesc;
  }

  @Override
  @NonNull
  public CylaLia getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCollectCourseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCollectCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // This local root is the whole inflated tree, not the LinearLayout that the field root refers
    // to.
    View root = inflater.inflate(R.layout.fragment_collect_course, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCollectCourseBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // Lookups follow the field order: constraintLayout, icon, myGroupText, recyclerView, root,
    // then textDesc. A layout missing both icon and textDesc reports icon, because the block exits
    // at the first null.
    missingId: {
      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.myGroupText;
      TextView myGroupText = ViewBindings.findChildViewById(rootView, id);
      if (myGroupText == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.root;
      LinearLayout root = ViewBindings.findChildViewById(rootView, id);
      if (root == null) {
        break missingId;
      }

      // The root itself serves as cylaLia with no lookup, so this step never breaks out
      // and leaves id unchanged. A root of any other type throws a ClassCastException.
      CylaLia cylaLia = (CylaLia) rootView;

      id = R.id.textDesc;
      TextView textDesc = ViewBindings.findChildViewById(rootView, id);
      if (textDesc == null) {
        break missingId;
      }

      // rootView is cast here and in the cylaLia step above. The earlier cast already ran before
      // the textDesc lookup, so by this point the root is known to be a CylaLia and this cast
      // cannot fail.
      return new FragmentCollectCourseBinding((CylaLia) rootView, constraintLayout, icon,
          myGroupText, recyclerView, root, cylaLia, textDesc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
