/*
 * Binds the item_yoga_brand card layout: a CardView root with a logo image, a plain View and four
 * TextViews. inflate always hands the layout's own root to bind, which looks up the six children
 * in declaration order and builds the instance only when all of them exist.
 */
package com.beltenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beltenor.R;

public final class ItemYogaBrandBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView brandLogo;

  @NonNull
  public final TextView brandName;

  @NonNull
  public final TextView city;

  @NonNull
  public final TextView distance;

  /**
   * This field is typed only as View, so a view of any class carrying R.id.line satisfies the
   * lookup.
   */
  @NonNull
  public final View line;

  @NonNull
  public final TextView subBrandCount;

  private ItemYogaBrandBinding(@NonNull CardView rootView, @NonNull ImageView brandLogo,
      @NonNull TextView brandName, @NonNull TextView city, @NonNull TextView distance,
      @NonNull View line, @NonNull TextView subBrandCount) {
    this.rootView = rootView;
    this.brandLogo = brandLogo;
    this.brandName = brandName;
    this.city = city;
    this.distance = distance;
    this.line = line;
    this.subBrandCount = subBrandCount;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemYogaBrandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemYogaBrandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so the returned view is the card itself. When
    // attachToParent is true it is added to parent afterwards, and parent must then be non-null.
    View root = inflater.inflate(R.layout.item_yoga_brand, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemYogaBrandBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.brandLogo;
      // findChildViewById is generic, so a view with this ID but of another class fails with
      // ClassCastException at this assignment instead of returning null.
      ImageView brandLogo = ViewBindings.findChildViewById(rootView, id);
      if (brandLogo == null) {
        break missingId;
      }

      id = R.id.brandName;
      TextView brandName = ViewBindings.findChildViewById(rootView, id);
      if (brandName == null) {
        break missingId;
      }

      id = R.id.city;
      TextView city = ViewBindings.findChildViewById(rootView, id);
      if (city == null) {
        break missingId;
      }

      id = R.id.distance;
      TextView distance = ViewBindings.findChildViewById(rootView, id);
      if (distance == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.subBrandCount;
      TextView subBrandCount = ViewBindings.findChildViewById(rootView, id);
      if (subBrandCount == null) {
        break missingId;
      }

      // The CardView cast comes after all six lookups, so a missing child is reported before a
      // root of the wrong type throws ClassCastException.
      return new ItemYogaBrandBinding((CardView) rootView, brandLogo, brandName, city, distance,
          line, subBrandCount);
    }
    // Only the first missing child is named: if city and distance are both absent, id is R.id.city
    // when the block exits.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
