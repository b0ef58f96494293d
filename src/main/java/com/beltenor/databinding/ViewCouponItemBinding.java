/*
 * Binds a coupon row made of a custom coupon view, discount number and unit, a dotted divider, an
 * image, a right-hand ConstraintLayout, and title, type, use and validity texts. Either inflate
 * overload ends in bind, which resolves the ten children by ID before building the binding. If any
 * child is absent, bind throws, and the message names only the first absent ID. Fields are final
 * and fixed at bind time, so a binding always reflects the tree it was bound to.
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
import com.beltenor.view.CouponCustomView;
import com.beltenor.view.DottedLineView;

public final class ViewCouponItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CouponCustomView couponCustomView;

  @NonNull
  public final TextView discountNum;

  @NonNull
  public final TextView discountUnit;

  @NonNull
  public final DottedLineView dottedLineView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ConstraintLayout right;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView type;

  @NonNull
  public final TextView use;

  @NonNull
  public final TextView validTime;

  private ViewCouponItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CouponCustomView couponCustomView, @NonNull TextView discountNum,
      @NonNull TextView discountUnit, @NonNull DottedLineView dottedLineView,
      @NonNull ImageView image, @NonNull ConstraintLayout right, @NonNull TextView title,
      @NonNull TextView type, @NonNull TextView use, @NonNull TextView validTime) {
    this.rootView = rootView;
    this.couponCustomView = couponCustomView;
    this.discountNum = discountNum;
    this.discountUnit = discountUnit;
    this.dottedLineView = dottedLineView;
    this.image = image;
    this.right = right;
    this.title = title;
    this.type = type;
    this.use = use;
    this.validTime = validTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCouponItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the caller must add getRoot to a
    // container later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCouponItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching even when a parent is given. Attachment depends only
    // on attachToParent in the next step, so passing true with a null parent throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.view_coupon_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCouponItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in this order and stop at the first null. If use is missing, id holds R.id.use
    // when the block is left, so validTime is not checked and the message reports use.
    missingId: {
      id = R.id.couponCustomView;
      CouponCustomView couponCustomView = ViewBindings.findChildViewById(rootView, id);
      if (couponCustomView == null) {
        break missingId;
      }

      id = R.id.discountNum;
      TextView discountNum = ViewBindings.findChildViewById(rootView, id);
      if (discountNum == null) {
        break missingId;
      }

      id = R.id.discountUnit;
      TextView discountUnit = ViewBindings.findChildViewById(rootView, id);
      if (discountUnit == null) {
        break missingId;
      }

      id = R.id.dottedLineView;
      DottedLineView dottedLineView = ViewBindings.findChildViewById(rootView, id);
      if (dottedLineView == null) {
        break missingId;
      }

      id = R.id.image;
      // The assignment casts the generic result to ImageView, so a differently typed view carrying
      // this ID throws ClassCastException rather than counting as missing.
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.right;
      ConstraintLayout right = ViewBindings.findChildViewById(rootView, id);
      if (right == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.type;
      TextView type = ViewBindings.findChildViewById(rootView, id);
      if (type == null) {
        break missingId;
      }

      id = R.id.use;
      TextView use = ViewBindings.findChildViewById(rootView, id);
      if (use == null) {
        break missingId;
      }

      id = R.id.validTime;
      TextView validTime = ViewBindings.findChildViewById(rootView, id);
      if (validTime == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; the ten resolved children
      // are passed in declaration order.
      return new ViewCouponItemBinding((ConstraintLayout) rootView, couponCustomView, discountNum,
          discountUnit, dottedLineView, image, right, title, type, use, validTime);
    }
    // The readable resource name of the failing ID becomes part of the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
