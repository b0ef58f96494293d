/*
 * Binds a coupon row that can be selected: a custom coupon view, discount number and unit, a
 * dotted divider, a check mark inside its own ConstraintLayout, and title, type and validity
 * texts. inflate builds the layout and hands the root to bind. bind resolves the nine children in
 * a fixed order and fails fast on the first absent one. Callers get back one object whose getRoot
 * is the row to display, with every field already non-null.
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
import com.beltenor.view.CheckMarkView;
import com.beltenor.view.CouponCustomView;
import com.beltenor.view.DottedLineView;

public final class ViewCouponAvailableItemBinding implements ViewBinding {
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
  public final CheckMarkView select;

  @NonNull
  public final ConstraintLayout selectRoot;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView type;

  @NonNull
  public final TextView validTime;

  private ViewCouponAvailableItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CouponCustomView couponCustomView, @NonNull TextView discountNum,
      @NonNull TextView discountUnit, @NonNull DottedLineView dottedLineView,
      @NonNull CheckMarkView select, @NonNull ConstraintLayout selectRoot, @NonNull TextView title,
      @NonNull TextView type, @NonNull TextView validTime) {
    this.rootView = rootView;
    this.couponCustomView = couponCustomView;
    this.discountNum = discountNum;
    this.discountUnit = discountUnit;
    this.dottedLineView = dottedLineView;
    this.select = select;
    this.selectRoot = selectRoot;
    this.title = title;
    this.type = type;
    this.validTime = validTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCouponAvailableItemBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload inflates with no container, so the root has no parent-derived layout params
    // until some parent adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCouponAvailableItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent argument only shapes layout params here. Attachment happens in the addView step,
    // and only when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.view_coupon_available_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCouponAvailableItemBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path while id still
    // holds that lookup's ID. For example, if dottedLineView is missing, the checks for select
    // through validTime never run.
    missingId: {
      id = R.id.couponCustomView;
      // findChildViewById is generic, so its result is cast when assigned. A view with this ID but
      // of another class throws ClassCastException here instead of returning null.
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

      id = R.id.select;
      CheckMarkView select = ViewBindings.findChildViewById(rootView, id);
      if (select == null) {
        break missingId;
      }

      id = R.id.selectRoot;
      ConstraintLayout selectRoot = ViewBindings.findChildViewById(rootView, id);
      if (selectRoot == null) {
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

      id = R.id.validTime;
      TextView validTime = ViewBindings.findChildViewById(rootView, id);
      if (validTime == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed. The root must be a ConstraintLayout for this
      // cast to pass.
      return new ViewCouponAvailableItemBinding((ConstraintLayout) rootView, couponCustomView,
          discountNum, discountUnit, dottedLineView, select, selectRoot, title, type, validTime);
    }
    // Converts the failing numeric ID to its resource name so the NullPointerException says which
    // view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
