/*
 * Wraps the filter_more_item layout, a LinearLayout root holding a RecyclerView, a title TextView
 * and an ImageView under R.id.question. Both inflate overloads pass the inflated root to bind.
 * bind looks up the three children in a fixed order and either returns a binding holding all of
 * them or throws, naming the first one missing.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beltenor.R;

public final class FilterMoreItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView filterItem;

  @NonNull
  public final TextView filterTitle;

  @NonNull
  public final ImageView question;

  private FilterMoreItemBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView filterItem,
      @NonNull TextView filterTitle, @NonNull ImageView question) {
    this.rootView = rootView;
    this.filterItem = filterItem;
    this.filterTitle = filterTitle;
    this.question = question;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterMoreItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and no parent is available to build the
    // root's layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterMoreItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself. The next lines attach it only when
    // attachToParent is true, and that case needs a non-null parent.
    View root = inflater.inflate(R.layout.filter_more_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterMoreItemBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // Lookups run filterItem, then filterTitle, then question, and stop at the first absent view.
    // If only question is missing, id still holds R.id.question when the block exits, so the
    // exception names that ID.
    missingId: {
      id = R.id.filterItem;
      RecyclerView filterItem = ViewBindings.findChildViewById(rootView, id);
      if (filterItem == null) {
        break missingId;
      }

      id = R.id.filterTitle;
      TextView filterTitle = ViewBindings.findChildViewById(rootView, id);
      if (filterTitle == null) {
        break missingId;
      }

      id = R.id.question;
      ImageView question = ViewBindings.findChildViewById(rootView, id);
      if (question == null) {
        break missingId;
      }

      return new FilterMoreItemBinding((LinearLayout) rootView, filterItem, filterTitle, question);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
