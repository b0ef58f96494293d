/*
 * Binds the activity_new_search_detail layout to one public non-null field per required view, with
 * a root that must be a ConstraintLayout. The inflate overloads build the tree and pass it to
 * bind. bind resolves ten views under the root in a fixed order and throws at the first absent
 * one; otherwise it calls the private constructor, so a binding exists only when all of its views
 * are present.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beltenor.R;
import com.beltenor.filter.view.AllCourseListFilterView;
import com.beltenor.view.SearchInputView;
import com.beltenor.view.VideoItemScrollView;
import com.google.android.material.appbar.AppBarLayout;
import com.norritor.TopBarView;

public final class ActivityNewSearchDetailBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final TextView countText;

  @NonNull
  public final AllCourseListFilterView filterView;

  @NonNull
  public final TopBarView header;

  @NonNull
  public final ConstraintLayout noData;

  @NonNull
  public final ImageView noDataImage;

  /**
   * Despite its name this field is a VideoItemScrollView, which is what bind looks up for
   * R.id.recyclerView; the RecyclerView of this layout is subRecyclerView.
   */
  @NonNull
  public final VideoItemScrollView recyclerView;

  @NonNull
  public final SearchInputView searchView;

  @NonNull
  public final RecyclerView subRecyclerView;

  @NonNull
  public final TextView titleText;

  private ActivityNewSearchDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull TextView countText,
      @NonNull AllCourseListFilterView filterView, @NonNull TopBarView header,
      @NonNull ConstraintLayout noData, @NonNull ImageView noDataImage,
      @NonNull VideoItemScrollView recyclerView, @NonNull SearchInputView searchView,
      @NonNull RecyclerView subRecyclerView, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.countText = countText;
    this.filterView = filterView;
    this.header = header;
    this.noData = noData;
    this.noDataImage = noDataImage;
    this.recyclerView = recyclerView;
    this.searchView = searchView;
    this.subRecyclerView = subRecyclerView;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewSearchDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewSearchDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and adding the view afterwards lets the parent supply
    // layout params while bind always sees the finished tree; a true flag needs a non-null parent
    // for addView.
    View root = inflater.inflate(R.layout.activity_new_search_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewSearchDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before every lookup so that, after a break out of this block, it holds the
    // id whose lookup returned null. If appbar, countText and filterView resolve but header is
    // absent, the block exits with id equal to R.id.header and no later view is looked up.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.countText;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.filterView;
      AllCourseListFilterView filterView = ViewBindings.findChildViewById(rootView, id);
      if (filterView == null) {
        break missingId;
      }

      id = R.id.header;
      TopBarView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.noData;
      ConstraintLayout noData = ViewBindings.findChildViewById(rootView, id);
      if (noData == null) {
        break missingId;
      }

      id = R.id.noDataImage;
      ImageView noDataImage = ViewBindings.findChildViewById(rootView, id);
      if (noDataImage == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      VideoItemScrollView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.searchView;
      SearchInputView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.subRecyclerView;
      RecyclerView subRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (subRecyclerView == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // All ten lookups succeeded; the root is cast to ConstraintLayout here, so a root of another
      // type throws ClassCastException at this point rather than the missing-view exception.
      return new ActivityNewSearchDetailBinding((ConstraintLayout) rootView, appbar, countText,
          filterView, header, noData, noDataImage, recyclerView, searchView, subRecyclerView,
          titleText);
    }
    // Only reached by a break: the resource name of the missing id goes into the message, and a
    // NullPointerException is thrown instead of returning a binding with a null field.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
