/*
 * Binds the view_textphotolog_model layout to six typed child fields, two of them nested
 * ConstraintLayouts and one an ExpandUnderlineLayoutView. A caller gets an instance either from
 * inflate, which builds the tree and may add it to a parent, or from bind on an existing root.
 * Both routes go through bind. bind checks the children in a fixed order and throws a
 * NullPointerException naming the first id it cannot find.
 */
package com.beltenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beltenor.R;
import com.beltenor.view.textview.ExpandUnderlineLayoutView;
import com.youth.banner.Banner;

public final class ViewTextphotologModelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Banner bannerView;

  @NonNull
  public final ConstraintLayout courseDescRoot;

  /**
   * Looked up by expand_layout, while expandLayoutRoot uses expand_layout_root; these are two
   * distinct ids and two distinct fields.
   */
  @NonNull
  public final ExpandUnderlineLayoutView expandLayout;

  @NonNull
  public final ConstraintLayout expandLayoutRoot;

  @NonNull
  public final TextView indicator;

  @NonNull
  public final TextView remark;

  private ViewTextphotologModelBinding(@NonNull ConstraintLayout rootView,
      @NonNull Banner bannerView, @NonNull ConstraintLayout courseDescRoot,
      @NonNull ExpandUnderlineLayoutView expandLayout,
      @NonNull ConstraintLayout expandLayoutRoot, @NonNull TextView indicator,
      @NonNull TextView remark) {
    this.rootView = rootView;
    this.bannerView = bannerView;
    this.courseDescRoot = courseDescRoot;
    this.expandLayout = expandLayout;
    this.expandLayoutRoot = expandLayoutRoot;
    this.indicator = indicator;
    this.remark = remark;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTextphotologModelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTextphotologModelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false in the inflate call, so the addView below is the only place the root
    // joins parent; a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.view_textphotolog_model, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTextphotologModelBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required child that is missing.
    int id;
    // The six lookups run in this order: bannerView, courseDescRoot, expand_layout,
    // expand_layout_root, indicator, remark. If only remark is absent, the first five succeed, id
    // ends as R.id.remark, and the break skips construction.
    missingId: {
      id = R.id.bannerView;
      Banner bannerView = ViewBindings.findChildViewById(rootView, id);
      if (bannerView == null) {
        break missingId;
      }

      id = R.id.courseDescRoot;
      ConstraintLayout courseDescRoot = ViewBindings.findChildViewById(rootView, id);
      if (courseDescRoot == null) {
        break missingId;
      }

      id = R.id.expand_layout;
      ExpandUnderlineLayoutView expandLayout = ViewBindings.findChildViewById(rootView, id);
      if (expandLayout == null) {
        break missingId;
      }

      id = R.id.expand_layout_root;
      ConstraintLayout expandLayoutRoot = ViewBindings.findChildViewById(rootView, id);
      if (expandLayoutRoot == null) {
        break missingId;
      }

      id = R.id.indicator;
      TextView indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.remark;
      TextView remark = ViewBindings.findChildViewById(rootView, id);
      if (remark == null) {
        break missingId;
      }

      // All six children are non-null here. The root is cast to ConstraintLayout, which throws
      // ClassCastException for any other root type.
      return new ViewTextphotologModelBinding((ConstraintLayout) rootView, bannerView,
          courseDescRoot, expandLayout, expandLayoutRoot, indicator, remark);
    }
    // Converts the id left by the break into its resource name, so the message identifies the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
