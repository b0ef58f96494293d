/*
 * Wraps fragment_coupon_type, whose CylaLia root holds a CouponScrollView, a TextView under
 * R.id.coupon, two LinearLayouts, an EditText, a ConstraintLayout under R.id.noData with its
 * ImageView, and a SwipeRefreshLayout. inflate builds or attaches the tree and hands it to bind.
 * bind checks eight children in order, with the root cast between the seventh and eighth lookups.
 * The result is either a binding with every field set or a NullPointerException naming the first
 * missing ID.
 */
package com.beltenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beltenor.R;
import com.beltenor.view.CouponScrollView;
import com.cylalia.CylaLia;

/**
 * Holds the views of fragment_coupon_type. The CylaLia root is returned by getRoot and
 * also kept as cylaLia.
 */
public final class FragmentCouponTypeBinding implements ViewBinding {
  @NonNull
  private final CylaLia rootView;

  /**
   * Looked up under R.id.base_coupon_view, an ID spelled with underscores, unlike the field name.
   */
  @NonNull
  public final CouponScrollView baseCouponView;

  @NonNull
  public final TextView coupon;

  @NonNull
  public final LinearLayout editRoot;

  @NonNull
  public final EditText editText;

  @NonNull
  public final LinearLayout exchangeCode;

  @NonNull
  public final ConstraintLayout noData;

  @NonNull
  public final ImageView noDataIcon;

  /**
   * Same object as rootView, so getRoot and this field return identical references.
   */
  @NonNull
  public final CylaLia cylaLia;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  private FragmentCouponTypeBinding(@NonNull CylaLia rootView,
      @NonNull CouponScrollView baseCouponView, @NonNull TextView coupon,
      @NonNull LinearLayout editRoot, @NonNull EditText editText,
      @NonNull LinearLayout exchangeCode, @NonNull ConstraintLayout noData,
      @NonNull ImageView noDataIcon, @NonNull CylaLia cylaLia,
      @NonNull SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.baseCouponView = baseCouponView;
    this.coupon = coupon;
    this.editRoot = editRoot;
    this.editText = editText;
    this.exchangeCode = exchangeCode;
    this.noData = noData;
    this.noDataIcon = noDataIcon;
    this.cylaLia = cylaLia;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public CylaLia getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCouponTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument inflate with a null parent and attaching off. The root is neither
    // attached nor given layout parameters built from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCouponTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_coupon_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCouponTypeBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // Example: if only swipeRefresh is absent, seven lookups succeed and the root cast passes. The
    // last check then exits with id equal to R.id.swipeRefresh, which becomes the reported name.
    missingId: {
      id = R.id.base_coupon_view;
      CouponScrollView baseCouponView = ViewBindings.findChildViewById(rootView, id);
      if (baseCouponView == null) {
        break missingId;
      }

      id = R.id.coupon;
      TextView coupon = ViewBindings.findChildViewById(rootView, id);
      if (coupon == null) {
        break missingId;
      }

      id = R.id.editRoot;
      LinearLayout editRoot = ViewBindings.findChildViewById(rootView, id);
      if (editRoot == null) {
        break missingId;
      }

      id = R.id.editText;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.exchangeCode;
      LinearLayout exchangeCode = ViewBindings.findChildViewById(rootView, id);
      if (exchangeCode == null) {
        break missingId;
      }

      id = R.id.noData;
      ConstraintLayout noData = ViewBindings.findChildViewById(rootView, id);
      if (noData == null) {
        break missingId;
      }

      id = R.id.noDataIcon;
      ImageView noDataIcon = ViewBindings.findChildViewById(rootView, id);
      if (noDataIcon == null) {
        break missingId;
      }

      // No lookup happens here, so id keeps R.id.noDataIcon across this step. A root of another
      // type throws a ClassCastException before swipeRefresh is looked up.
      CylaLia cylaLia = (CylaLia) rootView;

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      return new FragmentCouponTypeBinding((CylaLia) rootView, baseCouponView, coupon,
          editRoot, editText, exchangeCode, noData, noDataIcon, cylaLia, swipeRefresh);
    }
    // This line runs only after a break, so id always holds the ID of the lookup that returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
