/*
 * Gives typed access to the views of the activity_series_coupon_list layout, which is rooted in a
 * ConstraintLayout. inflate builds the tree and forwards its root to bind. bind finds each of the
 * ten required children by id and passes them to the private constructor, and getRoot exposes the
 * root. If any child is missing, bind throws instead of returning, so a binding always carries
 * every field set.
 */
package com.beltenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beltenor.R;
import com.beltenor.view.CouponScrollView;
import com.norritor.TopBarWithAddView;

public final class ActivitySeriesCouponListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView coupon;

  @NonNull
  public final LinearLayout couponRoot;

  @NonNull
  public final CouponScrollView couponScrollView;

  @NonNull
  public final LinearLayout editRoot;

  @NonNull
  public final EditText editText;

  @NonNull
  public final TopBarWithAddView headerView;

  @NonNull
  public final View line;

  @NonNull
  public final RelativeLayout noData;

  @NonNull
  public final TextView noUse;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  /**
   * Only bind calls this; the values arrive already checked, so nothing is validated here.
   */
  private ActivitySeriesCouponListBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView coupon, @NonNull LinearLayout couponRoot,
      @NonNull CouponScrollView couponScrollView, @NonNull LinearLayout editRoot,
      @NonNull EditText editText, @NonNull TopBarWithAddView headerView, @NonNull View line,
      @NonNull RelativeLayout noData, @NonNull TextView noUse,
      @NonNull SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.coupon = coupon;
    this.couponRoot = couponRoot;
    this.couponScrollView = couponScrollView;
    this.editRoot = editRoot;
    this.editText = editText;
    this.headerView = headerView;
    this.line = line;
    this.noData = noData;
    this.noUse = noUse;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, the XML root's layout_ attributes are not applied against any container.
   */
  @NonNull
  public static ActivitySeriesCouponListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySeriesCouponListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the layout root rather than the parent, which the cast in bind
    // relies on; attaching is done by hand just after, and a null parent with attachToParent true
    // throws there.
    View root = inflater.inflate(R.layout.activity_series_coupon_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order from coupon to swipeRefresh, and the first null breaks out of the
   * labeled block with id still holding that view's id. For example, a layout without noData
   * leaves id at R.id.noData, the swipeRefresh lookup never runs, and the exception names noData.
   */
  @NonNull
  public static ActivitySeriesCouponListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.coupon;
      TextView coupon = ViewBindings.findChildViewById(rootView, id);
      if (coupon == null) {
        break missingId;
      }

      id = R.id.couponRoot;
      LinearLayout couponRoot = ViewBindings.findChildViewById(rootView, id);
      if (couponRoot == null) {
        break missingId;
      }

      id = R.id.couponScrollView;
      CouponScrollView couponScrollView = ViewBindings.findChildViewById(rootView, id);
      if (couponScrollView == null) {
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

      id = R.id.headerView;
      TopBarWithAddView headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.noData;
      RelativeLayout noData = ViewBindings.findChildViewById(rootView, id);
      if (noData == null) {
        break missingId;
      }

      id = R.id.noUse;
      TextView noUse = ViewBindings.findChildViewById(rootView, id);
      if (noUse == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      // Reached only when all ten views were found; a root that is not a ConstraintLayout makes
      // this cast throw ClassCastException.
      return new ActivitySeriesCouponListBinding((ConstraintLayout) rootView, coupon, couponRoot,
          couponScrollView, editRoot, editText, headerView, line, noData, noUse, swipeRefresh);
    }
    // Resolves the id of the failed lookup into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
