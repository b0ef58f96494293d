/*
 * Binds the dialog_bottom_buy_explanation layout to four typed child references: two TextViews, a
 * RecyclerView and a plain View. inflate builds the tree and forwards it to bind, which finds each
 * id under the root. bind stops with a NullPointerException naming the first id not found.
 * Otherwise it casts the root to ConstraintLayout and stores everything in final fields.
 */
package com.beltenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beltenor.R;

public final class DialogBottomBuyExplanationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView buy;

  /**
   * Only the reference is held here; nothing in this class sets an adapter or layout manager on
   * it.
   */
  @NonNull
  public final RecyclerView buyDescriptionRecyclerView;

  /**
   * Held as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View line2;

  @NonNull
  public final TextView text;

  private DialogBottomBuyExplanationBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView buy, @NonNull RecyclerView buyDescriptionRecyclerView,
      @NonNull View line2, @NonNull TextView text) {
    this.rootView = rootView;
    this.buy = buy;
    this.buyDescriptionRecyclerView = buyDescriptionRecyclerView;
    this.line2 = line2;
    this.text = text;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBottomBuyExplanationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBottomBuyExplanationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView below instead of here, because LayoutInflater would return the
    // parent rather than the layout root if it attached.
    View root = inflater.inflate(R.layout.dialog_bottom_buy_explanation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBottomBuyExplanationBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // The order is buy, buyDescriptionRecyclerView, line2, text; when several are missing, the
    // earliest in that list is reported.
    missingId: {
      id = R.id.buy;
      TextView buy = ViewBindings.findChildViewById(rootView, id);
      if (buy == null) {
        break missingId;
      }

      id = R.id.buyDescriptionRecyclerView;
      RecyclerView buyDescriptionRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (buyDescriptionRecyclerView == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The layout root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new DialogBottomBuyExplanationBinding((ConstraintLayout) rootView, buy,
          buyDescriptionRecyclerView, line2, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
