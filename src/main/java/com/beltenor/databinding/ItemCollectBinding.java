/*
 * Keeps direct references to the views of the item_collect layout, so callers can fill a row
 * without their own lookups. Both inflate overloads build the view tree and pass it to bind. bind
 * finds each required child under the root and calls the private constructor only when all of them
 * exist, so every public field of an instance is non-null.
 */
package com.beltenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beltenor.R;

public final class ItemCollectBinding implements ViewBinding {
  /**
   * The outer view the binding was made from, returned by getRoot. It is kept private because a
   * public field named root already holds a different view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView checkbox;

  @NonNull
  public final TextView collectAt;

  @NonNull
  public final View line;

  @NonNull
  public final TextView nickName;

  @NonNull
  public final View point;

  @NonNull
  public final TextView practiseTimes;

  /**
   * The child whose id is R.id.root, found by searching below rootView, so it is never the same
   * object that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView timeLevelCategory;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView videoThumb;

  private ItemCollectBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView checkbox,
      @NonNull TextView collectAt, @NonNull View line, @NonNull TextView nickName,
      @NonNull View point, @NonNull TextView practiseTimes, @NonNull ConstraintLayout root,
      @NonNull TextView timeLevelCategory, @NonNull TextView title, @NonNull ImageView videoThumb) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.collectAt = collectAt;
    this.line = line;
    this.nickName = nickName;
    this.point = point;
    this.practiseTimes = practiseTimes;
    this.root = root;
    this.timeLevelCategory = timeLevelCategory;
    this.title = title;
    this.videoThumb = videoThumb;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCollectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCollectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so a parent only supplies layout params here.
    // addView below does the attaching and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_collect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCollectBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The return inside this block is the only way to succeed, so the code after the block runs
    // only when a lookup failed.
    missingId: {
      // id is overwritten before each lookup, so it keeps the first one that came back null. For
      // example, if checkbox is found but collectAt is not, id stays R.id.collectAt and the
      // message ends with id/collectAt.
      id = R.id.checkbox;
      ImageView checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.collectAt;
      TextView collectAt = ViewBindings.findChildViewById(rootView, id);
      if (collectAt == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.nickName;
      TextView nickName = ViewBindings.findChildViewById(rootView, id);
      if (nickName == null) {
        break missingId;
      }

      id = R.id.point;
      View point = ViewBindings.findChildViewById(rootView, id);
      if (point == null) {
        break missingId;
      }

      id = R.id.practiseTimes;
      TextView practiseTimes = ViewBindings.findChildViewById(rootView, id);
      if (practiseTimes == null) {
        break missingId;
      }

      id = R.id.root;
      ConstraintLayout root = ViewBindings.findChildViewById(rootView, id);
      if (root == null) {
        break missingId;
      }

      id = R.id.timeLevelCategory;
      TextView timeLevelCategory = ViewBindings.findChildViewById(rootView, id);
      if (timeLevelCategory == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.videoThumb;
      ImageView videoThumb = ViewBindings.findChildViewById(rootView, id);
      if (videoThumb == null) {
        break missingId;
      }

      // The cast runs only after all ten lookups succeed, and a root of another type throws
      // ClassCastException rather than the missing-view error.
      return new ItemCollectBinding((ConstraintLayout) rootView, checkbox, collectAt, line, nickName,
          point, practiseTimes, root, timeLevelCategory, title, videoThumb);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
